/*
 * Composes the membership recharge panel in a Robolectric activity and drives it with clicks. Its
 * two view models come from the global Koin context. Each step is checked against rechargeFlow's
 * selectedPackageIndex and termsAccepted, the latest toast, the close callback or the navigation
 * route. Pay is pressed before any package is picked, which is what brings up the "请选择一个套餐" toast.
 */
package app.ui.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.navigation.AppNavigationDestinationNoParameter
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.testing.AppPage
import com.dalmeren.phantombox.utils.NativeToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The membership recharge sheet's panel (MembershipRechargeSheetContent, as MembershipRechargeBottomSheet
 * hands it the app's view models): the catalog, the package pick, the pay button, the agreement.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipRechargeSheetTest {
    private val page = AppPage()
    /**
     * Assigned inside setContent, so it can be read only once page.show has composed the activity.
     */
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = page.close()

    @Test
    fun theSheetShowsTheCatalogAsksForAPackageTogglesTheAgreementAndOpensIt() {
        val viewModel: MembershipRechargeViewModel = GlobalContext.get().get()
        val membershipViewModel: MembershipViewModel = GlobalContext.get().get()
        var closed = false
        // Loaded before composing, so the catalog can be in place by the time the first settle
        // waits for its texts.
        viewModel.loadRechargeData()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            // The panel is handed a State collected from rechargeFlow, so later checks read
            // rechargeFlow.value rather than the screen.
            val state = viewModel.rechargeFlow.collectAsState()
            NavHost(nav, startDestination = AppNavigationDestinationNoParameter) {
                composable<AppNavigationDestinationNoParameter> {
                    Column {
                        // The content call returns a Column-scoped composable, invoked here with
                        // the Column's own scope; the close lambda only sets the local flag
                        // checked later.
                        MembershipRechargeSheetContent({ closed = true }, viewModel, state, NativeToast, membershipViewModel, nav)(this)
                    }
                }
                // Declared with an empty body only so the agreement link has a destination to
                // reach.
                composable<AgreementDestination> {}
            }
        }
        page.show(activity)
        page.settle { "尊享会员4大权益" in page.texts() }
        assertTrue("年度会员" in page.texts())
        // The packages are CarouselItem2's recharge items: the current price to two places (19.99
        // is not cut to 19.98), the first with the default badge (the catalog gives no tag).
        assertTrue("19.99" in page.texts())
        assertTrue("最多人购买" in page.texts())

        page.click("确认协议并开通会员")
        assertEquals("请选择一个套餐", page.latestToast())
        page.click("季度会员")
        assertEquals(1, viewModel.rechargeFlow.value.selectedPackageIndex)

        // The label must match exactly, trailing space included; a second click on it turns the
        // agreement off again.
        page.click("阅读并同意 ")
        assertTrue(viewModel.rechargeFlow.value.termsAccepted)
        page.click("阅读并同意 ")
        assertEquals(false, viewModel.rechargeFlow.value.termsAccepted)

        page.click("关闭")
        assertTrue(closed)
        page.click("《会员服务用户协议和缴费条款》")
        // A typed destination's route string contains its class name, so a substring check is
        // enough.
        page.settle { nav.currentDestination!!.route!!.contains("AgreementDestination") }
        assertTrue(nav.currentDestination!!.route!!.contains("AgreementDestination"))
    }
}
