/*
 * Checks that AvatarImage fetches its URL over plain HTTP by running a one-shot socket server on
 * the loopback interface and reading the request line it receives. A daemon thread accepts a
 * single connection, queues the first line and replies 404 with an empty body, so the image load
 * ends without a picture.
 */
package app.imageload

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarImageTest {
    @Test
    fun anAvatarUrlIsFetchedOverHttp() {
        // Port 0 lets the system pick a free port, and the URL below is built from the port it
        // chose.
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        val requests = ArrayBlockingQueue<String>(4)
        thread(isDaemon = true) {
            server.accept().use { socket ->
                requests += socket.getInputStream().bufferedReader().readLine()
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AvatarImage("http://127.0.0.1:${server.localPort}/avatars/a.png", null, Modifier.size(40.dp)) }

        var line: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The main looper is idled between polls so that composition and the loader's main-thread
        // work can run; after ten seconds the loop gives up and leaves line null.
        while (line == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            line = requests.poll(50, TimeUnit.MILLISECONDS)
        }
        server.close()
        // Only the request line is compared: the method, the path taken from the URL and the
        // protocol.
        assertEquals("GET /avatars/a.png HTTP/1.1", line)
    }
}
