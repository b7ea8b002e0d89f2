/*
 * Builds lazy content from observed UI state. ListBuilderLambda is a function object that a
 * staggered grid calls with its scope: it emits a profile header across the full width, then one
 * cell per work. myItemContent returns a LazyListScope lambda that emits sound rows and footers.
 * Both read state.value inside the code that emits items, not from a captured snapshot, so each
 * rebuild of the grid or list shows the current state.
 */
package app.ui.my

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.navigation.NavController
import app.mysound.ui.MySoundComposables2
import app.mysound.ui.MySoundItemContent
import app.mysound.ui.MySoundUiState
import com.dalmeren.phantombox.screens.my.MyUiState
import com.dalmeren.phantombox.screens.my.MyViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import kotlinx.coroutines.CoroutineScope

class ListBuilderLambda(
    val navController: NavController,
    val model: MyViewModel,
    val state: State<MyUiState>,
    val avatarPreviewState: MutableState<String?>,
    val clipboardManager: ClipboardManager,
    val parentWorkUrl: String
) : Function1<LazyStaggeredGridScope, Unit> {
    override fun invoke(scope: LazyStaggeredGridScope) {
        // The FullLine span stretches the header across every column, so it does not sit in a
        // single staggered cell.
        scope.item(span = StaggeredGridItemSpan.FullLine) {
            profileHeader(
                state = state,
                avatarPreviewState = avatarPreviewState,
                clipboardManager = clipboardManager,
                navController = navController,
                model = model
            )
        }

        if (state.value.workInfoList.isNotEmpty()) {
            // Cells are added by count and read state.value when they render, not from a list
            // passed in. When the list is empty, the guard skips this step and only the header
            // remains.
            scope.items(count = state.value.workInfoList.size) { index ->
                MyWorkItem(
                    work = state.value.workInfoList[index],
                    navController = navController,
                    parentWorkUrl = parentWorkUrl
                )
            }
        }
    }
}

fun myItemContent(
    state: State<MySoundUiState>,
    model: MySoundViewModel,
    scope: CoroutineScope,
    listState: LazyListState,
    snackbarHostState: MutableState<SnackbarHostState?>,
    itemState: MutableState<Any?>
): LazyListScope.() -> Unit {
    // Emits one of three shapes. If the list is empty and loading, it adds no items. If the list
    // is empty and idle, it adds a single buffer item. If the list has, say, 5 sounds, it adds 5
    // rows plus the load-more footer and the closing footer, 7 items in all.
    return {
            if (state.value.mySounds.isEmpty()) {
                if (state.value.isLoadingMore) {
                } else { item(content = MySoundComposables2.bufferContent) }
            }
            if (state.value.mySounds.isNotEmpty()) {
                val mySounds = state.value.mySounds
                items(mySounds) { sound ->
                    MySoundItemContent(
                        sound = sound,
                        model = model,
                        scope = scope,
                        listState = listState,
                        snackbarHostState = snackbarHostState,
                        itemState = itemState,
                        state = state
                    )
                }
                item { MySoundComposables2.loadMoreFooterItem(state) }
                item(content = MySoundComposables2.footerContent)
            }
        }
}
