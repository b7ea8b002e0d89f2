/*
 * Shows the activity list inside a full-width column that scrolls vertically, and passes the
 * navigation controller on to ActivityList.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
fun ActivityCenterColumn(navController: NavController,paddingValues: PaddingValues){

    // The fixed padding keeps 100 dp clear at the top and 40 dp at the bottom, and zIndex 0 draws
    // the column beneath any sibling given a higher zIndex.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                top = 100.dp,
                end = 12.dp,
                bottom = 40.dp
            )
            .zIndex(0f) // Column 在下层
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // verticalScroll gives this child unbounded height, so the list can grow as tall as its
        // items and the column scrolls through it.
        ActivityList(navController)
    }
}
