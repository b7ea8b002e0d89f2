package app.ui.my

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel

@Composable
fun BatteryTabsContent(viewModel: MyBatteryDetailsViewModel) {
    val tabs = BatteryTabItems.tabTitles
    val tabCount = tabs.size

    // One tab per title. An empty title list gives no tabs.
    for (index in 0 until tabCount) {
        val currentTitle = tabs[index]

        Tab(
            selected = BatteryTabItems.selectedTab == index,
            onClick = DeleteDraftAction(index, 4, viewModel, currentTitle),
            modifier = Modifier.fillMaxWidth(),
            text = { TabLabelContent(currentTitle) }
        )
    }
}
