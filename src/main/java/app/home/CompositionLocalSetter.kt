/*
 * Acts as a one-argument callback that casts the incoming value to the type kind expects and
 * writes it into the shared MutableState, where readers of that state then see it.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.navigation.LocalNavController

// Stores the received value in the state; the kind selects the expected value type.
class CompositionLocalSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A null or wrongly typed value throws at the cast, before the write, so the state
            // keeps its old value.
            0 -> { val value = p1 as Function2<*, *, *>; LocalNavController; state.value = value }
            1 -> { val value = p1 as Function1<*, *>; LocalNavController; state.value = value }
            2 -> { val value = p1 as Function1<*, *>; LocalNavController; state.value = value }
            // Kind 3 expects a Dp, and any kind above 3 expects a String.
            3 -> { val value = p1 as Dp; LocalNavController; state.value = value }
            else -> { val value = p1 as String; LocalNavController; state.value = value }
        }
    }
}
