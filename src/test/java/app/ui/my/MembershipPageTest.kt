package app.ui.my

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import app.repository.BoxRepository
import app.repository.MemberRepository
import app.rpc.JsonRpcApi2
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel
import com.dalmeren.phantombox.utils.NativeToast
import network.TtsApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The membership page's purchase bar: the agreement comes first, and no order is ever paid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipPageTest {
    private val prefs = AppPreferences()
    private lateinit var nav: NavHostController

    @Test
    fun openingAsksForTheAgreementThenStaysUnpaid() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        prefs.init(activity)
        NativeToast.initialize(activity)
        val vm = ActivateMembershipViewModel(prefs, MemberRepository(), BoxRepository(prefs, JsonRpcApi2(TtsApiClient(prefs))))
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "page") {
                composable("page") {
                    val uiState by vm.uiState.collectAsState()
                    ActivateMembershipBottomBar(vm, uiState, nav)
                }
                composable<AgreementDestination> {}
            }
        }
        idle()

        click(activity, "立即开通")
        assertEquals("请先阅读并同意《会员服务用户协议和缴费条款》", latestToast())
        click(activity, "阅读并同意")
        assertTrue(vm.uiState.value.isAgreed)
        click(activity, "立即开通")
        assertEquals("支付未完成", latestToast())

        click(activity, "《会员服务用户协议和缴费条款》")
        assertTrue(nav.currentDestination!!.route!!.contains("AgreementDestination"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestToast() = (ShadowToast.getLatestToast().view as TextView).text.toString()

    /** Clicks the clickable node that shows [text], itself or in a child. */
    private fun click(activity: ComponentActivity, text: String) {
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::shows)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
        val node = find((view as ViewRootForTest).semanticsOwner.rootSemanticsNode)!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
