package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.launch

/**
 * 电池页回调：0 = 按钮点击（需先同意协议），1 = setAgree(false)，其他 = setAgree(true)
 */
class BatteryUiAction(
    val viewModel: MyBatteryViewModel,
    val action: Int
) : () -> Unit {
    /**
     * Action codes: 0 queries battery info once the agreement flag is set, 1 clears the agreement, and
     * any other value sets it.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                val state = viewModel.mutableState.value
                // Without agreement only a short centered toast is shown and no query is launched.
                if (!state.isAgree) {
                    NativeToast.show(
                        "\u8bf7\u5148\u540c\u610f\u534f\u8bae",
                        ToastDuration.SHORT,
                        ToastGravity.CENTER
                    )
                } else {
                    // Runs in viewModelScope, so the query is cancelled together with the view
                    // model.
                    viewModel.viewModelScope.launch { viewModel.queryBatteryInfo() }
                }
            }
            1 -> viewModel.setAgree(false)
            else -> viewModel.setAgree(true)
        }
    }
}
