package app.homedetail

import app.home.ui.AppActionHandler
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

/**
 * Maps an action index to a tab: 0 and 2 select 2, 1 and 3 select 0, and 4 selects 1.
 */
public class HomeDetailClickAction(private val viewModel: HomeDetailViewModel, private val actionIndex: Int) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                viewModel.selectedIndex.value = 2
            }
            1 -> {
                viewModel.selectedIndex.value = 0
            }
            2 -> {
                viewModel.selectedIndex.value = 2
            }
            3 -> {
                viewModel.selectedIndex.value = 0
            }
            4 -> {
                viewModel.selectedIndex.value = 1
            }
            else -> {
                val applyDeletion = AppActionHandler(23)
                viewModel.onSuccessAction(applyDeletion)
            }
        }
    }
}
