/*
 * Draws a static bind-failure screen: a dark, rounded card of fixed height with a full-width
 * banner at its top, a panel of two fixed text rows over it, and the app icon drawn last so it
 * sits above both. Nothing is read from state. The caller supplies only the scaffold's
 * innerPadding, which is applied before the screen's own margins.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.bind_error
import app.resources.phantombox_icon
import org.jetbrains.compose.resources.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * innerPadding is applied first, so the fixed margins are measured inside the area the caller's
 * scaffold leaves free.
 */
@Composable
fun BindErrorScreenContent(
    innerPadding: PaddingValues
) {
    // The 100dp top padding plus the 40dp spacer put the card 140dp below the top bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(start = 12.dp, top = 100.dp,
                end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        // The card is 253dp tall whatever its content, and as a Box it stacks its three children
        // in order, so later children draw over earlier ones.
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(253.dp)
                .background(Color(0xFF212033), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopCenter
        ) {
        // FillBounds stretches the banner to the card's width without keeping its aspect ratio,
        // and only the top corners are clipped, to match the card's 20dp radius.
        Image(
            painter = painterResource(Res.drawable.bind_error),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            contentScale = ContentScale.FillBounds
        )
        // The 120dp top padding makes the info panel start 120dp below the card's top edge instead
        // of at the banner's start.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 120.dp,
                    end = 12.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier =  Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF1C1B2F))
                    .padding(horizontal = 20.dp, vertical = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The list is rebuilt on every recomposition, and with two items only index 1 gets
                // the last-row flag.
                val items = listOf(
                    InfoItemData("绑定方式", "支付宝绑定", false),
                    InfoItemData("失败原因", "支付宝渠道维护中，请稍后再试", false)
                )
                // The last row is flagged so it can be drawn without a divider
                items.forEachIndexed { index, item ->
                    InfoItem(item, index == items.size - 1, Color.White)
                }
            }
        }
        // TopCenter centres the 162dp icon, and the -40dp offset raises it so its top 40dp reaches
        // above the card into the space the 40dp spacer leaves; offset moves only the drawing, not
        // the layout.
        Image(
            painter = painterResource(Res.drawable.phantombox_icon),
            contentDescription = null,
            modifier = Modifier
                .size(162.dp)
                .offset(y = -40.dp),
            contentScale = ContentScale.FillBounds
        )
        }
    }
}
