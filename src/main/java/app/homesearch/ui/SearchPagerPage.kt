/*
 * Renders one page of a horizontal pager over the state's activity list as a clickable,
 * transparent, rounded card that passes the page's item to the click callback; the card body is
 * empty.
 */
package app.homesearch.ui

import app.homesearch.ui.HomeSearchUiState as SearchState

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 活动列表横向分页中的单页卡片。 */
class SearchPagerPage(
    private val state: SearchState,
    private val onItemClick: (Search?) -> Unit
) {
    @Composable
    fun PagerScope.Page(index: Int) {
        // The index must lie within activityList or the lookup throws, so the pager's page count
        // has to match the list size.
        val item = state.activityList[index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    onItemClick(item)
                }),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
        }
    }
}
