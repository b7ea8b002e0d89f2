/*
 * Holds the withdraw screen and a dialog for binding a payment method. WithdrawScreen paints a
 * gradient with an image over it, then lays a transparent Scaffold on top, taking its top bar,
 * bottom bar and body from WithdrawTopBar, WithdrawButtonContent and WithdrawScreenContent. It
 * remembers a dialog-visibility flag and hands it to the body content. BindPayDialog shows its
 * Dialog only while the caller's flag is true.
 */
package app.ui.my

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import org.jetbrains.compose.resources.painterResource
import app.resources.AppDrawables

/**
 * The dialog is driven entirely by isShowDialog. A back press or a tap outside calls onDismiss,
 * and onCancel and onConfirm go to BindPayDialogContent, so the caller must clear the flag in
 * these callbacks for the dialog to close.
 */
@Composable
fun BindPayDialog(
    isShowDialog: Boolean,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    if (isShowDialog) Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        BindPayDialogContent(onCancel, onConfirm)
    }
}

@JvmName("withdrawScreen")
@Composable
fun WithdrawScreen(navController: NavController) {
    // remember keeps the same MutableState across recompositions. The holder itself, not its
    // value, is passed to the body content, so changing its value recomposes whatever reads it.
    var isDialogVisible = remember { mutableStateOf(false) }
    // With no offsets given, Brush.linearGradient runs from the top-left to the bottom-right
    // corner, under everything else.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The image sits above the gradient and below the Scaffold, which is why the Scaffold's
        // container color is transparent.
        Image(
            painter = painterResource(AppDrawables.ResourceImages.background),
            contentDescription = "",
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )
        // innerPadding holds the space taken by the top and bottom bars and is passed to the body
        // so its content is not covered by them.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                WithdrawTopBar(navController)(currentComposer, 0)
            },
            bottomBar = {
                WithdrawButtonContent()

            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            WithdrawScreenContent(navController, isDialogVisible)(innerPadding)
        }

    }
}
