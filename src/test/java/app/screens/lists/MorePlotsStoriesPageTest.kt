/*
 * Renders MorePlotsStoriesScreen in a bare activity with its own nav controller, then checks that
 * the bar title and the first story's text both appear. AppPage supplies show, settle and texts,
 * and it is closed only after the activity has been torn down.
 */
package app.screens.lists

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.dalmeren.phantombox.testing.AppPage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A work's "更多故事" page (J16) as its route shows it: the titled bar over the first page of
 * stories.
 */
@RunWith(RobolectricTestRunner::class)
class MorePlotsStoriesPageTest {
    private val page = AppPage()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        // The activity is paused, stopped and destroyed before the page closes. The main looper
        // then runs for a second so that tasks posted by the teardown can finish.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.close()
    }

    @Test
    fun theStoriesPageShowsItsTitleAndFirstStories() {
        val activity = controller.get()
        activity.setContent { MorePlotsStoriesScreen(rememberNavController(), "participatedStories", "0x3A4A7C") }
        page.show(activity)
        // Advancing the looper clock by 1100 ms lets tasks delayed up to that time run before
        // settle waits for the page to be idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        page.settle()
        assertTrue(page.texts().containsAll(listOf("参演故事", "参演故事1")))
    }
}
