/*
 * Turns the fans view model into a no-argument callback: type 0 launches task type 2, and any
 * other type launches task type 1, both in the view model's scope without waiting.
 */
package app.ui.my

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.my.FansViewModel
import kotlinx.coroutines.launch

class FansViewModelAction(
    private val fansViewModel: FansViewModel,
    private val type:Int
) : () -> Unit {
    override fun invoke() {
        when(type){
            0 ->{
                // Task numbering differs from this type, so action 0 runs task 2.
                fansViewModel.viewModelScope.launch {
                    FansViewModelTask(
                        type = 2,
                        viewModel = fansViewModel
                    ).run()
                }
            }
            else -> {
                fansViewModel.viewModelScope.launch {
                    FansViewModelTask(1,fansViewModel).run()
                }
            }
        }
    }

}
