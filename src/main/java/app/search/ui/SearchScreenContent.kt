/*
 * Lays out the body of the search screen inside a scaffold's content slot. The body is a weighted
 * column holding the search field and the result list, with a confirm bar below it that appears
 * only while at least one item is selected. Each input is read from the uiState snapshot during
 * composition. Each user action goes to the view model: typing goes through QueryUpdater, item
 * taps toggle the selection, retry loads more, and the confirm bar hands navigation to onComplete.
 * The route string picks the placeholder label and is also passed to the list as its kind. The
 * scaffold's bottom inset is applied with spacers, not padding, so the confirm bar can sit above
 * it.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds its dependencies as constructor values, so a caller can build an instance inside a
 * composable slot and call it like a composable function.
 */
class SearchScreenContent(
    private val listState: LazyListState,
    private val uiState: State<SearchUiState>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
    private val viewModel: SearchViewModel,
    private val route: String,
    private val scope: CoroutineScope
) {
    /**
     * Only the top inset of innerPadding is applied as padding here. The bottom inset is handled
     * by the spacers at the end.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // imePadding lifts the whole column above the soft keyboard, so the list's end and the
        // confirm bar stay visible while typing.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column measures this weighted child after its unweighted siblings, so the field
            // and list get only the height that the divider, confirm bar and spacers leave over.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(10.dp))

                // The placeholder names what the calling route searches for
                val label = when (route) {
                    "CreateRole" -> "\u89d2\u8272"
                    "BackgroundMusic" -> "\u80cc\u666f\u97f3\u4e50"
                    "CreateStory" -> "\u6545\u4e8b"
                    "SelectVoice" -> "\u97f3\u8272"
                    else -> "\u5185\u5bb9"
                }
                // The field shows the query held in uiState, and edits reach the view model only
                // through QueryUpdater.
                SearchTextField(
                    uiState.value.query,
                    QueryUpdater(0, viewModel),
                    "\u641c\u7d22" + label,
                    Modifier.fillMaxWidth()
                )

                // All list inputs come from the same uiState snapshot. Tapping an item toggles its
                // id in the view model, and selectedIds in turn decides whether the confirm bar
                // below is shown.
                SearchResultsList(
                    results = uiState.value.items,
                    viewModel = viewModel,
                    total = uiState.value.total,
                    kind = route,
                    isLoading = uiState.value.isLoading,
                    hasError = uiState.value.isLoadingMore,
                    canLoadMore = uiState.value.hasMore,
                    selectedIds = uiState.value.selectedIds,
                    onItemClick = { viewModel.toggleSelected(it) },
                    onRetry = viewModel::loadMore,
                    listState = listState,
                    keyboardController = keyboardController,
                    focusManager = focusManager
                )
            }

            // Read once so both checks below use the same value. With a 24 dp inset and a
            // selection, the stack below the list is a 0.5 dp divider, a 6 dp gap, the 46 dp bar
            // and a 24 dp spacer. With a 0 dp inset, a fixed 20 dp gap follows the bar instead.
            val bottomPadding = innerPadding.calculateBottomPadding()
            // The divider, gap and bar exist only while the selection is non-empty. Clearing the
            // last selection removes them, and the weighted column grows into the freed space.
            if (uiState.value.selectedIds.isNotEmpty()) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5.dp,
                    color = Color(0xFF343352)
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Padding comes before background and clickable, so both the gradient and the tap
                // area start 16 dp in from each side. Tapping passes the nav controller, route and
                // scope to the view model's onComplete.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .zIndex(2f)
                        .padding(horizontal = 16.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(0xFFD07CFF), Color(0xFFA963FF))
                            ),
                            RoundedCornerShape(12.dp)
                        )
                        .clickable { viewModel.onComplete(navController, route, scope) }
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "\u786e \u8ba4",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                    )
                }
                if (bottomPadding <= 0.dp) {
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
            // This runs whether or not the bar is shown, so the list or the bar always ends above
            // the bottom inset.
            if (bottomPadding > 0.dp) {
                Spacer(modifier = Modifier.height(bottomPadding))
            }
        }
    }
}
