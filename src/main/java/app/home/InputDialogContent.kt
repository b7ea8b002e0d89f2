/*
 * Renders a rounded, dark input dialog with a close icon, a title row between two icons, a
 * multi-line text field, an action button and an optional grey line below it. The typed text lives
 * in the caller's valueState. The field writes each edit back into it, and because the composable
 * reads that state while composing, the button's look changes as soon as text appears. The current
 * focus manager and keyboard controller are also passed out through caller-held states, so the
 * background tap and outside code can dismiss the keyboard.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.AppResources
import app.ui.components.StoryTitleSection
import org.jetbrains.compose.resources.painterResource

/**
 * All state is owned by the caller: valueState holds the text, and the two nullable holders are
 * written here rather than read as inputs.
 */
@Composable
fun InputDialogContent(
    onClose: () -> Unit,
    title: String,
    placeholder: String,
    valueState: MutableState<String>,
    buttonText: String,
    onActionClick: (String) -> Unit,
    secondaryLinkText: String,
    focusManagerState: MutableState<FocusManager?>,
    keyboardControllerState: MutableState<SoftwareKeyboardController?>
) {
    // Assigned on every composition, so both holders track the instances of the current
    // composition; callers see them only after this composable has composed once.
    val localFocusManager = LocalFocusManager.current
    focusManagerState.value = localFocusManager
    val localKeyboardController = LocalSoftwareKeyboardController.current
    keyboardControllerState.value = localKeyboardController

    // The first horizontal padding sits outside the clip and acts as a margin, the clip rounds the
    // 0.95-alpha background, and the second padding insets the contents; reordering these steps
    // changes where the background is drawn. indication = null means the tap shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(Color(0xFF1F1F1F).copy(alpha = 0.95f))
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 15.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                // Tapping anywhere in the dialog clears focus and hides the keyboard
                onClick = {
                    focusManagerState.value?.clearFocus()
                    keyboardControllerState.value?.hide()
                }
            )
    ) {
        // Aligned to the Box's top-end corner inside the inner padding and nudged 2dp left and 3dp
        // down; it calls onClose directly and does not clear focus or hide the keyboard itself.
        Image(
            painter = painterResource(AppResources.ImageResources.closeIcon()),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .offset(x = (-2).dp, y = 3.dp)
                .align(Alignment.TopEnd)
                .clickable { onClose() }
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is flanked by two 24dp icons with 4dp gaps, centred as a group across the
            // full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(AppResources.ImageResources.titleIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppResources.appFontFamily()
                    )
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(AppResources.ImageResources.titleEndIcon.value),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Bound to valueState: the field shows valueState.value, and onTitleChange stores each
            // new string back, which recomposes this dialog. The section's own title is left empty
            // because the heading comes from the row above, and the generate options are switched
            // off.
            StoryTitleSection(
                title = "",
                value = valueState.value,
                placeholder = placeholder,
                maxLength = 120,
                onTitleChange = { valueState.value = it },
                showAiButton = false,
                isGenerating = false,
                onGenerate = null,
                minLines = 3,
                isRequired = false,
                isReadOnly = false,
                isLargeTitle = false,
                onFocusChange = null,
                backgroundColor = Color(0xFF2D2D2D),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
            )

            Spacer(modifier = Modifier.height(19.dp))

            // Gradient once text has been entered, flat grey while empty
            val brush: Brush = if (valueState.value.length > 0) {
                // For example, an empty value has length 0 and gets the flat grey SolidColor
                // below, while typing "a" gives length 1 and this purple gradient.
                Brush.horizontalGradient(
                    colors = listOf(Color(0xFFA963FF), Color(0xFFD07CFF))
                )
            } else {
                SolidColor(Color(0xFF393939))
            }

            // A fixed 126 by 40dp button. A tap calls onActionClick with valueState's current text
            // whether the gradient or the grey look is showing, so the caller decides how to treat
            // empty text.
            Box(
                modifier = Modifier
                    .width(126.dp)
                    .height(40.dp)
                    .background(
                        brush = brush,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onActionClick(valueState.value)
                        }
                    )
            ) {
                // The label follows the same length test as the brush: with text it is opaque
                // white, and when empty it is grey 0x959595 further dimmed to 60% alpha.
                Text(
                    text = buttonText,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .alpha(if (valueState.value.length > 0) 1f else 0.6f),
                    style = TextStyle(
                        color = if (valueState.value.length > 0) Color(
                            0xFFFFFFFF ) else Color(0xFF959595),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppResources.appFontFamily()
                    )
                )
            }

            // The 8dp spacer and the centred grey line are composed only for a non-empty
            // secondaryLinkText; an empty string leaves the button as the Column's last child.
            if (secondaryLinkText.length > 0) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = secondaryLinkText,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF666666),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppResources.appFontFamily(),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
