package app.ui.dispatch

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.lifecycle.viewModelScope
import app.home.ui.StateToggleAction
import app.homedetail.SheetActionCoroutine
import app.serialization.SerializationHolder
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

/**
 * Two-argument function whose behaviour is chosen by [selector]; [arg0] and [arg1] are the captured values.
 */
class DispatchFunction2(
    val selector: Int,
    val arg0: Any?,
    val arg1: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Every cast is unchecked against the selector. Pairing a selector with captured values of
     * other types throws ClassCastException when invoked, not when constructed.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Selectors 0–3 each expect their own argument types. Any other value, including negative
        // ones, falls through to the last branch instead of failing.
        when (selector) {
            0 -> {
                return SerializableSaverKt.b(arg0 as KSerializer<Any?>, arg1 as SerializationHolder<Any>, p1 as SaverScope, p2)
            }

            1 -> {
                with(arg0 as HomeDetailViewModel) {
                    val state = arg1 as MutableState<Boolean>
                    // Only p2 is read, as the item index. p1 is ignored.
                    val index = p2 as Int
                    // The title is read once, at click time. Later changes to titleFlow do not
                    // reach the coroutine that was already launched.
                    val content = titleFlow.value
                    val action = StateToggleAction(state, 22)
                    // The launch is bound to viewModelScope, so the sheet action is cancelled when
                    // this view model is cleared. The position passed is index * 10, so index 3
                    // gives 30.
                    viewModelScope.launch(
                        block = SheetActionCoroutine(this, content, index * 10, action, null)
                    )
                }
                return Unit
            }

            2 -> {
                return TextFieldSelectionState_androidKt.e(arg0 as TextFieldSelectionState, arg1 as CoroutineScope, p2 as Context, p1 as TextContextMenuBuilderScope)
            }

            3 -> {
                return ComposerKt.b(
                    arg0 as RememberManager,
                    arg1 as SlotWriter,
                    p1 as Int,
                    p2
                )
            }

            else -> {
                return CombinedContext.b(arg0 as Array<CoroutineContext>, arg1 as Ref.IntRef, p1 as Unit, p2 as CoroutineContext.Element)
            }
        }
    }
}
