/*
 * A no-argument callback whose action code chooses what to do when invoked. Code 0 opens the
 * follow list and code 1 opens the fans list for the member held in a MyUiState. Any other code
 * treats the state as a SelectRoleUiState and hands the selected roles back to the previous
 * screen. The state is read at invocation time, so the current value is always used.
 */
package app.ui.my

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.selectrole.ui.SelectRoleUiState
import com.dalmeren.phantombox.navigation.FansDestination
import com.dalmeren.phantombox.navigation.FollowDestination
import com.dalmeren.phantombox.screens.my.MyUiState
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// 导航
class MyNavigationAction(
    val action: Int,
    val uiState: State<Any?>,
    val navController: NavController
): Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                // Codes 0 and 1 need a MyUiState in uiState; any other state type makes this cast
                // throw.
                val isSelf = (uiState.value as MyUiState).userInfo.isSelf
                val memberId = (uiState.value as MyUiState).memberId
                navController.navigate(FollowDestination(memberId, isSelf))
            }
            1 -> {
                val isSelf = (uiState.value as MyUiState).userInfo.isSelf
                val memberId = (uiState.value as MyUiState).memberId
                navController.navigate(FansDestination(memberId, isSelf))
            }
            else -> {
                if ((uiState.value as SelectRoleUiState).selectedRoleList.isNotEmpty()) {
                    // ignoreUnknownKeys only affects decoding, so the encoded text is the same as
                    // with the default Json.
                    val json = Json {  ignoreUnknownKeys = true }
                    val selectedRoleJson = json.encodeToString((uiState.value as SelectRoleUiState).selectedRoleList)
                    // 将选中的角色回传给上一页面
                    navController.previousBackStackEntry?.savedStateHandle?.set("selectedRoleJson", selectedRoleJson)
                    // The JSON is stored under the key "selectedRoleJson" on the previous back
                    // stack entry before popping, so that screen can read it. If there is no
                    // previous entry, the store is skipped but the pop still happens.
                    navController.popBackStack()
                } else {
                    // With an empty selection nothing is sent back; a short centred toast asks the
                    // user to select a role first.
                    NativeToast.show("请先选择角色", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
                }
            }
        }
    }
}
