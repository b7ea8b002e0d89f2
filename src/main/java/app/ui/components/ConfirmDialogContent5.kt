/*
 * Renders a confirm dialog body: a dark rounded card of fixed 172dp height holding a
 * half-transparent background image, a centered title, an optional message and one or two buttons,
 * with an animated image overlapping the card's top-left corner. The animated image and the card
 * are siblings in one padded Box. The image is declared first, so only its zIndex of 2 against the
 * card's 1 keeps it drawn on top. Its -38dp offset lifts it above the card's top edge, so 64dp of
 * its 102dp height sits over the card. Whether the message is empty decides both its display and
 * the card's top padding, and showSecondaryButton decides whether the buttons row splits in two.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.tracking.AppTheme
import app.resources.Res
import app.resources.animation
import org.jetbrains.compose.resources.painterResource
import kotlin.collections.listOf

/**
 * Stateless: all text and flags come from the caller, and clicks are reported only by invoking
 * onPrimaryClick or onSecondaryClick. The secondary callback takes a Boolean, but the only call
 * here passes the constant false, so the argument carries no information from this composable.
 * secondaryButtonText is not read when showSecondaryButton is false.
 */
@Composable
fun ConfirmDialogContent5(
    message: String,
    title: String,
    showSecondaryButton: Boolean,
    onSecondaryClick: (Boolean) -> Unit,
    onPrimaryClick: () -> Unit,
    secondaryButtonText: String,
    primaryButtonText: String
) {

    // 水平+ 垂直 Box：里面的子组件在水平和垂直方向都会居中。
    Box(
        modifier = Modifier
            .fillMaxWidth(),   // 宽度铺满，垂直方向由内容撑开
        contentAlignment = Alignment.Center // 所有子元素都在水平 + 垂直方向上居中
    ) {

        // 宽度拉伸撑满，左右各留 16dp 边距。
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            //  显示 动画
            SketchAnimatedImage(
                resourcePath = "drawable/animation1.gif",
                modifier = Modifier
                    .width(121.dp)
                    .height(102.dp)
                    .offset(x = 3.dp, y = (-38).dp)
                    .align(Alignment.TopStart)
                    .zIndex(2f) // 确保在卡片之上显示
            )
            // ----------------------顶部特效区----------------------
            Box(
                modifier = Modifier
                    .fillMaxWidth()
// 标题栏背景
                    .background(Color(0xFF191826), RoundedCornerShape(30.dp))
                    .height(172.dp)
                    .clip(RoundedCornerShape(30.dp))       // ⭐ 关键：裁切内部内容
                    .zIndex(1f),

                contentAlignment = Alignment.TopCenter
            ) {

            //  显示 animation

                Image(
                    painter = painterResource(Res.drawable.animation),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().alpha(0.5f).align(Alignment.TopCenter),
                    contentScale = ContentScale.FillWidth               // 按宽度填充，不变形
                )

                // ---------------------- 标题区域 ----------------------
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 19.dp,
                            end = 19.dp,
                            top = if(message.isNotEmpty()) 17.dp else 52.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // --------- 文字区域 ---------
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        //弹窗的标题
                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = AppTheme.AppFonts.getInter()
                            ),
                            textAlign = TextAlign.Center
                        )

                        // An empty message emits no Text at all rather than an empty one, so
                        // spacedBy adds no 12dp gap below the title. The 52dp top padding used in
                        // that case, against 17dp otherwise, lowers the title into the room the
                        // message would have filled inside the fixed-height card.
                        if(message.isNotEmpty()){
                            // Message text is gray, 14sp and set in a different font from the
                            // title and buttons. A long message wraps across the full width.
                            // Because the card has a fixed height and clips its content, lines
                            // that push the buttons past 172dp are cut off rather than making the
                            // card taller.
                            Text(
                                text = message,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    color = Color(0xFF8A9099),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                                ),
                                textAlign = TextAlign.Center
                            )
                        }


                    }

                    // A fixed 32dp gap between the text block and the buttons. Together with the
                    // top padding and the 46dp button height it uses up vertical room in the 172dp
                    // card, so changing any of these values changes how much text fits before
                    // clipping.
                    Spacer(modifier = Modifier.height(32.dp))

                // ---------------------- 按钮区域 ----------------------
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 次要按钮（可选）
                    if (showSecondaryButton) {
                        // Each button uses weight(1f), so with both shown they split the row
                        // equally after the 8dp gap: a 300dp row gives each button 146dp. When
                        // showSecondaryButton is false this Box is not emitted, and the primary
                        // button alone fills the whole row.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(46.dp)
                                .background(Color(0xFF32304A), RoundedCornerShape(12.dp))
                                .clickable { onSecondaryClick(false) },
                            contentAlignment = Alignment.Center
                        ) {
                            // The secondary label uses a dimmer color than the primary one. The
                            // Text has no width modifier, so the Box's Center alignment keeps it
                            // centered in its half of the row.
                            Text(
                                text = secondaryButtonText,
                                style = TextStyle(
                                    color = Color(0xFF88818F),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = AppTheme.AppFonts.getInter()
                                )
                            )
                        }
                    }

                    // 主按钮：渐变背景的可点击区域
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFFA963FF),
                                        Color(0xFFD07CFF)
                                    )
                                ),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clickable { onPrimaryClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        // White primary label over the purple horizontal gradient. The gradient
                        // and the clickable area both span the Box's full weighted width and 46dp
                        // height, so a tap anywhere on the button calls onPrimaryClick.
                        Text(
                            text = primaryButtonText,
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = AppTheme.AppFonts.getInter()
                            )
                        )
                    }

                }
                }
            }
        }


    }
}
