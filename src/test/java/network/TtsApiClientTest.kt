/*
 * Tests TtsApiClient helpers under Robolectric: splitting streamed JSON text, decoding hex audio,
 * and choosing the access token against a cached server time. The token tests read from an
 * AppPreferences bound to the test application.
 */
package network

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.membership.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TtsApiClientTest {
    private val prefs = AppPreferences()
    private lateinit var client: TtsApiClient

    @Before
    fun setUp() {
        prefs.init(RuntimeEnvironment.getApplication())
        client = TtsApiClient(prefs)
        // A cached, unexpired server time keeps getAccessToken off the network.
        TtsApiClient.cachedServerTime = 1_000L
        // The expiry is in seconds, 600 ahead, so the cached time of 1000 counts as current.
        TtsApiClient.cachedServerTimeExpiry = System.currentTimeMillis() / 1000 + 600
        // These companion flags outlive a single test, so each setUp clears them.
        TtsApiClient.refreshing = false
        TtsApiClient.loggingIn = false
    }

    @Test
    fun streamedTtsTextSplitsIntoTopLevelObjects() {
        val text = """{"a":"x}"}garbage{"b":{"c":"\"{"}}{"open":"""
        // Braces and an escaped quote inside strings don't count. Text before an object stays with
        // it, and the unclosed trailing object is dropped.
        assertEquals(listOf("""{"a":"x}"}""", """garbage{"b":{"c":"\"{"}}"""), client.splitJsonObjects(text))
    }

    @Test
    fun hexAudioDecodesWithPrefixAndOddLength() {
        // The "0x" prefix is removed, and the odd leading digit becomes its own byte: "ABC" gives
        // 0x0A, then 0xBC.
        assertArrayEquals(byteArrayOf(0x0A, 0xBC.toByte()), client.hexToBytes("0xABC"))
        assertArrayEquals(byteArrayOf(0x12, 0x34), client.hexToBytes("1234"))
        // Base64 text is not hex; the caller falls back to Base64 on this exception.
        assertThrows(NumberFormatException::class.java) { client.hexToBytes("SGVsbG8=") }
    }

    @Test
    fun accessTokenFollowsExpiryAgainstServerTime() = runBlocking {
        // No token is stored yet, so there is nothing to return.
        assertNull(client.getAccessToken())

        prefs.putString("token", "tok")
        // An expiry exactly 30 * 60000 past the server time of 1000 still returns the token.
        prefs.putLong("expireTime", 1_000L + 30 * 60000L)
        assertEquals("tok", client.getAccessToken())

        // Expiring inside the 30 * 60000 margin, with the refresh token expired too: no token.
        prefs.putLong("expireTime", 1_000L + 30 * 60000L - 1)
        prefs.putLong("refreshTokenExpireTime", 1_000L)
        assertNull(client.getAccessToken())
    }
}
