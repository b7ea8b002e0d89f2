/*
 * Listens for taps and hands each one to ContentDragHandler built from the two references and the
 * pressed state, with argument 3 where the drag handler uses 2.
 */
package app.comment.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.home.ui.ContentDragHandler
import kotlin.jvm.internal.Ref

internal class ReplySheetTapHandler(
    private val anchorRef: Ref.ObjectRef<Any?>,
    private val targetRef: Ref.ObjectRef<Any?>,
    private val pressedState: MutableState<Any?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // pressedState must hold a Boolean because of this cast.
        detectTapGestures(onTap = ContentDragHandler(anchorRef, targetRef, pressedState as MutableState<Boolean>, 3))
    }
}
