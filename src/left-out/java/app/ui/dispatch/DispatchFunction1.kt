package app.ui.dispatch

import android.os.Bundle
import android.os.Parcel
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.SheetState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import blacklist.BlackListItemContent
import collection.longmap.ComposeScope
import app.home.CommentUiState
import app.homesearch.ui.HomeSearchUiState
import app.homesearch.ui.ItemsIndexedContent
import app.homesearch.ui.SearchGridItemContent
import app.screens.lists.LazyItemContent
import app.screens.lists.MorePlotsStoriesUiState
import app.serialization.SerializationHolder
import com.dalmeren.phantombox.screens.home.HomeViewModel
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.my.BlackListUiState
import com.dalmeren.phantombox.screens.my.BlackListViewModel
import com.dalmeren.phantombox.screens.my.EditMineViewModel
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import com.dalmeren.phantombox.screens.my.TeenPasswordUiState
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel
import com.dalmeren.phantombox.utils.AvatarItem
import com.dalmeren.phantombox.utils.LoadState
import com.dalmeren.phantombox.utils.LoadedState
import com.dalmeren.phantombox.utils.NavBarItemContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform

/**
 * One-argument function whose behaviour is chosen by [selector]; [arg0] and [arg1] are the captured values.
 */
class DispatchFunction1(
    val selector: Int,
    val arg0: Any?,
    val arg1: Any?
) : Function1<Any?, Any?> {
    /**
     * The captured values and p1 are cast to the types of the chosen branch. A mismatch throws
     * ClassCastException. Every selector above 28, and every negative one, reaches the final
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                return SerializableSaverKt.a(arg0 as KSerializer<Any?>, arg1 as SerializationHolder<Any>, p1 as Bundle)
            }

            1 -> {
                return with(arg0 as SheetState) {
                    with(arg1 as () -> Unit) {
                        // The callback runs only while the sheet is visible. A hidden sheet makes
                        // this a no-op that returns Unit.
                        if (isVisible) {
                            this.invoke()
                        }
                    }
                }
            }

            2 -> {
                with(arg0 as FocusRequester) {
                    with(arg1 as MutableState<String>) {
                        val item = p1 as CommentUiState
                        // The reply prefix and the commenter's name are written into the input
                        // before focus is requested, so the keyboard opens with the text already
                        // in place.
                        value = "回复@${item.name}"
                        requestFocus()
                    }
                }
                return Unit
            }

            3 -> {
                // The captured item is passed, not p1. p1 is ignored.
                return with(arg0 as (CommentUiState) -> Unit) {
                    val item1: CommentUiState = arg1 as CommentUiState
                    this.invoke(item1)
                }
            }

            4 -> {
                // Reports the measured height in dp.
                with(arg0 as Density) {
                    // size.height is in pixels. toDp converts it with this Density, so 300 px at
                    // density 2.0 reports 150 dp.
                    val coordinates = p1 as LayoutCoordinates
                    (arg1 as (Dp) -> Unit).invoke(coordinates.size.height.toDp())
                }
                return Unit
            }

            5 -> {
                return with(arg0 as HomeViewModel) {
                    with(arg1 as MutableState<TextFieldValue>) {
                        val newValue = p1 as TextFieldValue
                        // Input over 500 characters is rejected whole, not truncated. The field
                        // keeps its previous value and the search query is left unchanged.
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
                        // The header cell is added only when activityList has entries. Search
                        // items are keyed by id, so two entries sharing an id make the lazy grid
                        // throw.
                        if (activityList.isNotEmpty()) {
                            item { SearchGridItemContent(activityList) }
                        }
                        items(
                            searchList,
                            key = { item -> item.id }
                        ) { activityItem ->
                            ItemsIndexedContent(
                                activityItem,
                                navController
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
                        // The mobile value is stored and validate() runs for every keystroke, even
                        // malformed input. Only the Boolean flag reflects the format check.
                        mutableState.value = mutableState.value.copy(mobile = s)
                        validate()

                        // This is true only for exactly 11 digits: a 1, then a digit from 3 to 9,
                        // then nine more digits. For example, "13812345678" passes and
                        // "12812345678" fails.
                        value = s.length == 11 && s.matches(Regex("^1[3-9]\\d{9}$"))
                    }
                }
                return Unit
            }

            8 -> {
                return KoinPlatform.a(arg0 as Level, arg1 as List<*>, p1 as KoinApplication)
            }

            9 -> {
                with(arg0 as () -> Unit) {
                    with(arg1 as MutableState<Boolean>) {
                        // The action fires only while the flag is false. Once the flag is true,
                        // calls do nothing.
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
                    // Keys come from book id or plot id and must be unique within the list. Any
                    // type other than these two adds no items.
                    if (type == "participatedStories") {
                        val stories = value.participatedStories
                        p1Scope.items(
                            count = stories.size,
                            key = { index -> stories[index].book.id }
                        ) { index ->
                            LazyItemContent(currentStory = stories[index])
                        }
                    } else if (type == "dialogPlots") {
                        val plots = value.dialogPlots
                        p1Scope.items(
                            count = plots.size,
                            key = { index -> plots[index].id }
                        ) { index ->
                            LazyItemContent(currentPlot = plots[index])
                        }
                    }
                }
                return Unit
            }

            11 -> {
                with(arg0 as MutableState<Boolean>) {
                    val message = arg1 as MutableState<String?>
                    val it = p1 as LoadState
                    // Only NavBarItemContent turns the flag on. AvatarItem also copies its
                    // message, and every other state just clears the flag. The message is left
                    // unchanged unless the state is AvatarItem.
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
                    // No key is given, so rows are identified by position. The removal callback
                    // passes the id of the row as it was composed.
                    lazyListScope.items(count = value.blackUserList.size) { index ->
                        val info = value.blackUserList[index]
                        BlackListItemContent(info) {
                            model.removeFromBlacklist(info.id)
                        }
                    }
                }
                return Unit
            }

            13 -> {
                with(arg0 as EditMineViewModel) {
                    with(arg1 as MutableState<String>) {
                        val s = p1 as String
                        // A name over 20 characters is dropped entirely. The local field and
                        // mineInfo.userName stay in step because both change only together.
                        if (s.length <= 20) {
                            value = s
                            mutableState.value = mutableState.value.copy(
                                mineInfo = mutableState.value.mineInfo.copy(userName = s)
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
                        // Text over 300 characters is ignored. Both the local field and the
                        // content in view-model state keep their last accepted value.
                        if (s.length <= 300) {
                            value = s
                            mutableState.value = mutableState.value.copy(content = s)
                        }
                    }
                }
            }

            15 -> {
                return with(arg0 as TeenPasswordViewModel) {
                    with(arg1 as State<TeenPasswordUiState>) {
                        val s2 = p1 as String
                        // In step 1, isAsPassword picks whether the input goes to password or
                        // oldPassword. Step 2 fills confirmPassword. Input in any other step is
                        // ignored.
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
                    // The bottom child is placed so that its bottom edge lines up with the first
                    // child's. For heights 800 and 120 it goes at y = 680. If it is the taller
                    // one, y becomes negative. It is placed second, so it draws on top.
                    placeable.place(0, 0)
                    bottomPlaceable.place(0, placeable.height - bottomPlaceable.height)
                }
                return Unit
            }

            17 -> {
                return InfiniteTransitionKt.a(arg0 as InfiniteTransition, arg1 as InfiniteTransition.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
            }

            18 -> {
                return SuspendAnimationKt.f(arg0 as Function2<*, *, *>, arg1 as TwoWayConverter<*, *>, p1 as AnimationScope<*, *>)
            }

            19 -> {
                return Transition.d(arg0 as CoroutineScope, arg1 as Transition<*>, p1 as DisposableEffectScope)
            }

            20 -> {
                return TransitionKt.b(arg0 as Transition<*>, arg1 as Transition<*>, p1 as DisposableEffectScope)
            }

            21 -> {
                return TransitionKt.a(arg0 as Transition<*>, arg1 as Transition<*>.DeferredAnimation<*, *>, p1 as DisposableEffectScope)
            }

            22 -> {
                return TransitionKt.e(arg0 as Transition<*>, arg1 as Transition<*>.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
            }

            23 -> {
                return ContextMenuArea_androidKt.d(arg0 as () -> Unit, arg1 as ContextMenuState, p1 as Offset)
            }

            24 -> {
                return Recomposer.c(arg0 as Recomposer, arg1 as Throwable?, p1 as Throwable?)
            }

            25 -> {
                return Recomposer.e(arg0 as ControlledComposition, arg1 as ComposeScope<Any, Any>?, p1)
            }

            26 -> {
                return Operations.a(arg0 as Operations, arg1 as String, p1)
            }

            27 -> {
                return `SnapshotStateList$Companion$CREATOR$1`.a(arg0 as Parcel, arg1 as ClassLoader?, p1 as Int)
            }

            28 -> {
                return FontFamilyResolverImpl.a(arg0 as FontFamilyResolverImpl, arg1 as TypefaceRequest, p1 as Function1<Any?, Unit>)
            }

            else -> {
                return TypefaceRequestCache.a(arg0 as TypefaceRequestCache, arg1 as TypefaceRequest, p1 as TypefaceResult)
            }
        }
    }
}
