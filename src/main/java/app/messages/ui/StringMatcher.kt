/*
 * Single-argument function whose behaviour is picked by kind, using value: a message-id test, or
 * semantics for an image.
 */
package app.messages.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class StringMatcher(
    val value: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = this.value
        when (this.kind) {
            0 -> {
                // Returns a Boolean here, while the other branches end with Unit, so callers using
                // kind 0 must cast the result.
                return (p1 as MessageItem).id == value
            }
            1 -> {
                throw UnsupportedOperationException("kind 1: NavControllerImpl.a, a navigation library lambda body with no public API")
            }
            2 -> {
                throw UnsupportedOperationException("kind 2: NavControllerImpl.c, a navigation library lambda body with no public API")
            }
            else -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = value
                // Marks the node as an image so accessibility services read value as its
                // description.
                receiver.role = Role.Image
            }
        }
        return Unit
    }
}
