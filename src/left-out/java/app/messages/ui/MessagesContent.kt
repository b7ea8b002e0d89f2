package app.messages.ui

import actions.DialogDismissAction
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavController
import androidx.navigation.e_2
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import app.tracking.AppFonts
import kotlin.Unit
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.login.password.MissingProviderLambda
import app.ui.components.PullToRefreshList
import nodes.ComposeNodeHelper
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ImageResourcesKt
import app.resources.DrawableResources
import app.resources.ImageResources2
import app.resources.InstancePair
import app.common.ScreenMetrics
import app.network.DensityUtils

class MessagesContent(
    val paddingRes: Int,
    val viewModel: MessagesViewModel,
    val badgeCounts: State<MessagesUiState>,
    val navController: NavController,
    val density: Density,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        if ((changedFlags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
            -156730171,
            changedFlags,
            -1,
            "com.dalmeren.phantombox.screens.messages.MessagesScreen.<anonymous> (MessagesScreen.kt:129)"
        )
        val modifier = Modifier.Companion
        val fullSize = SizeKt.`fillMaxSize$default`(modifier, 0f, 1, null)
        val brushCompanion = Brush.Companion
        val rootModifier = PaddingKt.`padding_qDBjuR0$default`(
            WindowInsetsPadding_androidKt.statusBarsPadding(
                BackgroundKt.`background$default`(
                    fullSize,
                    Brush.Companion.`linearGradient_mHitzGk$default`(
                        brushCompanion, CollectionsKt.listOf<Color?>(
                            Color.box_impl(
                                ColorKt.Color(4278979345L)
                            ), Color.box_impl(ColorKt.Color(4279834662L))
                        ), 0L, 0L, 0, 14, null
                    ), null, 0f, 6, null
                )
            ),
            0f,
            0f,
            0f,
            DensityUtils.toDp(composer, this.paddingRes),
            7,
            null
        )
        val rootPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.top, Alignment.Companion.start, composer, 0)
        val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val rootMaterialized = ComposedModifierKt.materializeModifier(composer, rootModifier)
        val constructor = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor)
        else composer.useNode()
        val composerUpdater = Updater.constructor_impl(composer)
        val function = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater, rootPolicy, composerUpdater, currentCompositionLocalMap)
        if (composerUpdater.inserting || composerUpdater.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode)) {
            ComposeNodeHelper.updateCompositeKeyHash(function, currentCompositeKeyHashCode, composerUpdater, currentCompositeKeyHashCode)
        }
        Updater.set_impl(composerUpdater, rootMaterialized, ComposeUiNode.Companion.setModifier)
        val columnScopeInstance = ColumnScopeInstance.INSTANCE
        val imageResourcesHolder = ImageResources2.holder
        val drawableScope = InstancePair.INSTANCE
        ImageKt.Image(
            ImageResourcesKt.painterResource(ImageResources2.logo.value as DrawableResource, composer, 0),
            null,
            SizeKt.width_3ABfNKs(
                PaddingKt.`padding_VpY3zN4$default`(modifier, Dp.constructor_impl(16f), 0f, 2, null),
                Dp.constructor_impl(55f)
            ),
            null,
            null,
            0f,
            null,
            composer,
            432,
            120
        )
        e_2.w(10, modifier, composer, 6)
        val headerModifier = PaddingKt.`padding_VpY3zN4$default`(
            SizeKt.`fillMaxWidth$default`(modifier, 0f, 1, null),
            Dp.constructor_impl(16f),
            0f,
            2,
            null
        )
        val headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.topStart, false)
        val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
        val headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier)
        val constructor4 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor4)
        else composer.useNode()
        val composerUpdater4 = Updater.constructor_impl(composer)
        val function3 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater4, headerPolicy, composerUpdater4, currentCompositionLocalMap3)
        if (composerUpdater4.inserting || composerUpdater4.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode2)) {
            ComposeNodeHelper.updateCompositeKeyHash(function3, currentCompositeKeyHashCode2, composerUpdater4, currentCompositeKeyHashCode2)
        }
        Updater.set_impl(composerUpdater4, headerMaterialized, ComposeUiNode.Companion.setModifier)
        val boxScopeInstance: BoxScope = BoxScopeInstance.INSTANCE
        ImageKt.Image(
            ImageResourcesKt.painterResource(ImageResources2.notificationBanner.value as DrawableResource, composer, 0),
            null,
            SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(modifier, 0f, 1, null), Dp.constructor_impl(72f)),
            null,
            ContentScale.Companion.crop,
            0f,
            null,
            composer,
            25008,
            104
        )
        val bannerSize = SizeKt.height_3ABfNKs(
            SizeKt.`fillMaxWidth$default`(modifier, 0f, 1, null),
            Dp.constructor_impl(72f)
        )
        val alignment = Alignment.Companion
        val bannerRowModifier = boxScopeInstance.align(
            PaddingKt.`padding_VpY3zN4$default`(
                bannerSize,
                Dp.constructor_impl(12f),
                0f,
                2,
                null
            ),
            alignment.topCenter
        )
        val arrangement = Arrangement.INSTANCE
        val centerVertically = alignment.centerVertically
        val bannerRowPolicy = RowKt.rowMeasurePolicy(arrangement.start, centerVertically, composer, 48)
        val currentCompositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
        val bannerRowMaterialized = ComposedModifierKt.materializeModifier(composer, bannerRowModifier)
        val constructor2 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor2)
        else composer.useNode()
        val composerUpdater2 = Updater.constructor_impl(composer)
        val function2 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater2, bannerRowPolicy, composerUpdater2, currentCompositionLocalMap2)
        if (composerUpdater2.inserting || composerUpdater2.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode3)) {
            ComposeNodeHelper.updateCompositeKeyHash(function2, currentCompositeKeyHashCode3, composerUpdater2, currentCompositeKeyHashCode3)
        }
        Updater.set_impl(composerUpdater2, bannerRowMaterialized, ComposeUiNode.Companion.setModifier)
        val rowScopeInstance = RowScopeInstance.INSTANCE
        val titleColumnModifier = RowScope.`weight$default`(rowScopeInstance, modifier, 1f, false, 2, null)
        val titleColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.top, alignment.start, composer, 0)
        val currentCompositeKeyHashCode4 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
        val titleColumnMaterialized = ComposedModifierKt.materializeModifier(composer, titleColumnModifier)
        val constructor5 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor5)
        else composer.useNode()
        val composerUpdater5 = Updater.constructor_impl(composer)
        val function4 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater5, titleColumnPolicy, composerUpdater5, currentCompositionLocalMap4)
        if (composerUpdater5.inserting || composerUpdater5.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode4)) {
            ComposeNodeHelper.updateCompositeKeyHash(function4, currentCompositeKeyHashCode4, composerUpdater5, currentCompositeKeyHashCode4)
        }
        val titleFontSize = e_2.a(ComposeUiNode.Companion, composerUpdater5, titleColumnMaterialized, 16)
        val fontWeights = FontWeight.Companion
        val expandedFontFamily = AppFonts.fontFamily(composer)
        TextKt.Text__4IGK_g(
            "开启消息提醒",
            null,
            0,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            0,
            0,
            false,
            0,
            0,
            null,
            TextStyle(
                Brush.Companion.`linearGradient_mHitzGk$default`(
                    brushCompanion,
                    arrayOf(
                        e_2.t(4290621662L, 0.0317f),
                        e_2.t(4294967295L, 0.1465f),
                        e_2.t(4290948345L, 0.5241f)
                    ),
                    Offset.constructor_impl((java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 4294967295L)),
                    Offset.constructor_impl((java.lang.Float.floatToRawIntBits(1000.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(100.0f).toLong() and 4294967295L)),
                    0,
                    8,
                    null
                ),
                0f,
                titleFontSize,
                fontWeights.w900,
                null,
                null,
                expandedFontFamily,
                null,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                0,
                0,
                0,
                null,
                null,
                null,
                0,
                0,
                null,
                33554354,
                null
            ),
            composer,
            6,
            0,
            65534
        )
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(2f)), composer, 6)
        TextKt.Text__4IGK_g(
            "开启通知后可收到角色主动发来的消息～",
            null,
            0,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            0,
            0,
            false,
            0,
            0,
            null,
            TextStyle(
                ColorKt.Color(4288909521L),
                TextUnitKt.getSp(12),
                fontWeights.w400,
                null,
                null,
                AppFonts.fontFamily(composer),
                null,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                0,
                0,
                0,
                null,
                null,
                null,
                0,
                0,
                null,
                16777176,
                null
            ),
            composer,
            6,
            0,
            65534
        )
        composer.endNode()
        val buttonModifier = BackgroundKt.`background$default`(
            SizeKt.height_3ABfNKs(
                SizeKt.width_3ABfNKs(
                    modifier,
                    Dp.constructor_impl(68f)
                ),
                Dp.constructor_impl(32f)
            ),
            Brush.Companion.`horizontalGradient_8A_3gB4$default`(
                brushCompanion,
                CollectionsKt.listOf<Color?>(
                    Color.box_impl(
                        ColorKt.Color(4287061206L)
                    ), Color.box_impl(ColorKt.Color(4284631008L))
                ),
                0f,
                0f,
                0,
                14,
                null
            ),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(32f)),
            0f,
            4,
            null
        )
        composer.startReplaceGroup(1444157934)
        var buttonSourceSlot = composer.rememberedValue()
        val empty = Composer.Companion.empty
        if (buttonSourceSlot == empty) {
            buttonSourceSlot = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(buttonSourceSlot)
        }
        val buttonSource = buttonSourceSlot as MutableInteractionSource
        var buttonClickSlot = e_2.j(composer, 1444161769)
        if (buttonClickSlot == empty) {
            buttonClickSlot = MissingProviderLambda(12)
            composer.updateRememberedValue(buttonClickSlot)
        }
        val buttonClick = buttonClickSlot as Function0<*>
        composer.endReplaceGroup()
        val buttonClickable = ClickableKt.`clickable_O2vRcR0$default`(
            buttonModifier,
            buttonSource,
            null,
            false,
            null,
            null,
            buttonClick,
            28,
            null
        )
        val buttonPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.center, false)
        val currentCompositeKeyHashCode6 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
        val buttonMaterialized = ComposedModifierKt.materializeModifier(composer, buttonClickable)
        val constructor7 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor7)
        else composer.useNode()
        val composerUpdater6 = Updater.constructor_impl(composer)
        val function5 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater6, buttonPolicy, composerUpdater6, currentCompositionLocalMap5)
        if (composerUpdater6.inserting || composerUpdater6.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode6)) {
            ComposeNodeHelper.updateCompositeKeyHash(function5, currentCompositeKeyHashCode6, composerUpdater6, currentCompositeKeyHashCode6)
        }
        val buttonFontSize = e_2.a(ComposeUiNode.Companion, composerUpdater6, buttonMaterialized, 14)
        val fontFamily = AppFonts.fontFamily(composer)
        TextKt.Text__4IGK_g("去开启", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null,
            TextStyle(
                ColorKt.Color(4294967295L),
                buttonFontSize,
                fontWeights.w400,
                null,
                null,
                fontFamily,
                null,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                0,
                0,
                0,
                null,
                null,
                null,
                0,
                0,
                null,
                16777176,
                null
            ), composer, 6, 0, 65534)
        composer.endNode()
        composer.endNode()
        composer.endNode()
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(16f)), composer, 6)
        val tabsModifier = PaddingKt.`padding_VpY3zN4$default`(
            SizeKt.`fillMaxWidth$default`(
                modifier,
                0f,
                1,
                null
            ), Dp.constructor_impl(16f), 0f, 2, null
        )
        val tabsPolicy = RowKt.rowMeasurePolicy(
            arrangement.spacedBy_0680j_4(
                Dp.constructor_impl(
                    2f
                )
            ), alignment.centerVertically, composer, 54
        )
        val currentCompositeKeyHashCode5 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap6 = composer.currentCompositionLocalMap
        val tabsMaterialized = ComposedModifierKt.materializeModifier(composer, tabsModifier)
        val constructor3 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor3)
        else composer.useNode()
        val composerUpdater3 = Updater.constructor_impl(composer)
        val function22 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater3, tabsPolicy, composerUpdater3, currentCompositionLocalMap6)
        if (composerUpdater3.inserting || composerUpdater3.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode5)) {
            ComposeNodeHelper.updateCompositeKeyHash(function22, currentCompositeKeyHashCode5, composerUpdater3, currentCompositeKeyHashCode5)
        }
        ComposeNodeHelper.setModifierAndStartReplaceGroup(ComposeUiNode.Companion, composerUpdater3, tabsMaterialized, composer, -1709816205)
        val screenWidth = this.density.toDp_u2uoSUM(ScreenMetrics.screenWidthPx(composer))
        composer.endReplaceGroup()
        // Width of one of the three tabs: screen width minus row spacing and horizontal padding
        val tabWidth = Dp.constructor_impl(Dp.constructor_impl(Dp.constructor_impl(screenWidth - Dp.constructor_impl(4f)) - Dp.constructor_impl(32f)) / 3)
        val firstTabModifier = RowScope.`weight$default`(rowScopeInstance, modifier, 1f, false, 2, null)
        composer.startReplaceGroup(-1709807537)
        var firstSourceSlot = composer.rememberedValue()
        if (firstSourceSlot == empty) {
            firstSourceSlot = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(firstSourceSlot)
        }
        val mutableInteractionSource = firstSourceSlot as MutableInteractionSource
        val nav = this.navController
        val invalid = e_2.A(nav, composer, -1709803857)
        var firstClickSlot = composer.rememberedValue()
        if (invalid || firstClickSlot == empty) {
            firstClickSlot = DialogDismissAction(nav, 14)
            composer.updateRememberedValue(firstClickSlot)
        }
        val firstClick = firstClickSlot as Function0<*>
        composer.endReplaceGroup()
        val firstClickable = ClickableKt.`clickable_O2vRcR0$default`(
            firstTabModifier,
            mutableInteractionSource,
            null,
            false,
            null,
            null,
            firstClick,
            28,
            null
        )
        val firstTabPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.topStart, false)
        val currentCompositeKeyHashCode7 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap7 = composer.currentCompositionLocalMap
        val firstTabMaterialized = ComposedModifierKt.materializeModifier(composer, firstClickable)
        val constructor8 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor8)
        else composer.useNode()
        val composerUpdater7 = Updater.constructor_impl(composer)
        val function6 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater7, firstTabPolicy, composerUpdater7, currentCompositionLocalMap7)
        if (composerUpdater7.inserting || composerUpdater7.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode7)) {
            ComposeNodeHelper.updateCompositeKeyHash(function6, currentCompositeKeyHashCode7, composerUpdater7, currentCompositeKeyHashCode7)
        }
        Updater.set_impl(composerUpdater7, firstTabMaterialized, ComposeUiNode.Companion.setModifier)
        val badgeState = this.badgeCounts
        ImageKt.Image(
            ImageResourcesKt.painterResource(if (badgeState.value.firstBadgeCount == 0) ImageResources2.firstTabEmpty.value as DrawableResource else if (badgeState.value.firstBadgeCount > 0 && badgeState.value.firstBadgeCount < 10) ImageResources2.firstTabSingleDigit.value as DrawableResource else if (badgeState.value.firstBadgeCount >= 10 && badgeState.value.firstBadgeCount < 100) ImageResources2.firstTabDoubleDigit.value as DrawableResource else ImageResources2.firstTabOverflow.value as DrawableResource, composer, 0),
            null,
            SizeKt.`fillMaxWidth$default`(modifier, 0f, 1, null),
            null,
            ContentScale.Companion.fit,
            0f,
            null,
            composer,
            25008,
            104
        )
        composer.startReplaceGroup(1444233778)
        if (badgeState.value.firstBadgeCount > 0) {
            val countText = if (badgeState.value.firstBadgeCount >= 100) "99+" else badgeState.value.firstBadgeCount.toString()
            val badgeFontSize = TextUnitKt.getSp(12)
            val badgeWeight = fontWeights.w500
            val fontFamily2 = AppFonts.fontFamily(composer)
            val centerAlign = TextAlign.Companion.center_e0LSkKk
            TextKt.Text__4IGK_g(countText, SizeKt.`wrapContentHeight$default`(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(
                boxScopeInstance.align(modifier, alignment.topEnd),
                if (countText == "99+" || countText.length >= 3) Dp.constructor_impl(Dp.constructor_impl(33f) * tabWidth / Dp.constructor_impl(114f))
                else if (countText.length == 2) Dp.constructor_impl(Dp.constructor_impl(27f) * tabWidth / Dp.constructor_impl(93f))
                else Dp.constructor_impl(Dp.constructor_impl(20f) * tabWidth / Dp.constructor_impl(113f))
            ), Dp.constructor_impl(Dp.constructor_impl(20f) * tabWidth / Dp.constructor_impl(116f))), alignment.centerVertically, false, 2, null),
                0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null,
                TextStyle(ColorKt.Color(4294967295L), badgeFontSize, badgeWeight, null, null, fontFamily2, null, 0, null, null, null, 0, null, null, null, centerAlign, 0, 0, null, null, null, 0, 0, null, 16744408, null),
                composer, 0, 0, 65532)
        }
        composer.endReplaceGroup()
        composer.endNode()
        val secondTabModifier = RowScope.`weight$default`(rowScopeInstance, modifier, 1f, false, 2, null)
        composer.startReplaceGroup(-1709721137)
        var secondSourceSlot = composer.rememberedValue()
        if (secondSourceSlot == empty) {
            secondSourceSlot = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(secondSourceSlot)
        }
        val mutableInteractionSource3 = secondSourceSlot as MutableInteractionSource
        val invalid3 = e_2.A(nav, composer, -1709717462)
        var secondClickSlot = composer.rememberedValue()
        if (invalid3 || secondClickSlot == empty) {
            secondClickSlot = DialogDismissAction(nav, 15)
            composer.updateRememberedValue(secondClickSlot)
        }
        val secondClick = secondClickSlot as Function0<*>
        composer.endReplaceGroup()
        val secondClickable = ClickableKt.`clickable_O2vRcR0$default`(secondTabModifier,
            mutableInteractionSource3, null, false, null, null, secondClick, 28, null)
        val secondTabPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.topStart, false)
        val currentCompositeKeyHashCode9 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap9 = composer.currentCompositionLocalMap
        val secondTabMaterialized = ComposedModifierKt.materializeModifier(composer, secondClickable)
        val constructor10 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor10)
        else composer.useNode()
        val composerUpdater9 = Updater.constructor_impl(composer)
        val function9 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater9, secondTabPolicy, composerUpdater9, currentCompositionLocalMap9)
        if (composerUpdater9.inserting || composerUpdater9.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode9)) {
            ComposeNodeHelper.updateCompositeKeyHash(function9, currentCompositeKeyHashCode9, composerUpdater9, currentCompositeKeyHashCode9)
        }
        Updater.set_impl(composerUpdater9, secondTabMaterialized, ComposeUiNode.Companion.setModifier)
        ImageKt.Image(
            ImageResourcesKt.painterResource(if (badgeState.value.secondBadgeCount == 0) {
                val drawableHolder = DrawableResources.holder
                DrawableResources.secondTabEmpty.value as DrawableResource
            } else if (MessagesScreenKt.stateValue(badgeState).secondBadgeCount > 0 && MessagesScreenKt.stateValue(badgeState).secondBadgeCount < 10) DrawableResources.secondTabSingleDigit() else if (MessagesScreenKt.stateValue(badgeState).secondBadgeCount >= 10 && MessagesScreenKt.stateValue(badgeState).secondBadgeCount < 100) DrawableResources.secondTabDoubleDigit() else DrawableResources.secondTabOverflow(), composer, 0),
            null,
            SizeKt.`fillMaxWidth$default`(modifier, 0f, 1, null),
            null,
            ContentScale.Companion.fit,
            0f,
            null,
            composer,
            25008,
            104
        )
        composer.startReplaceGroup(1444319850)
        if (MessagesScreenKt.stateValue(badgeState).secondBadgeCount > 0) {
            val countText = if (MessagesScreenKt.stateValue(badgeState).secondBadgeCount >= 100) "99+" else MessagesScreenKt.stateValue(badgeState).secondBadgeCount.toString()
            val badgeFontSize = TextUnitKt.getSp(12)
            val badgeWeight = fontWeights.w500
            val fontFamily3 = AppFonts.fontFamily(composer)
            val centerAlign = TextAlign.Companion.center_e0LSkKk
            TextKt.Text__4IGK_g(countText, SizeKt.`wrapContentHeight$default`(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(
                boxScopeInstance.align(modifier, alignment.topEnd),
                if (countText == "99+" || countText.length >= 3) Dp.constructor_impl(Dp.constructor_impl(33f) * tabWidth / Dp.constructor_impl(114f))
                else if (countText.length == 2) Dp.constructor_impl(Dp.constructor_impl(27f) * tabWidth / Dp.constructor_impl(93f))
                else Dp.constructor_impl(Dp.constructor_impl(20f) * tabWidth / Dp.constructor_impl(113f))
            ), Dp.constructor_impl(Dp.constructor_impl(20f) * tabWidth / Dp.constructor_impl(116f))), alignment.centerVertically, false, 2, null),
                0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null,
                TextStyle(ColorKt.Color(4294967295L), badgeFontSize, badgeWeight, null, null, fontFamily3, null, 0, null, null, null, 0, null, null, null, centerAlign, 0, 0, null, null, null, 0, 0, null, 16744408, null),
                composer, 0, 0, 65532)
        }
        composer.endReplaceGroup()
        composer.endNode()
        val thirdTabModifier = RowScope.`weight$default`(rowScopeInstance, modifier, 1f, false, 2, null)
        composer.startReplaceGroup(-1709634321)
        var thirdSourceSlot = composer.rememberedValue()
        if (thirdSourceSlot == empty) {
            thirdSourceSlot = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(thirdSourceSlot)
        }
        val mutableInteractionSource4 = thirdSourceSlot as MutableInteractionSource
        val invalid4 = e_2.A(nav, composer, -1709630644)
        var thirdClickSlot = composer.rememberedValue()
        if (invalid4 || thirdClickSlot == empty) {
            thirdClickSlot = DialogDismissAction(nav, 16)
            composer.updateRememberedValue(thirdClickSlot)
        }
        val thirdClick = thirdClickSlot as Function0<*>
        composer.endReplaceGroup()
        val thirdClickable = ClickableKt.`clickable_O2vRcR0$default`(thirdTabModifier,
            mutableInteractionSource4, null, false, null, null, thirdClick, 28, null)
        val thirdTabPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.topStart, false)
        val currentCompositeKeyHashCode10 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val currentCompositionLocalMap10 = composer.currentCompositionLocalMap
        val thirdTabMaterialized = ComposedModifierKt.materializeModifier(composer, thirdClickable)
        val constructor11 = ComposeUiNode.Companion.constructor
        if (composer.applier == null) ComposablesKt.invalidApplier()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor11)
        else composer.useNode()
        val composerUpdater10 = Updater.constructor_impl(composer)
        val function12 = ComposeNodeHelper.updatePolicyAndLocals(ComposeUiNode.Companion, composerUpdater10, thirdTabPolicy, composerUpdater10, currentCompositionLocalMap10)
        if (composerUpdater10.inserting || composerUpdater10.rememberedValue() != Integer.valueOf(currentCompositeKeyHashCode10)) {
            ComposeNodeHelper.updateCompositeKeyHash(function12, currentCompositeKeyHashCode10, composerUpdater10, currentCompositeKeyHashCode10)
        }
        Updater.set_impl(composerUpdater10, thirdTabMaterialized, ComposeUiNode.Companion.setModifier)
        ImageKt.Image(
            ImageResourcesKt.painterResource(if (MessagesScreenKt.stateValue(badgeState).thirdBadgeCount == 0) DrawableResources.thirdTabEmpty() else if (MessagesScreenKt.stateValue(badgeState).thirdBadgeCount > 0 && MessagesScreenKt.stateValue(badgeState).thirdBadgeCount < 10) DrawableResources.thirdTabSingleDigit() else if (MessagesScreenKt.stateValue(badgeState).thirdBadgeCount >= 10 && MessagesScreenKt.stateValue(badgeState).thirdBadgeCount < 100) DrawableResources.thirdTabDoubleDigit() else DrawableResources.thirdTabOverflow(), composer, 0),
            null,
            SizeKt.`fillMaxWidth$default`(modifier, 0f, 1, null),
            null,
            ContentScale.Companion.fit,
            0f,
            null,
            composer,
            25008,
            104
        )
        composer.startReplaceGroup(1444406594)
        if (MessagesScreenKt.stateValue(badgeState).thirdBadgeCount > 0) {
            val countText = if (MessagesScreenKt.stateValue(badgeState).thirdBadgeCount >= 100) "99+" else MessagesScreenKt.stateValue(badgeState).thirdBadgeCount.toString()
            val badgeFontSize = TextUnitKt.getSp(12)
            val badgeWeight = fontWeights.w500
            val fontFamily4 = AppFonts.fontFamily(composer)
            val centerAlign = TextAlign.Companion.center_e0LSkKk
            TextKt.Text__4IGK_g(countText, SizeKt.`wrapContentHeight$default`(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(
                boxScopeInstance.align(modifier, alignment.topEnd),
                if (countText == "99+" || countText.length >= 3) Dp.constructor_impl(Dp.constructor_impl(33f) * tabWidth / Dp.constructor_impl(114f))
                else if (countText.length == 2) Dp.constructor_impl(Dp.constructor_impl(27f) * tabWidth / Dp.constructor_impl(93f))
                else Dp.constructor_impl(Dp.constructor_impl(20f) * tabWidth / Dp.constructor_impl(113f))
            ), Dp.constructor_impl(Dp.constructor_impl(20f) * tabWidth / Dp.constructor_impl(116f))), alignment.centerVertically, false, 2, null),
                0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null,
                TextStyle(ColorKt.Color(4294967295L), badgeFontSize, badgeWeight, null, null, fontFamily4, null, 0, null, null, null, 0, null, null, null, centerAlign, 0, 0, null, null, null, 0, 0, null, 16744408, null),
                composer, 0, 0, 65532)
        }
        composer.endReplaceGroup()
        composer.endNode()
        composer.endNode()
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(12f)), composer, 6)
        val isRefreshing = MessagesScreenKt.stateValue(badgeState).isRefreshing
        val isLoadingMore = MessagesScreenKt.stateValue(badgeState).isLoadingMore
        val noMoreData = MessagesScreenKt.stateValue(badgeState).noMoreData
        val itemCount = MessagesScreenKt.stateValue(badgeState).items.size
        composer.startReplaceGroup(1506956296)
        val viewModel = this.viewModel
        val changedInstance2 = composer.changedInstance(viewModel)
        var refreshAction = composer.rememberedValue()
        if (changedInstance2 || refreshAction == empty) {
            refreshAction = CommentItem(viewModel, 0)
            composer.updateRememberedValue(refreshAction)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1506958281)
        val changedInstance3 = composer.changedInstance(
            viewModel
        )
        var loadMoreAction = composer.rememberedValue()
        if (changedInstance3 || loadMoreAction == empty) {
            loadMoreAction = CommentItem(viewModel, 1)
            composer.updateRememberedValue(
                loadMoreAction
            )
        }
        composer.endReplaceGroup()
        val content: ComposableLambda = CharacterReleaseCallback.content()
        composer.startReplaceGroup(1507009739)
        val changed = composer.changed(badgeState) or composer.changedInstance(nav)
        var itemClickAction = composer.rememberedValue()
        if (changed || itemClickAction == empty) {
            itemClickAction = ExifInputStream(0, badgeState, nav)
            composer.updateRememberedValue(
                itemClickAction
            )
        }
        composer.endReplaceGroup()
        PullToRefreshList.render(
            isRefreshing,
            isLoadingMore,
            noMoreData,
            refreshAction as Function0<*>,
            loadMoreAction as Function0<*>,
            null,
            content,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            itemCount,
            null,
            null,
            itemClickAction as Function1<*, *>,
            composer,
            1572864,
            0,
            229280
        )
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
    }
}
