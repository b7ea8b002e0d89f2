/*
 * Checks AppPreferences on the Robolectric application: missing keys read as null or as an empty
 * list, values written by one instance are read by another instance initialised on the same
 * context, and a string list comes back in order.
 */
package app.membership

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    /**
     * Each call creates a new instance, so every assertion made through prefs() reads the stored
     * data rather than one object's memory.
     */
    private fun prefs() = AppPreferences().apply { init(RuntimeEnvironment.getApplication()) }

    @Test
    fun sessionValuesRoundTripAndMissingKeysReadAsNull() {
        val prefs = prefs()
        assertNull(prefs.getString("token"))
        assertNull(prefs.getLongOrNull("expireTime"))
        assertNull(prefs.getBooleanOrNull("is_auto_play"))

        prefs.putString("token", "abc")
        // Zero and false are stored on purpose, because they must read back as values and not as
        // the null a missing key gives.
        prefs.putLong("expireTime", 0L)
        prefs.putBoolean("is_auto_play", false)
        // A second instance reads the same store, as the view models and the client do.
        val other = prefs()
        assertEquals("abc", other.getString("token"))
        assertEquals(0L, other.getLongOrNull("expireTime"))
        assertEquals(false, other.getBooleanOrNull("is_auto_play"))

        other.remove("token")
        assertNull(prefs.getString("token"))
    }

    @Test
    fun searchHistoryListKeepsOrderAndStartsEmpty() {
        val prefs = prefs()
        assertEquals(emptyList<String>(), prefs.getStringList("search_history"))
        // Entries holding a comma and quote marks must survive the round trip without being split
        // or changed.
        prefs.saveStringList("search_history", listOf("b", "a, c", "\"q\""))
        assertEquals(listOf("b", "a, c", "\"q\""), prefs().getStringList("search_history"))
    }
}
