/*
 * Builds the list page for a work's plots or stories in Compose. MorePlotsStoriesScreen gets the
 * ViewModel from Koin and collects its uiState. It keeps a background-colour state, provides the
 * NavController and ViewModel through CompositionLocals, and hands everything to
 * MorePlotsStoriesContent. MorePlotsStoriesContent asks the ViewModel to refresh the section,
 * picks a title and lays out a Scaffold whose top bar and body come from builder functions. The
 * sectionKey string "participatedStories" selects stories; any other value selects plots, both for
 * the title and in itemContentCompose, which indexes the matching list of the UI state and draws
 * one StoryCard or PlotCard.
 */
@file:JvmName("MorePlotsStoriesScreenKt")
package app.screens.lists

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.homedetail.Plot
import app.homedetail.Story
import app.imageload.AvatarImage
import app.resources.DrawableResources
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.morePlotsStories.MorePlotsStoriesViewModel
import app.navigation.LocalNavController

/**
 * 手动 CompositionLocal 注入供更多剧情页使用
 */
/**
 * ViewModel 通过 CompositionLocal 向下传递
 */
val LocalMorePlotsStoriesViewModel = compositionLocalOf<MorePlotsStoriesViewModel?> {
    // The declared type is nullable, but the default factory throws rather than returning null, so
    // any read outside the provider in MorePlotsStoriesScreen fails at runtime instead of handing
    // back a missing ViewModel.
    error("LocalMorePlotsStoriesViewModel must be provided")
}

/**
 * 更多剧情/更多故事页面入口
 */
@Composable
fun MorePlotsStoriesScreen(
    navController: NavController,
    sectionKey: String,
    refreshKey: String
) {
    // koinViewModel resolves the instance through the current ViewModelStoreOwner, so
    // recomposition reuses the same ViewModel and its loaded lists instead of creating a fresh
    // one.
    val viewModel = koinViewModel<MorePlotsStoriesViewModel>()
    // The State holder itself is passed down, not its value, so the list state is read deeper in
    // the tree where the body reads it.
    val state = viewModel.uiState.collectAsState()
    // The colour starts as 0x0D0C12 with its alpha replaced by 0.7. remember has no keys, so a
    // later refreshKey does not reset it; only the effect below can change it.
    val mainColor = remember { mutableStateOf(Color(0xFF0D0C12).copy(alpha = 0.7f)) }

    // The effect is keyed on refreshKey: it runs on first composition and is cancelled and
    // restarted whenever refreshKey changes. It is handed the mainColor holder.
    LaunchedEffect(refreshKey, block = ColorParseCoroutine(refreshKey, mainColor))
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalMorePlotsStoriesViewModel provides viewModel
    ) {
        // mainColor.value is read here, so this provider scope recomposes whenever the colour
        // holder is written.
        MorePlotsStoriesContent(sectionKey, mainColor.value, navController, viewModel, state)
    }
}

/**
 * 更多剧情列表项
 */
