/*
 * Shows LoginScreen in a NavHost over the AppPage harness and checks its two forms: the code form,
 * drawn first, with its SMS request, and the password form's link to the reset page. Both tests
 * capture the LoginViewModel through koinViewModel inside the login destination. They can then
 * switch the form or set agreement directly on its state instead of tapping.
 */
package app.login.password

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.ForgetPasswordDestination
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.screens.login.LoginViewModel
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The login page (J1) as the route tables show it: the code form first and its SMS, the password form's way to a reset. */
@RunWith(RobolectricTestRunner::class)
class LoginPagesTest {
    private val page = AppPage()
    private lateinit var nav: NavHostController
    /**
     * Captured when the login route composes, and read only after the page is shown.
     */
    private lateinit var login: LoginViewModel

    @After
    fun tearDown() = page.close()

    @Test
    fun theCodeFormComesFirstAndThePasswordFormLeadsToTheReset() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = LoginDestination) {
                composable<LoginDestination> { LoginScreen(nav); login = koinViewModel() }
                composable<ForgetPasswordDestination> { ForgetPasswordScreen(nav) }
            }
        }
        page.show(activity)
        // A text starting with 未注册的手机号 is taken as the mark of the code form being drawn first.
        assertTrue(page.texts().any { it.startsWith("未注册的手机号") })

        // The form is switched by writing loginType into the view model's state instead of tapping
        // the control that would do it.
        login.state.value = login.state.value.copy(loginType = LoginType.PASSWORD)
        page.settle() // the form switch is animated
        page.click("忘记密码")
        assertTrue(nav.currentDestination!!.route!!.contains("ForgetPasswordDestination"))
        // 确认修改 is drawn by ForgetPasswordScreen, which confirms that the new route composed.
        assertTrue("确认修改" in page.texts())
    }

    @Test
    fun askingForACodeSendsTheLoginSmsToTheTypedNumber() {
        // The server replies true to SendSms; the test checks only the request's params.
        page.answers["SmsJsonRpcApi.SendSms"] = "true"
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = LoginDestination) {
                composable<LoginDestination> { LoginScreen(nav); login = koinViewModel() }
            }
        }
        page.show(activity)
        page.type("13900000000")
        // Agreement is set through the view model's update instead of ticking the box on screen.
        login.update(UpdateAgreed(true))
        page.settle()
        page.click("获取短信验证码")
        page.settle { page.sent("SmsJsonRpcApi.SendSms").isNotEmpty() }
        val sms = page.sent("SmsJsonRpcApi.SendSms").single()["params"]!!.jsonObject
        assertEquals("13900000000", sms["phone"]!!.jsonPrimitive.content)
        // The code form sends smsType login along with the typed number.
        assertEquals("login", sms["smsType"]!!.jsonPrimitive.content)
        assertTrue("确认登录" in page.texts())
    }
}
