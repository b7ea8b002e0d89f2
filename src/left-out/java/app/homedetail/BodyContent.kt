package app.homedetail

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

/**
 * Saves one edited field through the view model and, when that succeeds, copies the new value into
 * the view model state.
 */
private class BodyContent(
    private val viewModel: HomeDetailViewModel,
    private val value: String,
    private val toast: NativeToast,
    private val isSaving: MutableState<Boolean>,
    private val fieldIndex: Int
) {
    suspend fun invokeSuspend() {
        // Index 0 is sent as dollname but stored as callName; any index other than 0 or 1 is
        // treated as the setting field.
        val success = when (fieldIndex) {
            // 称呼字段
            0 -> viewModel.fetchDetail(dollname = value)
            // 性别字段
            1 -> viewModel.fetchDetail(gender = value)
            // 设定字段
            else -> viewModel.fetchDetail(setting = value)
        }
        // State is copied only after fetchDetail reports success, so a rejected edit leaves the
        // shown value unchanged.
        if (success) {
            toast.show(
                message = "修改成功",
                duration = ToastDuration.SHORT,
                gravity = ToastGravity.CENTER
            )
            // 更新对应的字段值
            viewModel.state.value = when (fieldIndex) {
                // 称呼字段
                0 -> {viewModel.state.value.copy(callName = value)}
                // 性别字段
                1 -> {viewModel.state.value.copy(gender = value)}
                // 设定字段
                else -> {viewModel.state.value.copy(setting = value)}
            }
            isSaving.value = false
        }
    }

}
