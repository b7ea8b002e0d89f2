/*
 * Provides a tappable image and two dialogs that show an image full width with a close icon.
 * ClickablePreviewImage keeps a remembered previewOpen flag. Each tap runs a FocusKeyboardAction
 * built with that flag and the optional focus and keyboard helpers. While the flag is true,
 * ImagePreviewDialog is composed, and its dismiss callback sets the flag back to false. Both
 * dialogs convert the top safe-drawing inset to Dp to place the close icon below it, and close on
 * back press, an outside tap or the icon. ImagePreviewDialogFit hands its layout to
 * ImagePreviewFitContent.
 */
@file:JvmName("ImagePreviews")
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.imageload.AvatarImage
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.close

@Composable
fun ClickablePreviewImage(
    imagePath: String,
    modifier: Modifier,
    interactable: Boolean = false,
    focusManager: FocusManager? = null,
    keyboardController: SoftwareKeyboardController? = null,
    contentScale: ContentScale,
) {
    // This flag survives recomposition and alone decides whether the dialog below is in the
    // composition.
    val previewOpen = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on the three inputs, so a new action is built only when the keyboard controller,
    // interactable or focus manager changes. The same previewOpen state is passed to each one
    // built.
    val openPreview = remember(keyboardController, interactable, focusManager) {
        FocusKeyboardAction(interactable, keyboardController, focusManager, previewOpen)
    }

    // The clickable is appended to the caller's modifier with no indication, so the whole box
    // reacts to taps without a ripple.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = openPreview,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        AvatarImage(
            url = imagePath,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
        )
    }

    if (previewOpen.value) {
        // The dismiss lambda is remembered, so the same instance is passed on every recomposition
        // while the dialog is shown.
        ImagePreviewDialog(
            imagePath = imagePath,
            onDismiss = remember { { previewOpen.value = false } },
        )
    }
}

@Composable
fun ImagePreviewDialog(
    imagePath: String?,
    onDismiss: () -> Unit,
) {
    val density = LocalDensity.current
    // getTop returns pixels, and toDp converts them with the current density; for example, 72px at
    // density 3 gives 24dp.
    val topInset = with(density) {
        WindowInsets.safeDrawing.getTop(this).toDp()
    }

    // With usePlatformDefaultWidth false, the content can span the full window width instead of
    // the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // aspectRatio(3f / 4f) makes the height four thirds of the width, so 360dp wide gives
            // 480dp tall. Fit keeps the whole image inside that area.
            AvatarImage(
                url = imagePath,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3f / 4f),
                contentScale = ContentScale.Fit,
            )

            // The icon is declared after the image, so it draws on top; its y offset of 5dp +
            // topInset keeps it below the status area.
            Image(
                painter = painterResource(Res.drawable.close),
                contentDescription = "关闭",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(24.dp)
                    .offset(x = 16.dp, y = 5.dp + topInset)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss
                    ),
            )
        }
    }
}

/**
 * Same dialog settings as ImagePreviewDialog, but the layout is the shifted full-height content
 * with a 455dp image band.
 */
@Composable
fun ImagePreviewDialogFit(
    imagePath: String?,
    onDismiss: () -> Unit,
) {
    val density = LocalDensity.current
    val topInset = with(density) {
        WindowInsets.safeDrawing.getTop(this).toDp()
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        ImagePreviewFitContent(topInset, onDismiss, imagePath)
    }
}
