/*
 * Builds the Compose UI for the home search screen: HomeSearchScreen gets a HomeSearchViewModel
 * from Koin, collects its state flow, and provides the nav controller and view model as
 * composition locals before handing everything to HomeSearchScaffoldContent. The other composables
 * each draw one section from a SearchState snapshot: an activity pager with page dots, a ranked
 * hot-search list, history and suggestion chip rows, and a refreshable list of result cards. Taps
 * are not handled in place but forwarded to HomeSearchAction with a numeric code, to ActionRunner,
 * to SearchNavigateAction or to viewModel.submitSearch. State only flows in from the view model,
 * and user input only flows out through these callbacks.
 */
@file:JvmName("HomeSearchScreenKt")
package app.homesearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.homeSearch.HomeSearchViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.imageload.AvatarImage
import androidx.activity.compose.BackHandler
import app.ui.components.PullToRefreshList as RefreshLoadMoreList
import app.resources.Res
import app.resources.icDelete
import app.resources.icFemale
import app.resources.icGenderOther
import app.resources.icHotSearch
import app.resources.icMale
import app.resources.icRefresh
import app.tracking.AppFonts.getAlibabaPuHuiTi
import app.homesearch.ui.HomeSearchUiState as SearchState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.items
import app.navigation.LocalNavController
import app.home.ui.ActionRunner

/**
 * Shows uiState.activityList as a rounded, swipeable 224dp pager, and lays a bottom gradient with
 * page dots over it when there is more than one entry. Each page is drawn by calling Page on a
 * SearchPagerPage built for that page, and the page's tap calls onClick with the page index.
 */
