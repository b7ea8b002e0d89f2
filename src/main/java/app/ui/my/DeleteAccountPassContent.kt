/*
 * Draws the bottom area of the account-deletion confirmation page: a full-width column with one
 * centered capsule button. The button is enabled only while the UI state's enabledBtn is true, and
 * a click runs an ActionRunner built from code 15, the view model and the navigation controller.
 */
package app.ui.my

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.ui.ActionRunner
import app.ui.components.NeonGlowCapsuleButton
import com.dalmeren.phantombox.screens.my.DeleteAccountPassUiState
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel

/**
 * 账号注销认证页 - 底部“立即注销”按钮区域
 */
@Composable
fun DeleteAccountPassContent(vm: DeleteAccountPassViewModel, na: NavController, stateHolder: State<DeleteAccountPassUiState>) {
    // Reading value here subscribes this composable to the state, so a change to enabledBtn
    // recomposes it.
    val state = stateHolder.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each click builds a fresh ActionRunner and invokes it at once; nothing from it is kept
        // between clicks.
        NeonGlowCapsuleButton(
            text = "立即注销",
            // 点击回调按 vm 与 na 记忆，任一变化时重新创建
            onClick = remember(vm, na) { { ActionRunner(15, vm, na)() } },
            modifier = Modifier
                .padding(top = 12.dp, bottom = 28.dp)
                .height(53.dp),
            enabled = state.enabledBtn
        )
    }
}
