/*
 * Lays out an image preview, with the image and a close icon stacked in a column that fills the
 * available space and is centered both ways, so they form one block in the middle. The image comes
 * from the URL in imagesState and fills a rounded 300 by 466 dp frame. A corner label is added
 * only when that URL contains "-aigc". A 12 dp gap separates the frame from the close icon, and
 * the icon calls onDismiss. The only remembered value is the interaction source for the icon.
 */
package app.welratro.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.resources.ImageResources
import app.tracking.AppFonts
import app.imageload.AvatarImage
import org.jetbrains.compose.resources.painterResource

/**
 * imagesState holds a single image URL, not a list. onDismiss is called only from the close icon,
 * so taps on the image itself do nothing.
 */
@Composable
fun ImagePreviewDialogContent(
    onDismiss: () -> Unit,
    imagesState: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The size is fixed whatever the image's aspect ratio. The rounded clip trims the
            // corners of the cropped image to a 20 dp radius.
            Box(
                    modifier = Modifier
                        .width(300.dp)
                        .height(466.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .clipToBounds()
            ) {
                // Crop scales the image to cover the whole frame while keeping its aspect ratio,
                // and whatever overflows the frame is cut off.
                AvatarImage(
                    url = imagesState,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // This is a plain substring test on the whole URL, so "-aigc" anywhere in it, path
                // or query alike, shows the label. An empty URL shows no label.
                if (imagesState.contains("-aigc")) {
                            // The label is anchored to the frame's top-right corner and moved 14
                            // dp in from both the top and right edges. zIndex 2 draws it above the
                            // image.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .zIndex(2f)
                                    .offset(
                                        x = (-14).dp,
                                        y = 14.dp
                                    )
                            ) {
                                // The text is white at 10 sp and drawn at 30% opacity, so it stays
                                // faint over the image. Its box height of 22 dp pairs with the 22
                                // sp line height.
                                Text(
                                    text = "内容由AI生成",
                                    modifier = Modifier
                                        .height(22.dp)
                                        .alpha(0.3f),
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                        lineHeight = 22.sp
                                    )
                                )
                            }
                        }
                    }

            // This 12 dp spacer is the only gap between the image frame and the close icon below
            // it.
            Spacer(modifier = Modifier.height(12.dp))
            // 关闭按钮

            val interactionSource = remember { MutableInteractionSource() }
            // With indication set to null, tapping the icon gives no ripple or other visual
            // feedback. The remembered interaction source keeps the same instance across
            // recompositions.
            Image(
                painter = painterResource(ImageResources.closeIcon.value),
                contentDescription = "关闭",
                modifier = Modifier
                            .size(24.dp)
                            .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                                onClick = { onDismiss() }
                            )
                        )
                }
}
