/*
 * Handles a label picked from the detail screen's menu by matching it against fixed Chinese
 * labels. Share, permission settings and delete only raise dialog flags. Report and edit navigate,
 * pin and unpin launch InterestScopeUpdate in the view model's scope, and block author opens a
 * global confirm window. An unknown label falls through and only closes the menu.
 */
package app.homedetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.membership.WindowDialogs
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.ReportDestination
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MenuActionHandler(
    private val navController: NavController,
    private val viewModel: HomeDetailViewModel,
    private val shareDialogVisible: MutableState<Boolean>,
    private val permissionDialogVisible: MutableState<Boolean>,
    private val deleteDialogVisible: MutableState<Boolean>,
    private val roleState: State<HomeDetailUiState>,
    private val scope: CoroutineScope,
    private val menuVisible: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(selectedFun: String) {
        // The current value of titleFlow serves as the work id for the report, edit, pin and unpin
        // calls.
        val selectedId = viewModel.titleFlow

        when (selectedFun) {
            "分享" -> shareDialogVisible.value = true
            "权限设置" -> permissionDialogVisible.value = true
            "举报" -> navController.navigate(ReportDestination(selectedId.value))
            "删除" -> deleteDialogVisible.value = true
            "编辑" -> if (roleState.value.workType == "角色") {
                // Edit navigates only for works whose type is 角色. For any other type this branch
                // does nothing, but the menu still closes.
                navController.navigate(CreateRoleDestination("Create-Role-Edit", selectedId.value, "edit"))
            }
            "置顶" -> viewModel.viewModelScope.launch(
                block = InterestScopeUpdate(viewModel, selectedId.value, true, TopVisibilityAction(viewModel, navController, 0))
            )
            "取消置顶" -> viewModel.viewModelScope.launch(
                block = InterestScopeUpdate(viewModel, selectedId.value, false, TopVisibilityAction(viewModel, navController, 1))
            )
            "拉黑作者" -> {
                // Confirm runs BlacklistConfirmAction in mode 0, and cancel passes null, so
                // dismissing the window does nothing further.
                WindowDialogs.showGlobalWindow(
                    "拉黑作者",
                    buildAnnotatedString {
                        append("确认要拉黑该用户？ 拉黑后对方无法查看您的作品，也无法与您互动")
                    }.text,
                    onConfirm = BlacklistConfirmAction(viewModel, scope, navController),
                    onCancel = null
                )
            }
        }

        // This runs after every branch, including navigation and an unmatched label.
        menuVisible.value = false
    }
}
