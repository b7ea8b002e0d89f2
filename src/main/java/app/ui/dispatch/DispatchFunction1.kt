/*
 * Routes a one-argument callback to one of several behaviours, picked by the selector fixed at
 * construction and fed by two captured values. For each call, invoke casts arg0, arg1 and the call
 * argument p1 to the classes that branch expects. It then does one of four things: updates
 * MutableState fields and view-model state, fills a lazy list or staggered grid, places measured
 * children, or forwards to a captured callback. The class holds only immutable fields, so one
 * instance can be invoked any number of times, and each call acts on whatever the captured objects
 * hold at that moment.
 */
package app.ui.dispatch

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.ui.my.BlackListItem
import app.home.CommentUiState
import app.homesearch.ui.HomeSearchUiState
import app.homesearch.ui.ActivityList
import app.homesearch.ui.SearchCard
import app.homesearch.ui.SearchNavigateAction
import app.screens.lists.itemContentCompose
import androidx.compose.ui.Modifier
import app.screens.lists.MorePlotsStoriesUiState
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.my.BlackListUiState
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import com.dalmeren.phantombox.screens.my.TeenPasswordUiState
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.utils.Error as AvatarItem
import com.dalmeren.phantombox.utils.LoadState
import com.dalmeren.phantombox.utils.Loaded as LoadedState
import com.dalmeren.phantombox.utils.Loading as NavBarItemContent

/**
 * One-argument function whose behaviour is chosen by [selector]; [arg0] and [arg1] are the captured values.
 */