@Composable
fun ActivityList(uiState: SearchState, onClick: (Int) -> Unit, modifier: Modifier) {
    // The page count is passed as a lambda, so the pager reads the current list size instead of
    // keeping the size it had on first composition.
    val pagerState = rememberPagerState{uiState.activityList.size}
    Box(modifier = Modifier.fillMaxWidth().clip(shape = RoundedCornerShape(size = 20.dp)).clipToBounds(),
        contentAlignment = Alignment.TopStart){
        // Because pageSpacing is 12dp, the Box clip keeps the neighbouring page's edge from
        // drawing outside the rounded corners while a swipe is in progress.
        HorizontalPager(state = pagerState,
            modifier = Modifier.fillMaxWidth().height(height = 224.dp),
            pageSpacing = 12.dp){ page ->
            with(SearchPagerPage(uiState) { onClick(page) }) { Page(page) }
        }
        // With zero or one entries there is nothing to swipe to, so the gradient and dots are not
        // drawn at all.
        if (uiState.activityList.size > 1){
            // The end offset uses Float.POSITIVE_INFINITY, which Compose treats as the full
            // drawing height, so the 80dp strip fades from transparent at the top to about 50%
            // black (0x80) and then about 80% black (0xCC) at the bottom. This keeps the white
            // dots readable over light images.
            Box(modifier = Modifier.align(alignment = Alignment.BottomCenter)
                .fillMaxWidth().height(height = 80.dp).clip(shape = RoundedCornerShape(topStart = 0.dp,
                    topEnd = 0.dp, bottomStart = 20.dp, bottomEnd = 20.dp)).background(brush = Brush.linearGradient(colors = listOf(
                    Color(0x00000000), Color(0x80000000), Color(0xCC000000)), start = Offset(0.0f, 0.0f), end = Offset(0.0f, Float.POSITIVE_INFINITY)))){
                // Page indicator dots
                Row(modifier = Modifier.align(alignment = Alignment.BottomCenter).fillMaxWidth().padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top){
                    // The currentPage dot is drawn as a 19x6dp white pill and every other page as
                    // a 6x6dp dot, each with 4dp of padding on both sides. For example, with three
                    // entries on page 1 the row reads dot, pill, dot.
                    repeat(uiState.activityList.size) { iteration ->
                        if (iteration == pagerState.currentPage){
                            Box(modifier = Modifier.padding(horizontal = 4.dp).width(width = 19.dp).height(height = 6.dp).clip(shape = RoundedCornerShape(size = 10.dp)).background(color = Color.White, shape = RoundedCornerShape(size = 10.dp)))
                        }
                        else{
                            Box(modifier = Modifier.padding(horizontal = 4.dp).size(size = 6.dp).clip(shape = RoundedCornerShape(size = 15.dp)).background(color = Color.White, shape = RoundedCornerShape(size = 15.dp)))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the suggestion section: a heading row with a refresh icon, then a wrapping row of chips
 * built by GuessYouWantItems from the current state.
 */
@Composable
fun GuessYouWantSearch(uiState: SearchState, viewModel: HomeSearchViewModel,
    keyboardController: SoftwareKeyboardController?, focusManager: FocusManager) {
    Spacer(modifier = Modifier.height(height = 24.dp))
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
        Text(text = "猜你想搜", style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = getAlibabaPuHuiTi()))
        // indication = null turns off the ripple, and the remembered interaction source keeps the
        // same instance across recompositions. The tap builds a HomeSearchAction for the view
        // model with code 3 and calls it at once.
        Image(painter = painterResource(resource = Res.drawable.icRefresh), contentDescription = "刷新", modifier = Modifier.size(size = 16.dp).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
            HomeSearchAction(viewModel, 3)()
        })
    }
    Spacer(modifier = Modifier.height(height = 12.dp))
    FlowRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(space = 10.dp), verticalArrangement = Arrangement.spacedBy(space = 8.dp)){
        // Each entry is a chip; a tap searches it (SwitchedAction 5).
        with(GuessYouWantItems(uiState, viewModel, keyboardController, focusManager)) {
            // Calls invoke on the GuessYouWantItems value inside the FlowRow, so every chip it
            // emits joins this row and wraps with 10dp horizontal and 8dp vertical gaps.
            invoke()
        }
    }
}

/**
 * If a composable reads this local outside HomeSearchScreen's CompositionLocalProvider, it throws
 * with the error message instead of returning a default view model.
 */
val LocalHomeSearchViewModel = compositionLocalOf<HomeSearchViewModel> { error("No HomeSearchViewModel provided") }

/**
 * Entry point for the screen. It gathers the view model, state, scroll, focus and keyboard objects
 * once at this level, then passes them down so the sections below do not create their own copies.
 */
@Composable
fun HomeSearchScreen(navController: NavController) {
    val searchViewModel: HomeSearchViewModel = koinViewModel()
    // collectAsState turns the view model's stateFlow into Compose State, so each new value
    // recomposes the content that reads it.
    val uiState: State<SearchState> = searchViewModel.stateFlow.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val scrollState: ScrollState = rememberScrollState()
    val focusManager: FocusManager = LocalFocusManager.current
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // Remembered here so the focus flag lives as long as this screen's composition and is shared
    // with the scaffold content through the parameter list.
    val isSearchFocused: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    BackHandler(enabled = false, onBack = {
        navController.popBackStack()
    })
    // Both locals are provided around the scaffold, so any child can read LocalNavController or
    // LocalHomeSearchViewModel without getting them as arguments. HomeSearchScaffoldContent
    // returns a value that is called straight away with ().
    CompositionLocalProvider(LocalNavController provides navController, LocalHomeSearchViewModel provides searchViewModel) {
        HomeSearchScaffoldContent(
            focusManager,
            keyboardController,
            coroutineScope,
            searchViewModel,
            uiState,
            isSearchFocused,
            navController,
            scrollState)()
    }
}

/**
 * Renders uiState.hotSearchList as ranked rows. Each row shows a rank badge, avatar, nickname,
 * author and search count, and a tap passes the item to an ActionRunner with code 8.
 */
@Composable
fun HotSearch(uiState: SearchState, viewModel: HomeSearchViewModel, navController: NavController){
    Spacer(modifier = Modifier.height(height = 24.dp))
    Text(text = "热搜榜单", modifier = Modifier.padding(horizontal = 16.dp), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = getAlibabaPuHuiTi()))
    Spacer(modifier = Modifier.height(height = 15.dp))
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(space = 12.dp), horizontalAlignment = Alignment.Start){
        uiState.hotSearchList.forEachIndexed { index, item ->
            // The first three entries get their own accent colour
            val accentColor = if (index <= 2) {
                listOf(
                    Color(0xFF9F51FF),
                    Color(0xFF8F8F8F),
                    Color(0xFFCC8D63)
                )[index]
            } else{
                Color(0xFF4E4E4E)
            }
            // Keyed on navController and item, so the click lambda is rebuilt only when one of
            // them changes. Otherwise it stays the same object across recompositions.
            val onHotSearchClick: () -> Unit = remember(navController, item){
                {
                    ActionRunner(8, navController, item)()
                }
            }
            // The row background fades horizontally from the accent colour at 20% alpha to fully
            // transparent, so the tint is strongest on the side where the rank badge sits.
            Row(modifier = Modifier.fillMaxWidth().background(brush = Brush.horizontalGradient(
                listOf(accentColor.copy(alpha = 0.2f),
                    accentColor.copy(alpha = 0.0f))),
                shape = RoundedCornerShape(16.dp))
                .clickable(interactionSource = remember {
                MutableInteractionSource() },
                indication = null,
                onClick = onHotSearchClick)
                .padding(start = 12.dp, top = 9.dp, end = 10.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
                Box(modifier = Modifier.width(width = 55.dp)){
                    // The label joins the 1-based rank with "TOP", so index 0 shows "1TOP". zIndex
                    // 2 keeps the text drawn above the bar beneath it.
                    Text(
                        text = "${index + 1}" + "TOP",
                        modifier = Modifier.fillMaxWidth().zIndex(zIndex = 2f),
                        style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 16.sp, fontWeight = FontWeight(900), fontFamily = getAlibabaPuHuiTi(), textAlign = TextAlign.Center, lineHeight = 20.sp))
                    // A 7dp accent bar at 43% alpha sits at the bottom of the 55dp badge and is
                    // lifted 2dp. With zIndex 1 it draws under the rank text, so it looks like a
                    // highlight behind the label.
                    Box(modifier = Modifier.align(alignment = Alignment.BottomCenter).offset(y = -(2.dp)).fillMaxWidth().height(height = 7.dp).alpha(alpha = 0.43f).zIndex(zIndex = 1f).clip(shape = RoundedCornerShape(size = 10.dp)).background(color = accentColor, shape = RoundedCornerShape(size = 10.dp)))
                }
                Spacer(modifier = Modifier.width(width = 10.dp))
                AvatarImage(contentDescription = item.roleNickname, url = item.roleAvatar, modifier = Modifier.size(size = 38.dp).clip(shape = CircleShape))
                Spacer(modifier = Modifier.width(width = 6.dp))
                // weight(1f) gives the name column all the width left over after the badge, avatar
                // and count, which keeps the count pushed to the row's end.
                Column(modifier = Modifier.weight(weight = 1f)){
                    Text(text = item.roleNickname,
                        style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight(weight = 700), fontFamily = getAlibabaPuHuiTi(), lineHeight = 22.sp))
                    Text(text = "@" + item.authorName, modifier = Modifier.alpha(alpha = 0.5f),
                        style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = getAlibabaPuHuiTi(), lineHeight = 22.sp))
                }
                Row(verticalAlignment = Alignment.CenterVertically){
                    Image(painter = painterResource(resource = Res.drawable.icHotSearch),
                        contentDescription = "搜索热榜", modifier = Modifier.size(size = 12.dp))
                    Spacer(modifier = Modifier.width(width = 2.dp))
                    Text(text = item.searchCount, style = TextStyle(color = Color(0xFFFADCB4), fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = getAlibabaPuHuiTi(), lineHeight = 22.sp))
                }
            }
        }
    }
}

