/*
 * Sets the menu offset to zero when no drag is in progress and the passed visibility flag is
 * false, also zeroing alpha if the second visibility state is false.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

suspend fun handleVisibility(_this: CoroutineScope, initialOffset: Offset, isMenuVisible: Boolean, isDragging: MutableState<Boolean>, menuOffsetX: MutableState<Float>, isMenuVisible2: MutableState<Boolean>, menuAlpha: MutableState<Float>) {
    if (!isDragging.value && !isMenuVisible) {
        menuOffsetX.value = 0.0f
        if (!isMenuVisible2.value) {
            menuAlpha.value = 0.0f
        }
    }
}
