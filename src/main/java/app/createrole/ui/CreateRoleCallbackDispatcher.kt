/*
 * Serves as a single callback class for many unrelated lambda shapes: [id] picks one branch, which
 * casts the argument to the type that branch expects and returns that branch's result. A wrong
 * argument type throws ClassCastException. Several branches only cast and return Unit. Others
 * print an error message, set options on a kotlinx.serialization JsonBuilder, format a byte as
 * hex, negate an Int, or draw a dashed line on a Compose DrawScope.
 */
package app.createrole.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dalmeren.phantombox.model.CharacterDetail
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.module.Module

// Runs one of several single-argument callbacks, chosen by [id].
class CreateRoleCallbackDispatcher(
    val id: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                // The density is ignored, so the result is always the offset (0, 38).
                p1 as Density
                IntOffset(0, 38)
            }
            // Registers an empty dispose handler, so leaving the composition does nothing.
            1 -> (p1 as DisposableEffectScope).onDispose { }
            2 -> {
                val error = p1 as String
                // Prints the error text with a failure message about the avatar upload; nothing is
                // rethrown.
                println("头像上传失败: $error")
            }
            3 -> {
                val error = p1 as String
                println("保存草稿失败: $error")
            }
            4 -> {
                // Only checks the type. The string is dropped and the result is Unit.
                p1 as String
                Unit
            }
            5 -> {
                p1 as String
                Unit
            }
            6 -> {
                p1 as String
                Unit
            }
            7 -> {
                // Turns on pretty printing, skipping unknown keys and lenient parsing. Ids 8–11
                // and 19–22 apply the same three settings.
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            8 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            9 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            10 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            11 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            12 -> {
                p1 as CharacterDetail
                Unit
            }
            13 -> {
                p1 as String
                Unit
            }
            // Formats a byte as two lowercase hex digits: 10 gives "0a", and -1 is masked to 255
            // and gives "ff".
            14 -> ((p1 as Byte).toInt() and 0xff).toString(16).padStart(2, '0')
            15 -> throw UnsupportedOperationException("kind 15: compose's ProcessTextApi23Impl query lambda (minified a), a library lambda body")
            // 15 -> ProcessTextApi23Impl.a(p1 as Context)
            // Negates the value, so 5 becomes -5. Branch 17 does the same.
            16 -> -(p1 as Int)
            17 -> -(p1 as Int)
            // The loop moves x forward by dashWidth before each draw, so the drawn pieces are
            // gapWidth long and the blanks between them are dashWidth long. At a density of 1 and
            // a width of 30, it draws 8–11 and 19–22, then stops when x reaches 30.
            18 -> {
                val scope = p1 as DrawScope
                val dashWidth = scope.run { 8.dp.toPx() }
                val gapWidth = scope.run { 3.dp.toPx() }
                val canvasWidth = scope.size.width

                // Draws short segments along the vertical center, spaced by dashWidth.
                var currentX = 0f
                while (currentX < canvasWidth) {
                    currentX += dashWidth
                    if (currentX < canvasWidth) {
                        val endX = currentX + gapWidth
                        val canvasHeight = scope.size.height
                        // The stroke width equals the canvas height, so each piece fills the full
                        // height around the center line. minOf cuts the last piece at the right
                        // edge.
                        scope.drawLine(
                            color = Color(0xFF1D1C2D),
                            start = Offset(currentX, canvasHeight / 2),
                            end = Offset(minOf(endX, canvasWidth), scope.size.height / 2),
                            strokeWidth = scope.size.height
                        )
                        currentX = endX
                    }
                }
                Unit
            }
            19 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            20 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            21 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            22 -> {
                val builder = p1 as JsonBuilder
                builder.prettyPrint = true
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            23 -> {
                p1 as com.dalmeren.phantombox.model.UserInfo
                Unit
            }
            24 -> throw UnsupportedOperationException("kind 24: app.imageload.CreateRoleLaunchParams stands nowhere")
            // 24 -> p1 as CreateRoleLaunchParams
            25 -> throw UnsupportedOperationException("kind 25: koin-androidx-fragment's module lambda (KoinApplicationExtKt.a), not a dependency")
            // 25 -> KoinApplicationExtKt.a(p1 as Module)
            26 -> {
                // The placement scope is not used, so nothing is placed.
                p1 as Placeable.PlacementScope
                Unit
            }
            // Registers an empty dispose handler, the same as id 1.
            27 -> (p1 as DisposableEffectScope).onDispose { }
            28 -> {
                val e = p1 as Exception
                // Logs a background-music playback error and swallows it.
                println("播放背景音乐出错：$e")
            }
            else -> {
                // This branch takes id 29 and every id not listed above, and behaves exactly like
                // id 28.
                val e = p1 as Exception
                println("播放背景音乐出错：$e")
            }
        }
    }
}
