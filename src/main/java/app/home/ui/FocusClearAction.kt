/*
 * Packs several focus and keyboard behaviours into one no-argument function object, chosen by the
 * integer mode fixed at construction. Modes 2, 3 and 6, and any unlisted mode, read the two shared
 * states as a focus manager and a keyboard controller and dismiss them. Modes 0, 1, 4 and 5
 * instead write plain values into those same states, which a dismissing instance sharing them
 * would then read.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.navigation.LocalNavController
import app.norveno.screen.LocalNorvenoViewModel as LocalNorvenoState

class FocusClearAction(
    private val focusManagerState: MutableState<Any?>,
    private val softwareKeyboardControllerState: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Each cast is nullable, so a null state is skipped. A non-null value of another type,
            // such as the Boolean written by mode 0 or 1, makes the cast throw ClassCastException.
            2 -> {
                (focusManagerState.value as FocusManager?)?.clearFocus()
                (softwareKeyboardControllerState.value as SoftwareKeyboardController?)?.hide()
            }
            3 -> {
                (focusManagerState.value as FocusManager?)?.clearFocus()
                (softwareKeyboardControllerState.value as SoftwareKeyboardController?)?.hide()
            }
            1 -> {
                focusManagerState.value = false
                softwareKeyboardControllerState.value = true
            }
            // Modes 4 and 5 differ only in the string stored in the second state: "idCardFront"
            // versus "idCardBack".
            4 -> {
                val localNavController = LocalNavController
                focusManagerState.value = true
                softwareKeyboardControllerState.value = "idCardFront"
            }
            5 -> {
                val localNavController = LocalNavController
                focusManagerState.value = true
                softwareKeyboardControllerState.value = "idCardBack"
            }
            0 -> {
                focusManagerState.value = false
                softwareKeyboardControllerState.value = true
            }
            6 -> {
                (focusManagerState.value as FocusManager?)?.clearFocus()
                (softwareKeyboardControllerState.value as SoftwareKeyboardController?)?.hide()
            }
            else -> {
                val localNorvenoState = LocalNorvenoState
                (focusManagerState.value as FocusManager?)?.clearFocus()
                (softwareKeyboardControllerState.value as SoftwareKeyboardController?)?.hide()
            }
        }
    }
}
