/*
 * Renders the drafts screen: a gradient and image backdrop under a transparent Scaffold whose top
 * bar, floating button and grid body come from helper composables. DraftsViewModel loads once on
 * entry, is asked for more drafts when scrolling stops past the grid's halfway point, and its
 * navigation events drive the NavController. DraftItem wraps one draft in a clickable transparent
 * Surface.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.resources.AppDrawables
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.shared.StoryAndRoleViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun DraftsScreen(navController: NavController) {
    val viewModel: DraftsViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    val storyAndRoleViewModel: StoryAndRoleViewModel = koinInject()
    
    val listState = rememberLazyStaggeredGridState()

    // Keyed on Unit, so the first load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // Once scrolling stops, ask for more drafts when the end of the visible list is reached
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect restarts each time the flag flips, so this check runs once when a scroll
        // ends, and also on first composition, where an empty layout skips it.
        if (!listState.isScrollInProgress) {
            val info = listState.layoutInfo
            if (info.visibleItemsInfo.isNotEmpty()) {
                val lastVisibleIndex = info.visibleItemsInfo.last().index
                // The threshold is half the item count: with 20 items, a last visible index of 10
                // triggers loadMore, while 9 does not.
                if (lastVisibleIndex >= info.totalItemsCount / 2) {
                    viewModel.loadMore()
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        // collect suspends for as long as the screen stays composed and navigates to every route
        // emitted in that time.
        viewModel.navigationEvents.collect { route ->
            navController.navigate(route)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            )
    ) {
        // Drawn above the gradient background; the transparent Scaffold below lets both show
        // through.
        Image(
            painter = painterResource(AppDrawables.ResourceImages.background),
            contentDescription = null,
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                DraftsTopBarContent(navController)(currentComposer, 0)
            },
            floatingActionButton = {
                DraftsContent(navController)
            }
        ) {
            // The grid gets the State object rather than its current value, plus the same
            // listState that the scroll-stop check reads.
            DraftsGridContent(listState, viewModel.state.collectAsState(), navController)(it)
        }
    }
}

@Composable
fun DraftItem(onClick: () -> Unit, index: Int, workInfo: WorkInfo, navController: NavController) {
    // koinViewModel resolves from the current ViewModel store owner, so on the same screen this is
    // the instance DraftsScreen uses.
    val viewModel: DraftsViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    Surface(
        onClick = onClick,
        color = Color.Transparent,
        content = {
            DraftItemContent(
                viewModel, index, workInfo, navController
            )(currentComposer, 0)
        }
    )
}
