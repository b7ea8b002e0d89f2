/*
 * Shows a modal bottom sheet that opens at full height, with a dark rounded container, a heavy
 * scrim and no drag handle. Its body comes from StoryAndRoleBottomSheetContent, and the sheet
 * state refuses to hide.
 */
@file:JvmName("StoryAndRoleBottomSheetKt")
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryAndRoleBottomSheet(
    onDismiss: () -> Unit,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    // Skipping the partial state opens the sheet straight to full height, and rejecting every
    // change to Hidden keeps drags and hide requests from closing it.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    val containerColor = Color(0xFF191826)
    // Only the top corners are rounded, by 20 dp each.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Black at 70% alpha dims the screen behind the sheet.
    val scrimColor = Color.Black.copy(alpha = 0.7f)

    // The content parameter receives the value returned by calling StoryAndRoleBottomSheetContent,
    // so that call must return the sheet's composable ColumnScope lambda.
    ModalBottomSheet(
        // The sheet's own dismiss request is ignored; closing goes through the content.
        onDismissRequest = { },
        sheetState = sheetState,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = null,
        // onDismiss is handed to the content, so closing is left to the content.
        content = StoryAndRoleBottomSheetContent(
            onDismiss = onDismiss,
            navController = navController
        )
    )
}