class DispatchFunction1(
    val selector: Int,
    val arg0: Any?,
    val arg1: Any?
) : Function1<Any?, Any?> {
    /**
     * Each branch casts to fixed classes, so a selector paired with arguments of another class
     * fails with ClassCastException. Generic parameters are erased, so a wrong element type only
     * fails later, when a value is read. Branches that return a with block yield its last
     * expression, which is Unit here.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> throw UnsupportedOperationException("kind 0: SerializableSaverKt.a, a library lambda body with no public API")

            1 -> {
                return with(arg0 as SheetState) {
                    with(arg1 as () -> Unit) {
                        // p1 is ignored; the captured callback runs only while the sheet reports
                        // itself visible, so a call on a hidden sheet does nothing.
                        if (isVisible) {
                            this.invoke()
                        }
                    }
                }
            }

            2 -> {
                with(arg0 as FocusRequester) {
                    with(arg1 as MutableState<String>) {
                        // The prefix text is written into arg1 first, then focus is requested, so
                        // the focused field already shows the new value.
                        val item = p1 as CommentUiState
                        value = "回复@${item.name}"
                        requestFocus()
                    }
                }
                return Unit
            }

            // p1 is ignored; the captured item in arg1 is always the one passed, whatever argument
            // the caller supplies.
            3 -> {
                return with(arg0 as (CommentUiState) -> Unit) {
                    val item1: CommentUiState = arg1 as CommentUiState
                    this.invoke(item1)
                }
            }

            4 -> {
                // Reports the measured height in dp.
                with(arg0 as Density) {
                    // size.height is in pixels, and toDp divides by the Density's density, for
                    // example 300 px at density 2.0 gives 150 dp.
                    val coordinates = p1 as LayoutCoordinates
                    (arg1 as (Dp) -> Unit).invoke(coordinates.size.height.toDp())
                }
                return Unit
            }

            5 -> {
                return with(arg0 as HomeViewModel) {
                    with(arg1 as MutableState<TextFieldValue>) {
                        val newValue = p1 as TextFieldValue
                        // Input over 500 characters is rejected whole. A 501-character paste
                        // leaves both the text field and the search query at their previous
                        // values, and the two never diverge.
                        if (newValue.text.length <= 500) {
                            value = newValue
                            setSearchQuery(newValue.text)
                        }
                    }
                }
            }

            6 -> {
                with(arg0 as HomeSearchUiState) {
                    val navController = arg1 as NavController
                    with(p1 as LazyStaggeredGridScope) {
                        // The activity strip is added as the first grid item only when there are
                        // activities. Its page callback indexes activityList by page, so page must
                        // stay below the list size.
                        if (activityList.isNotEmpty()) {
                            item { ActivityList(arg0 as HomeSearchUiState, { page -> SearchNavigateAction(navController, activityList[page])() }, Modifier) }
                        }
                        // Cards are keyed by id, and Compose rejects duplicate keys in one lazy
                        // layout, so every id in searchList must be unique.
                        items(
                            searchList,
                            key = { item -> item.id }
                        ) { activityItem ->
                            SearchCard(
                                activityItem,
                                SearchNavigateAction(navController, activityItem), Modifier
                            )
                        }
                    }
                }
                return Unit
            }

            7 -> {
                with(arg0 as ForgetPasswordViewModel) {
                    with(arg1 as MutableState<Boolean>) {
                        val s = p1 as String
                        // The mobile field is copied into the view-model state before validate
                        // runs, so validation sees the new number.
                        state.value = state.value.copy(mobile = s)
                        validate()

                        // The flag in arg1 is true only for an 11-character string matching the
                        // pattern: a 1, then a digit from 3 to 9, then nine digits. For example
                        // 13812345678 passes, while 12812345678 fails on its second digit.
                        value = s.length == 11 && s.matches(Regex("^1[3-9]\\d{9}$"))
                    }
                }
                return Unit
            }

            8 -> throw UnsupportedOperationException("kind 8: KoinPlatform.a, a library lambda body with no public API")

            9 -> {
                with(arg0 as () -> Unit) {
                    with(arg1 as MutableState<Boolean>) {
                        // The captured callback runs only while the flag in arg1 is false; a true
                        // flag makes the call a no-op.
                        if (!value) {
                            invoke()
                        }
                    }
                }
                return Unit
            }

            10 -> {
                val type = arg0 as String
                with(arg1 as State<MorePlotsStoriesUiState>) {
                    val p1Scope = p1 as LazyListScope
                    // The type string picks which list feeds the items. Any type other than these
                    // two adds nothing, and both lists are keyed by id, so ids must be unique
                    // within each list.
                    if (type == "participatedStories") {
                        val stories = value.participatedStories
                        p1Scope.items(
                            count = stories.size,
                            key = { index -> stories[index].id }
                        ) { index ->
                            itemContentCompose(index, value, type)
                        }
                    } else if (type == "dialogPlots") {
                        val plots = value.dialogPlots
                        p1Scope.items(
                            count = plots.size,
                            key = { index -> plots[index].id }
                        ) { index ->
                            itemContentCompose(index, value, type)
                        }
                    }
                }
                return Unit
            }

            11 -> {
                with(arg0 as MutableState<Boolean>) {
                    val message = arg1 as MutableState<String?>
                    val it = p1 as LoadState
                    // Only NavBarItemContent sets the flag to true. LoadedState, AvatarItem and
                    // any other LoadState clear it, and AvatarItem also copies its message into
                    // arg1, which otherwise keeps its last value.
                    if (it is NavBarItemContent) {
                        value = true
                    } else if (it is LoadedState) {
                        value = false
                    } else if (it is AvatarItem) {
                        value = false
                        message.value = it.message
                    } else {
                        value = false
                    }
                }
                return Unit
            }

            12 -> {
                with(arg0 as State<BlackListUiState>) {
                    val model = arg1 as BlackListViewModel
                    val lazyListScope = p1 as LazyListScope
                    // These items have no keys, so Compose tracks them by position. Each item
                    // reads value again when composed, so it shows the entry currently at that
                    // index.
                    lazyListScope.items(count = value.blackUserList.size) { index ->
                        val info = value.blackUserList[index]
                        BlackListItem(info, model)
                    }
                }
                return Unit
            }

            13 -> {
                with(arg0 as EditMineViewModel) {
                    with(arg1 as MutableState<String>) {
                        val s = p1 as String
                        // A name over 20 characters is dropped entirely. The local field and
                        // mineInfo.name stay in step because both change only together.
                        if (s.length <= 20) {
                            // Example: a 21-character name leaves both the field and mineInfo
                            // unchanged.
                            value = s
                            mutableState.value = mutableState.value.copy(
                                mineInfo = mutableState.value.mineInfo.copy(name = s)
                            )
                        }
                    }
                }
                return Unit
            }

            14 -> {
                with(arg0 as FeedbackViewModel) {
                    return with(arg1 as MutableState<String>) {
                        val s = p1 as String
                        // Input over 300 characters is dropped, so the local field and the
                        // view-model content stay equal; for example, a 300-character entry is
                        // kept and a 301-character entry is not.
                        if (s.length <= 300) {
                            value = s
                            mutableUiState.value = mutableUiState.value.copy(content = s)
                        }
                    }
                }
            }

            15 -> {
                return with(arg0 as TeenPasswordViewModel) {
                    with(arg1 as State<TeenPasswordUiState>) {
                        val s2 = p1 as String
                        // The target field comes from the current step. Step 1 writes password, or
                        // oldPassword when isAsPassword is set; step 2 writes confirmPassword; any
                        // other step ignores the input.
                        if (value.step == 1 && !value.isAsPassword) {
                            updateField(s2, "password")
                        } else if (value.step == 1 && value.isAsPassword) {
                            updateField(s2, "oldPassword")
                        } else if (value.step == 2) {
                            updateField(s2, "confirmPassword")
                        }
                    }
                }
            }

            16 -> {
                val placeable = arg0 as Placeable
                val bottomPlaceable = arg1 as Placeable
                with(p1 as Placeable.PlacementScope) {
                    placeable.place(0, 0)
                    // The second child's bottom edge lines up with the first child's bottom edge.
                    // For example, heights 400 and 100 put it at y 300. If it is taller than the
                    // first child, y goes negative and it extends above the top.
                    bottomPlaceable.place(0, placeable.height - bottomPlaceable.height)
                }
                return Unit
            }

            17 -> throw UnsupportedOperationException("kind 17: InfiniteTransitionKt.a, a library lambda body with no public API")

            18 -> throw UnsupportedOperationException("kind 18: SuspendAnimationKt.f, a library lambda body with no public API")

            19 -> throw UnsupportedOperationException("kind 19: Transition.d, a library lambda body with no public API")

            20 -> throw UnsupportedOperationException("kind 20: TransitionKt.b, a library lambda body with no public API")

            21 -> throw UnsupportedOperationException("kind 21: TransitionKt.a, a library lambda body with no public API")

            22 -> throw UnsupportedOperationException("kind 22: TransitionKt.e, a library lambda body with no public API")

            23 -> throw UnsupportedOperationException("kind 23: ContextMenuArea_androidKt.d, a library lambda body with no public API")

            24 -> throw UnsupportedOperationException("kind 24: Recomposer.c, a library lambda body with no public API")

            25 -> throw UnsupportedOperationException("kind 25: Recomposer.e, a library lambda body with no public API")

            26 -> throw UnsupportedOperationException("kind 26: Operations.a, a library lambda body with no public API")

            27 -> throw UnsupportedOperationException("kind 27: SnapshotStateList CREATOR lambda, a library lambda body with no public API")

            28 -> throw UnsupportedOperationException("kind 28: FontFamilyResolverImpl.a, a library lambda body with no public API")

            else -> throw UnsupportedOperationException("kind $selector: TypefaceRequestCache.a, a library lambda body with no public API")
        }
    }
}
