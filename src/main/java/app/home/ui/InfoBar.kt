/*
 * Draws a home-screen top bar of icon badges, and below it a comment panel for the page item at
 * index when that item's showComment flag is set. IconBadge is the shared building block: a
 * clickable row of a 24dp image with optional small white bold text. InfoBar puts two badge groups
 * at opposite ends of one row: a dimmed battery badge and a conditional scroll-to-top badge on the
 * left, and like and history badges on the right. The right-hand badges pick their icons from
 * isLiked and isImmersive and hand clicks to HomeWorkActionFunction along with the view model.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.tracking.AppFonts
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.Res
import app.resources.battery
import app.resources.history
import app.resources.history_active
import app.resources.like
import app.resources.liked
import app.resources.specify

import com.dalmeren.phantombox.screens.home.HomeViewModel

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts.getAlibabaPuHuiTi as AlibabaPuHuiTi

/**
 * indication = null removes the press highlight but keeps the click, and the default no-op onClick
 * leaves a badge tappable without any effect.
 */
@Composable
fun IconBadge(
    painter: Painter,
    contentDescription: String,
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {},

) {
    // remember keeps the same interaction source across recompositions instead of creating a new
    // one each time.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ){
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp)
        )
        // With the default empty text only the icon is drawn; the battery badge passes "0", so its
        // text still appears.
        if(text.isNotEmpty()){
            Text(
                text = text,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 9.sp,
                    fontWeight = FontWeight(700),

                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                )
            )
        }
    }
}

@Composable
fun InfoBar(viewModel: HomeViewModel, index: Int, like: Int, isLiked: Boolean, isImmersive: Boolean, scrollState: ScrollState) {
    // Coroutines launched in this scope are cancelled when InfoBar leaves the composition.
    val scope = rememberCoroutineScope()
    // The 24dp height matches the icon size, and SpaceBetween pushes the two badge groups to the
    // row's opposite ends.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .height(24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(26.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Always shows 0 at half opacity and passes no onClick, so tapping it does nothing.
            IconBadge(
                painter = painterResource(Res.drawable.battery),
                contentDescription = "电池数",
                modifier = Modifier.alpha(0.5f),
                text = 0.toString()
            )
            // Shown only while the current parent id is non-empty. Tapping it scrolls scrollState
            // back to the top, launched in scope because animateScrollTo suspends.
            if (viewModel.getCurrentParentId().isNotEmpty()) {
                IconBadge(
                    painter = painterResource(Res.drawable.specify),
                    contentDescription = "指定说",
                    onClick = { scope.launch {scrollState.animateScrollTo(0)} },

                    )
            }
        }
        // The right-hand group is spaced more tightly, 8dp against 26dp on the left.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // isLiked picks both the icon and the flag passed to HomeWorkActionFunction, so the two
            // stay in step.
            IconBadge(
                painter = if(isLiked) painterResource(Res.drawable.liked) else painterResource(Res.drawable.like),
                contentDescription = "点赞数",
                text = like.toString(),
                onClick = {
                    HomeWorkActionFunction(viewModel, isLiked)()
                }
            )

            // The Boolean comes first here but second in the like badge, so the two calls match
            // different HomeWorkActionFunction constructors.
            IconBadge(
                painter = painterResource(if (isImmersive) Res.drawable.history_active else Res.drawable.history),
                contentDescription = "历史",
                onClick = { HomeWorkActionFunction(isImmersive, viewModel)() }
            )
        }
    }

    // 显示评论界面
    if (index >= 0 && index < viewModel.uiState.pageItems.size && viewModel.uiState.pageItems[index].showComment) {
        // The bounds are checked before pageItems[index] is read, so an index of -1, or 3 with
        // three items, skips the panel rather than throwing; dismissing resets the item at the
        // same index.
        Comment(
            list = viewModel.uiState.commentItems,
            onTextSubmit = { },
            onDismiss = {
                viewModel.resetItemAt(index)
            },
            // The panel wires no like action of its own; replies and loading more are not offered here.
            onReply = null,
            loadCommentById = { _, _ -> }
        )
    }

}
