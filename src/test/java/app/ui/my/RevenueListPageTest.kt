package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.MainNavigation
import com.dalmeren.phantombox.navigation.MyRevenueDestination
import com.dalmeren.phantombox.navigation.MyRevenueListDestination
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The revenue pages (J30) as the route table opens them: the list's tabs carry the first commit's
 * badged labels (RevenueBadgeLambda, Java) and a tap selects one; the revenue page draws its body.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueListPageTest {
    private val page = AppPage()

    @After
    fun tearDown() = page.close()

    @Test
    fun theTabsShowTheirBadgedLabelsAndATapSelectsOne() {
        page.signIn("m9")
        page.show(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent { MainNavigation(rememberNavController(), MyRevenueListDestination) }
        })
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("全部", "支出", "提现")))
        page.click("提现")
        assertEquals(2, selectedRevenueTab())
    }

    @Test
    fun theRevenuePageDrawsItsBodyUnderTheTitle() {
        page.signIn("m9")
        page.show(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent { MainNavigation(rememberNavController(), MyRevenueDestination) }
        })
        // The card (total, amount) and the works header stand under the bar's title.
        assertTrue(page.texts().toString(), page.texts().size > 3)
    }
}
