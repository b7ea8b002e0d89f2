package app.login.password

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.membership.AppPreferences
import app.repository.AuthRepository
import app.rpc.AuthApi
import app.rpc.CommonApi
import com.dalmeren.phantombox.navigation.ForgetPasswordDestination
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.login.LoginViewModel
import network.TtsApiClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The login page (J1) as the route tables show it: the code form first, the password form's way to a reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPagesTest {
    private val prefs = AppPreferences()
    private lateinit var nav: NavHostController
    private lateinit var login: LoginViewModel

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(activity: ComponentActivity): Map<String, SemanticsNode> {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableMapOf<String, SemanticsNode>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found[it.text] = node }
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    @Test
    fun theCodeFormComesFirstAndThePasswordFormLeadsToTheReset() {
        val auth = AuthRepository(AuthApi(TtsApiClient(prefs)), CommonApi(), prefs)
        startKoin {
            modules(module {
                viewModel { LoginViewModel(auth).also { login = it } }
                viewModel { ForgetPasswordViewModel(auth) }
            })
        }
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        prefs.init(activity)
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = LoginDestination) {
                composable<LoginDestination> { LoginScreen(nav) }
                composable<ForgetPasswordDestination> { ForgetPasswordScreen(nav) }
            }
        }
        idle()
        assertTrue(texts(activity).keys.any { it.startsWith("未注册的手机号") })

        login.state.value = login.state.value.copy(loginType = LoginType.PASSWORD)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the form switch is animated
        texts(activity)["忘记密码"]!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(nav.currentDestination!!.route!!.contains("ForgetPasswordDestination"))
        assertTrue("确认修改" in texts(activity).keys)
    }
}
