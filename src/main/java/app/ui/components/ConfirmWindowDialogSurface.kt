/*
 * Shows a confirm dialog body inside a full-screen transparent surface, so only
 * ConfirmDialogContent5 paints anything.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Passes every argument unchanged to ConfirmDialogContent5 inside a full-size transparent
 * Surface that paints no background of its own.
 */
@Composable
fun ConfirmWindowDialogSurface(
    title: String,
    message: String,
    cancelable: Boolean,
    confirmText: String,
    cancelText: String,
    onResult: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent
    ) {
        // The arguments are renamed on the way in. cancelable chooses whether the secondary button
        // shows, confirmText and cancelText label the primary and secondary buttons, the secondary
        // click goes to onResult, and the primary click goes to onDismiss.
        ConfirmDialogContent5(
            title = title,
            message = message,
            showSecondaryButton = cancelable,
            primaryButtonText = confirmText,
            secondaryButtonText = cancelText,
            onSecondaryClick = onResult,
            onPrimaryClick = onDismiss
        )
    }
}
