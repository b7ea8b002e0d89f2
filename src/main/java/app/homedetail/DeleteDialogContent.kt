/*
 * Draws a delete-confirmation card for a role as a composable object; the instance is itself a
 * @Composable () -> Unit, so it can be passed wherever such content is expected. The card stacks a
 * close icon, an animated image and a centred column of title, message and two equal-width
 * buttons. The close icon and the left button call onDismiss, and the right button calls
 * onConfirm. It holds no state of its own, so showing and hiding it stays with the host.
 */
package app.homedetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.ui.components.SketchAnimatedImage
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources
import app.tracking.AppFonts

/**
 * Both callbacks are stored as given and called on every matching tap; nothing here filters
 * repeated taps.
 */
class DeleteDialogContent(
        private val onDismiss: () -> Unit,
        private val onConfirm: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Modifier order matters here. The first padding comes before background, so the dark card
        // sits 16dp in from each side, while the second padding comes after it and insets the
        // content inside the card.
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(Color(0xFF1F1F1F).copy(alpha = 0.95f)
                                , RoundedCornerShape(30.dp)
                        )
                        .padding(start = 25.dp, top = 17.dp, end = 25.dp, bottom = 17.dp)
        ) {

            // Offsets move only the drawing, not the layout, so the icon shifts 9dp left and 2dp
            // down from the top-end corner without resizing the card. This clickable keeps the
            // default indication, unlike the two buttons.
            Image(
                    painter = painterResource(ImageResources.closeIcon()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .offset(x = (-9).dp, y = (2).dp)
                        .align(Alignment.TopEnd)
                        .clickable { onDismiss() }
            )
            // Alignment is relative to the padded content area, so the -55dp y offset lifts the
            // image 38dp past the card's top edge given the 17dp top padding, and the -22dp x
            // offset leaves it 3dp inside the 25dp start padding. zIndex 2 draws it over the later
            // Column, which would otherwise cover it in Box order.
            SketchAnimatedImage(
                    resourcePath = "drawable/animation1.gif",
                    modifier = Modifier
                            .width(121.dp)
                            .height(102.dp)
                            .offset(x = (-22).dp, y = (-55).dp)
                            .align(alignment = Alignment.TopStart)
                            .zIndex(2f))
            Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                        text = "温馨提示",
                        style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                lineHeight =  24.sp,
                                fontWeight =  FontWeight(700),
                                letterSpacing = 0.38.sp,
                        )
                )

                // A Spacer with only top padding takes that padding as its height, giving a 23dp
                // gap; the one below gives 21dp.
                Spacer(modifier = Modifier.padding(top = 23.dp))

                Text(
                        text = "是否确认删除该角色",
                        style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                lineHeight = 24.sp,
                                fontWeight = FontWeight(400),
                                letterSpacing = 0.38.sp,
                        )
                )

                Spacer(modifier = Modifier.padding(top = 21.dp))

                // Each button takes weight 1f, so after the 14dp spacedBy gap the row's width
                // splits evenly between them.
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // indication = null removes the press ripple. Each button remembers its own
                    // MutableInteractionSource, so the same instance is kept across
                    // recompositions.
                    Box(
                            modifier = Modifier
                                    .weight(1f)
                                    .height(42.dp)
                                    .background(Color(0xFF393939), RoundedCornerShape(12.dp))
                                    .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                    ) { onDismiss() },
                            contentAlignment = Alignment.Center
                    ) {
                        Text(
                                text = "点错了",
                                style = TextStyle(
                                        fontSize = 16.sp,
                                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                        fontWeight = FontWeight(700),
                                        color = Color(0xFF959595).copy(alpha = .6f)
                                )
                        )
                    }
                    // This is the only path to onConfirm. It has the same size, shape and
                    // ripple-free click as the cancel box, so only its colour and label tell the
                    // two apart.
                    Box(
                            modifier = Modifier
                                    .weight(1f)
                                    .height(42.dp)
                                    .background(Color(0xFFFF6AAF), RoundedCornerShape(12.dp))
                                    .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                    ) { onConfirm() },
                            contentAlignment = Alignment.Center
                    ) {
                        Text(
                                text = "确认删除",
                                style = TextStyle(
                                        fontSize = 16.sp,
                                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                        fontWeight = FontWeight(700),
                                        color = Color.White
                                )
                        )
                    }
                }
            }
        }
    }
}
