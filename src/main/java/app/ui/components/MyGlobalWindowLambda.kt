/*
 * Dialog callback that ignores its string. Mode 0 runs the view model's confirm action if one is
 * set and then hides the window; any other mode only hides it.
 */
package app.ui.components

import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel

class MyGlobalWindowLambda(
    private val viewModel: MyGlobalWindowViewModel,
    private val mode: Int,
) : Function1<String, Unit> {
    override fun invoke(p: String) {
        when(mode) {
            0 -> {
                viewModel.onConfirm.value?.invoke()
                viewModel.visible.value = false
            }
            else -> {
                viewModel.visible.value = false
            }
        }
    }
}
