package app.ui.my

// Moved out of AccountSettingsScreenKt.kt (session 4): it needs BottomEditPhoneSheet, which does not compile.
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.home.ui.SwitchedAction
import app.resources.DrawableResources
import app.tracking.AppTheme
import app.ui.my.AccountCancelInfoCoroutine
import app.ui.my.AccountSettingsContent
import app.ui.my.AccountSettingsTopBarContent
import app.ui.my.BottomEditPhoneSheet
import app.ui.my.UiStateSyncCoroutine
import com.dalmeren.phantombox.screens.my.AccountSettingsUiState
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun BottomEditPhone(
    navController: NavController,
    viewModel: AccountSettingsViewModel,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val state = viewModel.uiState.collectAsState()
    // These copies are taken from the view model state only on first composition. Later changes to
    // it do not reach them, except the two countdown values, which the effects below copy over.
    val oldPhone: MutableState<String> = remember { mutableStateOf(state.value.oldPhone) }
    val oldVerifyCode: MutableState<String> = remember { mutableStateOf(state.value.oldVerifyCode) }
    val newPhone: MutableState<String> = remember { mutableStateOf(state.value.newPhone) }
    val newVerifyCode: MutableState<String> = remember { mutableStateOf(state.value.newVerifyCode) }
    val oldInputLoading: MutableState<Boolean> = remember { mutableStateOf(false) }
    val oldIsOutTime: MutableState<Boolean> = remember { mutableStateOf(false) }
    val newInputLoading: MutableState<Boolean> = remember { mutableStateOf(false) }
    val newIsOutTime: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isAgree: MutableState<Boolean> = remember { mutableStateOf(state.value.isAgree) }
    val oldSecondTimes: MutableState<Int> = remember { mutableStateOf(state.value.oldSecondTimes) }
    val newSecondTimes: MutableState<Int> = remember { mutableStateOf(state.value.newSecondTimes) }
    // Keyed on the view model's counter, so the sync restarts each time that value changes. Old
    // and new counters are synced separately.
    LaunchedEffect(state.value.oldSecondTimes) {
        UiStateSyncCoroutine(state, oldSecondTimes)
    }
    LaunchedEffect(state.value.newSecondTimes) {
        UiStateSyncCoroutine(state, newSecondTimes, isNew = true)
    }
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val beerSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        sheetState = beerSheetState,
        containerColor = Color(0xFF171717),
        content = {
            BottomEditPhoneSheet(
                onDismiss = onDismiss,
                viewModel = viewModel,
                oldPhone = oldPhone,
                oldVerifyCode = oldVerifyCode,
                oldSecondTimes = oldSecondTimes,
                newPhone = newPhone,
                newVerifyCode = newVerifyCode,
                newSecondTimes = newSecondTimes,
                navController = navController
            )
        }
    )
}
