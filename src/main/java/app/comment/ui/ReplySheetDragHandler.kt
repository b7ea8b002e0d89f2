/*
 * Attaches drag detection for the reply sheet. Drag start goes to ContentDragHandler with the two
 * references and the state. Drag end goes to SwitchedAction with the coroutine scope, sheet state
 * and dismiss callback. Each drag move goes to DragConsumerOrSaver.
 */
package app.comment.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.home.ui.ContentDragHandler
import app.home.ui.DragConsumerOrSaver
import app.home.ui.SwitchedAction
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class ReplySheetDragHandler(
    private val anchorRef: Ref.ObjectRef<Any?>,
    private val targetRef: Ref.ObjectRef<Any?>,
    private val offsetState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // offsetState is cast to a Boolean state for the start handler, so it must hold a Boolean,
        // while the end handler receives the same object uncast.
        detectDragGestures(
            onDragStart = ContentDragHandler(anchorRef, targetRef, offsetState as MutableState<Boolean>, 2),
            onDragEnd = SwitchedAction(scope, offsetState, sheetState, onDismiss, 8),
            onDrag = DragConsumerOrSaver(5) as (PointerInputChange, Offset) -> Unit
        )
    }
}
