/*
 * Draws the blacklist screen body inside the padding the caller passes. The current blackUserList
 * picks one of two layouts. A non-empty list gives a lazy list of BlackListItem rows, each given
 * viewModel, scrolled through the shared listState. An empty list gives a centered picture with a
 * hint line. The class keeps no state of its own: listState and uiState come from the caller.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.ImageResources2
import com.dalmeren.phantombox.screens.my.BlackListUiState
import com.dalmeren.phantombox.screens.my.BlackListViewModel

class BlackListContent(
    private val listState: LazyListState,
    private val uiState: State<BlackListUiState>,
    private val viewModel: BlackListViewModel
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Read only to choose the branch. Reading uiState.value during composition makes a change
        // in the list recompose this content, so emptying the list switches to the placeholder and
        // filling it switches back.
        val snapshot = uiState.value.blackUserList
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (snapshot.isNotEmpty()) {
                // Remembered per uiState and viewModel, so the same lambda is kept across
                // recompositions. It reads uiState.value each time it runs instead of capturing
                // snapshot, so the row count and each row's entry come from the list current at
                // that run. For example, a list grown from 3 to 5 entries yields 5 rows with
                // indices 0 to 4.
                val listContent: LazyListScope.() -> Unit = remember(uiState, viewModel) { { items(uiState.value.blackUserList.size) { BlackListItem(uiState.value.blackUserList[it], viewModel) } } }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = listContent
                )
            } else {
                // offset moves the drawing 100dp up without changing the measured size, so the
                // centered block sits above the middle of the area.
                val emptyBoxModifier = Modifier.fillMaxSize().offset(y = (-100).dp)
                Box(
                    modifier = emptyBoxModifier,
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        
                        // FillBounds stretches the picture to fill the 240dp square whatever its
                        // aspect ratio. With no content description, accessibility services treat
                        // it as decorative.
                        Image(
                            painter = painterResource(resource = ImageResources2.emptyListImage.value),
                            contentDescription = null,
                            modifier = Modifier.size(240.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        // White at 35% alpha gives a dimmed hint colour.
                        val titleColor = Color.White.copy(alpha = 0.35f)
                        val titleStyle = TextStyle(
                            color = titleColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(weight = 500),
                            lineHeight = 20.sp
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = "你还没有拉黑任何人~",
                            style = titleStyle
                        )
                    }
                }
            }
        }
    }
}
