/*
 * Packs several unrelated callbacks into one (Any?) -> Any? object. A constructor stores two
 * untyped slots, an Int and a selector. invoke casts those slots and its argument to the types the
 * chosen branch expects before acting. Kinds 0 and 1 place content in a placement scope. Kinds 2
 * to 4 pass the stored values and the argument to static helpers on other classes. Kind 5 adds
 * items to a lazy list, and any other kind reacts to a home item event. A slot of the wrong type
 * for its kind only fails, with ClassCastException, when invoke runs.
 */
package app.home.ui

import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import callbacks.ViewModelAction
import collections.InstanceMap
import com.dalmeren.phantombox.screens.home.HomeViewModel
import items.ItemContent
import models.HomeItem

/**
 * Shared function object; [kind] selects which action runs for the argument.
 */
class DeferredLayoutAction : (Any?) -> Any? {
    /**
     * Selects the branch in invoke and is fixed at construction, so one instance always performs
     * the same action.
     */
    @JvmField val kind: Int
    @JvmField val secondary: Any?
    @JvmField val value: Int
    @JvmField val primary: Any?

    constructor(node: ScrollNode, value: Int, placeable: Placeable) {
        // This constructor can only build a kind 1 action: it puts the ScrollNode in secondary and
        // the Placeable in primary, which is the slot layout that branch reads.
        kind = 1
        secondary = node
        this.value = value
        primary = placeable
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val upper = primary as Placeable
                val lower = secondary as Placeable
                val scope = arg as Placeable.PlacementScope
                with(scope) {
                    upper.place(0, 0)
                    // Stacks the two placeables vertically. For example, value 40 puts upper's top
                    // edge at y = 0 and lower's top edge at y = 40, both at x = 0.
                    lower.place(0, value)
                }
                return Unit
            }
            1 -> {
                val node = secondary as ScrollNode
                val placeable = primary as Placeable
                val scope = arg as Placeable.PlacementScope
                return ScrollNode.d(node, value, placeable, scope)
            }
            2 -> {
                val callback = primary as Function1<*, *>
                val result = secondary as LazyListMeasureResult
                val scope = arg as LazyLayoutPrefetchState.PrefetchResultScope
                return `LazyListState$prefetchScope$1`.a(callback, value, result, scope)
            }
            3 -> return ImeEditCommand_androidKt.a(primary as String, secondary as List<*>, value, arg as TextFieldBuffer)
            4 -> {
                val scopeImpl = primary as RecomposeScopeImpl
                val instances = secondary as InstanceMap
                val composition = arg as Composition
                return RecomposeScopeImpl.a(scopeImpl, value, instances, composition)
            }
            5 -> {
                val list = primary as List<*>
                val callback = secondary as Function1<*, *>
                val scope = arg as LazyListScope
                // Registers list.size items with no key. ListLambda supplies the per-index content
                // type, and each item is drawn by ItemContent built from the same list, value and
                // callback.
                scope.items(
                    list.size,
                    null,
                    ListLambda(list, 24) as (Int) -> Any?,
                    composableLambdaInstance(2039820996, true, ItemContent(list, value, callback))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            else -> {
                // Reached for kind 6 and for every other kind not matched above, negatives
                // included, so the slots must then hold a HomeViewModel and a HomeItem.
                val viewModel = primary as HomeViewModel
                val item = secondary as HomeItem
                val event = arg as String
                // Only the exact event string "button" triggers the click handler; any other
                // string does nothing and still returns Unit.
                if (event == "button") {
                    viewModel.handleButtonClick(item.id, ViewModelAction(viewModel, value, 7))
                }
                return Unit
            }
        }
    }

    /**
     * Takes arguments in the order primary, value, secondary, kind.
     */
    constructor(primary: Any?, value: Int, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.value = value
        this.secondary = secondary
    }

    /**
     * Takes secondary before value, unlike the previous constructor, so the order of the call's
     * arguments decides which slot each value lands in.
     */
    constructor(primary: Any?, secondary: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.value = value
    }
}
