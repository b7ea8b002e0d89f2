/*
 * Builds the contents of a sheet offering further actions: a close icon in the top-right corner, a
 * centered title, and a centered row of circular action buttons, each with a label. The caller
 * creates MoreOperationSheet with two callbacks, then calls the instance like a function from
 * inside a Column, passing that Column's scope, so the sheet is laid out as part of the caller's
 * column. Tapping the close icon calls onCloseClick, and tapping an action calls onItemSelected
 * with that action's OperationItem. No state is held here, so showing and hiding the sheet is up
 * to whoever owns the callbacks.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.AppDrawables

/**
 * The two callbacks are this class's only outputs: it reports taps and leaves acting on them to
 * the caller.
 */
internal class MoreOperationSheet(
    private val onCloseClick: () -> Unit,
    private val onItemSelected: (OperationItem) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Content is emitted with the caller's ColumnScope as the receiver.
        columnScope.apply {
            // The Box stacks the close icon and the content column in the same full-width area
            // instead of one after the other, so the icon takes no vertical space of its own.
            Box(Modifier.fillMaxWidth()) {
                // Close icon pinned to the top-right corner of the sheet
                Image(
                    painter = painterResource(AppDrawables.ResourceImages.closeIcon),
                    contentDescription = "icon",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = (-18).dp, y = 18.dp)
                        .size(20.dp)
                        .clickable { onCloseClick() },
                    contentScale = ContentScale.FillWidth
                )

                // The 18dp top padding matches the icon's 18dp downward offset, so the top of the
                // title lines up with the top of the close icon. The 26dp bottom padding leaves
                // room below the action row.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 18.dp,
                            bottom = 26.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is centered by its own align(CenterHorizontally), even though the
                    // column aligns its other children to the start.
                    Text(
                        text = "更多操作",
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            color = Color(0xFFFFFFFF),

                            )
                    )

                    // The 31dp side padding and Center arrangement keep the actions grouped in the
                    // middle; with the single entry below, it sits at the horizontal center of the
                    // sheet.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 31.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The action list is rebuilt in place on each composition. Each entry
                        // becomes one tappable column, and a tap anywhere on its icon, gap or
                        // label reports that entry to onItemSelected.
                        listOf(
                            OperationItem(AppDrawables.PayIconDrawables.wechatIcon),
                        ).forEach { item ->
                            Column(
                                modifier = Modifier.clickable { onItemSelected(item) },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A 50dp circle with a translucent black fill behind a 30dp icon
                                // leaves a 10dp ring on each side: (50 − 30) / 2 = 10.
                                Box(
                                    modifier = Modifier
                                        .size(50.dp)
                                        .background(
                                            color = Color(0x20000000),
                                            shape = CircleShape
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(item.icon),
                                        contentDescription = "拉黑",
                                        Modifier
                                            .size(30.dp),
                                        contentScale = ContentScale.FillWidth
                                    )
                                }
                                // A 9dp gap separates the circle from the label, which is drawn at
                                // 80% opacity.
                                Spacer(Modifier.height(9.dp))
                                Text(
                                    text = "拉黑",
                                    modifier = Modifier.alpha(0.8F),
                                    style = TextStyle(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(400),
                                        color = Color(0xFFFFFFFF),

                                        )
                                )
                            }
                        }
                    }
                }
            }

        }

    }


}
