/*
 * Builds the received-like screen. It takes the view model from Koin and collects its UI state,
 * then exposes the navigation controller and view model to descendants through composition locals
 * before drawing the content. Each like appears as a card row showing the liker's avatar, name and
 * like time, with the liked role's avatar at the end.
 */
@file:JvmName("ReceivedLikeScreenKt")
package app.comment.ui

import app.navigation.LocalNavController
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel
import app.tracking.AppFonts
import app.imageload.AvatarImage
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ReceivedLikeScreen(
    navController: NavController,
) {
    // Koin returns the same view model instance across recompositions of this screen.
    val viewModel: ReceivedLikeViewModel = koinViewModel()
    // collectAsState recomposes readers whenever uiState emits. The State object itself is passed
    // down, not a snapshot of its value.
    val state = viewModel.uiState.collectAsState()
    val density = LocalDensity.current
    // Descendants such as the list rows find these locals set only inside this block.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalReceivedLikeViewModel provides viewModel
    ) {
        ReceivedLikeScreenContent(navController, viewModel, state)
    }
}

/**
 * The view-model local defaults to null. Any reader outside ReceivedLikeScreen gets null, and the
 * list rows' !! would then throw.
 */
val LocalReceivedLikeViewModel = compositionLocalOf<ReceivedLikeViewModel?> { null }

/**
 * Draws one like as a row: the user avatar, a name column stretched over the free width, then the
 * role avatar at the end.
 */
@Composable
fun ReceivedLikeItemCard(
    receivedLikeItem: ReceivedLikeItem,
    onClick: () -> Unit
) {
    // clickable comes after padding, so the 16dp border around the content does not react to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 用户头像
        AvatarImage(
            url = receivedLikeItem.userHeadImgUrlPath,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // The weighted column after this gap takes all the remaining width, which pins the role
        // avatar to the right edge.
        Spacer(modifier = Modifier.width(10.dp))

        // 中间用户名和点赞时间
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = receivedLikeItem.userName,
                style = TextStyle(
                    color = Color(0xffffffff),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                ),
            )

            Spacer(modifier = Modifier.height(4.dp))

            // A fixed caption followed by likeTime as given, drawn at 60% opacity.
            Text(
                text = "赞了你的作品 ${receivedLikeItem.likeTime}",
                style = TextStyle(
                    color = Color(0xffffffff),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                ),
                modifier = Modifier.alpha(0.6f)
            )
        }

        // The role avatar is a 38dp square with 4dp rounded corners, unlike the 36dp circular user
        // avatar.
        Spacer(modifier = Modifier.width(15.dp))

        // 角色头像
        AvatarImage(
            url = receivedLikeItem.roleHeadImgUrlPath,
            contentDescription = null,
            modifier = Modifier
                .size(38.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
