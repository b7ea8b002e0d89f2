/*
 * Builds the account-settings screen in Compose: a gradient backdrop behind a transparent Scaffold
 * whose top bar and body come from separate content builders, a two-row settings list, and a
 * bottom sheet for editing phone numbers. Each composable here gets AccountSettingsViewModel
 * through Koin and reads its uiState as Compose state. The screen and every list row each start
 * AccountCancelInfoCoroutine once on entering composition, passing 1 for the screen and 0 for a
 * row. Tapping the right-hand part of a row runs a remembered SwitchedAction built from the
 * navigator, the row title, the view model and the state. The sheet copies view-model fields into
 * local state when it first appears and afterwards keeps only the two countdowns in sync.
 */
@file:JvmName("AccountSettingsScreenKt")
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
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
import app.ui.my.AccountSettingsTopBarContent
import com.dalmeren.phantombox.screens.my.AccountSettingsUiState
import com.dalmeren.phantombox.screens.my.AccountSettingsViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Stacks one AccountSettingItem per title, top-aligned under a 12dp gap; the spacing between rows
 * comes from each row's own bottom padding.
 */
@Composable
fun AccSettingList(navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AccountSettingItem(navController, "修改手机号")
        AccountSettingItem(navController, "注销账号")
    }
}

@Composable
fun AccountSettingItem(
    navController: NavController,
    title: String,
) {
    val viewModel: AccountSettingsViewModel = koinViewModel()
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on Unit, so the coroutine starts once when this row enters composition and is
    // cancelled when it leaves; with two rows in the list it is started once per row.
    LaunchedEffect(Unit) {
        AccountCancelInfoCoroutine(viewModel, 0).invoke(this)
    }
    // The bottom padding comes before the background, so the 12dp gap between rows stays
    // unpainted: of the 56dp height, 44dp is the rounded card, and after the 6dp top and bottom
    // inner padding 32dp is left for the content.
    Row(
        modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(bottom = 12.dp)
                .background(Color(0xFF212033), RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = title,
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(),
            fontWeight = FontWeight(700),
        )
        // A Row measures unweighted children in order, so this fillMaxWidth takes only the width
        // left after the title; the click target covers the space from the title to the arrow, not
        // the title itself.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(navController, title, viewModel, uiState) {
                        // remember keeps one SwitchedAction across recompositions and builds a new
                        // one only when a key changes; the State returned by collectAsState is the
                        // same object on each recomposition, so it does not force a rebuild by
                        // itself.
                        SwitchedAction(
                            10,
                            navController,
                            title,
                            viewModel,
                            uiState
                        )
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // With an empty string this Text adds no visible content, but its 4dp end padding
            // still sits before the arrow.
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = "",
                color = Color(0xFF757B89),
                fontSize = 14.sp,
            )
            // The title doubles as the arrow's content description, so accessibility services
            // announce the row title for the tap target.
            Image(
                painter = painterResource(DrawableResources.itemArrowIcon()),
                contentDescription = title,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

@Composable
fun AccountSettingsScreen(navController: NavController) {
    val viewModel: AccountSettingsViewModel = koinViewModel()
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on Unit, so it runs once per entry into composition, with 1 where the rows pass 0.
    LaunchedEffect(Unit) {
        AccountCancelInfoCoroutine(viewModel, 1).invoke(this)
    }
    // The Box paints the dark gradient, and the Scaffold's transparent container lets it show
    // beneath both the top bar and the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(Color(0xFF0C0B11), Color(0xFF191826))
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The content builder receives the Scaffold's inner padding as it, so the body can be laid
        // out below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = { AccountSettingsTopBarContent(navController)(currentComposer, 0) },
            // The list, and the phone-change sheet while showBottomEditPhone is set.
            content = { AccountSettingsContent(navController, viewModel, uiState)(it) }
        )
    }
}

/**
 * Shows the phone-editing sheet over the current screen; onDismiss runs when the sheet is swiped
 * away or the area outside it is tapped, and is also handed to the sheet.
 */
@Composable
fun BottomEditPhone(
    navController: NavController,
    viewModel: AccountSettingsViewModel,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val state = viewModel.uiState.collectAsState()
    // These remember calls have no keys, so each value starts from uiState as it is on first
    // composition and later uiState changes are not picked up; edits made in the sheet go into
    // these local states.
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
    // Restarts each time the view model's countdown changes and hands the state and the local
    // countdown to UiStateSyncCoroutine, with 0 for the old number and 1 for the new one; the
    // unchecked cast lets the Int state be passed where MutableState<Any?> is expected.
    LaunchedEffect(state.value.oldSecondTimes) {
        @Suppress("UNCHECKED_CAST") UiStateSyncCoroutine(0, state, oldSecondTimes as MutableState<Any?>).run()
    }
    LaunchedEffect(state.value.newSecondTimes) {
        @Suppress("UNCHECKED_CAST") UiStateSyncCoroutine(1, state, newSecondTimes as MutableState<Any?>).run()
    }
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop on the way up or down.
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
                phone = oldPhone,
                code = oldVerifyCode,
                codeCountdown = oldSecondTimes,
                newPhone = newPhone,
                newCode = newVerifyCode,
                newCodeCountdown = newSecondTimes,
                navController = navController
            )
        }
    )
}
