/*
 * Renders a fans list entry and the screen that hosts the list. FansScreen gets a FansViewModel
 * from Koin, stores the isSelf flag and userId in its uiState, starts loading page 1, and collects
 * its state. It then provides the nav controller and view model as composition locals to the
 * content built by FansScreenLambda. Each FansItemCard picks its follow button from isSelf and the
 * item's followStatus string. A tap on that button calls followUser on a view model resolved
 * through Koin.
 */
@file:JvmName("FansScreenKt")
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.tracking.AppFonts.getAlibabaPuHuiTi as alibabaPuHuiTi
import com.dalmeren.phantombox.screens.my.FansItem
import com.dalmeren.phantombox.screens.my.FansViewModel
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Any read of this local without a provider above it throws, so content that reads it must sit
 * inside FansScreen's CompositionLocalProvider.
 */
val FansViewModelLocal = compositionLocalOf<FansViewModel> { error("FansViewModel not provided") }

@Composable
fun FansItemCard(fansItem: FansItem, navController: NavController, isSelf: Boolean, onClick: () -> Unit) {
    // The card gets its view model from Koin directly, not from FansViewModelLocal, so it can be
    // composed outside that provider.
    val fansViewModel = koinViewModel<FansViewModel>()
    val followStatus = fansItem.followStatus
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar and the text column both run the function returned by AuthorDetailClick. The
        // rest of the row runs onClick instead.
        AvatarImage(
            url = fansItem.userAvatar,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .clickable { AuthorDetailClick(navController, fansItem)() },
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { AuthorDetailClick(navController, fansItem)() }
        ) {
            // The suffix is added only when isSelf is false and followStatus is "自己". For example,
            // userName "A" then displays as "A（自己）", while isSelf true leaves it as "A".
            Text(
                fansItem.userName + if (!isSelf && followStatus == "自己") "（自己）" else "",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = alibabaPuHuiTi()
                )
            )
            Spacer(Modifier.height(4.dp))
            val introduction = fansItem.introduction
            // An empty introduction is replaced by the placeholder text. The alpha modifier dims
            // this line below the name.
            Text(
                if (introduction.length == 0) "还没有简介" else introduction,
                modifier = Modifier.alpha(0.6f),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = alibabaPuHuiTi()
                )
            )
        }
        Spacer(Modifier.width(15.dp))
        // Follow-state button: followed, mutual, none for the own entry, or follow
        if (!isSelf && (followStatus == "已关注" || followStatus == "互相关注")) {
            // The followed and mutual statuses share this outlined button when isSelf is false.
            // Both pass true to followUser with an empty callback.
            Box(
                modifier = Modifier
                    .width(69.dp)
                    .height(27.dp)
                    .border(1.dp, Color(0xFFAB64FF), RoundedCornerShape(20.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
                    .clickable { fansViewModel.followUser(fansItem.userId, true) {} },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "已关注",
                    style = TextStyle(
                        color = Color(0xFFAB64FF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = alibabaPuHuiTi()
                    )
                )
            }
        } else if (isSelf && followStatus == "互相关注") {
            // The mutual label appears only when isSelf is true. With isSelf true and "已关注", no
            // branch above matches, so the filled follow button below is shown.
            Box(
                modifier = Modifier
                    .width(69.dp)
                    .height(27.dp)
                    .border(1.dp, Color(0xFFAB64FF), RoundedCornerShape(20.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
                    .clickable { fansViewModel.followUser(fansItem.userId, true) {} },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "互相关注",
                    style = TextStyle(
                        color = Color(0xFFAB64FF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = alibabaPuHuiTi()
                    )
                )
            }
        } else if (!isSelf && followStatus == "自己") {
            // Own entry: no follow button
        } else {
            // This is the fallback for every status not matched above, including any unrecognised
            // string. It is the only button that passes false to followUser.
            Box(
                modifier = Modifier
                    .width(69.dp)
                    .height(27.dp)
                    .background(Color(0xFF8C56D8), RoundedCornerShape(20.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
                    .clickable { fansViewModel.followUser(fansItem.userId, false) {} },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "+ 关注",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = alibabaPuHuiTi()
                    )
                )
            }
        }
    }
}

@Composable
fun FansScreen(navController: NavController, isSelf: Boolean, userId: String) {
    val fansViewModel = koinViewModel<FansViewModel>()
    // Reading this State inside composition makes the screen recompose whenever the view model's
    // state flow emits.
    val stateCollectAsState = fansViewModel.state.collectAsState()
    // The constant key means this effect runs once when the screen enters composition and is not
    // restarted on recomposition. It copies isSelf and userId into uiState and keeps the other
    // fields.
    LaunchedEffect(true) {
        fansViewModel.uiState.value = fansViewModel.uiState.value.copy(isSelf = isSelf, userId = userId)
    }
    // This effect also has a constant key, so the refresh flag and the page-1 load happen once per
    // entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // The first page loads as a refresh: page 1, so the loader doesn't stop on "no more".
        fansViewModel.uiState.value = fansViewModel.uiState.value.copy(isRefreshing = true, currentPage = 1)
        fansViewModel.loadFans(1)
    }
    // Descendants can read the nav controller and view model here without receiving them as
    // parameters.
    CompositionLocalProvider(
        LocalNavController provides navController,
        FansViewModelLocal provides fansViewModel
    ) {
        // FansScreenLambda returns a composable function, and it is invoked here so its content
        // joins this provider's scope.
        FansScreenLambda(stateCollectAsState, navController, fansViewModel, isSelf)()
    }
}
