/*
 * Renders one home list entry as either an interest card or a page card, chosen by the item's data
 * type. The item's position in the view model's page list is the key into a shared map of scroll
 * states. That one ScrollState goes to the keyboard observer, the header-height effect and
 * whichever card is drawn. The constructor's shared states are read during composition or handed
 * to click actions that can change them.
 */
package app.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.home.ui.HomeViewModelActionFunction
import app.home.ui.Interest
import app.home.ui.Page
import app.homedetail.ViewModelTask
import app.ui.my.StateSetterAction
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.utils.ClickableContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the screen-wide states so that one instance can serve every list item; because invoke is
 * an operator, the instance is called like a composable function.
 */
class HomeListItemContent(
    private val viewModel: HomeViewModel,
    private val scrollStates: MutableMap<Int, ScrollState>,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val headerHeight: MutableState<Dp>,
    private val itemWidth: MutableState<Float>,
    private val selectedItem: MutableState<Any?>,
    private val editMode: MutableState<Boolean>,
    private val gapSize: MutableState<Dp>,
    private val isExpanded: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        item: PageItem,
        ) {
            // indexOf returns -1 for an item that is not in pageItems, so all such items would
            // share the scroll state stored under key -1.
            val rawIndex =
                viewModel.uiState.pageItems.indexOf(item)
            // One scroll state per list position, kept across recompositions
            val scrollState =
                scrollStates.getOrPut(rawIndex) { rememberScrollState(0) }
            // The observer is remembered for each scope and scroll state, so recomposition passes
            // the same observer instance instead of a new lambda.
            val keyboardObserver: (Boolean) -> Unit = remember(scope, scrollState) {
                { shown ->
                    if (shown) {
                        // When the keyboard appears, scrolling to maxValue brings the bottom of
                        // this item's content into view; when it hides, nothing happens.
                        scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    }
                }
            }
            ClickableContainer.instance.KeyboardShown(keyboardObserver)
            // The only key is the header height's value, so the effect restarts whenever the
            // height changes; the remembered task is reused across those restarts.
            LaunchedEffect(
                headerHeight.value,
                remember(scrollState) { ViewModelTask(scrollState, headerHeight, null, 28) }
            )
            // Only an exact "interest" match gets the interest layout; any other value falls
            // through to Page, which also receives the position, gap, header height and expansion
            // flag.
            if (item.dataType == "interest") {
                val width =
                    HomeScreenContent.readFloatState(itemWidth)
                Interest(
                    navController,
                    item,
                    viewModel,
                    width,
                    scrollState,
                    false,
                    onClick =
                        remember(viewModel) {
                            HomeClickAction(viewModel, selectedItem, editMode, 0)
                        },
                    onLongClick =
                        remember { StateSetterAction(editMode, 26) },
                    onEdit =
                        remember(viewModel) { HomeViewModelActionFunction(viewModel, 22) },
                )
            } else {
                // Reading these state values during composition means that a change to any of them
                // recomposes the page card.
                val headerHeightValue =
                    headerHeight.value.value
                val gap =
                    gapSize.value.value
                val width =
                    HomeScreenContent.readFloatState(itemWidth)
                val expanded =
                    isExpanded.value
                Page(
                    navController,
                    item,
                    rawIndex,
                    viewModel,
                    gap,
                    headerHeightValue,
                    width,
                    scrollState,
                    expanded,
                    onClick =
                        remember(viewModel) {
                            HomeClickAction(viewModel, selectedItem, editMode, 1)
                        },
                    onLongClick =
                        remember { StateSetterAction(editMode, 27) },
                )
            }
    }
}
