/*
 * Draws the teen-mode information screen. A fixed decorative image sits behind a vertically
 * scrolling column. The column stacks a header image, a title row with a status badge, and a panel
 * of two bullet notes over a background picture. The only live data is teenagerState, whose
 * isTeenagerMode flag picks the badge text. Everything else is static layout built from shared
 * image resources and the app font.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.StoryResources
import app.tracking.AppTheme
import com.dalmeren.phantombox.screens.my.TeenagerModeUiState
import org.jetbrains.compose.resources.painterResource

/**
 * Reading teenagerState.value during composition makes the badge recompose whenever isTeenagerMode
 * changes.
 */
@Composable
fun TeenModeContent2(teenagerState: State<TeenagerModeUiState>, values: PaddingValues) {
    // The outer Box draws its children in order. The 300dp decorative image is pinned to the
    // vertical centre of the right edge and shifted 70dp down. Because it is drawn first, it lies
    // behind the scrolling column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, top = 80.dp, end = 20.dp,bottom= 16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // 背景图片
        Image(
            painter = painterResource(StoryResources.teenModeBg1.value),
            contentDescription = null,
            modifier = Modifier
                .width(300.dp)
                .align(Alignment.CenterEnd)
                .offset(x=0.dp,y=(70).dp),
            contentScale = ContentScale.FillWidth
        )

        // Only this column scrolls. The decorative image stays put because it is a sibling in the
        // outer Box, not a child here.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // 头部青少年模式标题
            Image(
                painter=painterResource(StoryResources.teenModeImg.value),
                contentDescription = "",
                modifier = Modifier.size(180.dp),
                contentScale = ContentScale.FillBounds)


            // The -20dp offset lifts the title into the lower edge of the 180dp header image. An
            // offset does not change layout size, so the panel below still starts where the
            // unshifted row would end, leaving a 20dp gap.
            Row(
                modifier = Modifier.offset(x=0.dp,y = (-20).dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Brush.linearGradient with no start or end runs diagonally from the text's
                // top-left corner to its bottom-right, fading from white to violet.
                Text(
                    text = "青少年模式",
                    modifier = Modifier.padding(end=4.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                    style = TextStyle(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFFFFFF),   // 白色
                                Color(0xFFCC9DFF)    // 右侧颜色
                            )
                        )
                    )
                )
                // The badge has a translucent white fill (alpha 0x21) and 4dp corners, and is
                // sized by its padding around the status text.
                Box(modifier = Modifier
                    .background(Color(0x21FFFFFF), RoundedCornerShape(4.dp))
                    .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows 已开启 (on) when isTeenagerMode is true and 未开启 (off) otherwise. Setting
                    // the line height equal to the 12sp font size keeps the badge tight.
                    Text(
                        text = if (teenagerState.value.isTeenagerMode) "已开启" else "未开启",
                        fontSize = 12.sp,
                        color = Color.White,
                        fontWeight = FontWeight(400),
                        lineHeight = 12.sp
                    )
                }
            }

            // 主要内容区域
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn before the text column, this image sits behind it. FillWidth makes its
                // height follow its aspect ratio, and the Box grows past the image if the text is
                // taller.
                Image(
                    painter = painterResource(StoryResources.teenModeBg.value),
                    contentDescription = "image description",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                // 文本内容区域
                Column(
                    modifier = Modifier
                        .padding(start = 24.dp,end = 30.dp,top=20.dp,bottom=20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Top alignment plus the same 28sp line height on bullet and text lines the
                    // bullet up with the first wrapped line.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text("•",
                            color = Color.White,
                            fontSize = 18.sp,
                            lineHeight = 28.sp
                        )
                        // States the limits: at most one hour of total use per day, no use from
                        // 22:00 to 08:00, and no top-ups.
                        Text(
                            text = "为防止青少年沉迷，开启青少年模式后每日使用累计时长不可超过1小时，晚22:00至次日早8:00无法使用。无法充值。",
                            modifier = Modifier.padding(start = 12.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                            letterSpacing = 0.38.sp,
                            lineHeight = 28.sp
                        )
                    }
                    // The second bullet repeats the first row's layout, so spacing changes must be
                    // made in both rows.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text("•",
                            color = Color.White,
                            fontSize = 18.sp,
                            lineHeight = 28.sp
                        )
                        // Tells users that a separate password is required and that customer
                        // support handles forgotten ones.
                        Text(
                            text = "开启青少年模式需要设置独立密码，如忘记密码，可联系客服申诉。",
                            modifier = Modifier.padding(start = 12.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                            letterSpacing = 0.38.sp,
                            lineHeight = 28.sp
                        )
                    }

                }
            }

        }
    }
}
