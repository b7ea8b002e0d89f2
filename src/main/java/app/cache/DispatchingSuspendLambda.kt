/*
 * Runs one of many small coroutine tasks chosen by the integer kind, each acting on a single
 * target object such as a view model, a callback or a Compose state. The two-argument invoke,
 * typed as scope and continuation to match the arity 2 given to SuspendLambda, first calls create
 * to build a fresh instance with the same target and kind, then runs invokeSuspend on it at once.
 * invokeSuspend then starts loads in the target's viewModelScope, stores the target in a global
 * holder, or updates a state. Kinds 0, 17 and 25 throw UnsupportedOperationException in both
 * create and invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cache

import app.membership.AudioPlayerActions
import app.membership.WindowDialogs
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountPassViewModel
import com.dalmeren.phantombox.screens.my.DeleteAccountViewModel
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.FeedbackHistoryViewModel
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel
import com.dalmeren.phantombox.screens.my.TeenModeViewModel
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.shared.ConfirmDialogViewModel
import com.dalmeren.phantombox.shared.GlobalAudioPlayerViewModel
import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import com.dalmeren.phantombox.shared.StoryAndRoleViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body shared by several screens and caches; [kind] selects the task that runs on [target].
 */
internal class DispatchingSuspendLambda(
    val target: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Builds a new instance that holds the same target, cast to the type that kind expects, so a
     * wrong target type fails here with ClassCastException before any work starts. The value
     * argument is ignored, and every kind outside 0 to 27 is rewritten to 28, so kind 40 becomes a
     * HomeViewModel task.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        when (kind) {
            0 -> throw UnsupportedOperationException("kind 0: coil3 DiskLruCache cleanup, a library lambda body with no public API")
            1 -> DispatchingSuspendLambda(target as app.home.ui.NavigationActionFunction, completion, 1)
            2 -> DispatchingSuspendLambda(target as app.home.ui.NavigationActionFunction, completion, 2)
            3 -> DispatchingSuspendLambda(target as IxdaRixViewModel, completion, 3)
            4 -> DispatchingSuspendLambda(target as ActivateMembershipViewModel, completion, 4)
            5 -> DispatchingSuspendLambda(target as BlackListViewModel, completion, 5)
            6 -> DispatchingSuspendLambda(target as DeleteAccountPassViewModel, completion, 6)
            7 -> DispatchingSuspendLambda(target as DeleteAccountViewModel, completion, 7)
            8 -> DispatchingSuspendLambda(target as DraftsViewModel, completion, 8)
            9 -> DispatchingSuspendLambda(target as EditMineViewModel, completion, 9)
            10 -> DispatchingSuspendLambda(target as FeedbackHistoryViewModel, completion, 10)
            11 -> DispatchingSuspendLambda(target as MyBatteryDetailsViewModel, completion, 11)
            12 -> DispatchingSuspendLambda(target as MyBatteryViewModel, completion, 12)
            13 -> DispatchingSuspendLambda(target as TeenModeViewModel, completion, 13)
            14 -> DispatchingSuspendLambda(target as MySoundViewModel, completion, 14)
            15 -> DispatchingSuspendLambda(target as SelectVoiceViewModel, completion, 15)
            16 -> DispatchingSuspendLambda(target as GlobalAudioPlayerViewModel, completion, 16)
            17 -> throw UnsupportedOperationException("kind 17: image-library DiskCache cleanup, a library lambda body with no public API")
            18 -> DispatchingSuspendLambda(target as (Int) -> Unit, completion, 18)
            19 -> DispatchingSuspendLambda(target as ConfirmDialogViewModel, completion, 19)
            20 -> DispatchingSuspendLambda(target as MembershipViewModel, completion, 20)
            21 -> DispatchingSuspendLambda(target as MyGlobalWindowViewModel, completion, 21)
            22 -> DispatchingSuspendLambda(target as StoryAndRoleViewModel, completion, 22)
            23 -> DispatchingSuspendLambda(target as GlobalWindowViewModel, completion, 23)
            24 -> DispatchingSuspendLambda(target as MembershipRechargeViewModel, completion, 24)
            25 -> throw UnsupportedOperationException("kind 25: Sketch request delegate dispose, a library lambda body with no public API")
            26 -> DispatchingSuspendLambda(target as androidx.compose.runtime.MutableState<*>, completion, 26)
            27 -> DispatchingSuspendLambda(target as BackgroundMusicViewModel, completion, 27)
            else -> DispatchingSuspendLambda(target as HomeViewModel, completion, 28)
        }

    /**
     * p1 must be a CoroutineScope and p2 a Continuation, or the casts throw. The work runs on the
     * copy made by create, not on this instance, and completes in this call because invokeSuspend
     * never suspends.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * getOrThrow rethrows a failed result before any branch runs, so a failure passed in never
     * reaches the tasks below.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when (kind) {
            0 -> throw UnsupportedOperationException("kind 0: coil3 DiskLruCache cleanup, a library lambda body with no public API")

            // Kinds 1 and 2 do the same thing: each calls its target function with no arguments.
            1 -> (target as app.home.ui.NavigationActionFunction).invoke()
            2 -> (target as app.home.ui.NavigationActionFunction).invoke()
            3 -> (target as IxdaRixViewModel).apply {
                // Launching in viewModelScope ties the load to the view model's lifetime, so
                // clearing the view model cancels it.
                viewModelScope.launch(block = app.ixdarix.LoadMoreLambda(0, this))
            }

            4 -> (target as ActivateMembershipViewModel).apply {
                viewModelScope.launch { app.home.ui.ScreenCoroutineBlock(5, this@apply).run() }
            }

            // Unlike most branches, this calls the view model directly and starts no coroutine
            // here.
            5 -> (target as BlackListViewModel).loadBlackList()
            6 -> (target as DeleteAccountPassViewModel).apply {
                viewModelScope.launch { app.ui.my.SendCodeLambda(this@apply).invoke() }
            }

            7 -> (target as DeleteAccountViewModel).apply {
                viewModelScope.launch { app.home.ui.ScreenCoroutineBlock(7, this@apply).run() }
            }

            8 -> (target as DraftsViewModel).load()
            // The current profile and the interests load in two separate coroutines. Because
            // viewModelScope uses a SupervisorJob, a failure in one does not cancel the other.
            9 -> (target as EditMineViewModel).apply {
                viewModelScope.launch { app.ui.my.EditMineLoader(this@apply).loadCurrent() }
                viewModelScope.launch { app.ui.my.EditMineLoader(this@apply).loadInterests() }
            }

            10 -> (target as FeedbackHistoryViewModel).apply {
                viewModelScope.launch { app.home.ui.ScreenCoroutineBlock(9, this@apply).run() }
            }

            11 -> (target as MyBatteryDetailsViewModel).apply {
                // getSelectedTab() is the getter of MyBatteryDetailsScreen.kt's top-level selectedTab.
                val title = app.ui.my.selectedTab
                // The page title comes from looking up the shared selectedTab in tabTitles. The
                // cast to String throws if that lookup gives null or a value of another type.
                loadNextPage(app.ui.my.tabTitles[title] as String)
            }

            12 -> (target as MyBatteryViewModel).apply {
                // Three independent coroutines, started in the order 3, 2, 1, and none of them
                // waits for another.
                viewModelScope.launch(block = app.ui.my.MyBatteryLoadCoroutine(this, 3))
                viewModelScope.launch(block = app.ui.my.MyBatteryLoadCoroutine(this, 2))
                viewModelScope.launch(block = app.ui.my.MyBatteryLoadCoroutine(this, 1))
            }

            13 -> (target as TeenModeViewModel).apply {
                viewModelScope.launch { app.home.ui.ScreenCoroutineBlock(12, this@apply).run() }
            }

            14 -> (target as MySoundViewModel).apply {
                val currentState = uiState.value
                // Starts a page load only when more pages exist and none is loading, so repeated
                // triggers do not stack loads. For example, hasMore true with isLoadingMore true
                // launches nothing. The snapshot read above is passed to the coroutine.
                if (currentState.hasMore && !currentState.isLoadingMore) {
                    viewModelScope.launch(block = app.messages.ui.PageRefreshLambda(0, 9, currentState, this))
                }
            }

            15 -> (target as SelectVoiceViewModel).apply {
                viewModelScope.launch(block = app.ixdarix.LoadMoreLambda(3, this))
            }

            16 -> {
                // Stores this view model in a global holder. A later run of kind 16 replaces the
                // stored reference with the newer view model.
                val viewModel = target as GlobalAudioPlayerViewModel
                AudioPlayerActions.audioPlayerModel =
                    viewModel
            }

            17 -> throw UnsupportedOperationException("kind 17: image-library DiskCache cleanup, a library lambda body with no public API")

            // Calls the callback with the argument 0.
            18 -> (target as (Int) -> Unit).invoke(0)
            19 -> {
                val viewModel = target as ConfirmDialogViewModel
                // Same pattern as kind 16, but stores the view model in the confirm-dialog slot of
                // WindowDialogs.
                WindowDialogs.confirmDialogModel =
                    viewModel
            }

            20 ->
                (target as MembershipViewModel).apply {
                    // Stores the membership view model in WindowDialogs and returns it, which
                    // replaces any earlier one.
                    WindowDialogs.membershipViewModel = this
                }

            21 -> {
                val viewModel = target as MyGlobalWindowViewModel
                // Stores this window view model in WindowDialogs, replacing any earlier one.
                WindowDialogs.myGlobalWindowModel = viewModel
            }

            // Only the type of the target is checked here.
            22 -> target as StoryAndRoleViewModel
            23 -> {
                val viewModel = target as GlobalWindowViewModel
                // Stores the view model in the global window slot of WindowDialogs.
                WindowDialogs.globalWindowModel =
                    viewModel
            }

            24 ->
                (target as MembershipRechargeViewModel).apply {
                    val currentState = rechargeState.value
                    // Loads recharge data only once: not while a load is running and not when
                    // packages or permissions are already present.
                    if (!loading && currentState.packages.isEmpty() && currentState.permissions.isEmpty()) {
                        // Reached only when nothing is loading and both lists are empty. For
                        // example, empty packages but two permissions skips the launch.
                        viewModelScope.launch { app.home.ui.ScreenCoroutineBlock(17, this@apply).run() }
                    }
                }

            25 -> throw UnsupportedOperationException("kind 25: Sketch request delegate dispose, a library lambda body with no public API")

            26 ->
                (target as androidx.compose.runtime.MutableState<Boolean>).apply {
                    // After this branch the state is false in either case. It is written only when
                    // it was true, so a false state is left as it is.
                    if (value) {
                        value = false
                    }
                }

            27 ->
                (target as BackgroundMusicViewModel).apply {
                    val s = mutableState.value
                    // Same guard as kind 14: a second trigger during a load, or after the last
                    // page, launches nothing.
                    if (!s.isLoadingMore && s.hasMore) {
                        viewModelScope.launch(block = app.ixdarix.LoadMoreLambda(4, this))
                    }
                }

            else ->
                (target as HomeViewModel).apply {
                    // Clamps the current index into the page list. With 5 page items and
                    // currentNum 5, setCount(4) is called. An empty list skips the clamp, so
                    // setCount(-1) cannot happen. Each getUiState() call reads the state again.
                    if ((getUiState().currentNum) >= (getUiState().pageItems.size) && getUiState().pageItems.isNotEmpty()) {
                        setCount(getUiState().pageItems.size - 1)
                    }
                }
        }
        // Every kind that does not throw ends here, returning Unit without suspending.
        return kotlin.Unit
    }
}
