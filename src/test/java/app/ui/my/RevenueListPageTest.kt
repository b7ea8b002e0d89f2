package app.ui.my

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.navigation.MainNavigation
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
 * The revenue list (J30) as the route table opens it: its tabs carry the first commit's badged
 * labels (RevenueBadgeLambda, Java) and a tap selects one.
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
}
