/*
 * Lays out the account settings screen: a scrolling column holding the settings list and, while
 * the UI state's showBottomEditPhone flag is true, a BottomEditPhone element whose dismiss and
 * confirm callbacks are AccountSettingsAction objects that differ only in the integer passed.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.dalmeren.phantombox.screens.my.AccountSettingsUiState
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel

class AccountSettingsContent(
    private val navController: NavController,
    private val viewModel: AccountSettingsViewModel,
    private val uiState: State<AccountSettingsUiState>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes before verticalScroll, so the 100dp top gap stays fixed and only the
        // content inside it scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 12.dp,
                    top = 100.dp,
                    end = 12.dp,
                    bottom = 16.dp
                ).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AccSettingList(navController = navController)
        }

        // Reading uiState.value here subscribes this composition to the state, so toggling the
        // flag adds or removes the element on the next recomposition.
        if (uiState.value.showBottomEditPhone) {
            BottomEditPhone(
                navController = navController,
                viewModel = viewModel,
                onDismiss = AccountSettingsAction(viewModel, 1),
                onConfirm = AccountSettingsAction(viewModel, 2)
            )
        }
    }
}
