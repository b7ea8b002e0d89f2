/*
 * Shows a centred, full-width line of grey text saying there is no more data. SearchResultsContent
 * appends it as the last row when canLoadMore is false.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme

internal val EndOfListTextItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The message is a fixed Chinese string, not a resource, so it does not change with the
        // device locale. Its font comes from AppTheme.
        Text(
            text = "没有更多数据了",
            style = TextStyle(
                color = Color(0xFF8A9099),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
            ),
        )
    }
}
