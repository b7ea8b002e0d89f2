/*
 * Draws a withdrawal detail screen in Compose: a header image, then a scrolling column with a
 * small amount badge, the amount, a dimmed subtitle, a progress card and an information card.
 * Every value shown is a literal written in this code. Callers reach it through the shared
 * instance in the companion object and call it like a function from inside a composable. The
 * progress card repeats ProgressItem for indexes 0 to 3, and the information card passes a list of
 * InfoItemData through InfoItem, flagging only the final entry.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ImageResources
import app.tracking.AppTheme
import org.jetbrains.compose.resources.painterResource

/**
 * This stateless holder works through its operator invoke, so an instance is called like a
 * composable function; it has no fields, so one shared instance can serve every caller.
 */
class WithdrawalDetailContent {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        // The header and the Column below are both emitted straight into the caller's layout, so
        // whether they stack or overlap depends on the parent that invokes this; FillBounds
        // stretches the image to its bounds without keeping the aspect ratio.
        Image(
            painter = painterResource(ImageResources.header()),
            contentDescription = null,
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds,
        )
            // The 68 dp top padding plus the 40 dp spacer that follows puts the badge 108 dp below
            // the column's top, and verticalScroll with a remembered state lets the content run
            // taller than the screen and keeps its offset across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, end = 12.dp, top = 68.dp, bottom = 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(40.dp))

                // The background comes before the padding in the modifier chain, so the rounded 4
                // dp fill also covers the padding, and the label sits 6 dp in from the sides and 2
                // dp from the top and bottom.
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0x21D3CDFF),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With no start or end offsets given, linearGradient runs from the top-left
                    // corner to the bottom-right corner of the area it paints.
                    val gradient = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFFFFFF),
                            Color(0xFFCC9DFF),
                        ),
                    )
                    Text(
                        text = "提现金额",
                        style = TextStyle(brush = gradient),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        letterSpacing = 0.38.sp
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // At 40 sp, the amount is the largest text on this screen; the label above and the
                // subtitle below are 12 sp and 16 sp.
                Text(
                    text = "¥ 256.70",
                    color = Color.White,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                )
                Spacer(modifier = Modifier.height(4.dp))

                // alpha(0.5f) draws the subtitle at half opacity, so it dims against the
                // background while its color value stays white.
                Text(
                    modifier = Modifier
                        .alpha(0.5f),
                    text = "末世三人小组",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                )

                Spacer(modifier = Modifier.height(28.dp))

                // On the progress card, the background is applied before the padding, so the 20 dp
                // rounded fill spans the 12 dp side padding and the 20 dp vertical padding around
                // the heading row and the steps.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFF212033),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // verticalGradient runs from top to bottom across the small accent box it
                        // fills, next to the heading.
                        val gradient = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFC288FA),
                                Color(0xFF6A5BD1),
                            ),
                        )
                        // The box has no content, so its size comes only from its inner padding: 3
                        // dp per side and 7 dp top and bottom make it 6 dp wide and 14 dp tall.
                        // The end padding comes before the background, so the 8 dp gap before the
                        // heading stays unpainted.
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(
                                    brush = gradient,
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .padding(horizontal = 3.dp, vertical = 7.dp)
                        )

                        Text(
                            text = "提现进度",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = Color(0xFF1C1B2F),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 20.dp, vertical = 2.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 依次绘制四个进度步骤
                        for (index in 0 until 4) {
                            // Each step is drawn by ProgressItem given only its position, 0
                            // through 3; showing a different number of steps means changing the
                            // bound of this loop.
                            ProgressItem(index)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The information card uses the same color as the progress card but has a 12 dp
                // corner and 8 dp of vertical padding, and it lists its rows directly with no
                // heading.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFF212033),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each entry pairs a label with a literal value and a boolean; the boolean is
                    // true only for the first entry, and InfoItem receives it unchanged.
                    val list = listOf(
                        InfoItemData(
                            "申请单号",
                            "20230725161123456",
                            true,
                        ),
                        InfoItemData(
                            "到账方式",
                            "支付宝",
                            false,
                        ),
                        InfoItemData(
                            "提现账户",
                            "130****1989",
                            false,
                        ),
                        InfoItemData(
                            "提现时间",
                            "25/07/19 16:11",
                            false,
                        )
                    )
                    // The second argument is true only at index list.size - 1, here the fourth of
                    // four entries; an empty list would make the loop draw nothing.
                    list.forEachIndexed { index, item ->
                        InfoItem(item, index == list.size - 1)
                    }
                }
            }
    }

    companion object {
        /**
         * The instance is created once, together with the companion object, so every caller
         * invokes the same stateless object.
         */
        val instance = WithdrawalDetailContent()
    }
}
