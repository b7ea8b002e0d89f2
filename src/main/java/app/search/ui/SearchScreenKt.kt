/*
 * Builds the search page UI in Compose. SearchScreen obtains a SearchViewModel from Koin, collects
 * its state, and shares one LazyListState, keyboard controller and focus manager between a
 * scroll-driven keyboard effect and the screen scaffold. The NavController and ViewModel are
 * provided through composition locals, so descendants can read LocalSearchViewModel instead of
 * taking it as a parameter. SearchResultsList draws a header and a lazy list whose body is built
 * by SearchResultsContent. SearchItemCard picks a card by the kind string, while SearchTextField
 * and EmptySearchState are standalone input and no-results pieces.
 */
@file:JvmName("SearchScreenKt")
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.search.SearchItem
import com.dalmeren.phantombox.screens.search.SearchItemData
import com.dalmeren.phantombox.screens.search.SearchViewModel
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import app.resources.AppResources
import androidx.compose.ui.platform.SoftwareKeyboardController
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.tracking.AppFonts
import app.music.category.MusicCard
import selectvoice.VoiceCard
import app.navigation.LocalNavController

// compositionLocalOf：类似 React 的 Context，用于跨层级共享数据
// remember {}：缓存计算结果，类似 React 的 useMemo
// $变量名：字符串模板，类似 JS 模板字符串 `Hello, ${name}`
// Composable 函数：用 @Composable 注解，类似 React 函数组件，可以使用 remember、collectAsState 等 hook

val LocalSearchViewModel = compositionLocalOf<SearchViewModel?> { null }

/**
 * 搜索卡片 - 默认的卡片样式
 * 显示搜索结果项的ID
 */
@Composable
fun DefaultSearchCard(
    item: SearchItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {

    // clickable comes before padding, so the whole 60dp row is tappable, not just the text. The
    // 12dp vertical padding leaves 36dp for the text. A selected row gets a dark fill, and an
    // unselected row has no background.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(if (selected) Color(0xFF2A2A3E) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Only item.id is shown; the payload in item.data is not read by this card.
        Text(
            text = item.id,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
        )
    }
}

/**
 * 空搜索状态 - 当没有搜索结果时显示
 * 显示空状态图标和提示文字
 */
@Composable
fun EmptySearchState(
    modifier: Modifier
) {

    // The caller's modifier gets 16dp of padding here, and the inner column then fills whatever
    // space remains.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // offset moves the drawn content 50dp upward without changing its measured size, so the
        // icon and text sit visibly above true centre.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = (-50).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is drawn at a fixed 240dp and 25% opacity, and the hint text below it uses
            // 35%.
            Image(
                painter = painterResource(AppResources.ImageResources2.emptyIcon),
                contentDescription = "搜索缺省",
                modifier = Modifier
                    .size(240.dp)
                    .alpha(0.25f)
            )
            Text(
                text = "暂无相关内容，试试其他关键词或看看推荐？",
                modifier = Modifier.alpha(0.35f),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
    }
}

/**
 * 搜索结果卡片 - 统一的结果卡片容器
 * 根据卡片类型自动选择使用哪个组件：
 * - "BackgroundMusic" 使用 MusicCard 组件
 * - "SelectVoice" 使用 VoiceCard 组件
 * - 其他类型使用默认样式
 * 处理播放和点击事件
 */
@Composable
fun SearchItemCard(
    item: SearchItem,
    viewModel: SearchViewModel,
    kind: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // data is read once, and the branches below smart-cast it. If kind matches but data is of the
    // other type, that branch emits nothing and the slot stays empty.
    val data = item.data

    // kind is matched as an exact, case-sensitive string. Any other value, including a typo, falls
    // through to the default card, whatever type data has.
    when (kind) {
        "BackgroundMusic" -> {
            if (data is SearchItemData.MusicData) {
                val musicFile = data.musicFile
                // The two callbacks are kept apart. onClick is the caller's selection handler,
                // while onPlayToggle sends the item to viewModel.onItemClick. The play state shown
                // comes from musicFile.isPlaying, not from selected.
                MusicCard(
                    musicFile = musicFile,
                    isSelected = selected,
                    isPlaying = musicFile.isPlaying,
                    onClick = onClick,
                    onPlayToggle = { viewModel.onItemClick(item) },
                    onSelect = null,
                    modifier = modifier
                )
            }
        }

        "SelectVoice" -> {
            if (data is SearchItemData.VoiceData) {
                val voiceFile = data.voiceFile
                voiceFile.let {
                    // This mirrors the music branch. Selection goes to onClick, playback goes
                    // through viewModel.onItemClick, and isPlaying is read from the voice file
                    // itself.
                    VoiceCard(
                        voiceFile = it,
                        isSelected = selected,
                        isPlaying = it.isPlaying,
                        onClick = onClick,
                        onPlayToggle = { viewModel.onItemClick(item) },
                        onSelect = null,
                        modifier = modifier
                    )
                }
            }
        }

        else -> {
            // This fallback ignores viewModel, so for other kinds the click goes only to the
            // caller's onClick.
            DefaultSearchCard(
                item = item,
                selected = selected,
                onClick = onClick,
                modifier = modifier
            )
        }
    }
}

/**
 * 搜索结果列表 - 显示搜索结果列表，支持加载、错误和空状态
 * 包含"搜索结果"标题和结果数量显示
 */
