package app.ui.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.report.ReportViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The submit button: a reason must be chosen and the text hold 1 to 300 characters (the first
 * failing check is toasted); then the report is sent once, and on success the page closes.
 * (app/homedetail/ActionInvoker.kt case 2 holds the same rule; that file waits on other areas.)
 */
class ReportSubmitAction(
    private val viewModel: ReportViewModel,
    private val isSubmitting: MutableState<Boolean>,
    private val uiState: State<ReportUiState>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (isSubmitting.value) return
        when {
            uiState.value.reportTypeIndex == null -> NativeToast.show("请先选择举报类型", ToastDuration.SHORT, ToastGravity.CENTER)
            uiState.value.report.isEmpty() -> NativeToast.show("请先输入举报说明", ToastDuration.SHORT, ToastGravity.CENTER)
            uiState.value.report.length > 300 -> NativeToast.show("举报说明最多300个字符", ToastDuration.SHORT, ToastGravity.CENTER)
            else -> {
                isSubmitting.value = true
                viewModel.report(
                    onSuccess = {
                        isSubmitting.value = false
                        coroutineScope.launch { navController.popBackStack() }
                    },
                    onError = { isSubmitting.value = false }
                )
            }
        }
    }
}
