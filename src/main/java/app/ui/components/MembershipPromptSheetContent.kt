/*
 * Lays out a membership prompt sheet inside a column. It has a close icon, a heading row flanked
 * by two icons, grey body text and a gradient join button. The caller supplies both texts and both
 * click callbacks, and the class keeps no state of its own. The whole layout sits in one header
 * box that takes a quarter of the available height and attaches the first shared drag handler, so
 * drags that start anywhere on it go to that handler.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.DrawableResources
import app.resources.LogoResources
import app.tracking.AppFonts.appFontFamily

/**
 * Holds the sheet's two texts and two callbacks. Taps on the close icon run onCloseClick, and taps
 * on the gradient button run onJoinClick.
 */
class MembershipPromptSheetContent(
    private val onCloseClick: () -> Unit,
    private val title: String,
    private val onJoinClick: () -> Unit,
    private val message: String,
) {

    /**
     * Emits everything as a single Box, so the surrounding column sees one child.
     */
    @Composable
    fun ColumnScope.Content() {
        // fillMaxHeight(0.25f) limits the box to a quarter of the incoming maximum height, so a
        // 600dp-tall parent gives at most 150dp. clipToBounds then stops children from drawing
        // below that.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.25f)
                .clipToBounds()
                .pointerInput(Unit, DragGestureHandler.firstDragHandler),
            contentAlignment = Alignment.TopStart
        ) {
            // The close icon is pinned to the top-end corner and shifted 16dp left and 23dp down
            // by offset. A remembered interaction source with null indication means a tap shows no
            // ripple.
            Image(

                painter = painterResource(DrawableResources.closeIcon),
                contentDescription = "关闭",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .offset(x = (-16).dp, y = 23.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },

                        indication = null,
                        onClick = { onCloseClick() }
                    )

            )

            // The column is drawn after the close icon in the same box, so the two overlap instead
            // of stacking.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // The heading row centres the message between two copies of the same title icon as
                // one group.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(LogoResources.titleIcon()),
                        contentDescription = "标题图标",
                        modifier = Modifier.width(24.dp).height(24.dp)
                    )
                    // The message parameter, not title, is the bold white heading. The 4dp padding
                    // on each side keeps it off the icons.
                    Text(
                        text = message,
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily())                    )

                    Image(
                        painter = painterResource(LogoResources.titleIcon()),
                        contentDescription = "标题图标",
                        modifier = Modifier.width(24.dp).height(24.dp)

                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
                // The title parameter is the grey, centred body text. The 36dp inset on each side
                // makes long text wrap inside that margin.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 36.dp, end = 36.dp),
                    style = TextStyle(color = Color(0xFF8D8D8D), fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily(), textAlign = TextAlign.Center)                )
                Spacer(modifier = Modifier.height(20.dp))
                Spacer(modifier = Modifier.weight(1f, fill = false))
                // The join button is 166 by 46dp with a left-to-right orange gradient and 12dp
                // corners. Unlike the close icon, it keeps the default click indication, and it is
                // centred through the inner column's scope.
                Box(
                    modifier = Modifier
                        .width(166.dp)
                        .height(46.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(Color(0xFFFFA57C), Color(0xFFFFBE63))
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable(onClick = { onJoinClick() })
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.Center
                ) {
                    // The button label is fixed here and is not taken from the constructor.
                    Text(
                        text = "开通会员",
                        style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily())
                    )
                }

                // Leaves a 16dp gap under the button before the column ends.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
