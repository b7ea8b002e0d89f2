/*
 * Emits the lazy-list rows for either a fans list or a follow list, driven by one shared State.
 * invoke reads the state's current value and casts it to the UI state type chosen by type. It then
 * adds one row per user, followed by a single bottom spacer built from dimens.
 */
package app.ui.my

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.home.ui.ListIndexer

/**
 * Lambda 功能：通用列表项内容构建（复用 fans/follow 列表逻辑）
 */
class RefreshListBuilder(
    final val stateFlow: State<Any>,
    final val navController: NavController,
    final val showFollowButton: Boolean,
    final val dimens: PaddingValues,
    final val type: Int // 0=fans, 其他=follow
    ) : Function1<LazyListScope, Unit> {

    /**
     * Only type 0 selects the fans branch; any other value, such as 1 or 7, builds the follow
     * list.
     */
    override fun invoke(scope: LazyListScope): Unit = when (type) {
        0 -> {
            // The cast throws ClassCastException unless type 0 is paired with a state whose value
            // is a FansUiState.
            val uiState = stateFlow.value as FansUiState
            // With a null key, rows are keyed by position. An empty fans list produces no rows,
            // but the spacer is still added.
            scope.items(
                count = uiState.fans.size,
                key = null,
                contentType = ListIndexer(uiState.fans, 12),
                itemContent = { index -> FanFollowItemContent(
                    users = uiState.fans,
                    navController = navController,
                    showFollowButton = showFollowButton,
                    stateFlow = stateFlow,
                    type = 0
                )(this, index) }
            )
            // The spacer is always appended, so three fans yield four items.
            scope.item(
                key = null,
                contentType = null,
                content = { FansBottomSpacer(dimens) }
            )
        }
        else -> {
            // Each row receives type 1 whatever non-zero value selected this branch; a type of 2,
            // for example, still builds rows with type 1.
            val uiState = stateFlow.value as FollowUiState
            scope.items(
                count = uiState.follow.size,
                key = null,
                contentType = ListIndexer(uiState.follow, 13),
                itemContent = { index -> FanFollowItemContent(
                    users = uiState.follow,
                    navController = navController,
                    showFollowButton = showFollowButton,
                    stateFlow = stateFlow,
                    type = 1
                )(this, index) }
            )
            scope.item(
                key = null,
                contentType = null,
                content = { with(FollowSpacerItem(dimens)) { Content() } }
            )
        }
    }
    }
