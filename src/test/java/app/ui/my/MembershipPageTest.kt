/*
 * Checks the membership page in two ways: its bottom bar composed alone against a hand-built view
 * model, and the whole screen with its Koin view model after a sign-in. The bar refuses to buy
 * until the agreement is accepted, then reports an unfinished payment, since nothing in the test
 * completes one. The bar's agreement link opens AgreementDestination. The screen asks the server
 * for the signed-in member and shows the name returned.
 */
package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.repository.BoxRepository
import app.repository.MemberRepository
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The membership page (J29): the member it is for, and its purchase bar (the agreement first, no order ever paid). */
@RunWith(RobolectricTestRunner::class)
class MembershipPageTest {
    private val page = AppPage()
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    @Test
    fun openingAsksForTheAgreementThenStaysUnpaid() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Built on AppPage's prefs and client, so isAgreed is read straight from this instance's
        // uiState.
        val vm = ActivateMembershipViewModel(page.prefs, MemberRepository(), BoxRepository(page.prefs, JsonRpcApi2(page.client)))
        activity.setContent {
            nav = rememberNavController()
            // A string start route holds the bar; AgreementDestination has an empty body so the
            // link has a target.
            NavHost(nav, startDestination = "page") {
                composable("page") {
                    val uiState by vm.uiState.collectAsState()
                    ActivateMembershipBottomBar(vm, uiState, nav)
                }
                composable<AgreementDestination> {}
            }
        }
        page.show(activity)

        page.click("立即开通")
        assertEquals("请先阅读并同意《会员服务用户协议和缴费条款》", page.latestToast())
        page.click("阅读并同意")
        assertTrue(vm.uiState.value.isAgreed)
        page.click("立即开通")
        // With the agreement on, the purchase goes ahead and ends in this toast, because no
        // payment completes in the test.
        assertEquals("支付未完成", page.latestToast())

        page.click("《会员服务用户协议和缴费条款》")
        assertTrue(nav.currentDestination!!.route!!.contains("AgreementDestination"))
    }

    @Test
    fun thePageShowsTheSignedInMembersName() {
        page.signIn("m7")
        page.answers["UserJsonRpcApi.GetMemberInfo"] = """{"id":"m7","name":"Ann"}"""
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ActivateMembershipScreen(rememberNavController()) }
        page.show(activity)
        page.settle { "Ann" in page.texts() }
        assertTrue("Ann" in page.texts())
        // The request's first parameter, whatever its key, must be the signed-in id.
        assertEquals("m7", page.sent("UserJsonRpcApi.GetMemberInfo").last()["params"]!!.jsonObject.values.first().jsonPrimitive.content)
    }
}
