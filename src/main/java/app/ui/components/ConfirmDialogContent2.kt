package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Rounded surface holding the confirm dialog content.
 * @param title dialog title
 * @param message dialog message
 * @param confirmText label of the confirm button
 * @param dismissText label of the dismiss button
 * @param onDismiss called when the dialog is dismissed
 * @param onConfirm called when the dialog is confirmed
 */
class ConfirmDialogContent2(
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val dismissText: String,
    private val onDismiss: (Boolean) -> Unit,
    private val onConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The padding comes after fillMaxWidth, so the surface spans the width minus 16dp on each
        // side. The shape and colour are drawn inside that area.
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(30.dp),
            color = Color(0xFF191826),
        ) {
            // All labels and callbacks are passed through unchanged.
            ConfirmDialogContent(
                title = title,
                message = message,
                confirmText = confirmText,
                dismissText = dismissText,
                onDismiss = onDismiss,
                onConfirm = onConfirm,
            )
        }
    }
}
