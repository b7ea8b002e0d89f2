/*
 * Serves as the confirm callback of the block-author dialog, as a function object with no
 * arguments. The first instance calls blackMember with the current author id in the view model's
 * scope. Only when that call returns true does it build and run a second instance, which shows a
 * short centred toast and pops the screen through popWithBlackAuthor in the caller's scope.
 */
package app.homedetail

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 asks the view model to block the author; mode 1 runs once that succeeded.
class BlacklistConfirmAction private constructor(
    private val mode: Int,
    private val viewModel: HomeDetailViewModel,
    private val scope: CoroutineScope,
    private val navController: NavController
) : () -> Unit {

    /**
     * The argument order (viewModel, scope, navController) selects mode 0, and the reordered
     * constructor below selects mode 1.
     */
    constructor(viewModel: HomeDetailViewModel, scope: CoroutineScope, navController: NavController) :
        this(0, viewModel, scope, navController)

    constructor(scope: CoroutineScope, navController: NavController, viewModel: HomeDetailViewModel) :
        this(1, viewModel, scope, navController)

    override fun invoke() {
        when (mode) {
            0 -> {
                val action = BlacklistConfirmAction(scope, navController, viewModel)
                // A false result leaves the screen as it is and shows no toast.
                viewModel.viewModelScope.launch { if (viewModel.homeDetailRepository.homeDetailApi.blackMember(viewModel.stateFlow.value.authorId)) action() }
            }
            else -> {
                NativeToast.show("拉黑成功", ToastDuration.SHORT, ToastGravity.CENTER)
                scope.launch { popWithBlackAuthor(navController, viewModel) }
            }
        }
    }
}
