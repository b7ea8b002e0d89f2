/*
 * Binds a state holder and an action into a no-argument callback whose branch is picked by mode,
 * defaulting to 2; each branch casts the state value to the type it expects.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import app.navigation.LocalNavController
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

// mode picks which of the merged input callbacks runs
class InputActionCallback(
    private val state: MutableState<Any>,
    private val action: (Any) -> Unit,
    private val mode: Int = 2
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val text = state.value as String
                action(text)
                // The text is cleared only after action has received it.
                state.value = ""
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val state = state.value as String
                action(state)
            }
            2 -> {
                // A null value returns without calling action.
                val kb = state.value as Number? ?: return
                action(kb)
            }
            3 -> {
                val value = state.value as Number
                // Any Number is converted, so an Int 3 reaches action as 3.0f.
                action(value.toFloat())
            }
            else -> {
                val navController = LocalNavController
                @Suppress("UNCHECKED_CAST")
                val sizeFlag = state.value as String
                // Empty text is not passed on; a short centred toast is shown instead.
                if (sizeFlag.isNotEmpty()) {
                    action(sizeFlag)
                } else {
                    NativeToast.show("请先输入内容", ToastDuration.SHORT, ToastGravity.CENTER)
                }
            }
        }
    }
}
