package app.home.ui

import android.text.Spannable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import app.network.DensityUtils
import kotlin.coroutines.CoroutineContext

// 三参数回调分发：0 绘制带尖角的气泡形状，其余转发给库内部函数
class DispatchFunction3(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 adds a bubble outline to p1 and returns Unit. The other kinds return the result of
     * the call they forward to.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val path = p1 as Path
                val size = p2 as Size
                val layoutDirection = p3 as LayoutDirection
                val line = (first as Density)
                val line2 = second as MutableState<*>
                val w = size.width
                // The value from second is truncated to an Int line count and multiplied by 22 dp.
                // For example, 2 lines give 44 dp, and dpToPx is called with 68 dp. size.height is
                // never used.
                val h = ((line2.value as Number).toInt() * 22f).dp
                val density = line
                val bh = DensityUtils.dpToPx(24.dp + h, density)
                val r = with(density) { 10.dp.toPx() }
                val tailW = with(density) { 15.dp.toPx() }

                val bubble = Path().apply {
                    moveTo(0f, bh)
                    // Arc angles follow the y-down canvas: 0° points right, 90° down and 180°
                    // left. Each corner uses a 2r square, where r is 10 dp.
                    arcTo(Rect(0f, bh - 2 * r, 2 * r, bh), 90f, 90f, false)
                    lineTo(0f, 0f)
                    arcTo(Rect(0f, 0f, 2 * r, 2 * r), 180f, 90f, false)
                    // 根部直角，尖端用贝塞尔曲线圆滑
                    lineTo(w - tailW, 0f)
                    // The tail runs from (w - tailW, 0) to (w, tailW), so the right edge starts
                    // tailW below the top. Control points at 0.68 × tailW round the tip.
                    cubicTo(
                        w - tailW,
                        tailW * 0.68f,
                        w - tailW * 0.68f,
                        tailW,
                        w,
                        tailW
                    ) // 圆滑尖端
                    lineTo(w, bh)
                    arcTo(
                        Rect(
                            w - 2 * r,
                            bh - 2 * r,
                            w,
                            bh
                        ), 0f, 90f, false
                    )
                    close()
                }
                path.addPath(bubble)
            }
            // Kinds 1 and above forward to library internals (ui-text SpannableExtensions, navigation
            // RouteSerializer, coroutines BufferedChannel), which the libraries run themselves; the copied calls stay below, unbuilt.
            else -> throw UnsupportedOperationException("DispatchFunction3 kinds 1+: library internals")
            /*
            1 -> return SpannableExtensions_androidKt.a(
                first as Spannable,
                second as Function4<*, *, *, *, *>,
                p1 as SpanStyle,
                p2 as Int?,
                p3 as Int?,
            )
            2 -> return RouteSerializerKt.a(
                first as Map<*, *>,
                second as RouteBuilder,
                p1 as Int?,
                p2 as String?,
                p3 as NavType<*>,
            )
            else -> {
                // Any kind other than 0, 1 or 2 ends up here, and wrong argument types throw
                // ClassCastException.
                val function1 = first as Function1<*, *>
                val th = p1 as Throwable
                val obj = p2
                val coroutineContext = p3 as CoroutineContext
                return BufferedChannel.c(function1, second, th, obj, coroutineContext)
            }
            */
        }
        return Unit
    }
}
