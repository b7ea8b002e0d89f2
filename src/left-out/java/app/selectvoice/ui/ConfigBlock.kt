package app.selectvoice.ui

import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** Configuration blocks and animation converters, chosen by [selector]. */
class ConfigBlock(private val selector: Int) : (Any?) -> Any? {
    /**
     * p1 must have the type that its branch casts to, or a ClassCastException is thrown. Any
     * selector other than 0 to 27 falls through to the Rect branch.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // The configuration branches 0 to 4 change p1 in place and return Unit.
        0 -> (p1 as JsonBuilder).run {
            prettyPrint = true
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
        }

        // Uses the same decoder and timeout settings as selectors 2 and 3, installed together on
        // one client config.
        1 -> (p1 as HttpClientConfig<*>).run {
            install(ContentNegotiation) {
                json(Json {
                    ignoreUnknownKeys = true
                    // Nullable properties missing from the input decode as null, and null values
                    // are left out when encoding.
                    explicitNulls = false
                    prettyPrint = true
                })
            }

            install(HttpTimeout) {
                // Both limits are 30000 ms, which is 30 seconds.
                requestTimeoutMillis = 30000
                connectTimeoutMillis = 30000
            }

            // Non-2xx responses throw instead of being returned to the caller.
            expectSuccess = true
        }


        2 -> (p1 as ContentNegotiationConfig).run {
            json(Json {
                ignoreUnknownKeys = true
                explicitNulls = false
                prettyPrint = true
            })
        }

        3 -> (p1 as HttpTimeoutConfig).run {
            requestTimeoutMillis = 30000
            connectTimeoutMillis = 30000
        }

        4 -> (p1 as JsonBuilder).run {
            ignoreUnknownKeys = true
            explicitNulls = false
            prettyPrint = true
        }

        // Selectors 5 and 6 return a Boolean test on a String.
        5 -> (p1 as String) == "transformed"

        6 -> (p1 as String).startsWith("extras.")

        // From here on, p1 is passed to the named helper, and its result is returned unchanged.
        7 -> AnimationKt.b(p1 as AnimationVector)

        8 -> AnimationKt.a(p1 as AnimationVector)

        9 -> SuspendAnimationKt.h(p1 as AnimationScope<*, *>)

        10 -> SuspendAnimationKt.c(p1 as AnimationScope<*, *>)

        11 -> SuspendAnimationKt.e(p1 as AnimationScope<*, *>)

        12 -> TransitionKt.g(p1 as SeekableTransitionState<*>)

        13 -> TransitionKt.f(p1 as Function0<*>)

        14 -> VectorConvertersKt.d(p1 as Float)

        15 -> VectorConvertersKt.c(p1 as Int)

        16 -> VectorConvertersKt.o(p1 as AnimationVector1D)

        17 -> VectorConvertersKt.k(p1 as Dp)

        18 -> VectorConvertersKt.i(p1 as AnimationVector1D)

        19 -> VectorConvertersKt.l(p1 as DpOffset)

        20 -> VectorConvertersKt.g(p1 as AnimationVector2D)

        21 -> VectorConvertersKt.h(p1 as Size)

        22 -> VectorConvertersKt.j(p1 as AnimationVector2D)

        23 -> VectorConvertersKt.b(p1 as Offset)

        24 -> VectorConvertersKt.a(p1 as AnimationVector2D)

        25 -> VectorConvertersKt.q(p1 as IntOffset)

        26 -> VectorConvertersKt.p(p1 as AnimationVector2D)

        27 -> VectorConvertersKt.e(p1 as IntSize)

        28 -> VectorConvertersKt.r(p1 as AnimationVector2D)

        else -> VectorConvertersKt.f(p1 as Rect)

    }

}
