/*
 * Detects soft keyboard show and hide from global layout passes. It calls onKeyboardShown with the
 * keyboard height when the keyboard appears and with 0 when it goes away, once per change rather
 * than once per layout.
 */
package com.dalmeren.phantombox.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyboardVisibilityListener(
    private val view: View,
    private val scope: CoroutineScope,
    private val heightState: MutableState<Int>,
    private val keyboardShownState: MutableState<Boolean>,
    private val onKeyboardShown: (Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val screenHeight = view.rootView.height
        val visibleHeight = rect.bottom - rect.top

        // 0 means no height has been recorded yet
        if (heightState.value == 0) {
            heightState.value = visibleHeight
            return
        }

        val imeHeight = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        // Without an IME inset, the drop in visible height since the last layout without the
        // keyboard is used instead.
        val keyboardHeight = if (imeHeight > 0) imeHeight else heightState.value - visibleHeight
        // This is 150 dp converted to pixels. At density 2.75 it is 412 px, so an IME inset or
        // height drop of 900 px counts as shown and one of 100 px does not.
        val threshold = (150 * view.context.resources.displayMetrics.density).toInt()

        val isKeyboardVisible = keyboardHeight > threshold
        // State flips only on a transition, so repeated layouts while the keyboard stays up send
        // no further callbacks.
        if (isKeyboardVisible && !keyboardShownState.value) {
            keyboardShownState.value = true
            scope.launch { onKeyboardShown(keyboardHeight) }
        } else if (!isKeyboardVisible && keyboardShownState.value) {
            keyboardShownState.value = false
            scope.launch { onKeyboardShown(0) }
        }
        // The baseline moves only while the keyboard is hidden. A resize without the keyboard
        // updates it, and the shrunken height seen with the keyboard up never becomes the
        // baseline.
        if (!isKeyboardVisible) heightState.value = visibleHeight
    }
}
