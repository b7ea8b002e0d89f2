/*
 * Lays out one page body as a Column. It can first show the page introduction, then it walks the
 * dialogue items and emits a LeftContent or an ExpandToggle.Content for each one. Callbacks handed
 * to children are kept in the composer's remembered slots and rebuilt only when their inputs
 * change, so children get the same instances across recompositions. Each LeftContent also gets a
 * PageBodyTopLambda, which decides for each item whether to draw trailing content beneath it.
 * Every replace group and the Column node must be closed in reverse order, the last ones through
 * NodeHelpers.endNodeAndCheckTrace.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController

import app.compose.NodeHelpers
import app.home.DialogueContentUiState
import app.home.PageItem

import com.dalmeren.phantombox.screens.home.HomeViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

import kotlinx.coroutines.CoroutineScope

/**
 * AnimatedVisibility 的内容：在 Column 中依次渲染介绍与对话项。
 */
class PageBodyVisibilityLambda(
    val pageItem: PageItem,
    val viewModel: HomeViewModel,
    val items: List<DialogueContentUiState>,
    val navController: NavController,
    val scrollState: ScrollState,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val onItemClick: Function1<*, *>,
    val topPadding: Float
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changedInt: Int
    ) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -2061851411,
                changedInt,
                -1,
                "com.dalmeren.phantombox.screens.home.components.PageBody.<anonymous> (Page.kt:709)"
            )
        }

        val modifier2 = Modifier
        val arrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start

        // The Column uses top arrangement and start alignment, and the plain Modifier adds no size
        // or padding of its own.
        val measurePolicy = columnMeasurePolicy(arrangement, horizontalAlignment, composer, 0)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val modifier = composer.materializeModifier(modifier2)
        val composeUiNodeFactory = ComposeUiNode.Companion.Constructor

        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // The Column's layout node is created on first composition and reused afterwards, and the
        // children below compose into it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(composeUiNodeFactory)
        } else {
            composer.useNode()
        }
        val setKeyHash = NodeHelpers.setMeasurePolicyAndLocals(
            ComposeUiNode.Companion,
            composer,
            measurePolicy,
            composer,
            currentCompositionLocalMap
        )
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeHelpers.setCompositeKeyHash(setKeyHash, keyHash, composer, keyHash)
        }
        Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.Companion.SetModifier)
        val columnScope = ColumnScopeInstance

        // Putting the optional introduction in its own group keeps the slots of the item loop
        // aligned, whether or not showIntroduce is set.
        composer.startReplaceGroup(-948301827)

        if (pageItem.showIntroduce) {
            // The title places pageItem.name between a fixed prefix and suffix, and the
            // introduction text is passed on unchanged as the description.
            val title = "\u4ecb\u7ecd\uff1a\u2728${pageItem.name}\u2728"
            val description = pageItem.introduction
            composer.startReplaceGroup(-948294467)
            // Both checks use or, not ||, so each changedInstance call runs and records its
            // argument. The cached HomeActionLambda3 is replaced only when the view model or page
            // item instance differs, or when nothing is cached yet.
            val changed = composer.changedInstance(viewModel) or composer.changedInstance(pageItem)
            var value = composer.rememberedValue()
            if (changed || value == Composer.Empty) {
                val kFunction = HomeActionLambda3(viewModel, pageItem, 1)
                composer.updateRememberedValue(kFunction)
                value = kFunction
            }
            composer.endReplaceGroup()
            Introduce(viewModel, title, description, value as Function0<*>, composer, 0)
        }
        // Closes the introduction group whether or not the introduction was shown, matching the
        // start above.
        composer.endReplaceGroup()

        composer.startReplaceGroup(-948275111)
        // Each item composes in a separate group chosen by isLeft. The two group keys differ, so
        // when an item switches kind its old content is dropped rather than reused.
        items.forEachIndexed { index, itemState ->
            if (itemState.isLeft) {
                composer.startReplaceGroup(723301450)

                val id = itemState.id
                val id2 = pageItem.id
                val sessionId = pageItem.sessionId
                val modeId = pageItem.modeId
                val name = itemState.name
                val rewriteBool = itemState.rewriteBool
                val avatar = pageItem.avatar
                val content = itemState.content
                val isIntroduction = itemState.isIntroduction
                // isLast is true at only one position: with 3 items, only index 2.
                val isLast = index == items.size - 1

                composer.startReplaceGroup(-807926353)
                // Every input of the click action is compared, and the plain or keeps each changed
                // call running so all values are recorded. Any change, such as a new index after
                // an insertion, rebuilds ItemClickAction.
                val changed2 = composer.changed(index) or composer.changedInstance(items) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(focusManager) or
                        composer.changed(keyboardController) or
                        composer.changedInstance(scope) or
                        composer.changed(scrollState) or
                        composer.changed(onItemClick)

                var value2 = composer.rememberedValue()
                if (changed2 || value2 == Composer.Empty) {
                    val kFunction2 = ItemClickAction(
                        index,
                        items,
                        viewModel,
                        focusManager,
                        keyboardController,
                        scope,
                        onItemClick,
                        scrollState
                    )
                    composer.updateRememberedValue(kFunction2)
                    value2 = kFunction2
                }
                composer.endReplaceGroup()

                // The trailing lambda is a PageBodyTopLambda for this index, so extra content
                // appears only under the last item and only when topPadding is 0.
                LeftContent(
                    navController,
                    viewModel,
                    id,
                    id2,
                    sessionId,
                    modeId,
                    name,
                    avatar,
                    content,
                    rewriteBool,
                    isLast,
                    isIntroduction,
                    null,
                    scrollState,
                    value2 as Function0<*>,
                    ComposableLambdaKt.rememberComposableLambda(
                        977901876,
                        true,
                        PageBodyTopLambda(topPadding, index, items, viewModel, scrollState),
                        composer,
                        54
                    ),
                    composer,
                    0,
                    12582912
                )
                composer.endReplaceGroup()

            } else {
                composer.startReplaceGroup(728463849)

                val content2 = itemState.content
                val imageUrl = itemState.imageUrl
                val id3 = itemState.id
                // getOrNull yields null for the first item (index 0) and the previous item's id
                // otherwise; for index 2 it is items[1].id.
                val previousItemId = items.getOrNull(index - 1)?.id
                val id4 = pageItem.id
                val sessionId2 = pageItem.sessionId
                val modeId2 = pageItem.modeId

                val modifier3 = Modifier
                val dp = Dp(93f)
                val dp2 = Dp(0f)
                val dp3 = Dp(16f)
                // Bottom padding is 20 for the last item and 38 for the others; with 4 items,
                // index 3 gets 20 and indexes 0 to 2 get 38. The start, top and end paddings are
                // 93, 0 and 16.
                val dp4 = Dp((if (index == items.size - 1) 20 else 38).toFloat())

                ExpandToggle.Content(
                    navController,
                    content2,
                    imageUrl,
                    id3,
                    previousItemId,
                    id4,
                    sessionId2,
                    modeId2,
                    scrollState,
                    modifier3.padding(dp, dp2, dp3, dp4),
                    true,
                    composer,
                    0,
                    6,
                    0
                )

                // Ends this item's group so the next iteration starts a fresh one.
                composer.endReplaceGroup()
            }
        }

        // 结束剩余的分组与 Column 节点；返回值表示是否正在追踪
        if (NodeHelpers.endNodeAndCheckTrace(composer)) {
            // Pairs with the traceEventStart above when tracing was active.
            ComposerKt.traceEventEnd()
        }
    }
}
