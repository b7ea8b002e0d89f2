/*
 * Builds the membership purchase screen in Compose: a gradient box with a background image behind
 * a transparent Scaffold, whose top bar, content, floating slot and bottom bar come from separate
 * builders. ActivateMembershipScreen gets its view model from Koin, collects its uiState flow, and
 * starts two effects on first composition that feed plan data and member info into that state.
 * PlansCarousel and the bottom bar read the same uiState to highlight the chosen plan and show the
 * agreement checkbox, and send taps back to the view model. What they display therefore changes
 * only after the view model publishes new state. RightsItemBox draws one benefit tile with a
 * ringed icon, a title and a description.
 */
@file:JvmName("ActivateMembershipScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.ActivateMembershipUiState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.navigation.AgreementDestination
import androidx.compose.runtime.LaunchedEffect
import app.cache.DispatchingSuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.dalmeren.phantombox.model.MembershipPlan
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.resources.Drawables
import app.resources.hotBadge
import app.resources.membershipBackground
import app.tracking.AppFonts.getAlibabaPuHuiTi

@Composable
fun ActivateMembershipScreen(navController: NavController) {

    //用于管理数据流
    val viewModel = koinViewModel<ActivateMembershipViewModel>()
    //用于收集数据
    val uiState by viewModel.uiState.collectAsState()

    //模拟数据加载
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once when the screen enters composition and is not
        // restarted by recomposition. It hands the view model a fixed one-element plan list, a
        // permanent membership priced 260.00.
        viewModel.initPlans(listOf(MembershipPlan("永久会员", "260.00", "")))
    }
    // The member's name and avatar on the card: the first commit's effect body for this view model
    // (DispatchingSuspendLambda kind 4: ScreenCoroutineBlock case 5, the member info load).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModel, block = DispatchingSuspendLambda(viewModel, null, 4) as suspend CoroutineScope.() -> Unit)

    // Only width is filled here; the height comes from the children, and the largest is the
    // fillMaxSize Scaffold, so the dark two-stop gradient spans the whole screen behind it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826),
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // Declared first inside the Box, the image sits beneath the Scaffold and shows only
        // because containerColor below is Transparent; FillBounds stretches it to its bounds
        // without keeping the aspect ratio.
        Image(
            painter = painterResource(membershipBackground()),
            contentDescription = null,
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )

        // uiState is read through the by delegate, so passing it to the bottom bar subscribes that
        // slot to changes. The content slot collects the flow again and receives the State object
        // itself rather than a snapshot value.
        Scaffold(
            modifier = Modifier.Companion.fillMaxSize(),
            topBar = { ActivateMembershipTopBar(navController)(currentComposer, 0) },
            bottomBar = {
                ActivateMembershipBottomBar(
                    viewModel = viewModel,
                    uiState = uiState,
                    navController = navController
                )
            },
            floatingActionButton = {
                ActivateMembershipContent3(navController)
            },
            containerColor = Color.Companion.Transparent,
        ) { ActivateMembershipContent(viewModel.uiState.collectAsState(), navController, viewModel)(it) }

    }

}

@Composable
fun PlansCarousel(viewModel: ActivateMembershipViewModel, plans: List<MembershipPlan>) {
    //用于收集数据
    val uiState by viewModel.uiState.collectAsState()

    // horizontalScroll lets the cards run past the screen edge, with the position held by
    // rememberScrollState across recompositions.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = 16.dp, bottom = 16.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        plans.forEachIndexed { index, plan ->
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 5.dp)
                    .background(Color(0xFF221F2F), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The badge is drawn only for plans flagged isHot: a gradient label at zIndex 1
                // and an icon at zIndex 2. The icon overlaps the label, and both sit above the
                // Column declared later in this Box.
                if (plan.isHot) {

                    // The -7dp y offset lifts the 15dp label so about half of it hangs above the
                    // card's top edge. offset moves drawing only and leaves the card's layout size
                    // unchanged.
                    Box(
                        modifier = Modifier
                            .zIndex(1f)
                            .wrapContentWidth()
                            .height(15.dp)
                            .align(Alignment.TopStart)
                            .offset(x = 8.dp, y = (-7).dp)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFD07CFF),
                                        Color(0xFFA963FF)
                                    )
                                ),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 7.dp)
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = "最多人购买",
                            fontSize = 10.sp,
                            fontWeight = FontWeight(700),
                            color = Color.White,
                            fontFamily = getAlibabaPuHuiTi(),
                            lineHeight = 10.sp
                        )
                    }
                    // The 22dp icon is shifted 6dp left and 9dp up, past the card's corner and
                    // over the left end of the label, which starts 8dp in.
                    Image(
                        painter = painterResource(Drawables.hotBadge),
                        contentDescription = null,
                        modifier = Modifier
                            .zIndex(2f)
                            .size(22.dp)
                            .align(Alignment.TopStart)
                            .offset(x = (-6).dp, y = (-9).dp),
                        contentScale = ContentScale.FillWidth
                    )

                }

                // Modifier order matters here. border comes before padding, so it traces the
                // card's outer edge. clickable comes after the 22dp by 16dp padding, so it only
                // covers the inner area.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(
                            1.dp,
                            if (index == uiState.planIndex) {
                                // The border switches to the purple gradient only when this card's
                                // index equals uiState.planIndex; with planIndex 0, for example,
                                // only the first card is outlined.
                                Brush.linearGradient(
                                    listOf(
                                        Color(0xFFD07CFF),
                                        Color(0xFFA963FF)
                                    )
                                )
                            } else {
                                SolidColor(Color(0x221F2F))
                            },
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 22.dp, vertical = 16.dp)
                        .clickable {
                            // The tap sends this card's index and the view model's mockAward
                            // value. The highlight moves only if the view model then updates
                            // planIndex in uiState.
                            viewModel.initAllAwardTypeItemData(
                                index,
                                viewModel.mockAward
                            )
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = plan.name,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400)
                    )
                    Spacer(Modifier.height(6.dp))
                    // Bottom alignment plus 4dp bottom padding keeps the 16sp currency sign low
                    // beside the 26sp price, so the two read as one amount.
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = "¥",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = getAlibabaPuHuiTi(),
                            fontWeight = FontWeight(700)
                        )
                        Text(
                            text = plan.price,
                            color = Color.White,
                            fontSize = 26.sp,
                            fontFamily = getAlibabaPuHuiTi(),
                            fontWeight = FontWeight(700)
                        )
                    }
                    Spacer(Modifier.height(2.dp))
                    // The former price is grey and struck through, with the currency sign placed
                    // before plan.oldPrice.
                    Text(
                        text = "¥${plan.oldPrice}",
                        color = Color(0xFF646464),
                        fontSize = 14.sp,
                        fontFamily = getAlibabaPuHuiTi(),
                        fontWeight = FontWeight(400),
                        textDecoration = TextDecoration.LineThrough,
                        modifier = Modifier
                    )
                }
            }
        }
    }

}

