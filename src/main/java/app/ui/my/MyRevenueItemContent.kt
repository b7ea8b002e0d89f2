/*
 * Renders one staggered-grid cell as Item, with the item value as its variant and a
 * NavActionHandler built with code 2 as the click action.
 */
package app.ui.my

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class MyRevenueItemContent(val navController: NavController, val item: Int) {
    @Composable
     fun LazyStaggeredGridItemScope.invoke() {

        Item(
            onClick = NavActionHandler(navController, 2),
            variant = item
        )
    }
}
