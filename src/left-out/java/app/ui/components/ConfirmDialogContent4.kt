/*
 * Wraps ConfirmDialogContent3 in a full-size, transparent Surface and passes all ten arguments
 * through unchanged. Callers get the same dialog content laid out over the whole available area,
 * with no background painted by the wrapper.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

@Composable
fun ConfirmDialogContent4(
    onDismiss: (Boolean) -> Unit,
    style: Int,
    count: Int,
    label: String,
    message: AnnotatedString?,
    cancelable: Boolean,
    enabled: Boolean,
    onConfirm: () -> Unit,
    confirmText: String?,
    title: String?,
) {
    // The transparent color keeps the Surface from drawing a fill of its own. fillMaxSize gives
    // the wrapped content the full space to lay out in.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
    ) {
        // Named arguments keep each value matched to the right parameter whatever order
        // ConfirmDialogContent3 declares them in.
        ConfirmDialogContent3(
            onDismiss = onDismiss,
            style = style,
            count = count,
            label = label,
            message = message,
            cancelable = cancelable,
            enabled = enabled,
            onConfirm = onConfirm,
            confirmText = confirmText,
            title = title
        )
    }
}
