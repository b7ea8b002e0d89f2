/*
 * Builds reusable configuration lambdas for JSON and for the Ktor HTTP client, plus two string
 * predicates, in one function type that branches on the selector fixed at construction. Each
 * branch casts its argument to the receiver it expects, so a wrong argument type ends in a
 * ClassCastException. Branch 1 installs the same JSON and timeout settings that branches 2 to 4
 * apply one at a time, so the two paths must be edited together to stay in step. Configuration
 * branches return Unit, and the predicate branches return a Boolean.
 */
package app.selectvoice.ui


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
     * The result type is Any? because the branches return different kinds: Unit from the builder
     * blocks, Boolean from selectors 5 and 6, and nothing from the selectors that throw.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // This is the looser of the two JSON setups. It reads input with unknown keys or lenient
        // syntax such as unquoted strings, and writes properties that still hold their default
        // values.
        0 -> (p1 as JsonBuilder).run {
            prettyPrint = true
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
        }

        // Applied to a client config, this wires JSON decoding and timeouts into every request
        // that client makes.
        1 -> (p1 as HttpClientConfig<*>).run {
            // These settings match branches 2 and 4: unknown keys are skipped, and null properties
            // are left out when encoding.
            install(ContentNegotiation) {
                json(Json {
                    ignoreUnknownKeys = true
                    explicitNulls = false
                    prettyPrint = true
                })
            }

            // Only request and connect timeouts are set, at 30000 ms (30 s) each. The socket
            // timeout keeps the plugin default.
            install(HttpTimeout) {
                requestTimeoutMillis = 30000
                connectTimeoutMillis = 30000
            }

            // With this set, a non-2xx response throws instead of returning, so callers must catch
            // errors rather than check status codes.
            expectSuccess = true
        }


        // Registers the JSON converter alone, for use inside an install(ContentNegotiation) block.
        2 -> (p1 as ContentNegotiationConfig).run {
            json(Json {
                ignoreUnknownKeys = true
                explicitNulls = false
                prettyPrint = true
            })
        }

        // Sets the same 30 s pair as branch 1, for use inside an install(HttpTimeout) block.
        3 -> (p1 as HttpTimeoutConfig).run {
            requestTimeoutMillis = 30000
            connectTimeoutMillis = 30000
        }

        // Uses the same flags as the Json built in branches 1 and 2, but lets a caller supply it
        // to its own Json builder.
        4 -> (p1 as JsonBuilder).run {
            ignoreUnknownKeys = true
            explicitNulls = false
            prettyPrint = true
        }

        // This is an exact, case-sensitive match. "Transformed" gives false, and a non-String
        // argument throws on the cast.
        5 -> (p1 as String) == "transformed"

        // "extras.title" and "extras." both give true. "extras" has no dot and gives false.
        6 -> (p1 as String).startsWith("extras.")

        // From here on, the branches are compose animation-core lambda bodies; they throw.
        7 -> throw UnsupportedOperationException("selector 7: compose animation-core AnimationKt lambda on AnimationVector, a library lambda body with no public API")

        8 -> throw UnsupportedOperationException("selector 8: compose animation-core AnimationKt lambda on AnimationVector, a library lambda body with no public API")

        9 -> throw UnsupportedOperationException("selector 9: compose animation-core SuspendAnimationKt lambda on AnimationScope<*, *>, a library lambda body with no public API")

        10 -> throw UnsupportedOperationException("selector 10: compose animation-core SuspendAnimationKt lambda on AnimationScope<*, *>, a library lambda body with no public API")

        11 -> throw UnsupportedOperationException("selector 11: compose animation-core SuspendAnimationKt lambda on AnimationScope<*, *>, a library lambda body with no public API")

        12 -> throw UnsupportedOperationException("selector 12: compose animation-core TransitionKt lambda on SeekableTransitionState<*>, a library lambda body with no public API")

        13 -> throw UnsupportedOperationException("selector 13: compose animation-core TransitionKt lambda on Function0<*>, a library lambda body with no public API")

        14 -> throw UnsupportedOperationException("selector 14: compose animation-core VectorConvertersKt lambda on Float, a library lambda body with no public API")

        15 -> throw UnsupportedOperationException("selector 15: compose animation-core VectorConvertersKt lambda on Int, a library lambda body with no public API")

        16 -> throw UnsupportedOperationException("selector 16: compose animation-core VectorConvertersKt lambda on AnimationVector1D, a library lambda body with no public API")

        17 -> throw UnsupportedOperationException("selector 17: compose animation-core VectorConvertersKt lambda on Dp, a library lambda body with no public API")

        18 -> throw UnsupportedOperationException("selector 18: compose animation-core VectorConvertersKt lambda on AnimationVector1D, a library lambda body with no public API")

        19 -> throw UnsupportedOperationException("selector 19: compose animation-core VectorConvertersKt lambda on DpOffset, a library lambda body with no public API")

        20 -> throw UnsupportedOperationException("selector 20: compose animation-core VectorConvertersKt lambda on AnimationVector2D, a library lambda body with no public API")

        21 -> throw UnsupportedOperationException("selector 21: compose animation-core VectorConvertersKt lambda on Size, a library lambda body with no public API")

        22 -> throw UnsupportedOperationException("selector 22: compose animation-core VectorConvertersKt lambda on AnimationVector2D, a library lambda body with no public API")

        23 -> throw UnsupportedOperationException("selector 23: compose animation-core VectorConvertersKt lambda on Offset, a library lambda body with no public API")

        24 -> throw UnsupportedOperationException("selector 24: compose animation-core VectorConvertersKt lambda on AnimationVector2D, a library lambda body with no public API")

        25 -> throw UnsupportedOperationException("selector 25: compose animation-core VectorConvertersKt lambda on IntOffset, a library lambda body with no public API")

        26 -> throw UnsupportedOperationException("selector 26: compose animation-core VectorConvertersKt lambda on AnimationVector2D, a library lambda body with no public API")

        27 -> throw UnsupportedOperationException("selector 27: compose animation-core VectorConvertersKt lambda on IntSize, a library lambda body with no public API")

        28 -> throw UnsupportedOperationException("selector 28: compose animation-core VectorConvertersKt lambda on AnimationVector2D, a library lambda body with no public API")

        else -> throw UnsupportedOperationException("compose animation-core VectorConvertersKt lambda on Rect, a library lambda body with no public API")

    }

}
