/*
 * A no-argument function object that, when invoked, either sets the view model's selected index or
 * calls followAuthor, chosen by the action index fixed at construction.
 */
package app.homedetail

import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

public class HomeDetailClickAction(private val viewModel: HomeDetailViewModel, private val actionIndex: Int) : () -> Unit {
    override fun invoke() {
        // Several indices share a target: 0 and 2 both select 2, 1 and 3 both select 0, and 4
        // selects 1.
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
                // Every other index, negatives included, lands here; the toast lambda is only
                // handed over, so followAuthor decides whether and when it runs.
                val applyDeletion = { NativeToast.show("取消关注成功", ToastDuration.SHORT, ToastGravity.CENTER) }
                viewModel.followAuthor(applyDeletion)
            }
        }
    }
}
