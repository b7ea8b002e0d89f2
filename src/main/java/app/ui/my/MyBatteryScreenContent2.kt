/*
 * Builds the body of the battery screen in Compose. It draws two full-width background images,
 * then a padded column holding a decorated header card and a centered grid of battery packages.
 * The class takes the UI state holder, the package list and the view model when it is built, and
 * its invoke operator emits the UI. The balance is read from uiState.value during composition, so
 * that text recomposes whenever the State changes. The package grid is handed to
 * BatteryListContent with the same list and view model. The images and the column go straight into
 * the caller's layout scope, so whether they overlap depends on that caller.
 */
package app.ui.my

import com.dalmeren.phantombox.model.BatteryPackageInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.painterResource

import app.resources.AppResources
import app.tracking.AppFonts

import com.dalmeren.phantombox.screens.my.MyBatteryUiState
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel

/**
 * Holds the inputs for one screen's content; nothing here copies or changes them. Because uiState
 * is a Compose State rather than a plain value, reads of .value inside invoke register this
 * composition as a reader of it.
 */
class MyBatteryScreenContent2(
    private val uiState: State<MyBatteryUiState>,
    private val items: List<BatteryPackageInfo>,
    private val viewModel: MyBatteryViewModel
)  {

    /**
     * Being an operator, an instance is called like a function, for example
     * MyBatteryScreenContent2(state, list, vm)(padding), from inside a composable.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {

        // ContentScale.FillWidth scales the bitmap so its width matches the available width, and
        // the height follows the image's aspect ratio.
        Image(
            painter = painterResource(AppResources.ImageResources.pageBackground.value),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )


        // Emitted after the first background, so in a stacking parent such as a Box this overlay
        // is drawn on top of it.
        Image(
            painter = painterResource(AppResources.ImageResources.pageBackgroundOverlay.value),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // --- 主内容列 ---
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 90.dp, end = 4.dp, bottom = 40.dp)
        ) {

            // 顶部大卡片区域
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
            ) {

                // The card Box wraps its content. Its height comes mostly from this image and from
                // the content column with its 40dp vertical padding, whichever is taller.
                Image(
                    painter = painterResource(AppResources.ImageResources.cardBackground.value),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                // Aligned to the card's bottom and then shifted 50dp down; offset moves only the
                // drawing, not the layout. The Box has 20dp bottom padding and a 10dp spacer
                // follows it, so the grid starts 30dp below the card edge. The decoration
                // therefore runs 50 - 30 = 20dp into the grid's top, and the grid, emitted later,
                // draws over it.
                Image(
                    painter = painterResource(AppResources.ImageResources.cardBottomDecoration.value),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = (50).dp)
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.FillWidth
                )

                // Pinned to the card's top-right corner in a 180dp square and lifted 10dp, so it
                // rises above the card's top edge.
                Image(
                    painter = painterResource(AppResources.ImageResources.cardCornerImage.value),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(y = (-10).dp)
                        .size(180.dp),
                    contentScale = ContentScale.FillWidth
                )

                // 大卡片内容
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 26.dp, vertical = 40.dp)
                ) {

                    // Badge row: the border and the gradient fill share the same 13.5dp corner
                    // radius, so their outlines match. The padding comes last, so it spaces the
                    // text and icon inside both.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0x00FFFFFF),
                                        Color(0x5DFFFFFF)
                                    )
                                ),
                                shape = RoundedCornerShape(13.5.dp)
                            )
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0x336A5BD1),
                                        Color(0x4DC288FA)
                                    )
                                ),
                                shape = RoundedCornerShape(13.5.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    ) {

                        Text(
                            text = "我的电池",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = AppFonts.getAlibabaPuHuiTi(),
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFCC9DFF),
                                        Color(0xFFFFFFFF)
                                    )
                                )
                            )
                        )

                        // size(16.dp) comes before padding(start = 4.dp), so the 16dp box includes
                        // the padding and the icon itself is drawn in the remaining 12dp width.
                        Image(
                            painter = painterResource(AppResources.DrawableResources.batteryIcon()),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                                .padding(start = 4.dp)
                                .align(Alignment.CenterVertically)
                                .graphicsLayer { },
                        )
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // The balance is shown through toString() with no formatting. Reading
                    // uiState.value here is what makes this text update when the state changes.
                    Text(
                        text = uiState.value.batteryBalance.toString(),
                        color = Color.White,
                        fontSize = 36.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFCC9DFF),
                                    Color(0xFFFFFFFF),
                                )
                            )
                        ),
                        fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    )

                    Spacer(modifier = Modifier.height(2.dp))

                    // Full-width hint strip under the balance: a 16dp info icon, a 2dp gap and one
                    // line of explanatory text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0x40B5A1FF), shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        Image(
                            painter = painterResource(AppResources.IconResources.infoIcon.value),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )

                        Spacer(modifier = Modifier.width(2.dp))

                        // The text says the battery balance is spent on extra play counts and on
                        // chat counts in modes other than the normal one.
                        Text(
                            text = "用于购买“拓展玩法次数”和非普通模式下的聊天次数",
                            fontSize = 12.sp,
                            color = Color.White
                        )
                    }


                }

            }

            Spacer(modifier = Modifier.height(10.dp))

            // The 12dp horizontal padding narrows the grid compared with the card above, which
            // only gets the column's 4dp.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // maxItemsInEachRow = 2 forces a wrap after every two children. With
                // Arrangement.Center a row that is not full is centered; five packages, for
                // example, give rows of 2, 2 and 1, with the last one in the middle.
                FlowRow (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    maxItemsInEachRow = 2
                ) {
                    val viewModelSnapshot = viewModel
                    // BatteryListContent is built with the package list and view model, then
                    // invoked with this FlowRowScope as its argument. Any UI it emits during that
                    // call becomes a child of this FlowRow and follows the two-per-row limit.
                    BatteryListContent(items, viewModelSnapshot)(this)
                }
            }


        }
    }

}
