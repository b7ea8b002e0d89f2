/*
 * Lays out the detail screen as three stacked layers in one full-size Box. The role image is
 * cropped to fill the screen at zIndex 1, a gradient strip spans the top-bar area, and a
 * transparent Scaffold holds the top bar and body at zIndex 2. Both the strip height and the body
 * read topBarHeight, which this composable writes on every composition.
 */
package app.homedetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.insets.statusBarHeightPx
import app.ui.components.NavControllerHolder
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * roleState only supplies the image URL here, and the menu and dialog flags pass through untouched
 * to the top bar and body.
 */
@Composable
fun HomeDetailContent(
    density: Density,
    backgroundColor: Color,
    roleState: State<HomeDetailUiState>,
    topBarHeight: MutableState<Dp>,
    gradientStartColor: MutableState<Color>,
    navController: NavController,
    menuState: MutableState<Boolean>,
    index: Int,
    viewModel: HomeDetailViewModel,
    detailId: String,
    scope: CoroutineScope,
    innerScope: CoroutineScope,
    holder: ScrollEdgeConnection,
    scrollState: ScrollState,
    headerOffset: Float,
    detailType: String,
    contentState: NavControllerHolder,
    shareDialogVisible: MutableState<Boolean>,
    permissionDialogVisible: MutableState<Boolean>,
    deleteDialogVisible: MutableState<Boolean>
) {
    // Children with equal zIndex draw in the order they are added, so the Scaffold, which comes
    // after the strip, is drawn on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop scales the image to cover the whole Box and cuts off whatever overflows. zIndex 1
        // keeps it beneath both layers at 2.
        AvatarImage(
            url = roleState.value.roleImage,
            contentDescription = "角色图片",
            modifier = Modifier.fillMaxSize().zIndex(1f).align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )

        // The top bar covers the status bar plus 64dp.
        val statusBarHeight = with(density) { statusBarHeightPx().toDp() }
        // Written during composition, and HomeDetailScreenContent reads the same state. With a 24dp status
        // bar this gives 88dp.
        topBarHeight.value = 64.dp + statusBarHeight

        // The strip's height follows topBarHeight, so with an 88dp bar the gradient fills the same
        // 88dp. Its top colour changes whenever gradientStartColor is written.
        Box(modifier = Modifier.fillMaxWidth().height(topBarHeight.value).align(Alignment.TopStart).zIndex(2f).background(Brush.verticalGradient(listOf(gradientStartColor.value, backgroundColor))))

        // The transparent container lets the image and gradient show through. The body receives
        // innerPadding so that its content starts below the bar.
        Scaffold(
            modifier = Modifier.zIndex(2f),
            topBar = { HomeDetailTopBar(navController, menuState)(currentComposer, 0) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            HomeDetailScreenContent(
                index,
                viewModel,
                detailId,
                navController,
                roleState,
                scope,
                innerScope,
                holder,
                scrollState,
                gradientStartColor,
                headerOffset,
                detailType,
                topBarHeight,
                contentState,
                density,
                menuState,
                shareDialogVisible,
                permissionDialogVisible,
                deleteDialogVisible
            )(innerPadding)
        }
    }
}
