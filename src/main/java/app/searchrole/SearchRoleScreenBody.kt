/*
 * Draws the role search screen: a gradient backdrop, a top bar, a query field, a result count
 * header and a pull-to-refresh result list. SearchRoleScreenBody takes the UI state, the focus and
 * keyboard controllers, the nav controller and the view model, and its invoke composes everything
 * from them. User input from the text field and list gestures flows into remembered callbacks that
 * wrap the view model. The screen reads state.value on recomposition to show the query, the count,
 * the refresh flag and the items.
 */
package app.searchrole

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.homesearch.ui.FocusGestureHandler
import app.search.ui.QueryUpdater
import app.tracking.AppFonts.getAlibabaPuHuiTi
import app.navigation.LocalNavController
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel

/**
 * Built with the screen's dependencies and then called as a composable; it holds no state of its
 * own beyond what remember keeps inside invoke.
 */
class SearchRoleScreenBody(
    private val state: State<SearchRoleUiState>,
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val navController: androidx.navigation.NavController,
    private val viewModel: SearchRoleViewModel
) {

    @Composable
    operator fun invoke() {
        // Remembered on the keyboard controller and focus manager, so the same handler instance
        // survives recompositions and is rebuilt only when either of them changes.
        val focusGestureHandler = remember(keyboardController, focusManager) {
            app.homesearch.ui.FocusGestureHandler(focusManager, keyboardController, 4)
        }
        // An endY of positive infinity makes the gradient span the box height, so the stops fall
        // at about 0% and 29% of it; on a 1000 px tall screen the blend runs from the top to
        // roughly 291 px, and the rest is flat in the second colour.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = *arrayOf(
                            0.0005f to Color(0xFF0C0B11), // 渐变起始色
                            0.2915f to Color(0xFF191826)  // 渐变结束色
                        ),
                        startY = 0f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
                .pointerInput(Unit, focusGestureHandler),
            contentAlignment = Alignment.TopStart
        ) {
            // The transparent container colour lets the Box gradient show behind the scaffold, and
            // the top bar is built from the nav controller and invoked in place.
            Scaffold(
                topBar = { SearchRoleTopBar(navController)() },
                containerColor = Color.Transparent
            ) { innerPadding ->
                val navControllerLocal = LocalNavController
                // Reading the state inside this content lambda subscribes the lambda, so state
                // changes recompose the scaffold body rather than the whole Box.
                val stateValue = state.value
                // Each callback is remembered per view model, so children get stable instances;
                // search, refresh and load-more share one action type and differ only by the
                // integer code passed with the view model.
                val onQueryChange = androidx.compose.runtime.remember(viewModel) {
                    app.search.ui.QueryUpdater(1, viewModel)
                }
                val onSearch = androidx.compose.runtime.remember(viewModel) {
                    SearchRoleAction(viewModel, 0)
                }
                val onRefresh = androidx.compose.runtime.remember(viewModel) {
                    SearchRoleAction(viewModel, 1)
                }
                val onLoadMore = androidx.compose.runtime.remember(viewModel) {
                    SearchRoleAction(viewModel, 2)
                }
                // Keyed on the State holder rather than its value, so new results alone do not
                // rebuild the list content; a new nav controller or new scaffold padding does.
                val onCharacterInfoLayoutCoordinatesChange = androidx.compose.runtime.remember(state, navController, innerPadding) {
                    SearchRoleListContent(state, navController, innerPadding)
                }
                // Only the top inset is applied, which places the content under the top bar and
                // lets it run to the bottom edge.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives this column all the height left in the outer column; the
                    // fillMaxSize list below takes what remains after the field and the header.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(10.dp))
                        // The field shows the query held in state; edits go through the query
                        // updater, and the keyboard search action goes through onSearch.
                        SearchRoleTextField(
                            value = stateValue.searchRoleQuery,
                            onValueChange = onQueryChange,
                            onSearch = onSearch,
                            keyboardController = keyboardController,
                            focusManager = focusManager,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "搜索结果",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W700,
                                    fontFamily = getAlibabaPuHuiTi()
                                )
                            )
                            // Shows the size of the loaded list, so three items render as "3个结果".
                            Text(
                                text = "${stateValue.characterSquareList.size}个结果",
                                style = TextStyle(
                                    color = Color(0xFF8A9099),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = getAlibabaPuHuiTi()
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        androidx.compose.foundation.layout.Column(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The item count and the content builder both come from
                            // characterSquareList through state, and load-more is enabled together
                            // with the hasMore flag from state.
                            PullToRefreshList(
                                isRefreshing = stateValue.isRefreshing,
                                hasMoreData = stateValue.hasMore,
                                enableLoadMore = true,
                                onRefresh = onRefresh,
                                onLoadMore = onLoadMore,
                                emptyContent = SearchRoleEmptyContent.ComposeEmptyContent,
                                itemCount = stateValue.characterSquareList.size,
                                keyboardController = keyboardController,
                                focusManager = focusManager,
                                content = onCharacterInfoLayoutCoordinatesChange
                            )
                        }
                    }
                }
            }
        }
    }
}
