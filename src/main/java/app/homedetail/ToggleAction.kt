/*
 * Click action for the home detail screen. Indexes 0 and 1 both set the view model's loading flag
 * to the opposite of the Boolean in state. Any other index reads state as a HomeDetailUiState and
 * toggles following the author.
 */
package app.homedetail

import androidx.compose.runtime.State
import androidx.compose.ui.text.buildAnnotatedString
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

class ToggleAction(
    val model: HomeDetailViewModel,
    val state: State<*>,
    val caseIndex: Int
) : () -> Unit {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                model.loading.value = !(state.value as Boolean)
            }

            1 -> {
                model.loading.value = !(state.value as Boolean)
            }

            else -> {
                // Unfollowing asks for confirmation in a global window whose confirm button calls
                // followAuthor; following calls it at once.
                if ((state.value as HomeDetailUiState).isFollowAuthor) {
                    val annotatedTXt = buildAnnotatedString {
                        append("确认要取消关注该账号么？")
                    }
                    val usr = { model.followAuthor {} }
                    WindowDialogs.showMyGlobalWindow(
                        title = "取消关注",
                        message = annotatedTXt,
                        progress = 172, maxProgress = 0,
                        onConfirm = usr,
                    )
                } else {
                    model.followAuthor(success = {})
                }
            }
        }
    }
}
