/*
 * Installs drag detection on the pointer scope. Drag start goes to ContentDragHandler kind 0, and
 * drag end calls AppActionHandler(5). Each move goes to DragConsumerOrSaver kind 0, which consumes
 * the change once the vertical offset exceeds 5 pixels.
 */
package app.home.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * 内容区域的拖拽手势：开始拖拽时按需清焦点并隐藏键盘，
 * 拖拽中纵向位移较大时消费事件。
 */
class DragGestureHandler(
    val focusManagerRef: Ref.ObjectRef<Any?>,
    val keyboardControllerRef: Ref.ObjectRef<Any?>,
    val dragEnabledState: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The onDrag cast is needed because DragConsumerOrSaver is typed (Any?, Any?) -> Any?; its
        // kind 0 branch returns Unit.
        detectDragGestures(
            onDragStart = ContentDragHandler(focusManagerRef, keyboardControllerRef, dragEnabledState, 0),
            onDragEnd = { AppActionHandler(5)() },
            onDrag = @Suppress("UNCHECKED_CAST") (DragConsumerOrSaver(0) as (PointerInputChange, Offset) -> Unit)
        )
    }
}
