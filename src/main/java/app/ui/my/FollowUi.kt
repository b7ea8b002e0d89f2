/*
 * Renders a follow or follower list screen and its row cards with Jetpack Compose, driven by a
 * Koin-provided FollowViewModel. FollowScreen gets the view model, collects its state, and sends a
 * load action and the screen parameters once when it enters composition. It then exposes the
 * NavController and view model to descendants through composition locals and hands rendering to
 * FollowScreenContent. Each FollowItemCard shows an avatar, name and introduction that lead to the
 * author detail page. It also picks a status button from isMyFollowing and the item's followStatus
 * string, and that button sends follow toggle actions back to the view model.
 */
@file:JvmName("FollowUi")
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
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
import com.dalmeren.phantombox.screens.my.FollowItem
import com.dalmeren.phantombox.screens.my.FollowViewModel
import app.imageload.AvatarImage
import app.tracking.AppFonts as AppFontFamily
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * Reading this local with no provider above it throws through error(), so it may only be read
 * inside FollowScreen's CompositionLocalProvider block.
 */
val LocalFollowViewModel = compositionLocalOf<FollowViewModel> { error("FollowViewModel not provided") }

/**
 * 关注页面
 */
@Composable
fun FollowScreen(
    navController: NavController,
    showFollowing: Boolean,
    userId: String
) {
    // koinViewModel resolves against the current ViewModelStoreOwner, so the call in
    // FollowItemCard returns this same instance when both run under the same owner.
    val viewModel = koinViewModel<FollowViewModel>()
    // The State wrapper, not its current value, is passed down, so FollowScreenContent reads it
    // during its own composition and recomposes when the view model emits.
    val state = viewModel.state.collectAsState()

    // The key is a constant, so the load is sent only once per entry into composition, not on
    // recomposition.
    LaunchedEffect(true) {
        viewModel.onAction(FollowAction.LoadFollowings)
    }

    // 共享参数
    LaunchedEffect(Unit) {
        viewModel.onAction(FollowAction.SetShowFollowing(showFollowing))
        viewModel.onAction(FollowAction.SetUserId(userId))
    }

    // Descendants can read the nav controller and view model from these locals, although
    // FollowScreenContent also receives them as arguments.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalFollowViewModel provides viewModel
    ) {
        FollowScreenContent(state, navController, viewModel, showFollowing)
    }
}

/**
 * 关注/粉丝项卡片
 */
@Composable
fun FollowItemCard(
    followItem: FollowItem,
    navController: NavController,
    isMyFollowing: Boolean,
    onClick: () -> Unit
) {
    val viewModel = koinViewModel<FollowViewModel>()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 头像
        AvatarImage(
            url = followItem.userAvatar,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .clickable {
                    // AuthorDetailNavigation(...) yields a function, and the trailing () invokes
                    // it at once on tap; the avatar and the text column lead to the same
                    // destination.
                    AuthorDetailNavigation(navController, followItem, 0)()
                },
            contentScale = ContentScale.Crop
        )
        // Taps on the avatar and text are taken by their own clickables, so the row's onClick only
        // fires for taps on areas such as these spacers.
        Spacer(modifier = Modifier.width(10.dp))
        // 中间内容
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    AuthorDetailNavigation(navController, followItem, 0)()
                }
        ) {
            // 用户名和标签
            Text(
                text = buildString {
                    append(followItem.userName)
                    // The suffix is only added outside one's own following list. For example, the
                    // name "A" with status "自己" renders as "A（自己）".
                    if (!isMyFollowing && followItem.followStatus == "自己") {
                        append("（${followItem.followStatus}）")
                    }
                },
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    color = Color.White,
                    fontFamily = AppFontFamily.alibabaPuHuiTi
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = followItem.introduction.ifEmpty { "还没有简介" },
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    color = Color.White,
                    fontFamily = AppFontFamily.alibabaPuHuiTi
                ),
                modifier = Modifier.alpha(0.6f)
            )
        }

        Spacer(modifier = Modifier.width(15.dp))

        // 关注状态按钮
        when {
            // Because && binds tighter than ||, this branch covers two cases: every status except
            // "互相关注" in my following list, and "已关注" or "互相关注" in other lists. Both cases show the
            // outlined "已关注" label, so a mutual follow seen from another list, such as
            // isMyFollowing=false with "互相关注", lands here.
            isMyFollowing && followItem.followStatus != "互相关注" ||
                !isMyFollowing && (followItem.followStatus == "已关注" || followItem.followStatus == "互相关注") -> {
                Box(
                    modifier = Modifier
                        .width(69.dp)
                        .height(27.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .border(1.dp, Color(0xFFAB64FF), RoundedCornerShape(20.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                        .clickable {
                            // Outlined buttons send ToggleFollow, while the filled "+ 关注" button
                            // sends ToggleUserFollow; both carry only the user id.
                            viewModel.onAction(
                                FollowAction.ToggleFollow(
                                    followItem.userId
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "已关注",
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            color = Color(0xFFAB64FF),
                            fontFamily = AppFontFamily.alibabaPuHuiTi
                        )
                    )
                }
            }
            // This branch is reached only for a mutual follow in my own following list, since the
            // first branch takes every other isMyFollowing=true case.
            isMyFollowing && followItem.followStatus == "互相关注" -> {
                Box(
                    modifier = Modifier
                        .width(69.dp)
                        .height(27.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .border(1.dp, Color(0xFFAB64FF), RoundedCornerShape(20.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                        .clickable {
                            viewModel.onAction(
                                FollowAction.ToggleFollow(
                                    followItem.userId
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "互相关注",
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            color = Color(0xFFAB64FF),
                            fontFamily = AppFontFamily.alibabaPuHuiTi
                        )
                    )
                }
            }
            // This branch covers any remaining status in other lists, including empty or
            // unrecognised strings, for example "未关注". A "自己" row in another list matches no
            // branch and falls to the empty else, so it shows no button after the spacer.
            !isMyFollowing && followItem.followStatus != "自己" -> {
                // A filled background rather than a border marks this as the follow action, unlike
                // the two outlined states above.
                Box(
                    modifier = Modifier
                        .width(69.dp)
                        .height(27.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFF8C56D8))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                        .clickable {
                            // Both a new follow and an unfollow carry only the userId (a FollowItem
                            // has no other id).
                            viewModel.onAction(FollowAction.ToggleUserFollow(followItem.userId))
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "+ 关注",
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            color = Color.White,
                            fontFamily = AppFontFamily.alibabaPuHuiTi
                        )
                    )
                }
            }
            else -> {
            }
        }
    }
}
