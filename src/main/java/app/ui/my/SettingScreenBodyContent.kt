/*
 * Lays out the settings screen body: a column pushed 68 dp down, with a 20 dp gap above the
 * settings list. A bottom sheet is drawn while sheetVisible holds true, and its dismiss and
 * confirm callbacks run ClickAction with codes 20 and 21.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.my.SettingViewModel

@Composable
fun SettingScreenBodyContent(
    viewModel: SettingViewModel,
    navController: NavController,
    paddingValues: PaddingValues
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 68.dp, end = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        SettingList(navController)

    }

    // The sheet is emitted after the column rather than inside it, so it takes no part in the
    // column's top-aligned vertical stacking.
    if (sheetVisible.value) {
        // ClickAction 20 and 21 both hide the sheet.
        SettingBottomSheet(
            viewModel = viewModel,
            onDismiss = { ClickAction(20)() },
            onConfirm = { ClickAction(21)() }
        )
    }
}
