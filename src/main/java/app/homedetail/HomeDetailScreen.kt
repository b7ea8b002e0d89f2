/*
 * Entry composable of the work detail page: a keyed effect primes the view model and starts the
 * load, and the view model's collected state flow drives the rest. The background colour sits in a
 * remembered holder that starts at a fixed blue and is passed with that state to parseColor on
 * every recomposition. The scroll state, the two coroutine scopes and the menu, share, permission
 * and delete flags that HomeDetailContent needs are created and remembered here, so each starts
 * fresh, the flags as false, when the screen enters composition.
 */
@file:JvmName("HomeDetailScreenKt")
package app.homedetail

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.components.NavControllerHolder
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The work detail page (HomeDetailDestination): loads the work, takes its colour from the theme
 * colour (the route's until the detail brings its own), and lays out HomeDetailContent, whose
 * body is HomeDetailScreenContent with the more, share, permission and delete overlays.
 */
@Composable
fun HomeDetailScreen(
    navController: NavController,
    source: String,
    id: String,
    type: String,
    roleImage: String,
    themeColor: String,
) {
    val viewModel: HomeDetailViewModel = koinViewModel()
    val roleState = viewModel.stateFlow.collectAsState()
    // Keyed on id, so a recomposition doesn't rerun it but a new id reseeds the state and reloads.
    // The copy goes first so the route's image and colour are already in state when the load
    // starts.
    LaunchedEffect(id) {
        viewModel.state.value = viewModel.state.value.copy(roleImage = roleImage, themeColor = themeColor)
        viewModel.loadDetailById(id)
    }
    val backgroundColor = remember { mutableStateOf(Color(0xFF496B94)) }
    parseColor(roleState, backgroundColor)
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    // The nested scroll holder is remembered per scrollState, so it always watches the same
    // ScrollState the content scrolls. headerOffset is the screen height in dp, as a float.
    HomeDetailContent(
        density = density,
        backgroundColor = backgroundColor.value,
        roleState = roleState,
        topBarHeight = remember { mutableStateOf(64.dp) },
        gradientStartColor = backgroundColor,
        navController = navController,
        menuState = remember { mutableStateOf(false) },
        index = 0,
        viewModel = viewModel,
        detailId = id,
        scope = rememberCoroutineScope(),
        innerScope = rememberCoroutineScope(),
        holder = remember(scrollState) { ScrollEdgeConnection(scrollState) },
        scrollState = scrollState,
        headerOffset = LocalConfiguration.current.screenHeightDp.toFloat(),
        detailType = type,
        contentState = remember(navController) { NavControllerHolder(navController) },
        shareDialogVisible = remember { mutableStateOf(false) },
        permissionDialogVisible = remember { mutableStateOf(false) },
        deleteDialogVisible = remember { mutableStateOf(false) },
    )
}
