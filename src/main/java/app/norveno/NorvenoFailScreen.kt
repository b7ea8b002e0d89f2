/*
 * Shows the failed real-name verification result: a gradient background, a scaffold with a top
 * bar, and a scrollable column holding the fail icon, a title, a hint and a retry button. While
 * this screen is composed it keeps a NorvenoRouteListener on the NavController, so destination
 * changes can mark Norveno entries' saved state for clearing. The retry button navigates to
 * NorvenoDestination, trimming the back stack above it.
 */
package app.norveno

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.DrawableResources
import app.tracking.AppFonts
import com.dalmeren.phantombox.navigation.NorvenoDestination
import org.jetbrains.compose.resources.painterResource

/**
 * 实名认证页 - 失败页
 */
@Composable
fun NorvenoFailScreen(navController: NavController) {
    // Remembered across recompositions; only the inner column's verticalScroll uses it.
    val scrollState = rememberScrollState()
    
    // Keyed on Unit, the effect runs once when the screen enters composition, and onDispose runs
    // when it leaves, so one listener is attached per appearance of this screen and none outlives
    // it.
    DisposableEffect(Unit) {
        // A fresh instance per composition, held in a local so that onDispose removes exactly the
        // instance that was added.
        val listener = NorvenoRouteListener()
        // The Navigation library calls a newly added listener at once with the current destination
        // if there is one, so the listener also runs for the destination showing when this screen
        // appears.
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // The stops sit near the top: the color moves from 0xFF0C0B11 at 0.05% of the height to
    // 0xFF191826 at about 29%, and the second color fills everything below.
    Box(
        modifier = Modifier.fillMaxSize().background(
            Brush.verticalGradient(
                0.0005f to Color(0xFF0C0B11),
                0.2915f to Color(0xFF191826)
            )
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The transparent container lets the Box gradient show through; the result of
        // CharacterReleaseCallback(navController) is invoked to draw the top bar.
        Scaffold(
            topBar = { CharacterReleaseCallback(navController)() },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the top inset is applied above, so nothing is reserved at the bottom; this
                // column centers its children and scrolls once they exceed the available height.
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 占位
                    Spacer(modifier = Modifier.height(35.dp))

                    // 失败图标
                    Image(
                        painter = painterResource(app.resources.DrawableResources.failIcon),
                        contentDescription = "失败图标",
                        modifier = Modifier.width(122.dp).height(122.dp)
                    )

                    // The stack before the button is 35 dp, the 122 dp icon, 16 dp, the title, 4
                    // dp, the hint, then 35 dp.
                    Spacer(modifier = Modifier.height(16.dp))

                    // 认证失败标题
                    Text(
                        text = "认证失败",
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            fontWeight = FontWeight.W900,
                            color = Color.White,
                        )
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // 实名认证未通过提醒
                    Text(
                        text = "实名认证未通过，请重新提交",
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            fontWeight = FontWeight.W400,
                            color = Color(0xFF8A9099),
                        )
                    )

                    // 占位
                    Spacer(modifier = Modifier.height(35.dp))

                    // 重新认证按钮
                    Box(
                        modifier = Modifier
                            .width(203.dp)
                            .height(46.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFD07CFF),
                                        Color(0xFFA963FF)
                                    ),
                                ),
                                RoundedCornerShape(12.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // popUpTo is not inclusive here. The select page stays, and
                                // everything above it is popped, this fail page included, so Back
                                // from the ID card page returns to the select page.
                                // launchSingleTop keeps repeated taps from stacking a second ID
                                // card page.
                                // The ID card form is NorvenoDestination, also where the verification starts.
                                navController.navigate(NorvenoDestination) {
                                    // If NorvenoDestination is not on the back stack, popUpTo pops
                                    // nothing and the new entry is pushed above this page.
                                    popUpTo(NorvenoDestination)
                                    // When popping leaves NorvenoDestination on top, the existing
                                    // entry is reused rather than a second one pushed, so that
                                    // entry keeps its saved state handle.
                                    launchSingleTop = true
                                }
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The align modifier overrides the Box's TopStart contentAlignment for
                        // this label.
                        Text(
                            text = "重新认证",
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                                fontWeight = FontWeight.W400,
                                color = Color.White,
                            )
                        )
                    }
                }
            }
        }
    }
}
