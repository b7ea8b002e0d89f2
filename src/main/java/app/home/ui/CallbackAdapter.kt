package app.home.ui

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.io.Buffer
import kotlin.math.roundToInt

// 类型: (Any?) -> Any?
// 字段: callback:(Any?) -> Unit, kind:Int(分支选择)
class CallbackAdapter(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Each kind casts the argument to one fixed type; a mismatched argument throws
     * ClassCastException instead of being skipped.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> callback(value as FocusState)
            1 -> callback(value as Dp)
            // Kinds 2 and 10 to 15 return the helper's result; all other kinds return Unit.
            // Kinds 2 and 10 to 15 forward to library internals (Compose snapshots, ktor monitoring/SSE/
            // WebSockets/codecs, coroutines exception constructors), which the libraries run themselves.
            2, 10, 11, 12, 13, 14, 15 -> throw UnsupportedOperationException("CallbackAdapter kinds 2, 10-15: library internals")
            /*
            2 -> return SnapshotKt.b(callback, value as SnapshotIdSet)
            */
            3 -> callback(value as ByteArray)
            4 -> callback((value as IntSize).height)
            5 -> callback(value as ByteArray)
            6 -> callback(value as Float)
            // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            7 -> callback((value as Float).toInt())
            8 -> callback((value as Float).toInt())
            9 -> {
                val v = value as Float
                // Rounds to two decimals: 0.4567 times 100 is 45.67, rounds to 46, and divides
                // back to 0.46.
                callback(((v * 100).roundToInt() / 100f))
            }
            /*
            10 -> return MonitoringEvent.a(callback, value)
            11 -> return BuildersKt.u(callback, value as SSEConfig)
            12 -> return io.ktor.client.plugins.websocket.BuildersKt.k(callback, value as WebSockets.Config)
            13 -> return io.ktor.client.plugins.websocket.BuildersKt.q(callback, value as HttpRequestBuilder)
            14 -> return CodecsKt.a(callback, value as Buffer)
            15 -> return ExceptionsConstructorKt.b(callback, value as Throwable)
            */
            16 -> callback((value as FocusState).isFocused)
            // Kinds 17 and above all pass the Boolean through unchanged.
            17 -> callback((value as Boolean))
            18 -> callback((value as Boolean))
            19 -> callback((value as Boolean))
            20 -> callback((value as Boolean))
            else -> callback((value as Boolean))
        }
        return Unit
    }
}
