/*
 * Draws one Tab per entry of tabTitles, stacked by a plain index loop. A tab is marked selected
 * when selectedTab equals its index, and its click runs a ClickActionLambda built from that index,
 * the view model and the title.
 */
package app.ui.my

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel

@Composable
fun BatteryTabsContent(viewModel: MyBatteryDetailsViewModel) {
    val tabs = tabTitles
    val tabCount = tabs.size

    for (index in 0 until tabCount) {
        val currentTitle = tabs[index]

        // The action is wrapped in a lambda that discards its result and returns Unit, which is
        // the type onClick expects.
        Tab(
            selected = selectedTab == index,
            onClick = ClickActionLambda(index, 4, viewModel, currentTitle).let { action -> { action(); Unit } },
            modifier = Modifier.fillMaxWidth(),
            text = { Text(currentTitle) }
        )
    }
}
