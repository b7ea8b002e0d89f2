/*
 * Draws a header block meant to be composed inside a lazy staggered grid item: a top action row,
 * the avatar with name and a copyable ID, a signature box, follow, fans and likes counts, an
 * optional photo carousel, and a works title with an empty-state picture. Every value is read
 * through uiStateOf, which casts the held value to MyUiState, so the header recomposes when that
 * state changes. userInfo.isSelf switches between the edit and settings icons and the more icon
 * with its follow button. showMenu is state shared with the caller: the more icon raises it, and
 * the sheet's dismiss and report callbacks lower it. Taps leave the header only through
 * navController destinations and clipboardManager.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.imageload.AvatarImage
import app.resources.DrawableResources
import app.resources.ImageResources
import app.resources.ImageResources2
import app.tracking.AppFonts
import com.dalmeren.phantombox.navigation.EditMineDestination
import com.dalmeren.phantombox.navigation.FansDestination
import com.dalmeren.phantombox.navigation.FollowDestination
import com.dalmeren.phantombox.navigation.ReportDestination
import com.dalmeren.phantombox.navigation.SettingDestination
import com.dalmeren.phantombox.screens.my.MyUiState
import com.dalmeren.phantombox.screens.my.MyViewModel
import org.jetbrains.compose.resources.painterResource

/**
 * Bundles what the header needs from its screen so it can be built once and then composed like a
 * function. uiState must hold a MyUiState, or the cast in uiStateOf throws ClassCastException.
 * showMenu is owned by the caller, so the menu's open or closed value survives recompositions of
 * this item.
 */
