/*
 * Draws a comment's action menu as two stacked cards: a tall card with four tap rows and a short
 * cancel card below it. The class is itself a composable function of ColumnScope, so an instance
 * can be passed wherever such a content lambda is expected. The five callbacks given at
 * construction are the only way clicks leave this code. Nothing here holds state or closes the
 * sheet on its own.
 */
package app.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import app.tracking.AppFonts.getAlibabaPuHuiTi as alibabaPuHuiTi

/**
 * Each callback is wired to exactly one row, and the labels are fixed strings, so what each action
 * does is decided only by the lambda the caller supplies.
 */
class CommentBottomSheetContent(
    private val onCopy: () -> Unit,
    private val onReply: () -> Unit,
    private val onReport: () -> Unit,
    private val onDelete: () -> Unit,
    private val onCancel: () -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Rebuilt on every recomposition and shared by all five labels, so changing size, weight
        // or color here changes every item together.
        val menuTextStyle = TextStyle(
            fontSize = 16.sp,
            fontFamily = alibabaPuHuiTi(),
            fontWeight = FontWeight(400),
            color = Color(0xFFFFFFFF),
            textAlign = TextAlign.Center,
        )
        // The 12dp spacing is the only gap between the menu card and the cancel card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 19.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Alpha 0x1A is 26 of 255, roughly a 10% white tint. The height is fixed: 216dp minus
            // the 8dp top and 10dp bottom padding leaves 198dp for the four rows. Larger text or
            // an added row must still fit in that space.
            Box(
                // rounded background from the shared helper (corner size, base modifier, color)
                modifier = Modifier.fillMaxWidth().height(216.dp).background(Color(0x1AFFFFFF), RoundedCornerShape(16.dp))
                    .padding(top = 8.dp, bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Clickable comes before padding, so the 13dp above and below the label counts
                    // as part of the tap target. The next three rows use the same order.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onCopy)
                            .padding(vertical = 13.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(text = "复制", style = menuTextStyle)
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onReply)
                            .padding(vertical = 13.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(text = "回复", style = menuTextStyle)
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onReport)
                            .padding(vertical = 13.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(text = "举报", style = menuTextStyle)
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onDelete)
                            .padding(vertical = 13.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(text = "删除", style = menuTextStyle)
                    }
                }
            }
            // This card shares the menu card's tint and corner radius but has a fixed 48dp height.
            Box(
                modifier = Modifier.fillMaxWidth().height(48.dp).background(Color(0x1AFFFFFF), RoundedCornerShape(16.dp))
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Here the 10dp padding sits on the Box, outside the clickable Row. Only the inner
                // strip, 28dp high and 20dp narrower than the card, reacts to taps.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onCancel),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(text = "取消", style = menuTextStyle)
                }
            }
        }
    }
}
