/*
 * Builds the revenue list screen and its parts with Compose. MyRevenueListScreen stacks three
 * layers in a Box: a dark vertical-tone gradient, a header image, and a transparent Scaffold. The
 * Scaffold's top bar and body come from MyRevenueListTopBar and MyRevenueListScreenContent, and
 * both receive the same NavController. RevenueItem draws one income or expense card that opens the
 * revenue detail destination when tapped. GradientButton and revenueListTitle are styled pieces
 * that other code uses.
 */
@file:JvmName("RevenueListComponents")
package app.ui.my

import androidx.compose.runtime.currentComposer
import com.dalmeren.phantombox.navigation.MyRevenueDetailDestination
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppTheme as AppTypography
import app.resources.AppDrawables

/**
 * Every value on the card is a fixed literal: the "支出" badge, the date and the "+20" amount. Every
 * tap navigates to the same MyRevenueDetailDestination, so no item-specific data is passed on.
 */
@Composable
fun RevenueItem(navController: NavController) {
    // Modifier order sets the layout. The first padding leaves a 12dp gap below the card, outside
    // its rounded background. The second padding insets the content 12dp inside that background.
    // Because clickable comes after both paddings, only the inner content area responds to taps
    // and shows the ripple; the 12dp inner margin does not.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 12.dp)
            .background(
                color = Color(0xFF212033),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            )
            .clickable { navController.navigate(MyRevenueDetailDestination) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧区域
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 支出标签（带标签图标）
            BadgedBox(
                badge = {
                    Badge(
                        containerColor = Color(0xFF272B3D),
                        contentColor = Color(0xFF6C7280)
                    ) {
                        // BadgedBox places this label badge at the corner of the info icon below,
                        // rather than beside it in the column flow.
                        Text(text = "支出", color = Color(0xFF6C7280), fontSize = 12.sp)
                    }
                },
                content = {
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = "label",
                        tint = Color(0xFF353759),
                        modifier = Modifier.size(16.dp)
                    )
                }
            )

            // Separates the badge and icon from the date chip by 8dp.
            Spacer(Modifier.height(8.dp))

            // 日期时间（带背景），保证高度一致
            Box(
                modifier = Modifier
                    .height(20.dp) // 固定高度
                    .background(
                        color = Color(0xFF2C2B45),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp), // 微调内边距
            ) {
                // The line height equals the 12sp font size, so one line fits the fixed 20dp box.
                // After the 2dp top and 2dp bottom padding, 16dp remains for a 12sp line at the
                // default font scale.
                Text(
                    text = "2025年4月19日 14:03",
                    color = Color(0xFF8A9099),
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
            }
        }

        // 右侧金额
        Text(
            text = "+20",
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = AppTypography.AppFonts.alibabaPuHuiTi,
            fontWeight = FontWeight(500)
        )
    }
}

// 主页面组合函数 -- 这里用了一个boxs样式，是为了在scaffold里添加一个背景图
@JvmName("Screen")
@Composable
fun MyRevenueListScreen(navController: NavController) {
    // Children draw in order, so the gradient sits under the image and the image sits under the
    // Scaffold. The width is fixed to the parent. The height follows the tallest child, which is
    // the Scaffold with fillMaxSize.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826),
                    )
                )
            )
    ) {
        // This image is drawn before the Scaffold, so it stays behind the top bar and content.
        // FillBounds stretches the image to its bounds without keeping its aspect ratio.
        Image(
            painter = painterResource(AppDrawables.ResourceImages.getHeaderBackground()),
            contentDescription = "",
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )
        // The transparent container lets the gradient and header image show through.
        // MyRevenueListTopBar's result is invoked with currentComposer and 0.
        // MyRevenueListScreenContent's result is applied to the innerPadding that the Scaffold
        // computes for the top bar.
        Scaffold(
            containerColor = Color.Transparent,
            modifier = Modifier.fillMaxSize(),
            topBar = { MyRevenueListTopBar(navController)(currentComposer, 0) }

        ) { innerPadding ->
            MyRevenueListScreenContent(
                navController = navController,
            )(innerPadding)
        }

    }
}

// 完整列表
internal val tabs = listOf(
    TabDestination("全部"),
    TabDestination("支出"),
    TabDestination("提现"),
)

/**
 * The gradient background comes before the caller's modifier, so any padding the caller adds falls
 * inside the gradient area. Both the background and the button use the same 12dp rounded shape, so
 * their corners line up. The default gradient runs left to right from pink to purple.
 */
@Composable
fun GradientButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    gradient: Brush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFFF4081), // 0%
            Color(0xFF7C4DFF)  // 100%
        )
    ),
    content: @Composable RowScope.() -> Unit
) {
    /**
     * The container colour is transparent and the border is 0dp and transparent, so the gradient,
     * drawn under the caller's modifier, shows through behind the caller's RowScope content.
     */
    Button(
        onClick = onClick,
        modifier = Modifier.background(brush = gradient, shape = RoundedCornerShape(12.dp)).then(modifier),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
        border = BorderStroke(0.dp, Color.Transparent),
        content = content,
    )
}

/** The title of the revenue list's bar, which MyRevenueListTopBar shows. */
val revenueListTitle: @Composable () -> Unit = {
    Text("收益明细", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight(900), fontFamily = AppTypography.AppFonts.alibabaPuHuiTi)
}
