/*
 * Supplies a FlowRow body of five identical label chips, and keeps the revenue tab selection in
 * top-level Compose state with a plain reader.
 */
package app.ui.my

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val RevenueFlowRowContent: @Composable FlowRowScope.() -> Unit = {
    repeat(5) {
        // Padding before the background leaves the 4dp bottom gap untinted, while padding after it
        // insets the text inside the translucent black fill.
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .background(Color(0x66000000))
                .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
            contentAlignment = Alignment.TopStart,
            content = {
                Text(
                    text = "\u8c6a\u95e8",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                    ),
                )
            },
        )
        // Added after every chip, including the last, so the row ends with 4dp of trailing space.
        Spacer(
            modifier = Modifier.width(4.dp),
        )
    }
}

/** The tab picked in the revenue list (全部, 支出, 提现); its tab row and indicator read it. */
var revenueTabIndex by mutableStateOf(0)

/**
 * This reads snapshot state, so a composable that calls it recomposes when revenueTabIndex
 * changes.
 */
fun selectedRevenueTab(): Int = revenueTabIndex
