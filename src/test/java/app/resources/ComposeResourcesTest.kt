package app.resources

import android.app.Application
import android.graphics.Typeface
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.font.FontWeight
import app.tracking.AppFonts
import org.jetbrains.compose.resources.painterResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeResourcesTest {
    @Test
    fun screenImageAndAppFontLoadFromTheAssets() {
        // Robolectric creates a manifest provider when it is first asked for, not at start as
        // Android does: ask for the one that hands Compose resources its context.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        var logoSize = Size.Unspecified
        var typeface: Any? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The agreement screen's logo (a resource table entry) and the app's bold font.
            logoSize = painterResource(Res.drawable.logo).intrinsicSize
            typeface = LocalFontFamilyResolver.current.resolve(AppFonts.Alibaba_PuHuiTi, FontWeight.Bold).value
        }
        assertEquals(Size(48f, 48f), logoSize)
        assertTrue(typeface is Typeface)
    }
}