@Composable
fun PlotCard(
    plot: Plot,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Modifier order matters here. Because clickable comes before the outer padding, the tap area
    // includes the 12dp bottom gap. The background is applied after that padding, so the gap stays
    // transparent between cards. The second padding then insets the text 12dp on three sides and
    // 10dp at the bottom.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(bottom = 12.dp)
            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 剧情标题
        Text(
            text = plot.name,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
        )

        Spacer(Modifier.height(4.dp))
        // 剧情描述
        Text(
            text = plot.introduction,
            style = TextStyle(
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                lineHeight = 20.sp
            )
        )

        Spacer(Modifier.height(10.dp))
        // 底部：作者名 + 对话数 + 参与人数
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧：作者名 · 对话数
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the author name is limited to one line with an ellipsis. The dialog-count
                // text beside it has no such limit.
                Text(
                    text = "@${plot.authorName}",
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The count is rendered as a full-width bar separator followed by the number and
                // the 条对话 suffix, e.g. dialogCount 5 gives " ｜ 5条对话".
                Text(
                    text = " ｜ ${plot.dialogCount}条对话",
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
            // 右侧：人数图标 + 数字
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so accessibility services skip the icon and only the
                // count text is announced.
                Image(
                    painter = painterResource(DrawableResources.getPersonIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Spacer(Modifier.width(1.dp))
                Text(
                    text = plot.participantCount.toString(),
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                )
            }
        }
    }
}

/**
 * 更多故事列表项
 */
@Composable
fun StoryCard(
    story: Story,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // StoryCard uses the same order as PlotCard. Clickable covers the 16dp bottom gap, which stays
    // transparent, and the inner padding is 14dp on every side.
    Row(modifier = modifier
        .clickable(onClick = onClick)
        .padding(bottom = 16.dp)
        .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
        .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top) {
        // The cover has a fixed 90×116dp box. It is clipped after sizing so the 12dp rounded
        // corners apply to that box, and Crop fills it regardless of the image's aspect ratio.
        AvatarImage(
            url = story.coverImage,
            modifier = Modifier.width(90.dp)
                .height(116.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )
        // The text column takes the row width left after the 90dp cover and the 12dp spacing. Its
        // minimum height of 116dp matches the cover. Inside it, the introduction carries
        // weight(1f), so it absorbs the spare height and pushes the author row to the bottom edge
        // of the card even when the introduction is short.
        Column(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 116.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 故事标题
            Text(
                text = story.name,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(Modifier.height(8.dp))
            // 故事简介
            Text(
                text = story.introduction,
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    lineHeight = 20.sp
                ),
                overflow = TextOverflow.Ellipsis,    // 超出时省略号显示
                maxLines = 3,
                modifier = Modifier
                    .weight(1f)
            )

            Spacer(Modifier.height(9.dp))
            // 底部：作者名 + 人数
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左侧：作者名
                Text(
                    text = "@${story.authorName}",
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // 右侧：人数图标 + 数字
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(DrawableResources.getPersonIcon()),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                    Spacer(Modifier.width(1.dp))
                    // Unlike in PlotCard, the participant count here is drawn in full white, while
                    // the author name beside it uses 0.5 alpha.
                    Text(
                        text = story.participantCount.toString(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                    )
                }
            }
        }

    }
}

/**
 * The page behind MorePlotsStoriesScreen: the work's colour behind a transparent Scaffold with the
 * section's title ("参演故事" or "对话剧情") and its paged list; the first page loads on entry.
 */
@Composable
fun MorePlotsStoriesContent(
    sectionKey: String,
    mainColor: Color,
    navController: NavController,
    viewModel: MorePlotsStoriesViewModel,
    state: androidx.compose.runtime.State<MorePlotsStoriesUiState>
) {
    // refresh runs once per sectionKey value, on entry and again if the key changes, not on every
    // recomposition.
    LaunchedEffect(sectionKey) { viewModel.refresh(sectionKey) }
    // The title is recomputed only when sectionKey changes. It is kept in a plain Ref.ObjectRef,
    // not Compose state, so writing element later would not trigger recomposition.
    // "participatedStories" maps to 参演故事, and every other key, including an empty or unknown one,
    // maps to 对话剧情.
    val titleRef = remember(sectionKey) {
        kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = if (sectionKey == "participatedStories") "参演故事" else "对话剧情" }
    }
    // The Box paints mainColor over the whole screen. The Scaffold's transparent container lets
    // that colour show through behind the top bar and the list.
    androidx.compose.foundation.layout.Box(Modifier.fillMaxSize().background(mainColor)) {
        // TopBarContent and AddEventContinuation each return a composable function that is invoked
        // on the spot. The body's function receives the Scaffold's innerPadding so the content can
        // keep clear of the top bar.
        androidx.compose.material3.Scaffold(
            topBar = { TopBarContent(titleRef, navController)() },
            containerColor = Color.Transparent,
            content = { innerPadding -> AddEventContinuation(sectionKey, viewModel, state)(innerPadding) }
        )
    }
}

/** Row i of the section's list: a story card for "participatedStories", else a plot card. */
@Composable
fun androidx.compose.foundation.lazy.LazyItemScope.itemContentCompose(i: Int, uiState: MorePlotsStoriesUiState, type: String) {
    // This uses the same string test as the title, so the row type always matches the heading. i
    // must lie within the chosen list: with 3 stories, valid values are 0..2, and anything else
    // makes the list lookup throw IndexOutOfBoundsException.
    if (type == "participatedStories") {
        StoryCard(uiState.participatedStories[i], onClick = {}, modifier = Modifier.fillMaxWidth())
    } else {
        PlotCard(uiState.dialogPlots[i], onClick = {}, modifier = Modifier.fillMaxWidth())
    }
}
