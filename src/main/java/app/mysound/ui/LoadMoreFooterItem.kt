/*
 * Builds the footer row at the end of the sound list from the current MySoundUiState: a spinner
 * while more items load, an end-of-list message once nothing more can load, and nothing otherwise.
 * Both visible states use the same dark box with only its bottom corners rounded, so the footer
 * closes off the list's card.
 */
package app.mysound.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.LocalNavController
import app.tracking.AppFonts

/**
 * Returns the item content as a lambda rather than composing directly; uiState.value is read
 * inside it, so the footer recomposes whenever that state changes.
 */
internal fun LoadMoreFooterItem(
    uiState: State<MySoundUiState>
): @Composable LazyItemScope.() -> Unit = {
    val localNavController = LocalNavController

    if (uiState.value.isLoadingMore) {
        // 加载更多中
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                .background(Color(0xFF212033), RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp))
                .padding(16.dp),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color(0xFFA963FF)
            )
        }
    } else {
        // isLoadingMore wins over hasMore: when not loading and hasMore is still true, no box is
        // drawn at all, so the footer takes no space.
        if (!uiState.value.hasMore) {
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                    .background(Color(0xFF212033), RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp))
                    .padding(16.dp),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                // The "no more data" message appears only after loading has finished with hasMore
                // false; half alpha dims the white text.
                Text(
                    text = "没有更多数据了",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    ),
                    modifier = Modifier.alpha(0.5f)
                )
            }
        }
    }
}
