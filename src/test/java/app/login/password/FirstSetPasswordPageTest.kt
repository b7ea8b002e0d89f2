package app.login.password

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.membership.AppPreferences
import app.repository.AuthRepository
import app.rpc.AuthApi
import app.rpc.CommonApi
import com.dalmeren.phantombox.navigation.FirstSetPasswordDestination
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.screens.login.FirstSetPasswordViewModel
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Setting the first password (J1): both fields typed on the page, the confirm opens only for a valid pair and leaves the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirstSetPasswordPageTest {
    private val prefs = AppPreferences()

    // Destroyed after each test: a page left running (a focused field's cursor keeps asking for frames)
    // stalls the compose pages of the tests after it in the same JVM.
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Frames still asked for run out now, not under the next test's looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    /** The clickable node that holds the given text (the text itself or one of its parents). */
    private fun click(activity: ComponentActivity, text: String) {
        var node = nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aValidPairOpensTheConfirmWhichLeavesThePage() {
        val auth = AuthRepository(AuthApi(TtsApiClient(prefs)), CommonApi(), prefs)
        lateinit var vm: FirstSetPasswordViewModel
        startKoin { modules(module { viewModel { FirstSetPasswordViewModel(auth).also { vm = it } } }) }
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        prefs.init(activity)
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = LoginDestination) {
                composable<LoginDestination> { Text("login") }
                composable<FirstSetPasswordDestination> { FirstSetPasswordScreen(nav) }
            }
        }
        idle()
        nav.navigate(FirstSetPasswordDestination)
        idle()

        val fields = { nodes(activity).filter { SemanticsActions.SetText in it.config } }
        assertEquals(2, fields().size)
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("abc123"))
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("abc124"))
        idle()
        assertFalse(vm.stateFlow.value.enabled)
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("abc123"))
        idle()
        assertTrue(vm.stateFlow.value.enabled)

        click(activity, "确 认")
        idle()
        assertTrue(nav.currentDestination!!.route!!.contains("LoginDestination"))
    }
}
