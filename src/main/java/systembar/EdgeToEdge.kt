package systembar

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge-to-edge setup that MainActivity runs before super.onCreate: the window draws behind the
 * system bars, the bars get their scrim colours and icon shades, and MainActivity picks the
 * implementation by API level (EdgeToEdgeApi30 from 30, EdgeToEdgeApi29 on 29, EdgeToEdgeBase
 * below).
 */
object DarkModeDetector {
    /** Dark when the configuration's night mode is on. */
    val DEFAULT: (Resources) -> Boolean = { resources ->
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}

/** The navigation bar scrims: translucent white in light mode, translucent dark grey in dark mode. */
object SystemBarColors {
    val light: Int = Color.argb(0xe6, 0xff, 0xff, 0xff)
    val dark: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}

/** Scrim colours of one system bar for light and dark mode, and how dark mode is detected. */
class SystemBarStyle(
    val lightScrim: Int,
    val darkScrim: Int,
    val detectDarkMode: (Resources) -> Boolean
) {
    fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}

open class EdgeToEdgeBase {
    /** Lays the content out behind the bars, colours them and picks light or dark bar icons. */
    @Suppress("DEPRECATION")
    open fun setUp(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getScrim(navigationBarIsDark)
        val controller = WindowInsetsControllerCompat(window, view)
        controller.isAppearanceLightStatusBars = !statusBarIsDark
        controller.isAppearanceLightNavigationBars = !navigationBarIsDark
    }

    /** Below API 29 the display cutout keeps the window's default mode. */
    open fun adjustLayout(window: Window) {}
}

open class EdgeToEdgeApi29 : EdgeToEdgeBase() {
    override fun setUp(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        // The styles bring their own scrims, so the system adds no contrast scrim of its own.
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }

    override fun adjustLayout(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

open class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun adjustLayout(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