/**
 * Draws one search result as an image card with a participant count, an optional AI-content label,
 * and a bottom gradient holding the nickname, gender icon and tag chips. The whole card is one
 * click target that calls onClick.
 */
@Composable
fun SearchCard(search: Search, onClick: () -> Unit, modifier: Modifier) {

    // Remembered per onClick, so the clickable gets the same lambda while the caller passes the
    // same callback.
    val onClickCard1 = remember(onClick){{onClick()}}
    Box(contentAlignment = Alignment.TopStart, modifier = modifier.fillMaxWidth().clickable(interactionSource = remember {
        MutableInteractionSource() },
        indication = null,
        onClick = onClickCard1)){
        // Height is capped at 260dp and ContentScale.Crop fills the width, so tall images are cut
        // rather than stretching the card.
        AvatarImage(contentDescription = "角色图片",
            url = search.roleAvatar,
            modifier = Modifier.fillMaxWidth().heightIn(max = 260.dp).align(alignment = Alignment.TopCenter).clip(RoundedCornerShape(20.dp)), contentScale = ContentScale.Crop)
        // Renders joinCount followed by a fixed suffix, pinned 6dp in from the top-right corner on
        // a translucent black background.
        Text(text = "${search.joinCount}人参与",
            modifier = Modifier.align(alignment = Alignment.TopEnd)
                .offset(x = (-6).dp, y = 6.dp)
                .background(color = Color(0x66000000), shape = RoundedCornerShape(topStart = 4.dp, topEnd = 12.dp, bottomEnd = 4.dp, bottomStart = 12.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = getAlibabaPuHuiTi()))
        // The label appears only when the avatar URL contains the substring "-aigc". It is placed
        // 28dp down so it sits under the participant-count badge.
        if (search.roleAvatar.contains("-aigc")){
            Box(modifier = Modifier.align(alignment = Alignment.TopEnd).offset(x = (-6).dp, y = 28.dp), contentAlignment = Alignment.TopStart){
                Text(text = "内容由AI生成", modifier = Modifier.height(height = 22.dp).alpha(alpha = 0.3f), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 10.sp, fontWeight = FontWeight(400), fontFamily = getAlibabaPuHuiTi(), lineHeight = 22.sp))
            }
        }
        // heightIn(min = 80.dp) lets the gradient grow when the tag rows wrap, so the text always
        // stays on the darkened area.
        Box(modifier = Modifier.align(alignment = Alignment.BottomCenter)
            .fillMaxWidth()
            .heightIn(min = 80.dp)
            .clip(shape = RoundedCornerShape(topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = 20.dp,
                bottomEnd = 20.dp))
            .background(brush = Brush.linearGradient(colors = listOf(Color(0x00000000),
                Color(0x80000000), Color(0xCC000000)),
                start = Offset(0.0f, 0.0f),
                end = Offset(0.0f, Float.POSITIVE_INFINITY)))){
            Column(modifier = Modifier.align(alignment = Alignment.BottomCenter).fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start){
                    // Only the exact gender strings matched here select the male or female icon.
                    // Any other value, including an empty string, falls through to icGenderOther.
                    val painter: Painter = when (search.gender) {
                        "男" -> painterResource(resource = Res.drawable.icMale)
                        "女" -> painterResource(resource = Res.drawable.icFemale)
                        else -> painterResource(resource = Res.drawable.icGenderOther)
                    }
                    // weight with fill = false lets the name shrink and ellipsize on one line when
                    // space runs out, but keeps it from stretching when short. The gender icon
                    // therefore stays right after the name.
                    Text(text = search.roleNickname,
                        modifier = Modifier.weight(weight = 1f, fill = false),
                        style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = getAlibabaPuHuiTi()),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis)
                    Spacer(modifier = Modifier.width(width = 2.dp))
                    Image(painter = painter,
                        contentDescription = "性别", modifier = Modifier.size(size = 16.dp))
                }
                Spacer(modifier = Modifier.height(height = 8.dp))
                FlowRow(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement =  Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    maxItemsInEachRow = Int.MAX_VALUE){
                    // TagChipsContent(search) returns a value that is called with this
                    // FlowRowScope, so its chips become children of this FlowRow.
                    TagChipsContent(search)(this)
                }
            }
        }
    }
}

