/*
 * Builds the messages screen as one full-height column: a logo, a notification banner with a
 * button drawn over its picture, a row of three badge tabs, and a pull-to-refresh chat list. The
 * instance is called like a composable through invoke, and the screen redraws from the badgeCounts
 * state. The tab row and the list each read that state through stateValue. The tabImage method
 * picks each tab's picture from its count. TabBadge then writes the same count over the bubble in
 * that picture, scaled from the live screen width. The refresh and load-more callbacks are two
 * MessagesLoadAction objects built on the same view model, which differ only in the number passed
 * in.
 */
package app.messages.ui

import app.homesearch.ui.ItemsIndexedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.common.ScreenMetrics
import app.resources.DrawableResources
import app.resources.ImageResources2
import app.tracking.AppFonts
import app.ui.components.PullToRefreshList
import com.dalmeren.phantombox.navigation.AttentionDestination
import com.dalmeren.phantombox.navigation.CommentDestination
import com.dalmeren.phantombox.navigation.ReceivedLikeDestination
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The MESSAGES tab: logo, the notification banner ("去开启" does nothing yet), three tabs with
 * badge counts (likes, comments, new followers) that open their pages, and the pull-to-refresh
 * chat list. The bottom padding (px) keeps it clear of the bottom bar.
 */