@Composable
fun SearchResultsList(
    results: List<SearchItem>,
    viewModel: SearchViewModel,
    total: Int,
    kind: String,
    isLoading: Boolean,
    hasError: Boolean,
    canLoadMore: Boolean,
    selectedIds: Set<String>,
    onItemClick: (SearchItem) -> Unit,
    onRetry: () -> Unit,
    listState: LazyListState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    modifier: Modifier = Modifier
) {
    // 显示标题栏（当有结果或正在加载时）
    if (results.isNotEmpty() || isLoading) {
        // The header appears only while there are results or loading is in progress. An error with
        // an empty list, or a finished empty search, shows no header.
        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "搜索结果",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
            // total is passed in separately and is not results.size. With paging (see
            // canLoadMore), it can show a larger count than the rows loaded so far.
            Text(
                text = "${total}个结果",
                style = TextStyle(
                    color = Color(0xFF8A9099),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
    }

    // zIndex(1f) draws the list above its siblings. pointerInput is keyed on Unit, so the tap
    // detector is never restarted, and it keeps the keyboardController and focusManager captured
    // on first composition.
    LazyColumn(
        modifier = modifier.zIndex(1f).pointerInput(Unit) {
            // Any tap inside the list hides the soft keyboard and clears focus from the search
            // field.
            detectTapGestures {
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        },
        state = listState,
        content = SearchResultsContent(
            results = results,
            isLoading = isLoading,
            hasError = hasError,
            canLoadMore = canLoadMore,
            onRetry = onRetry,
            selectedIds = selectedIds,
            focusManager = focusManager,
            onItemClick = onItemClick,
            viewModel = viewModel,
            kind = kind,
            keyboardController = keyboardController
        )
    )
}

/**
 * 搜索界面主体 - 搜索功能的完整界面组装
 * 使用 CompositionLocalProvider 让子组件可以访问 ViewModel 和 NavController
 */
@Composable
fun SearchScreen(navController: NavController, route: String) {
    // koinViewModel returns the instance scoped to the current ViewModelStoreOwner, so it survives
    // recomposition rather than being recreated.
    val viewModel = koinViewModel<SearchViewModel>()
    // The State object itself is passed down, not its value. The scaffold reads it, so state
    // changes recompose there rather than in this function.
    val uiState = viewModel.state.collectAsState()
    // This scope is cancelled when SearchScreen leaves composition. It is handed to the scaffold
    // for work started from callbacks.
    val coroutineScope = rememberCoroutineScope()

    // The same listState drives both the scroll effect below and the scaffold's list. Creating a
    // second one would make the effect observe a list that never scrolls.
    val listState = rememberLazyListState()

    // 使用LaunchedEffect处理键盘收起逻辑
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // 滚动时自动收起键盘
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect restarts each time isScrollInProgress flips, whether scrolling starts or
        // stops. HideKeyboardOnScroll(...) returns a function that is invoked at once inside the
        // effect's coroutine.
        HideKeyboardOnScroll(
            kind = 3,
            listState = listState,
            keyboardController = keyboardController,
            focusManager = focusManager
        )()
    }

    // 当进入搜索页面或路由变化时，更新选中类型
    LaunchedEffect(route) {
        // The key is route, so the search type is re-applied only when the route value changes, not
        // on every recomposition.
        viewModel.setMode(route)
    }

    // 使用CompositionLocalProvider提供NavController和ViewModel给所有子组件
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalSearchViewModel provides viewModel
    ) {
        // SearchScreenScaffold(...) likewise returns a function, invoked immediately so its
        // content is emitted inside the provider and can read both locals.
        SearchScreenScaffold(
            keyboardController = keyboardController,
            focusManager = focusManager,
            navController = navController,
            viewModel = viewModel,
            route = route,
            uiState = uiState,
            listState = listState,
            scope = coroutineScope
        )()
    }
}



/**
 * 搜索文本框 - 底层输入框组件
 * 包含搜索图标、输入框、占位符和清除按钮
 */
@Composable
fun SearchTextField(
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier
) {
    // border and background use the same 20dp rounded shape, so the fill does not spill past the
    // outline. Height 36dp minus 6dp top and bottom padding leaves 24dp, matching the clear icon's
    // size.
    Box(
        modifier = modifier
            .border(1.dp, Color(0xFF2B2F38), RoundedCornerShape(20.dp))
            .height(36.dp)
            .background(Color(0xFF22262F), RoundedCornerShape(20.dp))
            .padding(start = 11.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(AppResources.ImageResources2.searchIcon),
                contentDescription = "搜索图标",
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(5.dp))
            // weight(1f) gives the field all width not used by the search icon, the spacers and
            // the clear icon. This keeps the clear icon pinned to the right edge.
            BasicTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                ),
                singleLine = true,
                // 白色光标
                cursorBrush = Brush.linearGradient(
                    colors = listOf(Color.White, Color.White),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(0f, 0f)
                ),
                decorationBox = { inner ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The placeholder is drawn beneath inner() only while text is empty.
                        // inner() is always called, so the cursor and input stay live either way.
                        if (text.isEmpty()) {
                            // The placeholder uses the default Text style, not the field's
                            // textStyle, so its font and colour can differ from typed text.
                            Text(text = placeholder, modifier = Modifier.alpha(0.35f))
                        }
                        inner()
                    }
                }
            )
            // The clear icon exists only for non-empty text, so an empty field has no trailing
            // icon and the text field takes that width.
            if (text.length > 0) {
                Spacer(modifier = Modifier.width(5.dp))
                // Tapping calls onValueChange(""), and the field clears only if the caller stores
                // that value. indication = null removes the ripple, and the remembered interaction
                // source keeps one instance across recompositions.
                Image(
                    painter = painterResource(AppResources.ImageResources2.clearIcon),
                    contentDescription = "搜索删除",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onValueChange("") }
                )
            }
        }
    }
}