/**
 * Draws the search history section: a heading row with a delete icon, then a wrapping row filled
 * by SearchHistoryRowContent.
 */
@Composable
fun SearchHistory(uiState: SearchState, viewModel: HomeSearchViewModel,
    keyboardController: SoftwareKeyboardController?, focusManager: FocusManager){
    Spacer(modifier = Modifier.height(height = 16.dp))
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween){
        Text(text = "搜索历史", style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = getAlibabaPuHuiTi()))
        Image(painter = painterResource(resource = Res.drawable.icDelete), contentDescription = "删除", modifier = Modifier.size(size = 16.dp).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
            // Clears the history (HomeSearchAction 2).
            HomeSearchAction(viewModel, 2)()
        })
    }
    Spacer(modifier = Modifier.height(height = 12.dp))
    // The 10dp and 8dp gaps match the suggestion chips in GuessYouWantSearch, so both chip
    // sections look the same.
    FlowRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(space = 10.dp), verticalArrangement = Arrangement.spacedBy(space = 8.dp)){
        SearchHistoryRowContent(uiState, viewModel, keyboardController, focusManager)
    }
}

/**
 * Shows the search results in a RefreshLoadMoreList and renders EmptyResultComposable as its empty
 * content.
 */
@Composable
fun SearchMian(uiState: SearchState, viewModel: HomeSearchViewModel,
    keyboardController: SoftwareKeyboardController?, focusManager: FocusManager, navController: NavController){
    // All arguments are positional, so their order must match RefreshLoadMoreList's parameter list
    // exactly.
    // Pull to refresh searches again; the list shows the result cards, and a card opens its work.
    RefreshLoadMoreList(
        isRefreshing = uiState.isRefreshing,
        hasMoreData = uiState.hasMore,
        enableLoadMore = !uiState.isLoadingMore,
        onRefresh = {
            viewModel.submitSearch()
        },
        onLoadMore = {
            HomeSearchAction(viewModel, 1)()
        },
        modifier = Modifier.fillMaxSize(),
        emptyContent = { EmptyResultComposable() },
        itemCount = uiState.searchList.size,
        keyboardController = keyboardController,
        focusManager = focusManager
    ) {
        // items here is the lazy-list extension, so only the cards near the viewport are composed.
        // Each card gets a SearchNavigateAction built from navController and its own search as its
        // click handler.
        items(uiState.searchList) { search ->
            SearchCard(search, SearchNavigateAction(navController, search), Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
        }
    }
}
