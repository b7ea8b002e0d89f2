package app.home.ui

import androidx.compose.runtime.Applier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

/**
 * A single Function3 whose behaviour is picked by `arity`. Every argument is cast, so passing the
 * wrong types throws ClassCastException.
 */
internal class DispatchFunction32(
    private val arity: Int,
):Function3<Any,Any,Any,Any>{
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any = when(arity){
        // For arities 0 and 1, this appends a closed peak shape to the Path given as p1. The shape
        // rises from (0, height) to the apex (width/2, 0) and falls to (width, height). For a
        // 100×40 size, the apex is at (50, 0).
        0, 1 ->{
            val drawScope = p1 as Path
            val size = p2 as Size
            val layoutDirection = p3 as LayoutDirection
            val width = size.width
            val height = size.height

            Path().apply {
                moveTo(0f, height)
                cubicTo(width * 0.4f, height * 0.75f, width * 0.25f, height * 0.25f, width * 0.5f, 0f)
                // 曲线2 右上
                cubicTo(width * 0.75f, height * 0.25f, width * 0.6f, height * 0.75f, width, height)
                close()
            }.also {
                drawScope.addPath(it)

            }
            // The shape goes into p1, so the result carries nothing.
            Unit
        }
        // Kinds 2 and above forward to library internals (Compose changelist Operation, ktor's
        // HttpRequestRetryConfig defaults), which the libraries run themselves; the copied calls stay below, unbuilt.
        else -> throw UnsupportedOperationException("DispatchFunction32 kinds 2+: library internals")
        /*
        2 -> Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotWriter, p3 as RememberManager)
        3 -> HttpRequestRetryConfig.f(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
        4 -> HttpRequestRetryConfig.h(p1 as HttpRetryShouldRetryContext, p2 as HttpRequestBuilder, p3 as Throwable)

        else -> HttpRequestRetryConfig.c(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse)
        */
    }

}