class MessagesContent(
    val paddingRes: Int,
    val viewModel: MessagesViewModel,
    val badgeCounts: State<MessagesUiState>,
    val navController: NavController,
    val density: Density,
) {
    /**
     * Marking invoke as an operator lets a holder call the instance directly, as
     * MessagesContent(...)(), inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        // Modifiers are immutable values, so this plain base can start every chain below without
        // one chain's settings reaching another.
        val modifier = Modifier
        // The bottom padding arrives in pixels, so it is converted to dp with the given density
        // before use.
        Column(
            modifier = modifier.fillMaxSize()
                .background(Brush.linearGradient(listOf(Color(0xFF0C0B11), Color(0xFF191826))))
                .statusBarsPadding()
                .padding(bottom = with(density) { paddingRes.toDp() }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(painterResource(ImageResources2.logo.value), null, modifier.padding(horizontal = 16.dp).width(55.dp))
            Spacer(modifier.height(10.dp))
            Box(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Image(
                    painterResource(ImageResources2.notificationBanner.value), null,
                    modifier.fillMaxWidth().height(72.dp), contentScale = ContentScale.Crop
                )
                // The row sits in the same Box as the banner image and has the same 72dp height,
                // so its text and button are centred vertically on the picture.
                Row(
                    modifier.fillMaxWidth().height(72.dp).padding(horizontal = 12.dp).align(Alignment.TopCenter),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight of 1f gives the text column all the width the fixed 68dp button
                    // leaves.
                    Column(modifier.weight(1f)) {
                        // The gradient runs in pixels from (0,0) to (1000,100). Past the last stop
                        // at 0.5241, the text keeps the final lavender colour.
                        Text(
                            "开启消息提醒",
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    0.0317f to Color(0xFFBDB0DE), 0.1465f to Color(0xFFFFFFFF), 0.5241f to Color(0xFFC2ACF9),
                                    start = Offset(0f, 0f), end = Offset(1000f, 100f)
                                ),
                                fontSize = 16.sp, fontWeight = FontWeight.W900, fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        )
                        Spacer(modifier.height(2.dp))
                        Text(
                            "开启通知后可收到角色主动发来的消息～",
                            style = TextStyle(color = Color(0xFFA390D1), fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = AppFonts.getAlibabaPuHuiTi())
                        )
                    }
                    // The button is a fixed 68 by 32dp pill. Its 32dp corner radius is at least
                    // half its height, so the ends are fully round.
                    Box(
                        modifier.width(68.dp).height(32.dp)
                            .background(Brush.horizontalGradient(listOf(Color(0xFF875CD6), Color(0xFF6247E0))), RoundedCornerShape(32.dp))
                            .clickable(remember { MutableInteractionSource() }, null) {},
                        contentAlignment = Alignment.Center
                    ) {
                        Text("去开启", style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = AppFonts.getAlibabaPuHuiTi()))
                    }
                }
            }
            Spacer(modifier.height(16.dp))
            Row(
                modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The screen width is converted from pixels to dp. For a 360dp screen, each tab is
                // (360 - 4 - 32) / 3 = 108dp: two 2dp gaps and 16dp of padding on each side.
                val screenWidth = with(density) { ScreenMetrics.screenWidth().toDp() }
                // Width of one of the three tabs: screen width minus row spacing and horizontal padding
                val tabWidth = (screenWidth - 4.dp - 32.dp) / 3
                val nav = navController
                val badgeState = badgeCounts
                // The state is read once here and shared by all three tabs, so their pictures and
                // badges come from the same snapshot.
                val state = stateValue(badgeState)
                // Each tab takes an equal weight of the row, and a tap navigates to its own
                // destination. Passing null as the indication shows no ripple.
                Box(modifier.weight(1f).clickable(remember { MutableInteractionSource() }, null) { nav.navigate(ReceivedLikeDestination) }) {
                    Image(
                        painterResource(tabImage(state.likeCount, ImageResources2.firstTabEmpty.value, ImageResources2.firstTabSingleDigit.value, ImageResources2.firstTabDoubleDigit.value, ImageResources2.firstTabOverflow.value)),
                        null, modifier.fillMaxWidth(), contentScale = ContentScale.Fit
                    )
                    // TabBadge comes after the Image in the Box, so the count is drawn over the
                    // picture at its top-end corner.
                    TabBadge(state.likeCount, tabWidth)
                }
                // The comment tab works like the likes tab, but its pictures come from
                // DrawableResources and it reads commentCount.
                Box(modifier.weight(1f).clickable(remember { MutableInteractionSource() }, null) { nav.navigate(CommentDestination) }) {
                    Image(
                        painterResource(tabImage(state.commentCount, DrawableResources.secondTabEmpty.value, DrawableResources.secondTabSingleDigit(), DrawableResources.secondTabDoubleDigit(), DrawableResources.secondTabOverflow())),
                        null, modifier.fillMaxWidth(), contentScale = ContentScale.Fit
                    )
                    TabBadge(state.commentCount, tabWidth)
                }
                // The follow tab reads followCount and navigates to AttentionDestination.
                Box(modifier.weight(1f).clickable(remember { MutableInteractionSource() }, null) { nav.navigate(AttentionDestination) }) {
                    Image(
                        painterResource(tabImage(state.followCount, DrawableResources.thirdTabEmpty(), DrawableResources.thirdTabSingleDigit(), DrawableResources.thirdTabDoubleDigit(), DrawableResources.thirdTabOverflow())),
                        null, modifier.fillMaxWidth(), contentScale = ContentScale.Fit
                    )
                    TabBadge(state.followCount, tabWidth)
                }
            }
            Spacer(modifier.height(12.dp))
            // The state is read again for the list, which uses its refresh flag, its more-data
            // flag and its messages.
            val state = stateValue(badgeCounts)
            // Keying remember on viewModel keeps the same action objects across recompositions,
            // and builds new ones only if the view model changes. This means PullToRefreshList
            // receives stable callbacks.
            val refreshAction = remember(viewModel) { MessagesLoadAction(viewModel, 0) }
            val loadMoreAction = remember(viewModel) { MessagesLoadAction(viewModel, 1) }
            // The item count and the items block both use state.messages. Each row calls the
            // function that ItemsIndexedContent returns, passing this item scope and the index.
            PullToRefreshList(
                isRefreshing = state.isRefreshing,
                hasMoreData = state.hasMore,
                enableLoadMore = true,
                onRefresh = refreshAction,
                onLoadMore = loadMoreAction,
                emptyContent = { EmptyMessagesPlaceholder() },
                showHorizontalDivider = false,
                showVerticalDivider = false,
                fillMaxSize = false,
                itemCount = state.messages.size,
                content = {
                    val messages = state.messages
                    items(messages.size) { i -> ItemsIndexedContent(messages, navController, 1)(this, i) }
                }
            )
        }
    }

    /** The tab's picture for no, one-digit, two-digit or 100+ unread. */
    private fun tabImage(count: Int, empty: DrawableResource, single: DrawableResource, double: DrawableResource, overflow: DrawableResource) =
        if (count == 0) empty else if (count in 1..9) single else if (count in 10..99) double else overflow

    /** The count drawn into the tab picture's bubble, sized to the bubble of that many digits. */
    @Composable
    private fun BoxScope.TabBadge(count: Int, tabWidth: Dp) {
        // Nothing is drawn when the count is zero or below, which matches the empty picture
        // tabImage picks for zero.
        if (count > 0) {
            // The text is capped at "99+" from 100 upward, the same threshold at which tabImage
            // switches to the overflow picture. For example, 7 shows "7", 42 shows "42" and 250
            // shows "99+".
            val countText = if (count >= 100) "99+" else count.toString()
            // Each width scales a base size by the tab's width against a reference width, so the
            // text tracks the bubble as the art grows or shrinks. With a 108dp tab, "99+" gets 33
            // × 108/114 ≈ 31.3dp, "42" gets 27 × 108/93 ≈ 31.4dp and "7" gets 20 × 108/113 ≈
            // 19.1dp. The height is 20 × 108/116 ≈ 18.6dp, and wrapContentHeight centres the text
            // vertically within it.
            Text(
                countText,
                Modifier.align(Alignment.TopEnd)
                    .width(
                        if (countText == "99+" || countText.length >= 3) 33.dp * (tabWidth / 114.dp)
                        else if (countText.length == 2) 27.dp * (tabWidth / 93.dp)
                        else 20.dp * (tabWidth / 113.dp)
                    )
                    .height(20.dp * (tabWidth / 116.dp))
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.W500, fontFamily = AppFonts.getAlibabaPuHuiTi(), textAlign = TextAlign.Center)
            )
        }
    }
}
