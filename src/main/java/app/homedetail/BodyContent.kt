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
internal class BodyContent(
    private val viewModel: HomeDetailViewModel,
    private val value: String,
    private val toast: NativeToast,
    private val isSaving: MutableState<Boolean>,
    private val fieldIndex: Int
) {
    suspend fun invokeSuspend() {
        // Index 0 is sent as the setting name and stored as callName; any index other than 0 or 1
        // is treated as the setting field.
        val success = when (fieldIndex) {
            // 称呼字段
            0 -> viewModel.homeDetailRepository.homeDetailApi.saveSettings(viewModel.state.value.workId, value, null, null, null)
            // 性别字段
            1 -> viewModel.homeDetailRepository.homeDetailApi.saveSettings(viewModel.state.value.workId, null, value, null, null)
            // 设定字段
            else -> viewModel.homeDetailRepository.homeDetailApi.saveSettings(viewModel.state.value.workId, null, null, value, null)
        }
        // State is copied only after saveSettings reports success, so a rejected edit leaves the
        // shown value unchanged.
        if (success) {
            toast.show(
                text = "修改成功",
                duration = ToastDuration.SHORT,
                position = ToastGravity.CENTER
            )
            // 更新对应的字段值
            viewModel.state.value = when (fieldIndex) {
                // 称呼字段
                0 -> {viewModel.state.value.copy(callName = value)}
                // 性别字段
                1 -> {viewModel.state.value.copy(gender = value)}
                // 设定字段
                else -> {viewModel.state.value.copy(mySupplementSetting = value)}
            }
            isSaving.value = false
        }
    }

}
