/*
 * Exercises TrackManager's exposure queue. TrackExposure adds track_exposure events to
 * pendingEvents and stamps an endTime on the open event when the next one starts. The queue is
 * saved to the preferences and read back by loadEvents, and updateAllEvents fills in user IDs.
 */
package app.tracking

import android.app.Application
import app.membership.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackManagerTest {
    private lateinit var prefs: AppPreferences

    @Before
    fun setUp() {
        prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }
        // pendingEvents lives on the TrackManager object and outlives each test, so it is emptied
        // here. Without this, events from an earlier test would shift the indices checked below.
        TrackManager.pendingEvents.clear()
        TrackManager.storage = prefs
    }

    @Test
    fun exposureClosesThePreviousOneAndTheQueueSurvivesARestart() = runBlocking {
        TrackExposure("w1", "role", "home").run()
        TrackExposure("w2", "story", "home").run()

        // Destructuring takes the first two queued events. It does not check that there are only
        // two.
        val (first, second) = TrackManager.pendingEvents
        assertEquals("track_exposure", first.eventType)
        // The first exposure ends when the second starts.
        assertEquals(second.data["startTime"], first.data["endTime"])
        assertFalse(second.data.containsKey("endTime"))

        // The saved queue is what the next process start reads back.
        TrackManager.pendingEvents.clear()
        TrackManager.loadEvents()
        assertEquals(listOf("w1", "w2"), TrackManager.pendingEvents.map { it.data["contentID"] })
        assertEquals(second.data["startTime"], TrackManager.pendingEvents[0].data["endTime"])
    }

    @Test
    fun missingExposureFieldsCloseTheOldOneButStartNothing() = runBlocking {
        TrackExposure("w1", "role", "home").run()
        // An empty content ID still ends the w1 exposure, but no second event is queued, so the
        // size stays 1.
        TrackExposure("", "role", "home").run()
        assertEquals(1, TrackManager.pendingEvents.size)
        assertTrue(TrackManager.pendingEvents[0].data.containsKey("endTime"))
    }

    @Test
    fun loginFillsOnlyEmptyUserIdsAndNotWithAPlaceholder() = runBlocking {
        TrackExposure("w1", "role", "home").run()
        prefs.putString("userId", "-1")
        // While the stored userId (-1) matches the predicate, the event's userID stays empty. Once
        // u7 is stored, the same call writes u7 in.
        TrackManager.updateAllEvents { it == "-1" }
        assertEquals("", TrackManager.pendingEvents[0].data["userID"])

        prefs.putString("userId", "u7")
        TrackManager.updateAllEvents { it == "-1" }
        assertEquals("u7", TrackManager.pendingEvents[0].data["userID"])
    }
}
