/*
 * Installs drag detection on a pointer input scope, passing separate start, end and per-drag
 * callbacks, each built from an app.home.ui lambda class with a fixed integer argument.
 */
package app.comment.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.home.ui.DragConsumerOrSaver
import app.home.ui.UiCallbackLambda
import app.login.password.MissingProviderLambda

object ReplySheetDragDetector : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = UiCallbackLambda(28),
            onDragEnd = MissingProviderLambda(18),
            onDrag = DragConsumerOrSaver(6)
        )
    }
}
