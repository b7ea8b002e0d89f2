/*
 * Wraps a click as a zero-argument function object that hides a view by setting visibleState to
 * false and passes keyword to the view model. The two public constructors take the same parameter
 * types and differ only in whether viewModel or keyword comes first.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// mode is chosen by the constructor used: 0 removes through the view model, 1 launches a coroutine
class RecommendAction private constructor(val mode: Int, val keyword: String?, val viewModel: HomeViewModel, val visibleState: MutableState<Boolean>, val scope: CoroutineScope, val scrollState: ScrollState?) : () -> Unit {
    /**
     * Putting viewModel first selects mode 0. The next constructor swaps the first two arguments
     * and selects mode 1, so reordering arguments at a call site quietly changes the behaviour.
     */
    constructor(viewModel: HomeViewModel, keyword: String?, visibleState: MutableState<Boolean>, scope: CoroutineScope, scrollState: ScrollState?) : this(0, keyword, viewModel, visibleState, scope, scrollState)
    constructor(keyword: String?, viewModel: HomeViewModel, visibleState: MutableState<Boolean>, scope: CoroutineScope, scrollState: ScrollState?) : this(1, keyword, viewModel, visibleState, scope, scrollState)

    override fun invoke() {
        when (mode) {
            0 -> {
                visibleState.value = false
                // keyword!! throws when keyword is null in this mode. Whatever removeMessage hands
                // to its callback is forwarded to a new BlackListTitle built with a fixed 0.
                viewModel.removeMessage(keyword!!) { BlackListTitle(viewModel, scope, scrollState, 0)(it) }
            }
            else -> {
                // When keyword is null, the method returns before touching visibility or launching
                // anything.
                val resolvedKeyword = keyword ?: return
                setStateValue(visibleState, false)
                viewModel.viewModelScope.launch { ScreenActionCoroutine(0, viewModel, resolvedKeyword, scope, scrollState).run() }
            }
        }
    }
}
