package com.dalmeren.phantombox

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.membership.AppPreferences
import app.tracking.TrackManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import support.TimeUtils

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs the main looper (the splash's IO coroutine posts to it) until the splash has started an activity and finished. */
    private fun startedBy(splash: SplashActivity): Intent? {
        val app = RuntimeEnvironment.getApplication()
        var next = shadowOf(app).nextStartedActivity
        val deadline = System.currentTimeMillis() + 5000
        while ((next == null || !splash.isFinishing) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = next ?: shadowOf(app).nextStartedActivity
        }
        return next
    }

    @Test
    fun splashAsksForConsentOnceThenOpensMain() {
        // The manifest's PhantomBoxApp has started Koin with its module list.
        val prefs = GlobalContext.get().get<AppPreferences>()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The first start shows the consent dialog with the two protocol links; 同意 stores the consent.
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("《用户协议》和《隐私政策》"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The splash hands over to MainActivity, then finishes, from an IO coroutine.
        val next = startedBy(splash)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(true, prefs.getBooleanOrNull("privacy_policy_consented"))
        prefs.putString("token", "t")
        assertEquals("t", prefs.getString("token"))

        // The next start goes straight to the main screen.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, startedBy(again)!!.component!!.className)
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun mainActivityGoesEdgeToEdgeAndHostsComposeRoot() {
        // The root shows the main screen, whose bar reads Compose resources through this provider.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // API 35 takes the API 30 implementation, which lets content use the cutout area.
        assertEquals(
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
            activity.window.attributes.layoutInDisplayCutoutMode
        )
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content!!.getChildAt(0) is ComposeView)
        assertNotNull(TimeUtils.getOwner(activity.window.decorView))
        // The lifecycle observer starts tracking with its own preference store.
        assertNotNull(TrackManager.storage)
    }

    @Test
    fun edgeToEdgeImplementationFollowsTheApiLevel() {
        val expected = mapOf(
            28 to WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT,
            29 to WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
            30 to WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        )
        for ((sdk, cutoutMode) in expected) {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            try {
                val window = Robolectric.buildActivity(MainActivity::class.java).create().get().window
                assertEquals("API $sdk", cutoutMode, window.attributes.layoutInDisplayCutoutMode)
                // From API 29 the styles' own scrims replace the system's contrast scrim.
                assertEquals("API $sdk", sdk < 29, window.isNavigationBarContrastEnforced)
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
            }
        }
    }
}
