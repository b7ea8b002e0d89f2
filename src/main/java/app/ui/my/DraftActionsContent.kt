/*
 * Renders a padded column for one draft work with two full-width tappable rows, one labelled as
 * edit and one as delete. Each row's click handler is built from the view model, the list index
 * and the navigation controller, and is held in remember so recompositions reuse it.
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.screens.my.DraftsViewModel

@Composable
fun DraftActionsContent(
    viewModel: DraftsViewModel,
    index: Int,
    workInfo: WorkInfo,
    navController: NavController
) {
    // The rows use fillMaxWidth, so the whole width of each row inside this 4 dp padding is the
    // tap area.
    Box(modifier = Modifier.padding(4.dp), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Edit action
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clickable(onClick = remember(viewModel, index, workInfo, navController) {
                        // The handler is rebuilt only when one of the four keys changes, so a
                        // recycled slot showing a different index or work gets a fresh handler.
                        EditRoleClickHandler(viewModel, index, workInfo, navController)
                    }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("编辑")
            }
            // Delete action
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clickable(onClick = remember(viewModel, index, navController) {
                        // This handler takes no workInfo, so it is keyed on the other three values
                        // only; the built action is wrapped in a lambda that calls it and then
                        // yields Unit, which matches the () -> Unit type that clickable expects.
                        ClickActionLambda(viewModel, index, navController).let { action -> { action(); Unit } }
                    }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("删除")
            }
        }
    }
}
