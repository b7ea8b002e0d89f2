package app.login.password

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.FirstSetPasswordDestination
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Setting the first password (J1): both fields typed on the page, the confirm opens only for a valid pair and leaves the page. */
@RunWith(RobolectricTestRunner::class)
class FirstSetPasswordPageTest {
    private val page = AppPage()

    // Destroyed after each test: a page left running (a focused field's cursor keeps asking for frames)
    // stalls the compose pages of the tests after it in the same JVM.
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Frames still asked for run out now, not under the next test's looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.close()
    }

    @Test
    fun aValidPairOpensTheConfirmWhichLeavesThePage() {
        lateinit var vm: FirstSetPasswordViewModel
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = LoginDestination) {
                composable<LoginDestination> { Text("login") }
                composable<FirstSetPasswordDestination> { FirstSetPasswordScreen(nav); vm = koinViewModel() }
            }
        }
        page.show(activity)
        nav.navigate(FirstSetPasswordDestination)
        page.settle()

        val fields = { page.nodes().filter { SemanticsActions.SetText in it.config } }
        assertEquals(2, fields().size)
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("abc123"))
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("abc124"))
        page.settle()
        assertFalse(vm.stateFlow.value.enabled)
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("abc123"))
        page.settle()
        assertTrue(vm.stateFlow.value.enabled)

        page.click("确 认", first = true)
        assertTrue(nav.currentDestination!!.route!!.contains("LoginDestination"))
    }
}
