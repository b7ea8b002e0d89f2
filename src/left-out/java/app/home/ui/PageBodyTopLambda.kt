/*
 * Emits extra content beneath the final dialogue entry when the top padding is zero. It checks the
 * item's position and the view model's state, then builds a Column layout node step by step and
 * places inside it an AnimatedContent that switches on the loading flag. PageBodyVisibilityLambda
 * wraps an instance with rememberComposableLambda and passes it to LeftContent, so it runs each
 * time that slot composes. Measure policy, locals, key hash and modifier must be set between
 * startReusableNode and endNode, in the order shown.
 */
package app.home.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import app.compose.NodeHelpers
import app.home.DialogueContentUiState

import com.dalmeren.phantombox.screens.home.HomeViewModel

/**
 * 对话列表最后一项下方的附加内容：仅在顶部边距为 0 且当前为最后一项时显示。
 */
class PageBodyTopLambda(
    val padding: Float,
    val index: Int,
    val items: List<DialogueContentUiState>,
    val viewModel: HomeViewModel,
    val scrollState: ScrollState
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, no
        // input has changed and the whole body is skipped; any other value recomposes it.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing starts only when a trace is active, and the matching traceEventEnd below
                // has the same guard, so the events stay paired.
                ComposerKt.traceEventStart(
                    977901876,
                    p2,
                    -1,
                    "com.dalmeren.phantombox.screens.home.components.PageBody.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Page.kt:786)"
                )
            }

            // Both conditions must hold: with 5 items only index 4 passes, and any nonzero padding
            // such as 8 hides the content for every item.
            if (Dp(padding) == Dp(0f) && index == items.size - 1) {

                // An empty UI state emits nothing, so no node is started and endNode must not run
                // either.
                if (!viewModel.uiState.isEmpty) {
                    // Column 容器
                    val modifier2 = Modifier
                    val arrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start

                    val measurePolicy = columnMeasurePolicy(arrangement, horizontalAlignment, p1, 0)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
                    val currentCompositionLocalMap = p1.currentCompositionLocalMap
                    val modifier = p1.materializeModifier(modifier2)
                    val composeUiNodeFactory = ComposeUiNode.Companion.Constructor
                    if (p1.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // A new layout node is created on first composition, and the existing one is
                    // reused on recomposition.
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(composeUiNodeFactory)
                    } else {
                        p1.useNode()
                    }

                    val setKeyHash = NodeHelpers.setMeasurePolicyAndLocals(
                        ComposeUiNode.Companion,
                        p1,
                        measurePolicy,
                        p1,
                        currentCompositionLocalMap
                    )
                    // The composite key hash is written on insert, or when it no longer matches
                    // the remembered value.
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        NodeHelpers.setCompositeKeyHash(setKeyHash, keyHash, p1, keyHash)
                    }
                    Updater<ComposeUiNode>(p1).set(modifier, ComposeUiNode.Companion.SetModifier)
                    val columnScope = ColumnScopeInstance

                    val deleteButton = viewModel.uiState.isLoading

                    val loadingContent = ComposableLambdaKt.rememberComposableLambda(
                        549654536,
                        true,
                        PageBodyTransitionContent(viewModel, scrollState, 1),
                        p1,
                        54
                    )
                    // The value named deleteButton holds isLoading, and AnimatedContent
                    // transitions its content whenever that flag changes.
                    AnimatedContent(
                        deleteButton,
                        null,
                        null,
                        null,
                        null,
                        null,
                        loadingContent,
                        p1,
                        1572864,
                        62
                    )
                    // Closes the node opened by startReusableNode. It sits inside both checks, so
                    // it runs only when a node was started.
                    p1.endNode()
                }
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
