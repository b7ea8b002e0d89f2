package app.common

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Window and screen helpers shared by the activities and screens.
 */
object ScreenMetrics {
    /** false lets the content draw behind the system bars. */
    fun setFitsSystemWindows(window: Window, fitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
    }

    /** The screen width in pixels. */
    @Composable
    fun screenWidth(): Int = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }

    @Composable
    fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
        androidx.activity.compose.BackHandler(enabled, onBack)
    }

    /** Dark or light status-bar icons for the screen that shows content. */
    @Composable
    fun Configure(useDarkIcons: Boolean, content: @Composable () -> Unit) {
        val view = LocalView.current
        val window = (view.context as? Activity)?.window
        SideEffect {
            if (window != null) WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = useDarkIcons
        }
        content()
    }

    /** An empty, uniquely named JPEG file for the camera to write a photo into. */
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }
}
