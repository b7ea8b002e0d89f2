/*
 * Hosts ReportScreen for work w1 inside a two-route NavHost, signs a user in, and fills the form
 * by clicking and typing through AppPage. It then reads what the fake RPC layer received. The
 * canned "OK" answer for OperationsJsonRpcApi.ReportWork is set when the page is made, so the
 * submit succeeds and the screen returns to the detail route.
 */
package app.ui.callbacks

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.testing.AppPage
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The report page (J6) draws its form: a reason and a text sent for the work, then the page closes. */
@RunWith(RobolectricTestRunner::class)
class ReportPageTest {
    private val page = AppPage().apply { answers["OperationsJsonRpcApi.ReportWork"] = "\"OK\"" }

    @After
    fun tearDown() = page.close()

    @Test
    fun theFormSendsTheReasonAndTextAndCloses() {
        page.signIn("u1")
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "detail") {
                composable("detail") { Text("detail") }
                composable("report") { ReportScreen(nav, "w1") }
            }
        }
        page.show(activity)
        // Navigating after show puts detail beneath report, so closing the form has a route to
        // return to.
        nav.navigate("report")
        page.settle { "提 交" in page.texts() }
        page.click("抄袭、侵权")
        page.type("照搬了我的设定")
        page.click("提 交")
        page.settle { nav.currentDestination?.route == "detail" }

        // single() also checks that exactly one ReportWork call was sent.
        val params = page.sent("OperationsJsonRpcApi.ReportWork").single()["params"]!!.jsonObject
        assertEquals("w1", params["workId"]!!.jsonPrimitive.content)
        // The picked reason 抄袭、侵权 is sent as category 2.
        assertEquals("2", params["category"]!!.jsonPrimitive.content)
        assertEquals("照搬了我的设定", params["description"]!!.jsonPrimitive.content)
        assertEquals("detail", nav.currentDestination?.route)
    }
}
