package app.homedetail

import android.app.AlertDialog
import app.home.ui.UploadResultCollector
import app.membership.AppPreferences
import com.dalmeren.phantombox.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

/**
 * The privacy-consent dialog's accept action (DialogButtonListener, mode 0, on the IO dispatcher):
 * records the consent that the splash start reads (`privacy_policy_consented`), then closes the
 * dialog and opens the main screen on the main thread (UploadResultCollector kind 12).
 */
suspend fun ActionMenu(activity: SplashActivity, dialog: AlertDialog) {
    activity.get<AppPreferences>().putBoolean("privacy_policy_consented", true)
    withContext(Dispatchers.Main) {
        UploadResultCollector(12, dialog, activity).invoke()
    }
}
