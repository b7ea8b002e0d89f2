/*
 * Shows one image full screen on a dark backdrop, inside a fixed 300 by 534 dp rounded card, with
 * a close icon below it that calls onClose. The outer Box is shifted up by offsetY and the Column
 * inside is shifted back down by the same amount, so the backdrop moves while the card and icon
 * stay centered. A faint label is drawn over the card only when the path contains "-aigc".
 */
package app.ui.components

import app.resources.Drawables
import app.tracking.AppFonts.getAlibabaPuHuiTi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import org.jetbrains.compose.resources.painterResource
import app.imageload.AvatarImage

// 全屏图片预览
@Composable
fun ImagePreviewContent(
    offsetY: Dp,
    onClose: () -> Unit, // 关闭回调
    imagePath: String? // 要预览的图片路径
) {
    // The first background paints the unshifted bounds and the second paints the shifted full-size
    // area, so where they overlap the two 0.95 alpha layers stack.
    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.95f))
            .offset(y = -offsetY)
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.95f))
            .statusBarsPadding() // 内容适配状态栏
            .navigationBarsPadding() // 适配导航栏
        ,
        contentAlignment = Alignment.Center
    ) {
        // This offset cancels the parent's negative offset; for example, with offsetY of 40 dp the
        // parent moves up 40 dp and this Column moves back down 40 dp.
        Column(
            modifier = Modifier
                .offset(y = offsetY),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed size and rounded clip keep every image the same card shape, whatever its
            // own aspect ratio.
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .height(534.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .clipToBounds(),

                contentAlignment = Alignment.TopStart
            ) {

                // Crop scales the image to cover the whole card and trims what overflows, and the
                // clip above rounds its corners.
                AvatarImage(imagePath, null, Modifier.fillMaxSize(), ContentScale.Crop)
                // 若包含-aigc，显示AI生成标识
                if (imagePath != null && imagePath.contains("-aigc")) {
                    val whiteColor = Color.White

                    // TopEnd overrides the card's TopStart alignment, zIndex 2 keeps the label
                    // above the image, and the offset moves it 14 dp in from the right edge and 14
                    // dp down from the top.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .zIndex(2f)
                            .offset(x = (-14).dp, y = 14.dp)
                    ) {
                        // An alpha of 0.3 keeps the label faint over the image.
                        Text(
                            text = "内容由AI生成",
                            modifier = Modifier
                                .height(22.dp)
                                .alpha(0.3f),
                            style = TextStyle(
                                color = whiteColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = getAlibabaPuHuiTi(),
                                lineHeight = 22.sp
                            )
                        )
                    }
                }
            }
            // Keeps a 12 dp gap between the card and the close icon.
            Spacer(modifier = Modifier.height(12.dp))
            // With indication set to null, taps show no ripple, and the remembered interaction
            // source survives recomposition.
            Image(
                painter = painterResource(Drawables.closeIcon.value),
                contentDescription = "关闭",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClose() }
                    )
            )
        }
    }
}
