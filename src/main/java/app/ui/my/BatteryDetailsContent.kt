/*
 * Renders the body of a battery-details screen as a callable Compose object: a narrow tab row, a
 * 20 dp gap, then either a lazy list of history rows or an empty-state placeholder. The choice
 * between list and placeholder is made on each recomposition from favoritesState, so replacing
 * that state's list value is what switches the screen between the two layouts. listState is handed
 * to the LazyColumn so the scroll position is kept across recompositions while the list is shown.
 * The view model is passed only to the tab content.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.emptyStateImage
import androidx.compose.runtime.currentComposer
import com.dalmeren.phantombox.model.BatteryDetailInfo
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel

import org.jetbrains.compose.resources.painterResource

/**
 * favoritesState is public, so code holding this object can read or replace the list it displays;
 * entries are typed as Any but are cast when drawn.
 */
class BatteryDetailsContent(private val listState: LazyListState, val favoritesState: MutableState<List<Any>>, private val viewModel: MyBatteryDetailsViewModel) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {

        Column(
            modifier = Modifier.padding(paddingValues = contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // selectedTab picks the highlighted tab. The row is 222 dp wide with 12 dp of padding
            // on each side, leaving 198 dp for the tabs. The indicator and divider come from
            // MyBatteryLambdas, which receives the current composer directly.
            TabRow(
                selectedTabIndex = selectedTab,
                modifier =
                    Modifier
                        .width(222.dp)
                        .padding(horizontal = 12.dp),
                containerColor = Color.Transparent,
                indicator = { MyBatteryLambdas.content(it, currentComposer, 0) },
                divider = { MyBatteryLambdas.emptyLambda(currentComposer, 0) },
                tabs = { BatteryTabsContent(viewModel) },
            )
            // This 20 dp gap is always present, whether the list or the placeholder follows.
            Spacer(modifier = Modifier.height(20.dp))

            val items = favoritesState
            // Reading items.value here subscribes this composable to favoritesState. Setting an
            // empty or non-empty list therefore recomposes and swaps between the two branches.
            if (items.value.isNotEmpty()) {
                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                    state = listState,
                ) {
                    // With key = null, rows are identified by their position. Each entry is cast
                    // to BatteryDetailInfo, so the list may only hold that type, or drawing a row
                    // throws ClassCastException.
                    items(
                        count = items.value.size,
                        key = null,
                        contentType = { null },
                        itemContent = { index -> BatteryHistoryItem(items.value[index] as BatteryDetailInfo) },
                    )
                }
            } else {
                // 列表为空时显示占位图和提示
                Box(
                    modifier = Modifier.fillMaxSize().offset(y = (-100).dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The outer Box fills the space and centres this column, and its -100 dp
                    // offset lifts the placeholder above the true centre.
                    Column(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The placeholder image is stretched to exactly 240 by 240 dp whatever its
                        // own aspect ratio.
                        Image(
                            painter = painterResource(emptyStateImage()),
                            contentDescription = null,
                            modifier = Modifier.size(240.dp),
                            contentScale = ContentScale.FillBounds,
                            colorFilter = null,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // White text at 35 percent alpha keeps the hint visually below the image.
                        Text(
                            text = "没有电量了~",
                            style =
                                TextStyle(
                                    color = Color(0xFFFFFFFF).copy(alpha = 0.35f),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 20.sp,
                                ),
                        )
                    }
                }
            }
        }
    }
}
