package app.homedetail

import androidx.compose.material3.SheetState

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

/** 关闭弹窗并执行回调。 */
suspend fun SheetActionCoroutine(
    sheetState: SheetState,
    onReport: (String, Int) -> Unit,
    text: String,
    index: Int
) {
    // The callback runs only after the hide completes.
    sheetState.hide()
    onReport(text, index)
}

/** 调用接口，结果为 true 时执行回调。 */
suspend fun SheetActionCoroutine(
    viewModel: HomeDetailViewModel,
    text: String,
    index: Int,
    onSuccess: () -> Unit
) {
    // A failed call answers false, so onSuccess runs only on a true result.
    if (viewModel.homeDetailRepository.homeDetailApi.updateCharacterPermission(text, index)) {
        onSuccess()
    }
}
