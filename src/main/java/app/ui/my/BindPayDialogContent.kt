/*
 * Draws a fixed-height card that shows a bound withdrawal account and reports taps through two
 * callbacks, holding no state of its own. The card is a Box that stacks three layers: a full-size
 * background image, a centered Column holding the logo, title, account line and buttons, and a
 * small corner icon, with zIndex deciding which layer is on top. onUnbindClick fires from both the
 * corner icon and the left button, while onChangeAccountClick fires only from the right button.
 * The account line is a literal string, so callers cannot change what it shows.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.resources.ImageResources
import app.tracking.AppFonts
import org.jetbrains.compose.resources.painterResource

/**
 * Both callbacks go straight into clickable modifiers and nothing here dismisses the dialog, so
 * closing it after a tap is up to the caller.
 */
@Composable
fun BindPayDialogContent(
    onUnbindClick: () -> Unit,
    onChangeAccountClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The 240dp height is fixed, while the Column needs 12 + 60 + 16 + 24 + 12 + 24 + 25 + 46
        // = 219dp at default font scale, with both text lines at a 24sp line height. That leaves
        // about 21dp, so any added row or a larger font scale eats into that margin.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .background(Color(0xFF191826), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The image and the Column both use zIndex 1, and with equal zIndex the Box draws
            // children in call order, so the Column, declared later, is painted over the image.
            // FillBounds stretches the picture to the card's exact size without keeping its aspect
            // ratio.
            Image(
                painter = painterResource(ImageResources.绑定支付宝背景),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().zIndex(1f),
                contentScale = ContentScale.FillBounds
            )
            // zIndex 2 keeps this icon above both other layers. align(TopEnd) pins it to the
            // top-right corner and offset moves it 20dp left and 20dp down; because offset comes
            // before clickable, the touch target moves with the drawn icon.
            Image(
                painter = painterResource(ImageResources.上传图标),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .offset(x = (-20).dp, y = 20.dp)
                    .align(Alignment.TopEnd)
                    .zIndex(2f)
                    .clickable(onClick = onUnbindClick),
            )
            // The Column sets no width of its own, but the button Row asks for fillMaxWidth, so
            // the Column takes the card's full width and CenterHorizontally centers the logo and
            // text across the whole card.
            Column(
                modifier = Modifier.padding(top = 12.dp).zIndex(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painter = painterResource(ImageResources.支付宝),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "已绑定支付宝提现账号",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.alibabaPuHuiTi,
                    lineHeight = 24.sp
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The arrow follows the account text directly with no spacer, and the Column
                // centers the Row as one unit.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        "13800000000 SampleUser",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.alibabaPuHuiTi,
                        lineHeight = 24.sp
                    )
                    Image(
                        painter = painterResource(ImageResources.箭头),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                // With 14dp padding on each side and an 8dp gap, the two weight-1f buttons split
                // the rest evenly; for a 360dp card each button is (360 - 28 - 8) / 2 = 162dp.
                Spacer(modifier = Modifier.height(25.dp))
                // 按钮区域
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 解绑按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .background(Color(0xFF32304A), RoundedCornerShape(12.dp))
                            .clickable(onClick = onUnbindClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // The two buttons share size, corner radius, font size and weight, and
                        // differ only in fill, text colour and callback, so keep the shared values
                        // in step when resizing either one.
                        Text(
                            text = "解绑",
                            style = TextStyle(
                                color = Color(0xFF88818F),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = AppFonts.alibabaPuHuiTi
                            )
                        )
                    }
                    // 更换账号按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFFA963FF),
                                        Color(0xFFD07CFF)
                                    )
                                ),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clickable(onClick = onChangeAccountClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // With no start or end given, Brush.horizontalGradient spans this button's
                        // own width, running from the first colour at the left edge to the second
                        // at the right.
                        Text(
                            text = "更换账号",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = AppFonts.alibabaPuHuiTi
                            )
                        )
                    }
                }
            }
        }
    }
}
