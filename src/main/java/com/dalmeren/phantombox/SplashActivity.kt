/*
 * Shows a full-screen splash, initializes preferences and runs ScreenCoroutineBlock on the IO
 * dispatcher; the move to MainActivity goes through the companion's navigateToMain.
 */
package com.dalmeren.phantombox

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.ScreenMetrics
import app.home.ui.ScreenCoroutineBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.membership.AppPreferences
import org.koin.android.ext.android.inject

class SplashActivity : AppCompatActivity() {
    val startupInitializer: AppPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        window.setFlags(1024, 1024) // FLAG_FULLSCREEN
        ScreenMetrics.setFitsSystemWindows(window, false)
        setContentView(R.layout.activity_splash)
        
        // Preferences are initialized before the coroutine starts.
        startupInitializer.init(this)
        
        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // The consent check: the main screen once privacy_policy_consented is stored, else the dialog.
            ScreenCoroutineBlock(24, this@SplashActivity).run()
        }
    }
    
    /**
     * finish() drops the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private fun navigateToMain() {
        // Navigate to MainActivity
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        val stabilityVersion = 0

        /** For the consent dialog's callbacks, which hold the activity. */
        fun navigateToMain(activity: SplashActivity) = activity.navigateToMain()
    }
}
