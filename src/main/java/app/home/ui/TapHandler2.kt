/*
 * Installs tap detection on a pointer input. Every completed tap calls a ContentDragHandler in
 * mode 1, which shares the press-start ref, the visibility ref and the touch state held by this
 * handler.
 */
package app.home.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlin.jvm.internal.Ref

/**
 * 以 ContentDragHandler(模式 1) 作为 onTap 回调的点击手势处理。
 */
class TapHandler2(
    val pressStartRef: Ref.ObjectRef<Any?>,
    val visibleState: Ref.ObjectRef<Any?>,
    val touchState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps suspending for as long as the pointer input is active.
        detectTapGestures(
            onTap = ContentDragHandler(
                pressStartRef,
                visibleState,
                touchState,
                1
            )
        )
    }
}
