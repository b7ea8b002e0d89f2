/*
 * Builds the body of a confirmation dialog. It draws a dark rounded panel with a half-transparent
 * header image, a title, an optional styled message and a row of one or two buttons. An animated
 * image and a close icon sit over the panel's top corners. Layering comes from zIndex: both
 * overlays use 2 and the panel uses 1, so the overlays draw above it. Taps leave through callbacks
 * only: the close icon passes NavigationAction2.Back to onDismiss, the cancel button passes
 * NavigationAction2.ResetPassword() to onDismiss, and the confirm button calls onConfirm.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import org.jetbrains.compose.resources.painterResource
import app.resources.DrawableResources
import app.tracking.AppTheme
import app.ui.my.NavigationAction2

/**
 * headerHeight and topPadding are plain Ints read as dp. headerHeight fixes the panel's height,
 * and the panel clips to its rounded shape, so text or buttons taller than that height are cut off
 * rather than growing the panel. The caller must size it to fit the title, message and buttons.
 */
@Composable
fun ConfirmDialogContent3(
    onDismiss: (NavigationAction2) -> Unit,
    headerHeight: Int,
    topPadding: Int,
    title: String,
    message: AnnotatedString,
    centered: Boolean,
    showCancelButton: Boolean,
    onConfirm: () -> Unit,
    cancelText: String,
    confirmText: String
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The 16dp side inset sets the panel's margins. The animation and close icon align to this
        // padded box's corners, so they track the panel's edges, not the screen's.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // offset shifts drawing without moving layout. The 121x102dp animation therefore spans
            // from 38dp above the panel's top edge to 64dp below it (102 - 38), and from 3dp to
            // 124dp in from the left. Nothing here clips it, so it pokes out above the panel.
            SketchAnimatedImage(
                modifier = Modifier
                    .width(121.dp)
                    .height(102.dp)
                    .offset(x = 3.dp, y = -38.dp)
                    .align(Alignment.TopStart)
                    .zIndex(2f),
                resourcePath = "drawable/animation1.gif"
            )

            // Close button
            Image(
                painter = painterResource(DrawableResources.closeIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .offset(x= -20.dp, y = 20.dp)
                    .align(Alignment.TopEnd)
                    .zIndex(2f)
                    .clickable { onDismiss(NavigationAction2.Back) }
            )

            // Background header
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Color(0xFF191826), RoundedCornerShape(30.dp))
                    .height(headerHeight.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .zIndex(1f),
                contentAlignment = Alignment.TopCenter
            ) {
                // At alpha 0.5 the panel's dark fill shows through the image. FillWidth scales the
                // image to the panel's width and keeps its aspect ratio, so its height follows the
                // image. Any part below headerHeight is clipped by the panel.
                Image(
                    painter = painterResource(DrawableResources.headerBackground),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.5f)
                        .align(Alignment.TopCenter),
                    contentScale = ContentScale.FillWidth
                )

                // topPadding is the only vertical offset for the text and buttons. For example,
                // topPadding = 40 starts the title 40dp down, which lies inside the 64dp band the
                // animation covers at the left. The title is centered, though, so it only meets
                // the animation if it is wide enough.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 19.dp, end = 19.dp, top = topPadding.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Title and message
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is always centered. The centered flag affects only the message
                        // below.
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                            )
                        )

                        // An empty message emits no Text, so the 16dp spacedBy gap is not added
                        // and the buttons follow the title directly after the 32dp spacer.
                        if (message.isNotEmpty()) {
                            Text(
                                text = message,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = Color.White,
                                    lineHeight = 22.sp,
                                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                                )
                            )
                        }
                    }

                    // Buttons
                    Spacer(modifier = Modifier.height(32.dp))
                    // Each button takes weight 1f, so visible buttons split the leftover width
                    // equally. On a 360dp-wide screen: 360 - 32 - 38 - 28 = 262dp, minus the 14dp
                    // gap, gives 124dp per button. When showCancelButton is false, there is no gap
                    // and the confirm button spans all 262dp.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 14.dp, end = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel button
                        if (showCancelButton) {
                            // This button reports through onDismiss, not onConfirm. It builds a
                            // new NavigationAction2.ResetPassword() on each tap, while the close
                            // icon sends the Back object.
                            Box(
                                modifier = Modifier.weight(1f)
                                    .height(46.dp)
                                    .background(Color(0xFF32304A), RoundedCornerShape(12.dp))
                                    .clickable { onDismiss(NavigationAction2.ResetPassword()) },
                                contentAlignment = Alignment.Center
                            ) {
                                // The label is not clipped or sized against the 46dp height. A
                                // long cancelText wraps inside the half-width box and can overflow
                                // it.
                                Text(
                                    text = cancelText,
                                    style = TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color(0xFF88818F),
                                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                                    )
                                )
                            }
                        }

                        // Confirm button
                        Box(
                            modifier = Modifier.weight(1f)
                                .height(46.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            Color(0xFFA963FF),
                                            Color(0xFFD07CFF)
                                        )
                                    ),
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .clickable { onConfirm() },
                            contentAlignment = Alignment.Center
                        ) {
                            // The white label sits on a left-to-right gradient. The button keeps
                            // the same 46dp height and 12dp corners as the cancel button, so the
                            // two line up in the Row.
                            Text(
                                text = confirmText,
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = Color.White,
                                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
