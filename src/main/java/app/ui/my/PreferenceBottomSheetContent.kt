/*
 * Builds the body of a content-preference sheet. A background image sits under a close icon, a
 * title with a mirrored decoration, a heading, a wrapping group of toggle chips and a full-width
 * confirm button. The chips are drawn from preferenceState.value, so they change only when that
 * state is reassigned. A chip tap hands its preference to the view model and does not edit the
 * state itself. The close icon and confirm button only invoke the constructor callbacks, which
 * leaves dismissal and saving to the caller.
 */
package app.ui.my

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import org.jetbrains.compose.resources.painterResource

import app.tracking.AppFonts
import app.resources.DrawableResources
import app.resources.ImageResources
import app.resources.ImageResources2

import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.screens.my.EditMineViewModel

/**
 * Hosts the preference sheet. A chip's tap toggles that preference in the view model, whose list
 * the caller copies into preferenceState; onConfirm takes no arguments and reads the view model.
 */
class PreferenceBottomSheetContent(
    private val onClose: () -> Unit,
    private val onConfirm: () -> Unit,
    private val preferenceState: MutableState<List<InterestPreference>>,
    private val viewModel: EditMineViewModel,
) {
    /**
     * It is declared as a ColumnScope extension, so it can only be called from inside a
     * column-scoped lambda, such as a sheet's content block.
     */
    @Composable
    fun ColumnScope.Content() {
        // The Box draws its children in order, so the background image goes first and the close
        // icon and the column are drawn over it. The Box takes the size of its largest child.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Default content scaling fits the image to the full width and takes its height from
            // the image's aspect ratio.
            Image(
                painter = painterResource(ImageResources.preferenceSheetBackground()),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
            // The icon is aligned to the top-right corner, then moved 16dp left and 16dp down.
            // Because offset comes before clickable, the tap target moves with the drawn icon.
            Image(
                painter = painterResource(ImageResources2.closeIcon()),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = (-16).dp, y = 16.dp)
                    .clickable { onClose() },
            )
            // The 16dp top padding puts the title row level with the close icon's 16dp downward
            // offset.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Centring the row puts the title and its two 24dp decorations in the middle of
                // the sheet.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Image(
                        painter = painterResource(DrawableResources.titleDecoration()),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                    // The 4dp on each side keeps the title clear of the decorations.
                    Text(
                        text = "添加内容偏好",
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    )
                    // Same decoration mirrored for the right side of the title
                    Image(
                        painter = painterResource(DrawableResources.titleDecoration()),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .graphicsLayer { rotationY = 180f },
                    )
                }
                // The column aligns this heading to the start. Its 24dp top padding separates it
                // from the title, and its 16dp bottom padding separates it from the chips.
                Text(
                    text = "内容偏好",
                    modifier = Modifier.padding(start = 4.dp, top = 24.dp, end = 0.dp, bottom = 16.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                )
                // FlowRow starts a new line whenever the next 70dp chip would not fit, with 11dp
                // between chips both across and down.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    horizontalArrangement = Arrangement.spacedBy(11.dp),
                    verticalArrangement = Arrangement.spacedBy(11.dp),
                ) {
                    // Chips appear in the list's order. Every entry gets a chip, so an
                    // empty list shows an empty row above the button.
                    preferenceState.value.forEach { preference -> val label = preference.name; val selected = preference.isSelected
                        // Each chip is 70dp wide, and 16dp of padding on each side leaves 38dp
                        // inside. A selected chip spends 16dp of that on the spacer and image,
                        // leaving 22dp for the label. Because clickable follows padding, only the
                        // inner area reacts to taps. The 250dp radius is more than half the chip's
                        // height, so both ends are fully round.
                        Row(
                            modifier = Modifier
                                .width(70.dp)
                                .background(
                                    brush = Brush.linearGradient(
                                        colors = if (selected) {
                                            // Selected chips are filled with a purple-to-blue
                                            // gradient, drawn at 30% opacity by the alpha
                                            // argument.
                                            listOf(Color(0xFFB992FF), Color(0xFF7FCFFF))
                                        } else {
                                            // Both stops are the same grey, so an unselected chip
                                            // gets a flat fill, also at 30% opacity.
                                            listOf(Color(0xFFC0C0C0), Color(0xFFC0C0C0))
                                        },
                                    ),
                                    shape = RoundedCornerShape(250.dp),
                                    alpha = 0.3f,
                                )
                                .border(
                                    border = BorderStroke(
                                        1.dp,
                                        if (selected) {
                                            // A selected chip's 1dp border is a lighter
                                            // purple-to-blue gradient.
                                            Brush.linearGradient(
                                                colors = listOf(Color(0xFFC6B2FF), Color(0xFF98D7FF)),
                                            )
                                        } else {
                                            // Identical stops give an unselected chip a plain
                                            // light-grey 1dp border.
                                            Brush.linearGradient(
                                                colors = listOf(Color(0xFFDBDBDB), Color(0xFFDBDBDB)),
                                            )
                                        },
                                    ),
                                    shape = RoundedCornerShape(250.dp),
                                )
                                .padding(horizontal = 16.dp, vertical = 6.dp)
                                .clickable {
                                    // The view model flips the flag in place, so chips do not
                                    // reorder when toggled.
                                    viewModel.toggleNewsLike(preference)
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // The label is white at 70% opacity in both states. Selection shows
                            // only in the fill, the border and the trailing image.
                            Text(
                                text = label,
                                color = Color.White.copy(alpha = 0.7f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            )
                            // The spacer and image exist only for selected chips, so toggling
                            // changes what is inside the chip but not its 70dp width.
                            if (selected) {
                                Spacer(modifier = Modifier.width(4.dp))
                                // The title decoration is reused at 12dp as the selection marker.
                                Image(
                                    painter = painterResource(DrawableResources.titleDecoration()),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp),
                                )
                            }
                        }
                    }
                }
                // The background modifier paints the gradient, and the transparent containerColor
                // lets it show through. Both shapes use a 16dp radius so their corners line up.
                // onConfirm is passed as it is and receives no chip data, while the content lambda
                // passes the button's RowScope to ScreenLambdas2.confirmLabel.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(Color(0xFFAB64FF), Color(0xFF8F4DFF)),
                            ),
                            shape = RoundedCornerShape(16.dp),
                        ),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White,
                    ),
                    content = { ScreenLambdas2.confirmLabel(this) },
                )
            }
        }
    }
}
