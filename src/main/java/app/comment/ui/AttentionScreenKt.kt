/*
 * Renders a list of people who followed the user, one card per follower, and provides the screen
 * entry point that wires navigation and the view model into the composition. AttentionScreen gets
 * an AttentionViewModel from Koin and publishes it, together with the NavController, through
 * composition locals. It then passes the collected uiState to AttentionScreenContent and calls the
 * value that function returns. AttentionItemCard draws one AttentionItem as an avatar, a name, a
 * follow time and a bordered action label, and reports taps on the row through onClick.
 */
@file:JvmName("AttentionScreenKt")
package app.comment.ui

import app.navigation.LocalNavController
import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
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
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.tracking.AppFonts
import com.dalmeren.phantombox.screens.messages.subpage.AttentionViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel


/**
 * Defaults to null, so code that reads this local outside AttentionScreen's provider gets null
 * rather than a view model.
 */
val LocalAttentionViewModel = compositionLocalOf<AttentionViewModel?> { null }



@Composable
fun AttentionItemCard(
    attentionItem: AttentionItem,
    onClick: () -> Unit,
    ) {

    // The padding comes before clickable, so the outer 16dp margin does not react to taps; only
    // the padded inner area invokes onClick.
    Row(
        modifier = Modifier.Companion.fillMaxWidth()
            .padding(16.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // Cropped into a 36dp circle, so avatars of any aspect ratio fill the slot without
        // distortion.
        AvatarImage(
            url = attentionItem.userHeadImgUrlPath,
            contentDescription = null,
            modifier = Modifier.Companion.size(36.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.Companion.width(10.dp))
        // The weight takes all width the fixed-size avatar, spacers and label leave over, which
        // pushes the action label to the right edge however long the name is.
        Column(modifier = Modifier.Companion.weight(1f)) {
            Text(
                text = attentionItem.userName,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
            Spacer(modifier = Modifier.Companion.height(4.dp))
            // likeTime is appended exactly as the item holds it, with no formatting here.
            Text(
                text = "Ta关注了你 ${attentionItem.likeTime}",
                modifier = Modifier.Companion.alpha(0.6f),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
        Spacer(modifier = Modifier.Companion.width(15.dp))
        // The rounded border is drawn before the inner padding, so the outline wraps the label
        // together with its 10dp by 4dp inset.
        Box(
            modifier = Modifier.Companion
                .border(1.dp, Color(0xFFAB64FF), RoundedCornerShape(20.dp))
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            // isReciprocated picks the label: when true it offers to unfollow, when false it
            // offers to follow back. The label has no click handler of its own, so a tap on it
            // goes to the row's onClick.
            Text(
                text = if (attentionItem.isReciprocated) "取消关注" else "回关",
                style = TextStyle(
                    color = Color(0xFFAB64FF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
            )
        }
    }


}



@Composable
fun AttentionScreen(navController: NavController) {

    // Koin resolves the view model, and it is kept for the current ViewModelStoreOwner, so
    // recompositions reuse the same instance.
    val viewModel: AttentionViewModel = koinViewModel()
    val density = LocalDensity.current

    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalAttentionViewModel provides viewModel
    ) {
        // collectAsState subscribes to uiState, so each new state emitted triggers recomposition.
        // It runs inside the provider, so everything composed beneath it can read both locals.
        AttentionScreenContent(navController, viewModel, viewModel.uiState.collectAsState())()
    }
}
