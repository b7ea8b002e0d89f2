/*
 * Builds the activity center screen in Compose: a dark gradient box with a background image, and a
 * transparent Scaffold layered over it. The Scaffold holds a top bar, a floating slot and a
 * content column. ActivityCenterScreen wires these together and passes the NavController down so
 * the back icon and the card buttons can navigate. ActivityList draws a fixed two-card list, and
 * each card's button opens a route built from that card's index.
 */
package app.ui.my

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.AppResources
import com.dalmeren.phantombox.shared.StoryAndRoleViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import app.tracking.AppFonts

@Composable
fun ActivityCenterScreen(
    navController: NavController
) {
    // The view model is resolved from Koin when the screen is composed, and here it is only handed
    // to the floating-action-button slot.
    val storyAndRoleViewModel: StoryAndRoleViewModel = koinInject()
    // The box fills only the width, and its gradient runs from the top-left to the bottom-right of
    // whatever height its children give it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0C0B11),
                        Color(0xFF191826)
                    )
                )
            )
    ) {
        // The background image is declared before the Scaffold, so the Scaffold draws on top of
        // it.
        Image(
            painter = painterResource(AppResources.DrawableResources.activityCenterBackground),
            contentDescription = null,
            modifier = Modifier.padding(start = 0.dp),
            contentScale = ContentScale.FillBounds
        )
        // containerColor is transparent so the image and gradient behind it stay visible; an
        // opaque color would cover them.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ActivityCenterTopBar(navController)
            },
            floatingActionButton = {
                ActivityCenterFloatingImage(storyAndRoleViewModel)
            },
            containerColor = Color.Transparent,
        ) {innerPadding->
            ActivityCenterColumn(navController, innerPadding)
        }
    }
}

/** The title and back icon of this screen (ActivityCenterTitle, ActivityCenterBackIcon) in a transparent bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityCenterTopBar(navController: NavController) {
    // The bar's container is transparent for the same reason as the Scaffold's. The back button
    // pops the back stack, and popBackStack does nothing and returns false when there is no
    // earlier destination.
    CenterAlignedTopAppBar(
        title = { ActivityCenterTitle.INSTANCE(currentComposer, 0) },
        navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { ActivityCenterBackIcon.INSTANCE(currentComposer, 0) } },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}

/**
 * Draws two cards from repeat(2), so the index is 0 or 1, and every card has the same image and
 * texts apart from its navigation route.
 */
@Composable
fun ActivityList(navController: NavController) {
    // 直接在内容区域构建列表
    repeat(2) { index ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(323.dp)
                .padding(vertical = 8.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF212033)),
            border = BorderStroke(1.dp, Color(0xFF37323C))
        ) {
            // height(323) comes before padding(vertical = 8) in the card's modifier, so the
            // visible card is 323 − 16 = 307dp tall. The column's 10dp padding leaves 287dp for
            // the stacked children below.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
            ) {
                // height(148) is set before padding(8), so the box stays 148dp tall and leaves its
                // child a 132dp by (width − 16dp) area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(148.dp)  // 图片区域高度
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {

                    // 图片设置为覆盖显示
                    Image(
                        painter = painterResource(AppResources.DrawableResources.activityCardImage),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(148.dp),  // 图片高度占比
                        contentScale = ContentScale.Crop
                    )
                }
                // Puts 10dp between the image box and the title row.
                Spacer(modifier = Modifier.height(10.dp))

                // SpaceBetween pins the title to the start and the time badge to the end of the
                // row.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Each text in the card uses a font from AppFonts.getAlibabaPuHuiTi().
                    Text(
                        text = "这里是标题",
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        color = Color(0xFFFFFFFF),
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                    // The order background-then-padding fills the rounded rectangle behind the 4dp
                    // by 2dp inset around the text.
                    Box(modifier = Modifier
                        .background(
                            color = Color(0xFF2C2B45),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                    ){
                        // This time text is the same fixed string on both cards.
                        Text(
                            text = "2025年4月19日 14:03",
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            color = Color(0xFF8A9099),
                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                    }
                }
                // Puts 9dp between the title row and the description.
                Spacer(modifier = Modifier.height(9.dp))
                // The text has no maxLines, so a longer description wraps onto more lines. The
                // card's fixed 287dp content height then limits the space left for the button
                // below.
                Text(
                    text = "这里是副标题描述这里是副标题描述这里是副标题描述这里是副标题描述这里",
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(400),
                    color = Color(0xFF949494),
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                )
                // Puts 8dp between the description and the button.
                Spacer(modifier = Modifier.height(8.dp))
                // The route is built from the loop index, giving "activity/0" or "activity/1", so
                // the navigation graph must have a matching destination. The gradient is drawn by
                // the background modifier under a transparent button container. Both use a 12dp
                // rounded shape so their corners line up.
                Button(
                    onClick = {
                        navController.navigate("activity/$index")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFD07CFF),
                                    Color(0xFFA963FF)
                                )
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(vertical = 0.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White
                    ),
                    content = {
                        Text(
                            "去倾听",
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700),
                            color = Color(0xFF033751),
                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                        )
                    }
                )
            }
        }
    }
}
