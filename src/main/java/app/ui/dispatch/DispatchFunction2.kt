/*
 * Routes a two-argument callback by its fixed selector, using two captured values. Selector 1
 * takes the index from the second argument, ignores the first, and starts a coroutine in the view
 * model's scope that runs the sheet action with the current title and a toggle on the captured
 * flag.
 */
package app.ui.dispatch

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.home.ui.StateToggleAction
import app.homedetail.SheetActionCoroutine
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import kotlinx.coroutines.launch

/**
 * Two-argument function whose behaviour is chosen by [selector]; [arg0] and [arg1] are the captured values.
 */
class DispatchFunction2(
    val selector: Int,
    val arg0: Any?,
    val arg1: Any?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            0 -> throw UnsupportedOperationException("kind 0: SerializableSaverKt.b, a library lambda body with no public API")

            1 -> {
                with(arg0 as HomeDetailViewModel) {
                    val state = arg1 as MutableState<Boolean>
                    val index = p2 as Int
                    // The title is read when invoke runs, not inside the coroutine, so later title
                    // changes do not reach this action.
                    val content = titleFlow.value
                    @Suppress("UNCHECKED_CAST")
                    val action = StateToggleAction(state as MutableState<Any?>, 22)
                    viewModelScope.launch {
                        // The index is scaled by ten, so index 3 passes 30; the coroutine is
                        // cancelled with viewModelScope when the view model is cleared.
                        SheetActionCoroutine(this@with, content, index * 10, action)
                    }
                }
                return Unit
            }

            2 -> throw UnsupportedOperationException("kind 2: TextFieldSelectionState_androidKt.e, a library lambda body with no public API")

            3 -> throw UnsupportedOperationException("kind 3: ComposerKt.b, a library lambda body with no public API")

            else -> throw UnsupportedOperationException("kind $selector: CombinedContext.b, a library lambda body with no public API")
        }
    }
}
