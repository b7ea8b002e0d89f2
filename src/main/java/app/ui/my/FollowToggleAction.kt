/*
 * Toggles following of the member held in MyUiState. Type 0 launches FollowMemberAction at once
 * with the current follow flag. Any other type first checks that flag: when already following, it
 * shows a confirmation dialog whose confirm action is a new type-0 instance, so unfollowing from
 * this path always goes through the dialog and then the type-0 branch. When not following, it
 * launches the follow directly. All values are read from uiState when invoked, not when the object
 * is built.
 */
package app.ui.my

import androidx.compose.runtime.State
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.viewModelScope
import app.homedetail.FollowMemberAction
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.my.MyUiState
import com.dalmeren.phantombox.screens.my.MyViewModel
import kotlinx.coroutines.launch

class FollowToggleAction(
    private val viewModel: MyViewModel,
    private val uiState: State<MyUiState>,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val memberId = uiState.value.memberId
                val isFollowing = uiState.value.userInfo.isFollowed
                // The work runs in viewModelScope, so it is cancelled along with the view model;
                // ClickAction(18) is passed as the callback for this branch.
                viewModel.viewModelScope.launch(
                    block = FollowMemberAction(isFollowing, viewModel, memberId, { ClickAction(18)() }, 3)
                )
            }
            else -> {
                val isFollowing = uiState.value.userInfo.isFollowed
                
                if (isFollowing) {
                    // 已关注时先弹窗确认，确认后以类型 0 执行取消关注
                    WindowDialogs.showMyGlobalWindow(
                        "取消关注",
                        buildAnnotatedString { append("确认要取消关注该账号么？") },
                        172, 0,
                        onConfirm = FollowToggleAction(viewModel, uiState, 0)
                    )
                } else {
                    val memberId = uiState.value.memberId
                    val currentFollowing = uiState.value.userInfo.isFollowed
                    // Same launch as type 0, but ClickAction(17) is passed as the callback
                    // instead.
                    viewModel.viewModelScope.launch(
                        block = FollowMemberAction(currentFollowing, viewModel, memberId, { ClickAction(17)() }, 3)
                    )
                }
            }
        }
    }
}
