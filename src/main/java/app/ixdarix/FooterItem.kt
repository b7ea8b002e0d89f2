/*
 * Draws the closing row of the voice list from the paging state. It shows a small spinner while
 * another page is loading, or a dimmed "no more data" label once the source reports no further
 * pages. Both rows use the same dark fill as the list rows and round only their bottom corners.
 * This closes off the card that the first list row opens with rounded top corners.
 */
package app.ixdarix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme
import app.ixdarix.BasicSoundLibraryState as SoundLibraryState

/**
 * The footer reads state.value on each recomposition, so it switches rows as the paging state
 * changes. The order of checks matters: isLoadingMore is tested first, so a state that is loading
 * while hasMore is false still shows the spinner.
 */
@Composable
fun LazyItemScope.FooterItem(state: State<SoundLibraryState>){
    val bgColor = Color(0xFF212033)
    when {
        state.value.isLoadingMore -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = bgColor,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp
                        )
                    )
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color(0xFFA963FF)
                )
            }
        }
        // This branch is reached only when nothing is loading. For example, isLoadingMore=false
        // with hasMore=false gives the label, while isLoadingMore=false with hasMore=true matches
        // neither branch and draws no footer at all.
        !state.value.hasMore -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = bgColor,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp
                        )
                    )
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The label is dimmed to half opacity through the alpha modifier on top of a plain
                // white text colour.
                Text(
                    text = "没有更多数据了",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                    ),
                    modifier = Modifier.alpha(0.5f)
                )
            }
        }
    }
}
