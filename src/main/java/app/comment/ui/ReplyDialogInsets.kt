/*
 * Gives window insets of zero on every side, so no system-bar padding is added.
 */
package app.comment.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

internal object ReplyDialogInsets {
    @Composable
    operator fun invoke(): WindowInsets {
        val insets = WindowInsets(0)
        return insets
    }
}
