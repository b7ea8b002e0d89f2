/*
 * Draws a Compose dialog panel for entering text, with a close icon, a titled header, an input
 * field and a save button. Each composition writes the current focus manager and keyboard
 * controller into the two holder states passed in, so the tap action built from those same states
 * can reach them later. inputText is the one source of the shown text: the field reads it, its
 * change handler and the save action are both given it, and its length sets the save label's
 * opacity.
 */
package app.homedetail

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
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ui.FocusClearAction
import app.home.ui.InputActionCallback
import app.home.ui.StateUpdater
import app.home.ui.UnitActionWrapper
import app.resources.AppResources
import app.ui.components.StoryTitleSection
import app.tracking.AppFonts.appFontFamily
import org.jetbrains.compose.resources.painterResource

/**
 * Owns no state of its own; every mutable value is a caller-owned MutableState, and the instance
 * is called like a composable through invoke().
 */
public class InputDialogContent(
    private val focusManagerState: MutableState<FocusManager?>,
    private val keyboardControllerState: MutableState<SoftwareKeyboardController?>,
    private val onCloseClick: () -> Unit,
    private val label: String,
    private val maxLength: Int,
    private val keyboardType: Int,
    private val isEnabled: Boolean,
    private val onSubmit: (String) -> Unit,
    private val title: String,
    private val inputText: MutableState<String>
) {
    @Composable
    public operator fun invoke() {
        // Runs on every composition; LocalSoftwareKeyboardController can yield null, so
        // keyboardControllerState may end up holding null.
        val focusManager = LocalFocusManager.current
        focusManagerState.value = focusManager
        val keyboardController = LocalSoftwareKeyboardController.current
        keyboardControllerState.value = keyboardController
        // The first padding is a 16dp margin outside the rounded background and the second pads
        // the content inside it; copy(alpha = 0.95f) replaces the colour's opaque alpha. Since
        // clickable comes after both paddings, it covers only the inner area, and indication =
        // null drops the ripple.
        val outerModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(Color(0xFF1F1F1F).copy(alpha = 0.95f), RoundedCornerShape(30.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 15.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember { FocusClearAction(focusManagerState as MutableState<Any?>, keyboardControllerState as MutableState<Any?>, 3) }
            )

        // The focus-clearing action above is remembered without keys, so the instance from the
        // first composition, holding the state objects given then, is kept; the MutableState<Any?>
        // casts are unchecked and, with erased generics, change only the static type.
        Box(
            modifier = outerModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Declared before the Column, so it is drawn beneath it where they overlap; offset
            // shifts it 2dp left and 3dp down from the top-end corner without changing layout.
            // Keying remember on onCloseClick builds a new wrapper whenever the close callback
            // changes.
            Image(
                painter = painterResource(AppResources.closeIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .offset(x = (-2).dp, y = 3.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = remember(onCloseClick) { UnitActionWrapper(8, onCloseClick) as () -> Unit })
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Start icon, 4dp gap, title, 4dp gap, end icon, centred as a group, with the 24dp
                // icons top-aligned against the text.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(AppResources.titleStartIcon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = title,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily()
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(AppResources.titleEndIcon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Reading inputText.value here means any write to inputText recomposes this panel;
                // label becomes the placeholder, and a dialog built with isEnabled false makes the
                // field read-only. StateUpdater is remembered without keys around the same
                // inputText.
                StoryTitleSection(
                    title = "",
                    value = inputText.value,
                    placeholder = label,
                    maxLength = maxLength,
                    onTitleChange = remember { StateUpdater(inputText as MutableState<Any?>, 19) },
                    showAiButton = false,
                    isReadOnly = !isEnabled,
                    contentPadding = PaddingValues(16.dp, 16.dp, 12.dp, 16.dp),
                    backgroundColor = Color(0xFF2D2D2D)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A fixed 126 by 40dp rounded grey button with no ripple; its action, rebuilt only
                // when onSubmit changes, is given the inputText state object rather than a string
                // copy.
                Box(
                    modifier = Modifier
                        .width(126.dp)
                        .height(40.dp)
                        .background(Color(0xFF393939), RoundedCornerShape(12.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(onSubmit) { InputActionCallback(inputText as MutableState<Any>, onSubmit as (Any) -> Unit, 1) }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Emptiness only affects opacity: an empty text gives alpha 0.6, any text of
                    // length 1 or more gives 1, and the click above stays attached either way.
                    Text(
                        text = "保存",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .alpha(if (inputText.value.length > 0) 1f else 0.6f),
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily()
                        )
                    )
                }
            }
        }
    }
}
