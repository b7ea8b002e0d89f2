package app.homedetail

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The block MenuActionHandler launches for "置顶" and "取消置顶": sets the work's top flag, and
 * runs onDone (TopVisibilityAction) once the server took it.
 */
fun InterestScopeUpdate(
    viewModel: HomeDetailViewModel,
    workId: String,
    isTop: Boolean,
    onDone: () -> Any?,
): suspend CoroutineScope.() -> Unit = {
    if (viewModel.homeDetailRepository.homeDetailApi.setWorkTop(workId, isTop)) onDone()
}
