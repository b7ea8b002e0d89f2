/*
 * Shows a confirm dialog before logging out. In teenager mode the dialog only says that mode must
 * be turned off first, and confirming runs goBackToMyAction. Otherwise confirming calls
 * viewModel.logout and then showConfirmLogoutDialogAction, in that order.
 */
package app.ui.my

import androidx.compose.ui.text.buildAnnotatedString
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.my.SettingViewModel

suspend fun LogoutConfirmAction(
    viewModel: SettingViewModel,
    goBackToMyAction: NavActionHandler,
    showConfirmLogoutDialogAction: NavActionHandler
) {
    if (viewModel.uiState.value.isTeenagerMode) {
        WindowDialogs.showMyGlobalWindow(
            "提示",
            buildAnnotatedString {
                append("退出登录必须先关闭青少年模式")
            },
            172, 0,
            onConfirm = { goBackToMyAction() }
        )
    } else {
        WindowDialogs.showMyGlobalWindow(
            "确认退出登录吗？",
            buildAnnotatedString {
                append("退出登录后需要重新登录才能使用完整功能")
            },
            172, 0,
            onConfirm = {
                viewModel.logout()
                showConfirmLogoutDialogAction()
            }
        )
    }
}
