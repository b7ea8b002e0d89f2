/*
 * Lays out a full-screen selection dialog as a vertical column of head, body and footer, and hands
 * each part the callbacks and data it needs from constructor values. The class holds no state of
 * its own. The caller owns selectedIndex and is told of choices through onOptionSelected, so
 * Content must be called again with new values to show a change.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.DialogueContentUiState

class SelectDialogueContent(
    val modifier: Modifier,
    val enabled: Boolean,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val navController: NavController,
    val options: List<DialogueContentUiState>,
    val onOptionSelected: (Int) -> Unit,
    val selectedIndex: Int,
    val onClose: () -> Unit
) {
    @Composable
    fun Content() {
        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The head sits below the status bar, with 16dp of side padding and 12dp below it, and
            // receives enabled along with the confirm and dismiss callbacks.
            SelectDialogHead(
                enabled,
                Modifier
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                onConfirm,
                onDismiss
            )
            // weight(1f) gives the body all the height left after the head and the fixed 102dp
            // footer. This leaves SpaceBetween no spare room to spread out.
            SelectDialogBody(
                navController,
                options,
                Modifier.weight(1f),
                onOptionSelected
            )
            SelectDialogFooter(
                Modifier.height(102.dp),
                selectedIndex,
                onClose
            )
        }
    }
}
