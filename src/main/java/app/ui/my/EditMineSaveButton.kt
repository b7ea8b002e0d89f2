package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.EditMineUiState
import com.dalmeren.phantombox.screens.my.EditMineViewModel

/**
 * The save button's highlight follows the ViewModel's isSaveEnabled flag.
 */
@Composable
internal fun EditMineSaveButton(
    viewModel: EditMineViewModel,
    navController: NavController,
    uiState: State<EditMineUiState>,
    saveEnabled: MutableState<Boolean>,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Runs on every composition, so saveEnabled always ends up equal to the ViewModel's flag.
        // Any other write to it is overwritten on the next recomposition.
        saveEnabled.value = uiState.value.isSaveEnabled
        // The flag is the button's enabled state (the button has no highlight of its own). Save is dispatched
        // before the pop, so the event is sent while this screen is still on the stack.
        NeonGlowCapsuleButton(
            onClick = {
                viewModel.handleEvent(EditMineEvent.Save)
                navController.popBackStack()
            },
            text = "保存",
            modifier = Modifier.height(53.dp),
            enabled = saveEnabled.value,
        )
    }
}
