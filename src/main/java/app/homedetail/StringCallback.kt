/*
 * Turns a string callback into a coroutine launch. Each call builds a BodyContent from the view
 * model, the received jsonConfig, the toast and state, then runs its invokeSuspend() in the given
 * scope. caseIndex passes 0 or 1 through and maps any other value to 2. state must be a
 * MutableState<Boolean> because every branch casts it so.
 */
package app.homedetail

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.utils.NativeToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StringCallback(
    val scope: CoroutineScope,
    val model: HomeDetailViewModel,
    val toast: NativeToast,
    val state: MutableState<*>,
    val caseIndex: Int
) : (String) -> Unit {
    override operator fun invoke(jsonConfig: String) {
        when (caseIndex) {
            0 -> {
                scope.launch {
                    BodyContent(model, jsonConfig, toast, state as MutableState<Boolean>, 0).invokeSuspend()
                }
            }

            1 -> {
                scope.launch {
                    BodyContent(model, jsonConfig, toast, state as MutableState<Boolean>, 1).invokeSuspend()
                }
            }

            else -> {
                scope.launch {
                    BodyContent(model, jsonConfig, toast, state as MutableState<Boolean>, 2).invokeSuspend()
                }
            }
        }
    }
}