class ProfileHeaderItem(
    val navController: NavController,
    val viewModel: MyViewModel,
    val uiState: State<*>,
    val showMenu: MutableState<Boolean>,
    val clipboardManager: ClipboardManager
) {
    /**
     * The operator lets the caller compose the header as headerItem(scope). Each composition
     * rebuilds the whole tree from the current state, and nothing is remembered locally.
     */
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope) {
        // 头部
        Column(modifier = Modifier.fillMaxWidth()) {
            // 右上角操作
            Row(
                modifier = Modifier.fillMaxWidth().padding(end = 12.dp, top = 47.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // isSelf is the single switch for the right-hand actions. When it is true, the
                // edit and settings icons appear. When it is false, only the more icon appears,
                // and the same flag later shows the follow button.
                if (uiStateOf(uiState).userInfo.isSelf) {
                    // 自己的主页把编辑和设置放在右边即可
                    Image(
                        painter = painterResource(ImageResources.editIcon()),
                        contentDescription = "编辑",
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(20.dp)
                            .clickable { navController.navigate(EditMineDestination) },
                        contentScale = ContentScale.FillBounds
                    )
                    // Settings sits flush at the end because only the edit icon carries the 12dp
                    // end padding that separates the pair.
                    Image(
                        painter = painterResource(ImageResources.settingsIcon()),
                        contentDescription = "设置",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { navController.navigate(SettingDestination) },
                        contentScale = ContentScale.FillBounds
                    )
                } else {
                    // 别人的主页只有更多显示
                    Image(
                        painter = painterResource(ImageResources.moreIcon.value),
                        contentDescription = "更多操作",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable { showMenu.value = true },
                        contentScale = ContentScale.FillBounds
                    )
                    // The sheet is composed only while showMenu is true. The report callback first
                    // navigates with the profile's user id and then closes the menu, while
                    // dismissing closes it without navigating. Because showMenu belongs to the
                    // caller, the sheet stays open across recompositions until one of these
                    // callbacks runs.
                    if (showMenu.value) {
                        // 更多操作弹窗
                        moreOperationSheet(
                            onDismiss = { showMenu.value = false },
                            onClick = {
                                    navController.navigate(
                                        ReportDestination(uiStateOf(uiState).userInfo.id)
                                    )
                                showMenu.value = false
                            }
                        )
                    }
                }
            }
            // 头像、昵称、id和签名等
            Column(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 8.dp)) {
                // 头像、昵称和id
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    // This inner row keeps the avatar and the name block together, so the outer
                    // SpaceBetween pushes only the follow button to the far end.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // 头像
                        Box(
                            modifier = Modifier
                                .border(
                                    1.7931f.dp,
                                    Color(0xFFFFFFFF),
                                    CircleShape
                                )
                                .padding(1.7931f.dp)
                                .width(52.dp)
                                .height(52.dp)
                                .clip(CircleShape)
                        ) {
                           // The modifier order sets the avatar size. The border is drawn on the
                           // outer bounds, padding of the same width insets the content, and width
                           // and height then size the inner area. The whole box is therefore 52 +
                           // 2 × 1.7931 ≈ 55.59dp across, and the clipped circle holding the image
                           // is 52dp. A non-empty headImgUrlPath is loaded through AvatarImage and
                           // cropped to fill that circle.
                           if (uiStateOf(uiState).userInfo.headImgUrlPath.isNotEmpty()) AvatarImage(
                                url = uiStateOf(uiState).userInfo.headImgUrlPath,
                                null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            ) else {
                                // This fallback is used only when headImgUrlPath is empty.
                                // FillBounds stretches the bundled drawable to the circle instead
                                // of cropping it.
                                Image(
                                    painter = painterResource(DrawableResources.defaultAvatar.value),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                        // This 8dp gap separates the avatar ring from the name and ID column.
                        Spacer(modifier = Modifier.width(8.dp))
                        // 昵称和id
                        Column {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // 昵称
                                Text(
                                    uiStateOf(uiState).userInfo.name,
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight(700),
                                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                        lineHeight = 20.sp
                                    )
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            Spacer(modifier = Modifier.height(4.dp))
                            // id复制
                            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable {
                                // Tapping anywhere on the ID row, text or icon, copies only the
                                // bare userInfo.id, without the label prefix shown in the text.
                                clipboardManager.setText(
                                    AnnotatedString(
                                        uiStateOf(uiState).userInfo.id
                                    )
                                )
                            }) {
                                // id
                                Text(
                                    "用户ID：${uiStateOf(uiState).userInfo.id}",
                                    modifier = Modifier.alpha(0.8f),
                                    style = TextStyle(
                                        color = Color(0xFFCECED0),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(400),
                                        lineHeight = 20.sp
                                    )
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // The copy icon has a null contentDescription; the click is
                                // handled by the enclosing row, not by the image.
                                Image(
                                    painter = painterResource(ImageResources.copyIcon()),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                    }
                    // The follow button appears only on other users' pages. SpaceBetween places it
                    // at the row's end, opposite the avatar group.
                    if (!uiStateOf(uiState).userInfo.isSelf) followButton()
                }
                // The signature box below has a fixed 60dp height. With 12dp vertical padding, its
                // text area is 36dp, which fits one 20sp line at default font scale. Its border
                // and fill are white at alpha 0x0D (about 5%) and 0x08 (about 3%). An empty
                // introduction shows a placeholder in 0x60CECED0 (about 38% alpha), while a real
                // one uses opaque 0xFFCECED0. Both the text and the color test the same emptiness.
                Spacer(modifier = Modifier.height(8.dp))
                // 签名
                Box(
                    modifier = Modifier
                        .border(
                            1.dp,
                            Color(0x0DFFFFFF),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(color = Color(0x08FFFFFF), shape = RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // 签名为空时显示提示文字
                    Text(
                        text = uiStateOf(uiState).userInfo.introduction.ifEmpty { "用一句话宣告你的存在吧~" },
                        style = TextStyle(
                            color = Color(if (uiStateOf(uiState).userInfo.introduction.isEmpty()) 0x60CECED0 else 0xFFCECED0),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 20.sp
                        )
                    )
                }
                // 关注、粉丝、获赞
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 12.dp)
                ) {
                    // 关注
                    Column(modifier = Modifier.clickable { navController.navigate(FollowDestination(uiStateOf(uiState).userInfo.isSelf, uiStateOf(uiState).userInfo.id)) }) {
                        // The enclosing column navigates to FollowDestination with this profile's
                        // isSelf and id. The count shown under this label is userInfo.followers.
                        Text("关注", fontFamily = AppFonts.getAlibabaPuHuiTi(), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight(700), lineHeight = 20.sp))
                        Spacer(modifier = Modifier.height(5.dp))
                        // 关注数
                        Text("${uiStateOf(uiState).userInfo.followers}", fontFamily = AppFonts.getAlibabaPuHuiTi(), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight(400), lineHeight = 20.sp))
                    }
                    // Fixed 47dp gaps separate the three stat columns. Each column is only as wide
                    // as its content, so the group sits at the start of the row rather than
                    // spreading across it.
                    Spacer(modifier = Modifier.width(47.dp))
                    // 粉丝
                    Column(modifier = Modifier.clickable { navController.navigate(FansDestination(uiStateOf(uiState).userInfo.isSelf, uiStateOf(uiState).userInfo.id)) }) {
                        // This column follows the same pattern as the follow column, but its tap
                        // opens FansDestination and its count is userInfo.fans.
                        Text("粉丝", fontFamily = AppFonts.getAlibabaPuHuiTi(), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight(700), lineHeight = 20.sp))
                        Spacer(modifier = Modifier.height(5.dp))
                        // 粉丝数
                        Text("${uiStateOf(uiState).userInfo.fans}", fontFamily = AppFonts.getAlibabaPuHuiTi(), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight(400), lineHeight = 20.sp))
                    }
                    Spacer(modifier = Modifier.width(47.dp))
                    // 获赞
                    Column {
                        // The likes column has no clickable modifier, so only the first two stats
                        // are tappable. Its count is userInfo.likes.
                        Text("获赞", fontFamily = AppFonts.getAlibabaPuHuiTi(), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight(700), lineHeight = 20.sp))
                        Spacer(modifier = Modifier.height(5.dp))
                        // 获赞数
                        Text("${uiStateOf(uiState).userInfo.likes}", fontFamily = AppFonts.getAlibabaPuHuiTi(), style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 14.sp, fontWeight = FontWeight(400), lineHeight = 20.sp))
                    }
                }

                // 照片
                Spacer(modifier = Modifier.height(8.dp))
                // The carousel is composed only when carouselItems has entries. The 8dp spacer
                // above it is always kept, so an empty list still leaves that gap before the works
                // title.
                if (uiStateOf(uiState).carouselItems.isNotEmpty()) {
                    horizontalCarousel(uiStateOf(uiState).carouselItems, Modifier.fillMaxWidth())
                }
            }

            // 作品
            Spacer(modifier = Modifier.height(12.dp))
            // In the works title bar, the background image and the title row are stacked in one
            // Box. The row is drawn on top and centered vertically at the start.
            Column(modifier = Modifier.fillMaxWidth()) {
                // The image's Box slot is 45dp tall, but the image's own 8dp padding shrinks the
                // drawn picture to 29dp high and 16dp narrower than the row.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 作品背景图, width 100%, height 45dp, padding 8dp
                    Image(
                        painter = painterResource(DrawableResources.worksHeaderBackground.value),
                        contentDescription = "背景图片",
                        modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .padding(8.dp),
                        contentScale = ContentScale.Crop
                    )
                    // The 12dp start padding places the white 3×12dp accent bar and the title just
                    // inside the image's 8dp inset.
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 12.dp, end = 12.dp)) {
                        Box(
                            modifier = Modifier
                                .width(3.dp)
                                .height(12.dp)
                                .background(color = Color.White, shape = RoundedCornerShape(1.dp))
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The count in the title is workNumber, a separate field from
                        // workInfoList. The number shown here and the empty-state check below
                        // therefore come from different values.
                        Text(
                            "作品(${uiStateOf(uiState).workNumber})",
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 16.sp,
                                fontWeight = FontWeight(500),
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
            }

            // 作品为空
            if (uiStateOf(uiState).workInfoList.isEmpty()) {
                // The empty state appears only when workInfoList is empty. It sits 48dp below the
                // title bar and centers a 240dp picture above a message.
                Spacer(modifier = Modifier.height(48.dp))
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(ImageResources2.emptyWorksImage()),
                        contentDescription = null,
                        modifier = Modifier.size(240.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // The message keeps an opaque white base and applies 0.35 alpha through copy,
                    // instead of encoding the alpha in the hex value.
                    Text(
                        "暂时还没有领养的崽崽呢~",
                        style = TextStyle(
                            color = Color(0xFFFFFFFF).copy(alpha = 0.35f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 20.sp
                        )
                    )
                }
            }
        }
    }
}

/** The profile state the header reads; the screen hands it in as State<MyUiState>. */
private fun uiStateOf(state: State<*>) = state.value as MyUiState
