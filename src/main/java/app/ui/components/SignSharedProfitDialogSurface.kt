/*
 * Renders the shared-earnings signing dialog as a fixed-height rounded panel: a dimmed background
 * image, a centered title between two icons, a hint line, three status rows and a confirm button.
 * The three Boolean constructor values feed both the status rows and allCompleted, which gates the
 * button; navController is only handed on to the rows. All values are plain vals read during
 * composition, so a changed status appears only when the caller builds a new instance and invokes
 * it again.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.Res
import app.resources.create_musician_fee_dialog_borde
import app.resources.sign_shared_profit_icon
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts as AppFontFamilies

/**
 * 签约共享收益对话框内容
 */
class SignSharedProfitDialogSurface(
    private val creatorIncentivePlanSigned: Boolean,
    private val navController: NavController,
    private val originalDeclarationSigned: Boolean,
    private val realNameVerified: Boolean,
    private val onConfirm: () -> Unit
) {
    /**
     * Must be called from composable code; it holds no remembered state and reads the constructor
     * values on every composition. In the Surface modifier, padding comes after fillMaxWidth and
     * height, so the visible panel is inset 16dp from each side of the available width while
     * staying 343dp tall.
     */
    @Composable
    operator fun invoke() {
                    // 需要满足条件弹窗
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(343.dp)
                            .padding(start = 16.dp, end = 16.dp),
                        shape = RoundedCornerShape(30.dp),
                        color = Color(0xFF191826)
                    ) {
                        // True only when all three conditions hold. For example, a signed plan and
                        // declaration with realNameVerified false gives false, which dims the
                        // confirm button to half opacity and turns its click into a no-op. It is
                        // computed inside the Surface content, so it is recalculated whenever this
                        // lambda recomposes.
                        val allCompleted = creatorIncentivePlanSigned && originalDeclarationSigned && realNameVerified
                        // Children are painted in declaration order, so the background image lies
                        // under the Column. TopStart pins the Column to the upper left, while the
                        // image fills the whole panel at 50% alpha; Crop scales it without
                        // distortion and trims whatever overflows.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // 背景图片
                            Image(
                                painter = painterResource(Res.drawable.create_musician_fee_dialog_borde),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .alpha(0.5f),
                                contentScale = ContentScale.Crop
                            )
                            
                            // Content column with 20dp side insets and 19dp top and bottom insets.
                            // Because horizontalAlignment is Start, any child that wraps its
                            // content would hug the left edge, which is why the title box, hint
                            // text and button are given full width.
                            Column(
                                modifier = Modifier
                                    .padding(start = 20.dp, top = 19.dp, end = 20.dp, bottom = 19.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // 标题行
                                Box(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // The Row wraps its content and is centered inside a
                                    // full-width Box, so the icon, text and icon group stays in
                                    // the middle of the panel for any title length; the same
                                    // drawable is used on both sides.
                                    Row(
                                        modifier = Modifier.align(Alignment.Center),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // 前面的图标
                                        Image(
                                            painter = painterResource(Res.drawable.sign_shared_profit_icon),
                                            contentDescription = "签约共享收益图标",
                                            modifier = Modifier
                                                .width(24.dp)
                                                .height(24.dp)
                                        )
                                        
                                        // 4dp padding on each side keeps the title off the two
                                        // flanking 24dp icons.
                                        Text(
                                            text = "签约共享收益",
                                            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                                            style = TextStyle(
                                                fontFamily = AppFontFamilies.alibabaPuHuiTi,
                                                fontWeight = FontWeight.Bold,
                                                fontSize = 18.sp,
                                                color = Color.White
                                            )
                                        )
                                        
                                        // 后面的图标
                                        Image(
                                            painter = painterResource(Res.drawable.sign_shared_profit_icon),
                                            contentDescription = "签约共享收益图标",
                                            modifier = Modifier
                                                .width(24.dp)
                                                .height(24.dp)
                                        )
                                    }
                                }
                                
                                // 8dp gap between the title row and the hint line.
                                Spacer(modifier = Modifier.height(8.dp))
                                
                                // fillMaxWidth is needed for TextAlign.Center to center the hint
                                // across the panel; at wrap-content width, the column's Start
                                // alignment would push it to the left.
                                Text(
                                    text = "需要满足以下条件才可以共享收益哦！",
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    style = TextStyle(
                                        fontFamily = AppFontFamilies.alibabaPuHuiTi,
                                        fontWeight = FontWeight.W400,
                                        fontSize = 12.sp,
                                        color = Color(0xFF8A9099)
                                    ),
                                    textAlign = TextAlign.Center
                                )
                                
                                // Each status row gets the flag it shows, a route string equal to
                                // that flag's parameter name, and the shared navController; the
                                // three rows differ only in title, route and flag.
                                Spacer(modifier = Modifier.height(22.dp))
                                
                                // 创作者激励计划签约状态
                                SignStatusItem(
                                    title = "创作者激励计划",
                                    route = "creatorIncentivePlanSigned",
                                    completed = creatorIncentivePlanSigned,
                                    navController = navController
                                )
                                
                                // 8dp between consecutive status rows; the second row shows the
                                // original declaration flag.
                                Spacer(modifier = Modifier.height(8.dp))
                                
                                // 原创声明书状态
                                SignStatusItem(
                                    title = "原创声明书",
                                    route = "originalDeclarationSigned",
                                    completed = originalDeclarationSigned,
                                    navController = navController
                                )
                                
                                // The third row shows real-name verification, the last of the
                                // three flags that allCompleted checks.
                                Spacer(modifier = Modifier.height(8.dp))
                                
                                // 实名认证状态
                                SignStatusItem(
                                    title = "实名认证",
                                    route = "realNameVerified",
                                    completed = realNameVerified,
                                    navController = navController
                                )
                                
                                // 26dp gap before the confirm button. In the button's modifier,
                                // alpha comes before background, so the gradient itself is dimmed.
                                // clickable is always attached, so a tap on an incomplete dialog
                                // still registers, but the guard inside it skips onConfirm.
                                Spacer(modifier = Modifier.height(26.dp))
                                
                                // 确认签约共享收益按钮
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(46.dp)
                                        .alpha(if (allCompleted) 1.0f else 0.5f)
                                        .background(
                                            brush = Brush.horizontalGradient(
                                                colors = listOf(
                                                    Color(0xFFA963FF),
                                                    Color(0xFFD07CFF)
                                                )
                                            ),
                                            shape = RoundedCornerShape(12.dp)
                                        )
                                        .clickable { if (allCompleted) onConfirm() }
                                        .align(Alignment.CenterHorizontally),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The label's color stays white; it looks dimmed when
                                    // conditions are unmet only because it is drawn inside the
                                    // parent Box's alpha layer.
                                    Text(
                                        text = "确认签约共享收益",
                                        style = TextStyle(
                                            fontFamily = AppFontFamilies.alibabaPuHuiTi,
                                            fontWeight = FontWeight.W400,
                                            fontSize = 16.sp,
                                            color = Color.White
                                        )
                                    )
                                }
                            }
                        }
                    }
    }
}