@Composable
fun RightsItemBox(image: Painter, title: String, desc: String) {
    // 0.333333334f takes a third of the maximum width the parent allows, so three tiles fit side
    // by side.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.333333334f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 62dp ring's outline uses a radial gradient centred at pixel (10, 0) near the
        // top-left, with a 200px radius. The colour stops fan out from that point, so the ring's
        // colour changes as it goes round.
        Box(
            modifier = Modifier
                .width(62.dp)
                .height(62.dp)
                .border(
                    width = 1.dp,
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color(0xFF59BCFF),
                            Color(0xFF4D56E1),
                            Color(0xFF7F7DC2),
                            Color(0xFFBBB9A7),
                            Color(0xFF91759C),
                            Color(0xFF827487),
                            Color(0xFF6B568A),
                            Color(0xFF3F589C)
                        ),
                        center = Offset(10f, 0f),
                        radius = 200f
                    ),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before the size here, so the tinted disc takes 56dp plus 1dp each
            // side, 58dp in total, centred in the 62dp ring with a 2dp gap. Alpha 0.2 turns the
            // purple gradient into a faint fill.
            Box(
                modifier = Modifier
                    .alpha(0.2f)
                    .padding(1.dp)
                    .width(56.dp)
                    .height(56.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF6642E8),
                                Color(0xFF4F33B5),
                                Color(0xFF392582),
                            )
                        ),
                        shape = CircleShape
                    )
                    .align(Alignment.Center)
            )

            // The 28dp icon is declared after the disc in the same Box, so it draws on top of it,
            // centred.
            Image(
                painter = image, contentDescription = null,
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp)
                    .align(Alignment.Center),
            )
        }

        // The title is white at 14sp with 8dp above it; the description below it uses a muted
        // 12sp.
        Text(
            text = title,
            color = Color.White,
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            fontFamily = getAlibabaPuHuiTi(),
            fontWeight = FontWeight(400)
        )

        Text(
            text = desc,
            color = Color(0xFFB7AEC0),
            modifier = Modifier,
            fontSize = 12.sp,
            fontFamily = getAlibabaPuHuiTi(),
            fontWeight = FontWeight(400)
        )
    }
}

/**
 * The purchase bar under the membership page: the open button and the agreement row. Nothing is
 * bought without the agreement ticked, and no payment service stands behind the button, so an
 * order is never paid and grants nothing.
 */
@Composable
fun ActivateMembershipBottomBar(
    viewModel: ActivateMembershipViewModel,
    uiState: ActivateMembershipUiState,
    navController: NavController
) {
    // The State object itself is collected here and handed to MembershipToggleAction. The button
    // and the checkbox glyph read the uiState parameter passed in by the caller instead.
    val state = viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 28.dp)) {
        // The tap checks isAgreed from the uiState argument. Without agreement it shows a centred
        // toast asking the user to read and accept the membership agreement first; otherwise it
        // shows a centred toast saying payment was not completed.
        NeonGlowCapsuleButton(onClick = {
            if (!uiState.isAgreed) NativeToast.show("请先阅读并同意《会员服务用户协议和缴费条款》", position = ToastGravity.CENTER)
            else NativeToast.show("支付未完成", position = ToastGravity.CENTER)
        }, text = "立即开通", modifier = Modifier.height(53.dp))
        Row(Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The glyph and the "read and agree" label are both tappable. Each builds a
            // MembershipToggleAction from the view model, the collected state and a code, 0 for
            // the glyph and 1 for the label, and invokes it at once.
            Text(if (uiState.isAgreed) "☑" else "☐", Modifier.clickable(onClick = { MembershipToggleAction(viewModel, state, 0)() }), Color.White, 14.sp)
            Text("阅读并同意", Modifier.padding(start = 8.dp).clickable(onClick = { MembershipToggleAction(viewModel, state, 1)() }), Color.White, 14.sp)
            // Tapping the agreement title navigates to an AgreementDestination built from that
            // same title text.
            Text("《会员服务用户协议和缴费条款》", Modifier.clickable { navController.navigate(AgreementDestination("会员服务用户协议和缴费条款")) }, Color.White, 14.sp)
        }
    }
}
