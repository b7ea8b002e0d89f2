package app.home.ui

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * Shared function object; [kind] selects which action runs for the argument.
 */
class KeyboardActionHandler(@JvmField val kind: Int, @JvmField val action: Function0<*>?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 and 1 always return Unit; any kind above 2 casts arg to Throwable, so other
        // arguments throw.
        when (kind) {
            0 -> {
                arg as KeyboardActionScope
                action?.invoke()
                return Unit
            }
            1 -> {
                if (arg as Boolean) {
                    // A kind-1 handler built with a null action throws here when arg is true.
                    action!!.invoke()
                }
                return Unit
            }
            // Kinds 2 and above forward to ktor internals (ConcurrentMap, ByteWriteChannelOperationsKt); ktor runs its own.
            else -> throw UnsupportedOperationException("KeyboardActionHandler kinds 2+: ktor internals")
        }
    }
}
