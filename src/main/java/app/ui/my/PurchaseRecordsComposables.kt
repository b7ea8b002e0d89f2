/*
 * Renders a purchase-records screen and a card for a single record. purchaseRecordsScreen fills
 * the screen with a two-colour gradient and places a transparent Scaffold on top of it, so the
 * gradient shows behind both the top bar and the body. The Scaffold's inner padding is handed to
 * the body lambda. purchaseRecordsItem takes no screen state: it reads only the name, start time,
 * end time and price of the PurchaseRecord it is given.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppTheme as AppTypography

object PurchaseRecordsComposables {

    /**
     * Card layout: the left column stacks a user line above a bordered time range, and the right
     * side shows the price after a literal minus sign (a price of 30 is shown as "-30").
     * SpaceBetween pushes the two groups to opposite edges of the full width.
     */
    @Composable
    fun purchaseRecordsItem(record: PurchaseRecord){
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The background is applied before the padding, so the 20dp rounded fill also covers
            // the 16dp padding and the content sits inset inside the fill.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color(0xFF212033),
                        RoundedCornerShape(20.dp)
                    ).padding(16.dp)
                ,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically // 核心：全局上下居中
            ) {
                // 左列：2行文字纵向居中（与右侧同一中线）
                Column(
                    verticalArrangement = Arrangement.Center, // 核心：2行文字在Column内居中
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name is appended straight after the prefix with no separator, and the
                    // 10dp bottom padding is the only gap above the time box.
                    Text(
                        text = "用户${record.name}",
                        modifier = Modifier.padding(bottom = 10.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = AppTypography.AppFonts.getAlibabaPuHuiTi()
                    )
                    // The border comes before the padding in the chain, so the 1dp outline wraps
                    // the padding and the text sits 4dp from the sides and 1dp from the top and
                    // bottom inside it.
                    Box(
                        modifier = Modifier
                            .border(
                                width = 1.dp, // 边框宽度
                                color = Color(0xFF2C2B45), // 边框颜色
                                shape = RoundedCornerShape(6.dp), // 圆角形状
                            ).padding(start = 4.dp, end = 4.dp, top = 1.dp, bottom = 1.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Both times are interpolated with their string form as-is, with no date
                        // formatting applied here.
                        Text(
                            text = "时间：${record.startTime} - ${record.endTime}",
                            color = Color(0xFF9F9FA9),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTypography.AppFonts.getAlibabaPuHuiTi()
                        )
                    }
                }

                // 右：费用（与左侧2行文字同一竖直中线）
                Text(
                    text = "-${record.price}",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.AppFonts.getAlibabaPuHuiTi()
                )
            }
        }
    }

    
    
    /**
     * 购买记录主屏幕（包装 Scaffold 内容）
     */
    @JvmStatic
    @Composable
    fun purchaseRecordsScreen(controller: NavController){
        var selectedTab by remember { mutableStateOf(0) }
        // The linear gradient has no start or end offsets, so it runs diagonally from the top-left
        // to the bottom-right of the box. The Scaffold's transparent container keeps it visible.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF0C0B11),
                            Color(0xFF191826)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ){
            // The top bar gets the NavController; the body is the records list.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { PurchaseRecordsTopBarContent(controller)(currentComposer, 0) },
                containerColor = Color.Transparent,
                content = { PurchaseRecordsExtraLambda(it) }
            )
        }
    }
}
