/*
 * A single Function1 that carries five untyped captures and a case number, and on each call casts
 * the captures and its one argument back to the types its case expects. Cases 0, 3 and 4 act
 * directly: they launch an image upload, register a keyboard-visibility layout listener, or filter
 * a digit input. Cases 1 and 2, and any other number, pass everything to a static helper. Captures
 * must be stored in the order the chosen case reads them, or the casts throw ClassCastException.
 */
package app.ui.my

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.utils.KeyboardVisibilityListener
import com.dalmeren.phantombox.utils.ListenerDisposable
import com.dalmeren.phantombox.utils.OssManager
import io.ktor.client.engine.cio.Endpoint
import io.ktor.network.sockets.Connection
import io.ktor.network.sockets.SocketAddress
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * caseIndex picks the branch in invoke; a capture order that does not match that branch fails at
 * the first cast inside invoke, not at construction.
 */
class DispatchLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture5: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Stores scope first and decorView second, and swaps the two offsets, because case 3 reads
     * scope from capture1, decorView from capture2, scrollByOffset from capture3 and
     * verticalOffset from capture4.
     */
    constructor(decorView: View, scope: CoroutineScope, verticalOffset: MutableState<Int>, scrollByOffset: MutableState<Int>, onImeVisible: (Boolean) -> Unit) :
            this(scope, decorView, scrollByOffset, verticalOffset, onImeVisible, 3)

    /**
     * Places inputField in capture4 and focusManager in capture5, the slots case 4 reads them
     * from.
     */
    constructor(containerWidth: (String) -> Unit, containerHeight: (String) -> Unit, keyboardController: SoftwareKeyboardController?, focusManager: FocusManager, inputField: MutableState<String>) :
            this(containerWidth, containerHeight, keyboardController, inputField, focusManager, 4)

    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = capture1 as CoroutineScope
                val client = capture2 as OssManager
                val fileBytes = capture3 as State<ByteArray?>
                val uploadTriggered = capture4 as MutableState<Boolean>
                val viewModel = capture5 as EditMineViewModel
                val byte = p as ByteArray
                // The upload runs in a new coroutine, so invoke returns Unit at once without
                // waiting for the upload to finish.
                scope.launch { viewModel.uploadImage(client, byte, fileBytes, uploadTriggered) }
                return Unit
            }
            // Only passes the captures and the request through; the result is whatever the helper
            // returns.
            1 -> return AndroidLegacyPlatformTextInputServiceAdapter.a(
                capture1 as TextFieldValue,
                capture2 as AndroidLegacyPlatformTextInputServiceAdapter,
                capture3 as ImeOptions,
                capture4 as (Any?) -> Unit,
                capture5 as (Any?) -> Unit,
                p as LegacyTextInputMethodRequest
            )
            2 -> return NavControllerImpl.i(
                capture1 as Ref.BooleanRef,
                capture2 as List<*>,
                capture3 as Ref.IntRef,
                capture4 as NavControllerImpl,
                capture5 as Bundle,
                p as NavBackStackEntry
            )
            3 -> {
                val decorView = capture2 as View
                val scope = capture1 as CoroutineScope
                val verticalOffset = capture4 as MutableState<Int>
                val scrollByOffset = capture3 as MutableState<Int>
                val onImeVisible = capture5 as (Boolean) -> Unit
                val listener = KeyboardVisibilityListener(decorView, scope, verticalOffset, scrollByOffset, onImeVisible)
                // The listener is attached before the disposable is built, and both the view and
                // the listener are handed to ListenerDisposable, which is what the caller
                // receives.
                decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                return ListenerDisposable(0, decorView, listener)
            }
            4 -> {
                val containerWidth = capture1 as (String) -> Unit
                val containerHeight = capture2 as (String) -> Unit
                val keyboardController = capture3 as SoftwareKeyboardController?
                val focusManager = capture5 as FocusManager
                val inputField = capture4 as androidx.compose.runtime.MutableState<String>
                val input = p as String

                // Keeps only digit characters and at most the first four, so pasted "12a-3456"
                // becomes "1234".
                inputField.value = input.filter { it.isDigit() }.take(4)


                containerWidth(inputField.value)

                // Only a full four-digit value reaches containerHeight, after which the keyboard
                // is hidden if a controller exists and focus is cleared; shorter input only
                // updates containerWidth.
                if(inputField.value.length == 4){
                    containerHeight(inputField.value)
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
                return Unit
            }
            else -> return Endpoint.g(
                capture1 as ByteReadChannel,
                capture2 as ByteWriteChannel,
                capture3 as Connection,
                capture4 as Endpoint,
                capture5 as SocketAddress,
                p as Throwable
            )
        }
    }
}
