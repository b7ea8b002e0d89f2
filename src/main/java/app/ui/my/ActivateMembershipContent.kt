/*
 * Draws a membership activation screen with Compose as one vertically scrolling column. From top
 * to bottom it shows a gradient member card with the user's avatar and name, a carousel of
 * membership plans, an optional renewal banner, and a grid of benefits. The card's user fields and
 * the banner's visibility come from `uiState.value`, which is read during composition, so a new
 * state value recomposes those parts. The view model is handed only to `PlansCarousel`, and the
 * `NavController` is used only by the manage-button click handler. A caller runs the screen by
 * invoking an instance with the padding from its scaffold.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.dalmeren.phantombox.model.MembershipPlan
import com.dalmeren.phantombox.screens.my.ActivateMembershipUiState
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel

import org.jetbrains.compose.resources.painterResource

import app.tracking.AppFonts
import app.imageload.AvatarImage
import app.resources.Drawables0
import app.resources.Drawables1

/**
 * Keeps the state holder, navigator and view model as constructor properties, so the composable
 * body needs no parameters beyond the padding. Because of that, one instance can be invoked like a
 * function from a parent composable.
 */
class ActivateMembershipContent(
    val uiState: State<ActivateMembershipUiState>,
    val navController: NavController,
    val viewModel: ActivateMembershipViewModel
) {
    /**
     * The opt-in is needed only for the `FlowRow` used in the benefits block. The `operator`
     * modifier lets callers write `content(padding)` instead of naming a method.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // These locals are short aliases for the companion objects, and the same empty `Modifier`
        // is the start of every modifier chain below. `state` keeps the `State` wrapper itself, so
        // each `.value` read happens inside composition and is tracked.
        val alignment = Alignment.Companion
        val modifier = Modifier
        val contentScale = ContentScale.Companion
        val state = uiState
        // Modifier order matters. The padding comes before verticalScroll, so the insets stay
        // outside the scrolling area and content never scrolls under them.
        Column(
            modifier = modifier.fillMaxWidth().padding(paddingValues).verticalScroll(rememberScrollState(0)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = alignment.CenterHorizontally
        ) {
            // 顶部会员卡片区域
            // One height for both the outer Box and the card inside it. The outer Box applies its
            // 30 dp top padding outside the 157 dp, so it takes 187 dp in the column.
            val cardHeight = 157f
            // The height is fixed, so the plan section always starts right below this Box, however
            // much room the card's content would like to take.
            Box(modifier = modifier.fillMaxWidth().padding(top = 30.dp).height(cardHeight.dp)) {
                // 右上角装饰图，压在卡片之上
                // zIndex 1 draws this image above the card. Without it the card, a later sibling,
                // would paint over it.
                // The offset moves the 168×156 image 12 dp right and 45 dp up. That is 15 dp above
                // the 30 dp top padding, so part of it draws outside the Box. Box does not clip here.
                Image(
                    painterResource(Drawables0.headerDecoration()),
                    null,
                    modifier.zIndex(1.0f).width(168.dp).height(156.dp).align(alignment.TopEnd).offset(12.dp, (-45).dp),
                    contentScale = contentScale.FillWidth
                )
                // The radial centre is (200, -100) px, above the card's top edge, with a 1000 px
                // radius.
                val borderBrush = Brush.radialGradient(
                    listOf(
                        Color(0xff59bcff), Color(0xff434fff), Color(0xff7571ee), Color(0xffeae191),
                        Color(0xffb970d5), Color(0xffb26ace), Color(0xff955bea), Color(0xff4c7bfb)
                    ),
                    Offset(200.0f, -100.0f),
                    1000.0f
                )
                // This radius is shared by the card's border and background, and by the status bar
                // inside it, so their rounded corners line up.
                val size16 = 16f
                // 渐变描边 + 渐变背景
                Box(
                    modifier = modifier.fillMaxWidth().height(cardHeight.dp)
                        .border(1.dp, borderBrush, RoundedCornerShape(size16.dp))
                        .background(
                            Brush.linearGradient(listOf(Color(0xff965dd7), Color(0xff4f2b77), Color(0xff1e0b33))),
                            RoundedCornerShape(size16.dp)
                        )
                ) {
                    // 加载背景图片
                    // FillBounds stretches the picture to the card's size without keeping its
                    // aspect ratio.
                    Image(painterResource(Drawables0.pic_bg.value), null, modifier.fillMaxSize(), contentScale = contentScale.FillBounds)
                    // The two arguments are horizontal and vertical padding. That leaves 14 dp on
                    // each side and 16 dp above the title and below the status bar.
                    Column(modifier = modifier.padding(14.dp, size16.dp)) {
                        // This is a white-to-light-purple horizontal brush for the title. The user
                        // name below builds the same gradient inline, so both places must change
                        // together to stay matched.
                        val titleStyle = TextStyle(brush = Brush.horizontalGradient(listOf(Color(0xffffffff), Color(0xffcc9dff))))
                        // VIP标题
                        Text(
                            "\u5d3d\u5728VIP\u4f1a\u5458", color = Color.White, fontSize = 18.sp,
                            fontWeight = FontWeight(700), fontFamily = AppFonts.getAlibabaPuHuiTi(), style = titleStyle
                        )
                        // These spacers make the gaps of 6 dp between the title and the
                        // description, and 8 dp above the status bar.
                        Spacer(modifier.height(6.dp))
                        // 描述文字
                        Text(
                            "\u7d2f\u8ba1\u5df2\u4e3a\u60a8\u8282\u7701xxx\u7535\u6c60", color = Color.White,
                            fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                        val gap8 = 8f
                        Spacer(modifier.height(gap8.dp))

                        // 当前会员状态条
                        // The status bar is a fixed 64 dp tall. Its row is centred vertically inside it.
                        Box(
                            modifier = modifier
                                .shadow(12.8.dp, ambientColor = Color(0x82501593), spotColor = Color(0x82501593))
                                .border(1.dp, Color(0x33aa60fe), RoundedCornerShape(size16.dp))
                                .fillMaxWidth().height(64.dp).fillMaxSize()
                                .background(Color(0x8a2b1741), RoundedCornerShape(size16.dp))
                        ) {
                            // With `SpaceBetween` and only two children, the avatar-and-name group
                            // sits at the left edge and the manage button at the right edge, both
                            // inside 16 dp of horizontal padding.
                            Row(
                                modifier = modifier.fillMaxWidth().align(alignment.Center).padding(horizontal = size16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // `wrapContentWidth` keeps this group only as wide as the avatar,
                                // the spacer and the text column. The remaining width goes to the
                                // gap that `SpaceBetween` creates.
                                Row(modifier = modifier.wrapContentWidth(), verticalAlignment = alignment.CenterVertically) {
                                    val avatarSize = 44f
                                    // This 44 dp Box holds the circular avatar and the badge.
                                    // Later children draw over earlier ones, so the badge lies on
                                    // top of the picture. The white 1 dp circle border is drawn
                                    // around both.
                                    Box(modifier = modifier.size(avatarSize.dp).border(1.dp, Color.White, CircleShape)) {
                                        // The image path comes straight from the current UI state,
                                        // so a changed `userInfo` reloads the avatar on
                                        // recomposition. `Crop` together with the circle clip
                                        // fills the 44 dp circle without letterboxing.
                                        AvatarImage(
                                            state.value.userInfo.headImgUrlPath,
                                            null,
                                            modifier.size(avatarSize.dp).clip(CircleShape),
                                            contentScale.Crop
                                        )
                                        // The badge is 28×27 dp at the Box's top-start corner. The
                                        // offset shifts it 6 dp left and 8 dp up, so it overhangs
                                        // the avatar's top-left edge.
                                        Image(
                                            painterResource(Drawables1.avatarBadge()),
                                            null,
                                            modifier.size(28.dp, 27.dp).offset((-6).dp, (-gap8).dp),
                                            contentScale = contentScale.FillBounds
                                        )
                                    }
                                    // This gives 6 dp between the avatar and the text column.
                                    Spacer(modifier.width(6.dp))
                                    // The column stacks the name row over a status line, and it
                                    // takes its width from the longer of the two.
                                    Column {
                                        Row(verticalAlignment = alignment.CenterVertically) {
                                            // The name is read from the UI state on each
                                            // recomposition, and it sets the width of its row.
                                            Text(
                                                state.value.userInfo.name, color = Color.White, fontSize = 16.sp,
                                                fontWeight = FontWeight(700), fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                                style = TextStyle(brush = Brush.horizontalGradient(listOf(Color(0xffffffff), Color(0xffcc9dff))))
                                            )
                                            // The padding comes before the background, so of the
                                            // 41 dp width only the right 35 dp is tinted. The
                                            // first 6 dp stays clear and serves as the gap after
                                            // the name.
                                            Box(
                                                modifier = modifier.width(41.dp).height(size16.dp).padding(start = 6.dp)
                                                    .background(Color(0x4dd3adff), RoundedCornerShape(2.dp))
                                            ) {
                                                // A 16 sp line height in a 16 dp-tall box, centred,
                                                // keeps the small label vertically centred in the
                                                // tag.
                                                Text(
                                                    "\u751f\u6548\u4e2d", modifier.align(alignment.Center), color = Color.White,
                                                    fontSize = 10.sp, fontWeight = FontWeight(500),
                                                    fontFamily = AppFonts.getAlibabaPuHuiTi(), lineHeight = 16.sp
                                                )
                                            }
                                        }
                                        // An alpha of 0.8 dims this line against the name above
                                        // it, and it applies to the whole text.
                                        Text(
                                            "\u5269\u4f5919\u5929\uff0c\u5230\u671f\u81ea\u52a8\u7eed\u8d39", modifier.alpha(0.8f),
                                            color = Color.White, fontSize = 12.sp, fontWeight = FontWeight(500),
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                        )
                                    }
                                }

                                // This is the button height. The later sections use another
                                // variable of the same name, because this one is scoped to the
                                // lambda.
                                val size24 = 24f
                                // The outer Row has no vertical alignment, so the button starts at
                                // the top. The 18 dp offset moves where it draws without changing
                                // the space it takes in layout.
                                Box(
                                    modifier = modifier.offset(y = 18.dp)
                                        .border(1.dp, Color(0x14ffffff), RoundedCornerShape(13.5.dp))
                                        .width(68.dp).height(size24.dp)
                                        .background(Brush.linearGradient(listOf(Color(0xff6a5bd1), Color(0xffc288fa))), RoundedCornerShape(12.dp)),
                                    contentAlignment = alignment.Center
                                ) {
                                    // Remembered per NavController: action 0 opens renewal management.
                                    val onManageClick = remember(navController) { NavigationAction(navController, 0) }
                                    // Only the text handles taps. A tap on the rest of the 68×24
                                    // dp pill does nothing.
                                    Text(
                                        "\u7eed\u8d39\u7ba1\u7406",
                                        modifier.clickable(onClick = onManageClick),
                                        color = Color.White, fontSize = 12.sp, fontWeight = FontWeight(500),
                                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // These values repeat the sizes declared inside the card's lambdas, which are not
            // visible at this level. The plan, benefits and footer sections reuse them.
            val gap12 = 12f
            val gap6 = 6f
            val gap8 = 8f
            val size16 = 16f
            val size24 = 24f
            // The plan list and the optional banner sit in a full-width column right below the
            // card.
            Column(modifier = modifier.fillMaxWidth()) {
                // This list is rebuilt on every recomposition of this column and holds five plans.
                // Only the first one passes the fourth argument, as true. The amounts are passed
                // as two-decimal strings, not as numbers.
                val vipPlans = listOf(
                    MembershipPlan("\u8fde\u7eed\u5305\u6708", "20.00", "60.00", true),
                    MembershipPlan("\u5468\u5361\u4f1a\u5458", "12.00", "30.00"),
                    MembershipPlan("\u6708\u5361\u4f1a\u5458", "25.00", "60.00"),
                    MembershipPlan("\u5b63\u5361\u4f1a\u5458", "60.00", "180.00"),
                    MembershipPlan("\u5e74\u5361\u4f1a\u5458", "180.00", "720.00")
                )

                // The carousel gets the view model and the plan list. The banner below depends on
                // `planIndex` in the shared UI state, so it updates only when that index changes
                // there.
                PlansCarousel(viewModel, vipPlans)

                // Plan 0 is the monthly renewal, so only it shows the renewal banner.
                if (state.value.planIndex == 0) {
                    // This Box overlays the banner image and the text row. Its height follows the
                    // taller child, and the row's 6 dp top and bottom padding around a 24 dp icon
                    // makes it at least 36 dp. So the row can reach 4 dp below the 32 dp image.
                    Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
                        Image(
                            painterResource(Drawables1.pic_renewal_banner.value),
                            null,
                            modifier.fillMaxWidth().height(32.dp),
                            contentScale = contentScale.FillBounds
                        )
                        Row(
                            modifier = modifier.fillMaxWidth().padding(start = gap12.dp, top = gap6.dp, bottom = gap6.dp),
                            verticalAlignment = alignment.CenterVertically
                        ) {
                            // The padding comes after the size, so the 24×24 dp slot keeps an 8 dp
                            // gap on its right. The icon itself draws in the 16×24 dp area that is
                            // left.
                            Image(
                                painterResource(Drawables1.renewalIcon.value),
                                null,
                                modifier.width(size24.dp).height(size24.dp).padding(end = gap8.dp)
                            )
                            // Grey 12 sp text follows the icon directly. The row has no end
                            // padding, so a long line runs to the right edge.
                            Text(
                                "\u5230\u671f\u6309\uffe520/\u6708\u81ea\u52a8\u7eed\u8d39\uff0c\u53ef\u968f\u65f6\u53d6\u6d88",
                                color = Color(0xffb7aec0), fontSize = 12.sp, fontWeight = FontWeight(400),
                                fontFamily = AppFonts.getAlibabaPuHuiTi()
                            )
                        }
                    }
                }
            }

            // This centred title row has 12 dp above and below it. It separates the plans from the
            // benefits card.
            Row(
                modifier = modifier.fillMaxWidth().padding(vertical = gap12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = alignment.CenterVertically
            ) {
                // The left icon is 24×24 dp, and the title text has 8 dp padding on both sides.
                Image(painterResource(Drawables0.benefitsTitleIcon()), null, modifier.width(size24.dp).height(size24.dp))
                Text(
                    "\u4f1a\u5458\u6743\u76ca",
                    modifier.padding(start = gap8.dp, end = gap8.dp),
                    color = Color.White, fontSize = 16.sp, fontWeight = FontWeight(700),
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
                // The same icon mirrored: scaleX -1 flips it horizontally.
                Image(
                    painterResource(Drawables0.benefitsTitleIcon()),
                    null,
                    modifier.width(size24.dp).height(size24.dp).graphicsLayer(scaleX = -1.0f)
                )
            }

            // The gradient's centre is at the box's top-left corner, (0, 0) px. With a 1000 px
            // radius, the colours spread outward from that corner along the border.
            val benefitsBorderBrush = Brush.radialGradient(
                listOf(
                    Color(0xff59bcff), Color(0xff4d56e1), Color(0xff7f7dc2), Color(0xffbbb9a7),
                    Color(0xff91759c), Color(0xff827487), Color(0xff6b568a), Color(0xff3f589c)
                ),
                Offset(0.0f, 0.0f),
                1000.0f
            )
            // Its height follows the `FlowRow` inside it, so the card grows with the number of
            // benefit items. The border and background share the same 16 dp corners.
            Box(
                modifier = modifier.fillMaxWidth().wrapContentHeight()
                    .border(1.dp, benefitsBorderBrush, RoundedCornerShape(size16.dp))
                    .background(Color(0xff212033), RoundedCornerShape(size16.dp))
            ) {
                // Three benefits a row, 24 dp between rows.
                FlowRow(
                    modifier = modifier.padding(vertical = size24.dp).fillMaxWidth().wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalArrangement = Arrangement.spacedBy(size24.dp),
                    maxItemsInEachRow = 3
                ) {
                    // The `FlowRow` scope is passed as the receiver, so whatever this call emits
                    // is laid out as flow items. At most three go on each row, spaced from edge to
                    // edge by `SpaceBetween`.
                    ScreenLambdas2.membershipRights(this)
                }
            }

            // This final spacer leaves 24 dp of empty space below the benefits card at the end of
            // the scrolling column.
            Spacer(modifier.height(size24.dp))
        }
    }
}
