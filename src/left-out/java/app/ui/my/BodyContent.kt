/*
 * Builds, on each call with a Composer and a change bitmask, a full-width column that holds a
 * capsule button. Below the button sits a row with a check icon, followed by a nested row of two
 * clickable texts. The only live data read is uiState.value.agreementChecked, which chooses
 * between the checked and the unchecked icon. viewModel, uiState and navController are only
 * captured into click handlers. Every handler and the draw block are stored in composer slots
 * inside replace groups, so the same groups must open in the same order on every pass. The column,
 * row and text row nodes open in that order and close through three endNode calls in reverse.
 */
package app.ui.my

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.e_2
import app.home.ui.NavigationActionFunction
import app.login.password.MissingProviderLambda
import app.resources.AppResources
import app.resources.ImageResources2
import app.ui.components.NeonGlowCapsuleButtonKt
import app.ui.nodes.ComposeNodeHelper
import com.dalmeren.phantombox.screens.my.ActivateMembershipUiState
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import org.jetbrains.compose.resources.ImageResourcesKt

/**
 * Holds the three inputs the body needs; invoke is the whole body and keeps no state of its own
 * beyond what it stores in the composer.
 */
class BodyContent(val uiState: State<ActivateMembershipUiState>, val navController: NavController, val viewModel: ActivateMembershipViewModel) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, intValue: Int) {
        // The low two bits of intValue report whether inputs changed. With intValue = 2 (2 and 3 =
        // 2) and a composer that allows skipping, the whole body is skipped and the previous UI
        // stays; intValue = 0 or 1 always runs it.
        if ((intValue and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing calls are made only while a trace is recording, and the matching end call
            // sits at the close of this branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1762178551, intValue, -1, "com.dalmeren.phantombox.screens.my.ActivateMembershipScreen.<anonymous>.<anonymous> (ActivateMembershipScreen.kt:184)")
            }
            val companion = Modifier
            // The background is set on the full width before the border and draw block are added,
            // so all three share the same bounds.
            val backgroundModifier = companion.fillMaxWidth().background(Color(4279834662L))
            val borderedModifier = backgroundModifier.border(0.dp, Color.Transparent, RectangleShape)
            composer.startReplaceGroup(424615280)
            // The draw block captures nothing, so it is created once, when the slot still reads
            // Composer.Empty on first composition, and reused on every later pass.
            var rememberedDraw = composer.rememberedValue()
            if (rememberedDraw === Composer.Empty) {
                rememberedDraw = DrawBehindBlock(1)
                composer.updateRememberedValue(rememberedDraw)
            }
            val drawBlock = rememberedDraw as Function1<DrawScope, Unit>
            composer.endReplaceGroup()
            // drawBehind comes before padding in the chain, so its drawing also covers the padded
            // area; 11dp top plus 28dp bottom add 39dp to the column's height.
            val columnModifier = borderedModifier.drawBehind(drawBlock).padding(top = 11.dp, bottom = 28.dp)
            val arrangement = Arrangement
            val top = arrangement.Top
            // Children stack from the top and align to the start edge.
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Start, composer, 0)
            // The key hash, composition locals and materialized modifier are all read before the
            // node starts, since they describe this position in the parent group.
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val columnConstructor = ComposeUiNode.Constructor
            // Nodes can only be emitted through an Applier; otherwise invalidApplier stops
            // composition here.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created; on later passes the existing node
            // is reused in place.
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            val columnSetKeyHash = ComposeNodeHelper.applyMeasurePolicyAndLocals(ComposeUiNode.Companion, columnComposer, columnPolicy, columnComposer, columnLocalMap)
            // The key hash is written only on insertion or when it differs from the stored value,
            // so an unchanged position causes no node update.
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(columnSetKeyHash, columnKeyHash, columnComposer, columnKeyHash)
            }
            Updater.set_impl_2(columnComposer, columnMaterialized, ComposeUiNode.SetModifier)
            // Fixes the button height at 53dp and leaves the width to the button.
            val buttonModifier = companion.height(53.dp)
            composer.startReplaceGroup(-1636849919)
            // Uses the same create-once slot as the draw block: the open handler captures nothing,
            // so no key is checked.
            var rememberedOpen = composer.rememberedValue()
            if (rememberedOpen === Composer.Empty) {
                rememberedOpen = MissingProviderLambda(27)
                composer.updateRememberedValue(rememberedOpen)
            }
            val onOpen = rememberedOpen as Function0<Unit>
            composer.endReplaceGroup()
            // The trailing integers are passed to the button unchanged; "立即开通" is the visible
            // label.
            NeonGlowCapsuleButtonKt.NeonGlowCapsuleButton(onOpen, "立即开通", buttonModifier, true, composer, 3510, 0)
            val verticalCenterVertically = Alignment.CenterVertically
            val rowModifier = companion.fillMaxWidth().wrapContentHeight().padding(start = 12.dp, top = 10.dp)
            // Children are laid out from the start edge and centered vertically.
            val rowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, verticalCenterVertically, composer, 48)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            val rowConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            val rowSetKeyHash = ComposeNodeHelper.applyMeasurePolicyAndLocals(ComposeUiNode.Companion, rowComposer, rowPolicy, rowComposer, rowLocalMap)
            if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(rowSetKeyHash, rowKeyHash, rowComposer, rowKeyHash)
            }
            Updater.set_impl_2(rowComposer, rowMaterialized, ComposeUiNode.SetModifier)
            val state = uiState
            // Reading value here subscribes this scope, so a change to agreementChecked recomposes
            // the body and swaps the icon.
            val agreementChecked = state.value.agreementChecked
            val model = viewModel
            // Each branch has its own replace group key, so switching between checked and
            // unchecked drops the other branch's slots instead of reusing its stored handler.
            if (agreementChecked) {
                composer.startReplaceGroup(1527705221)
                val painter = ImageResourcesKt.painterResource(AppResources.checkedIcon(), composer, 0)
                val iconModifier = companion.size(14.dp)
                composer.startReplaceGroup(-504899364)
                // Uses or rather than || so both changed checks run on every pass and the slot
                // reads stay in step. The handler is rebuilt when viewModel is a different
                // instance or uiState is a different State object.
                val changed = composer.changedInstance(model) or composer.changed(state)
                var rememberedToggle = composer.rememberedValue()
                if (changed || rememberedToggle === Composer.Empty) {
                    rememberedToggle = MembershipToggleAction(model, state, 0)
                    composer.updateRememberedValue(rememberedToggle)
                }
                val onToggle = rememberedToggle as Function0<Unit>
                composer.endReplaceGroup()
                // The icon is 14dp square with no content description, and its whole area is the
                // click target.
                ImageKt.Image(painter, null, iconModifier.clickable(onClick = onToggle), null, null, 0.0f, null, composer, 48, 120)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1528180420)
                val painter = ImageResourcesKt.painterResource(ImageResources2.uncheckedIcon(), composer, 0)
                val iconModifier = companion.size(14.dp)
                composer.startReplaceGroup(-504884004)
                val changed = composer.changedInstance(model) or composer.changed(state)
                var rememberedToggle = composer.rememberedValue()
                if (changed || rememberedToggle === Composer.Empty) {
                    // The unchecked branch builds its handler with kind 1 instead of 0, using the
                    // same keys.
                    rememberedToggle = MembershipToggleAction(model, state, 1)
                    composer.updateRememberedValue(rememberedToggle)
                }
                val onToggle = rememberedToggle as Function0<Unit>
                composer.endReplaceGroup()
                ImageKt.Image(painter, null, iconModifier.clickable(onClick = onToggle), null, null, 0.0f, null, composer, 48, 120)
                composer.endReplaceGroup()
            }
            val verticalCenterVertically2 = Alignment.CenterVertically
            // The nested row takes only the plain Modifier, so its size follows its two texts.
            val textRowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, verticalCenterVertically2, composer, 48)
            val textRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val textRowLocalMap = composer.currentCompositionLocalMap
            val textRowMaterialized = composer.materializeModifier(companion)
            val textRowConstructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(textRowConstructor)
            } else {
                composer.useNode()
            }
            val textRowComposer = Updater.constructor_impl(composer)
            val textRowSetKeyHash = ComposeNodeHelper.applyMeasurePolicyAndLocals(ComposeUiNode.Companion, textRowComposer, textRowPolicy, textRowComposer, textRowLocalMap)
            if (textRowComposer.inserting || textRowComposer.rememberedValue() != textRowKeyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(textRowSetKeyHash, textRowKeyHash, textRowComposer, textRowKeyHash)
            }
            Updater.set_impl_2(textRowComposer, textRowMaterialized, ComposeUiNode.SetModifier)
            val agreeColor = Color.White
            val agreeSize = 14.sp
            val agreeWeight = FontWeight(400)
            val agreeModifier = companion.padding(start = 8.dp)
            composer.startReplaceGroup(1221420475)
            // The agreement text has its own handler, kind 2, keyed on the same two inputs as the
            // icon's handler.
            val agreeChanged = composer.changedInstance(model) or composer.changed(state)
            var rememberedAgree = composer.rememberedValue()
            if (agreeChanged || rememberedAgree === Composer.Empty) {
                rememberedAgree = MembershipToggleAction(model, state, 2)
                composer.updateRememberedValue(rememberedAgree)
            }
            val onAgree = rememberedAgree as Function0<Unit>
            composer.endReplaceGroup()
            // The 8dp start gap after the icon lies outside the click area, because clickable
            // comes after padding in the chain.
            TextKt.Text__4IGK_g("阅读并同意", agreeModifier.clickable(onClick = onAgree), agreeColor, agreeSize, null, agreeWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131024)
            val termsColor = Color.White
            val termsSize = 14.sp
            val termsWeight = FontWeight(400)
            val termsModifier = companion.padding(end = 8.dp)
            composer.startReplaceGroup(1221436168)
            val navigation = navController
            // The terms handler depends only on navController, so it is rebuilt only when a
            // different controller instance arrives.
            val navChanged = composer.changedInstance(navigation)
            var rememberedTerms = composer.rememberedValue()
            if (navChanged || rememberedTerms === Composer.Empty) {
                rememberedTerms = NavigationActionFunction(navigation, 28)
                composer.updateRememberedValue(rememberedTerms)
            }
            val onTerms = rememberedTerms as Function0<Unit>
            composer.endReplaceGroup()
            // The 8dp end padding also lies outside this text's click area.
            TextKt.Text__4IGK_g("《会员服务用户协议和缴费条款》", termsModifier.clickable(onClick = onTerms), termsColor, termsSize, null, termsWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131024)
            // Closes the text row, then the row, then the column, matching the three
            // startReusableNode calls in reverse order.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            // Closes the trace section opened at the start of this branch.
            if (e_2.z(composer)) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
