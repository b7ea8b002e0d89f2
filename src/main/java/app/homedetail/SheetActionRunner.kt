/*
 * Packages a sheet action as a no-argument function object, so one value can be passed wherever a
 * click lambda is expected. The private constructor can only be reached through the two companion
 * factories. Each factory stores its three differently typed collaborators in the untyped first,
 * second and third slots. invoke later casts them back according to mode.
 */
package app.homedetail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 弹窗动作分发：
 * - 模式 0：在协程中关闭弹窗后回调 (text, index)
 * - 模式 1：index 为 1 时直接回调 text，否则写入 text 并显示弹窗
 */
class SheetActionRunner private constructor(
    private val mode: Int,
    private val index: Int,
    val text: String,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : () -> Unit {

    /**
     * Any mode other than 0 takes the second branch. Both factories only ever pass 0 or 1.
     */
    override operator fun invoke() {
        when (mode) {
            0 -> {
                // These casts hold only because hideThenCall fills the slots in this order. A
                // mismatch would throw ClassCastException at click time.
                val ignitionScope = first as CoroutineScope
                val ignitionSheetState = second as SheetState
                @Suppress("UNCHECKED_CAST")
                val onReport = third as (String, Int) -> Unit
                // The callback receives both the stored text and the stored index.
                ignitionScope.launch {
                    // 先关闭弹窗，再执行回调
                    ignitionSheetState.hide(); onReport(this@SheetActionRunner.text, index)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onAction = first as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val toastMessage = second as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                val showToastDialog = third as MutableState<Boolean>
                // When index is 1, onAction is called. For any other index, the text is written
                // into toastMessage before the flag is raised, so the dialog appears with this
                // text.
                if (index == 1) {
                    onAction(text)
                } else {
                    toastMessage.value = text
                    showToastDialog.value = true
                }
            }
        }
    }

    companion object {
        fun hideThenCall(scope: CoroutineScope, sheetState: SheetState, onReport: (String, Int) -> Unit, text: String, index: Int): SheetActionRunner =
            SheetActionRunner(0, index, text, scope, sheetState, onReport)

        fun callOrShow(onAction: (String) -> Unit, text: String, toastMessage: MutableState<String>, showToastDialog: MutableState<Boolean>, index: Int): SheetActionRunner =
            SheetActionRunner(1, index, text, onAction, toastMessage, showToastDialog)
    }
}
