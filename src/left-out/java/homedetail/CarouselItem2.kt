package homedetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.resources.DrawableResources
import avatar.AvatarOption
import avatar.AvatarUiState
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.model.MembershipPackage
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import comments.CommentAction
import comments.CommentIndexAction
import app.comment.ui.CommentItem
import comments.CommentTextAction
import app.comment.ui.CommentUiState
import comments.CommentViews
import comments.IndexedAction
import effects.SuspendAction
import app.imageload.AvatarImage
import kotlin.jvm.functions.Function4
import listing.ListingItem
import listing.ListingItemClick
import listing.ListingUiState
import listing.ListingViews
import mainscreen.MainScreen
import ui.backgroundmusic.BackgroundMusicUiState
import music.MusicFileAction
import music.MusicModelAction
import musicrow.MusicRow
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ImageResourcesKt
import recharge.RechargeUiState
import app.tracking.AppFonts
import uinode.NodeUpdater
import app.selectvoice.ui.SelectVoiceUiState
import voice.VoiceFileAction
import voice.VoiceModelAction
import voicerow.VoiceRow

// Composable lambdas for several lazy lists and screens; kind selects which one runs
class CarouselItem2 private constructor(
    val kind: Int,
    val items: Any?,
    val model: Any?,
    val host: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Kind 5 is the navigation destination that shows the main screen. items holds the int state
     * passed as its second argument, and model holds the state read as a nullable Boolean.
     */
    constructor(host: NavController, items: MutableIntState, model: MutableState<*>) : this(5, items, model, host)

    /**
     * General entry point. Here kind comes last, but in the primary constructor it comes first.
     * Each kind expects its own types in items, model and host, as the casts in invoke show.
     */
    constructor(items: Any?, model: Any?, host: Any?, kind: Int) : this(kind, items, model, host)

    /**
     * Kind 2 draws listing cards. items is the listing list, model is the State holding
     * ListingUiState, and host is the NavController handed to each card's click.
     */
    constructor(items: List<*>, host: NavController, model: State<*>) : this(2, items, model, host)

    // Item of the membership recharge package list
    private fun rechargePackageItem(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Expects host to be a MembershipRechargeViewModel, items a List of MembershipPackage and
        // model a RechargeUiState. Any other type throws ClassCastException at these casts or
        // below.
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val realChangedBits = (changedArg as Number).toInt()
        val viewModel = host as MembershipRechargeViewModel
        // Bits 1–2 of the changed mask describe scope. When the caller left them at 0, the
        // composer is asked and records 4 for changed or 2 for unchanged.
        var dirty = if ((realChangedBits and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or realChangedBits
        } else {
            realChangedBits
        }
        // Bits 4–5 describe index in the same way: 32 means changed and 16 unchanged. Bits the
        // caller already set are taken as given.
        if ((realChangedBits and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped only when the masked bits read 146, the pattern where scope and
        // index are both unchanged. Bit 0 is passed through as the force flag.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // traceEventStart and traceEventEnd run only while a trace is active, and every start
            // here is matched by an end before the method returns.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // The package is read by position, so index must fall inside items. Otherwise the list
            // get throws.
            val rechargePackage = (items as List<*>)[index] as MembershipPackage
            composer.startReplaceGroup(1401732466)
            // A null selectedIndex means no package is selected, so every item renders unselected.
            val selectedIndex = (model as RechargeUiState).selectedIndex
            val isSelected = if (selectedIndex == null || index != selectedIndex) {
                0
            } else {
                1
            }
            // The border width animates between 0 and 1 dp over 300 ms with FastOutSlowIn easing.
            // It is applied only while selected, so deselecting removes the border at once instead
            // of fading it out.
            val selectedBorderWidth = AnimateAsStateKt.animateDpAsState_AjpBEmI(
                Dp.constructor_impl(if (isSelected != 0) 1f else 0f),
                AnimationSpecKt.`tween$default`(300, 0, EasingKt.getFastOutSlowInEasing(), 2, null),
                "borderWidth", null, composer, 384, 8
            )
            val companion = Modifier.Companion
            val carouselItemModifier = androidx.navigation.e_2.g(90, SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(123f)), composer, 876514327)
            val composerCompanion = Composer.Companion
            // The interaction source is remembered once per item slot and never rebuilt, so press
            // state survives recomposition.
            var interactionSource = composer.rememberedValue()
            if (interactionSource == composerCompanion.getEmpty()) {
                interactionSource = InteractionSourceKt.MutableInteractionSource()
                composer.updateRememberedValue(interactionSource)
            }
            val mutableInteractionSource = interactionSource as MutableInteractionSource
            composer.endReplaceGroup()
            composer.startReplaceGroup(876517990)
            // The click handler is rebuilt when the view model instance changes, or when index is
            // known or found to have changed. Otherwise the remembered handler is reused, so the
            // clickable modifier receives the same lambda across recompositions.
            val changedProductId = composer.changedInstance(viewModel) or
                ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
            var rechargeRequest = composer.rememberedValue()
            if (changedProductId || rechargeRequest == composerCompanion.getEmpty()) {
                rechargeRequest = IndexedAction(viewModel, index, 1)
                composer.updateRememberedValue(rechargeRequest)
            }
            val onClick = rechargeRequest as Function0<Unit>
            composer.endReplaceGroup()
            val carouselItemContent = ClickableKt.`clickable_O2vRcR0$default`(carouselItemModifier, mutableInteractionSource, null, false, null, null, onClick, 28, null)
            val alignment = Alignment.Companion
            val itemMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
            val compositeKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val itemLocalMap = composer.getCurrentCompositionLocalMap()
            val composedItemModifier = ComposedModifierKt.materializeModifier(composer, carouselItemContent)
            val nodeFactory = ComposeUiNode.Companion
            val itemConstructor = nodeFactory.getConstructor()
            // Creating a node requires a UI applier; any other applier is reported through
            // invalidApplier.
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            // Each startReusableNode needs a matching endNode. A new node is created only while
            // inserting; otherwise the existing node is reused.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(itemConstructor)
            } else {
                composer.useNode()
            }
            val updateComposer = Updater.constructor_impl(composer)
            val keyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, updateComposer, itemMeasurePolicy, updateComposer, itemLocalMap)
            // The key hash is written on insertion, or when it differs from the remembered one, so
            // unchanged nodes skip the write.
            if (updateComposer.getInserting() || updateComposer.rememberedValue() != java.lang.Integer.valueOf(compositeKeyHash)) {
                NodeUpdater.applyKeyHash(keyHashSetter, compositeKeyHash, updateComposer, compositeKeyHash)
            }
            Updater.set_impl_2(updateComposer, composedItemModifier, nodeFactory.getSetModifier())
            val boxScope: BoxScope = BoxScopeInstance.INSTANCE
            composer.startReplaceGroup(1846193270)
            // The replace group keeps the badge's slots apart, so items with and without a badge
            // never share remembered state.
            if (index == 0) {
                // "Recommended" badge on the first package
                val badgeInset = 6f
                // Worked offsets: the 6 dp start padding and the −6 dp x offset cancel, so the
                // badge's left edge lines up with the item's. The −7 dp y offset lifts the badge
                // above the item's top edge.
                val badgePadding = PaddingKt.`padding_qDBjuR0$default`(companion, Dp.constructor_impl(badgeInset), 0f, 0f, 0f, 14, null)
                val badgeOffsetX = Dp.constructor_impl(-Dp.constructor_impl(badgeInset))
                val badgeLift = 7f
                // zIndex 2 draws the badge box above its siblings in the item box.
                val recommendBadgeModifier = ZIndexModifierKt.zIndex(
                    boxScope.align(OffsetKt.offset_VpY3zN4(badgePadding, badgeOffsetX, Dp.constructor_impl(-Dp.constructor_impl(badgeLift))), alignment.getTopStart()),
                    2f
                )
                val badgeMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                val badgeKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val badgeLocalMap = composer.getCurrentCompositionLocalMap()
                val composedBadgeModifier = ComposedModifierKt.materializeModifier(composer, recommendBadgeModifier)
                val badgeConstructor = nodeFactory.getConstructor()
                if (!(composer.getApplier() is Applier<*>)) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(badgeConstructor)
                } else {
                    composer.useNode()
                }
                val badgeComposer = Updater.constructor_impl(composer)
                val badgeKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, badgeComposer, badgeMeasurePolicy, badgeComposer, badgeLocalMap)
                if (badgeComposer.getInserting() || badgeComposer.rememberedValue() != java.lang.Integer.valueOf(badgeKeyHash)) {
                    NodeUpdater.applyKeyHash(badgeKeyHashSetter, badgeKeyHash, badgeComposer, badgeKeyHash)
                }
                Updater.set_impl_2(badgeComposer, composedBadgeModifier, nodeFactory.getSetModifier())
                // The icon is 22 × 22 dp, anchored centre-start, then moved 7 dp left and 6 dp up.
                // Its zIndex 2 draws it above the label background at zIndex 1.
                val badgePainter = ImageResourcesKt.painterResource(DrawableResources.rechargeRecommendIcon.value as DrawableResource, composer, 0)
                val badgeIconSize = 22f
                ImageKt.Image(
                    badgePainter,
                    "\u4f1a\u5458\u5145\u503c\u63a8\u8350\u56fe\u6807",
                    ZIndexModifierKt.zIndex(
                        OffsetKt.offset_VpY3zN4(
                            boxScope.align(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(badgeIconSize)), Dp.constructor_impl(badgeIconSize)), alignment.getCenterStart()),
                            Dp.constructor_impl(-Dp.constructor_impl(badgeLift)),
                            Dp.constructor_impl(-Dp.constructor_impl(badgeInset))
                        ),
                        2f
                    ),
                    null, null, 0f, null, composer, 48, 120
                )
                // The label background is a horizontal two-colour gradient with 4 dp corners,
                // drawn at zIndex 1 beneath the icon.
                val badgeBackground = BackgroundKt.`background$default`(
                    ZIndexModifierKt.zIndex(companion, 1f),
                    Brush.Companion.`horizontalGradient_8A_3gB4$default`(
                        Brush.Companion,
                        listOf(Color.box_impl(ColorKt.Color(4289291263L)), Color.box_impl(ColorKt.Color(4291853567L))),
                        0f, 0f, 0, 14, null
                    ),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4f)),
                    0f, 4, null
                )
                val labelMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                val labelKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val labelLocalMap = composer.getCurrentCompositionLocalMap()
                val composedLabelModifier = ComposedModifierKt.materializeModifier(composer, badgeBackground)
                val labelConstructor = nodeFactory.getConstructor()
                if (!(composer.getApplier() is Applier<*>)) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(labelConstructor)
                } else {
                    composer.useNode()
                }
                val labelComposer = Updater.constructor_impl(composer)
                val labelKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, labelComposer, labelMeasurePolicy, labelComposer, labelLocalMap)
                if (labelComposer.getInserting() || labelComposer.rememberedValue() != java.lang.Integer.valueOf(labelKeyHash)) {
                    NodeUpdater.applyKeyHash(labelKeyHashSetter, labelKeyHash, labelComposer, labelKeyHash)
                }
                Updater.set_impl_2(labelComposer, composedLabelModifier, nodeFactory.getSetModifier())
                val tag = rechargePackage.tag
                // An empty tag falls back to the fixed default label; any non-empty tag is shown
                // as given.
                val badgeText = if (tag.length == 0) "\u6700\u591a\u4eba\u8d2d\u4e70" else tag
                val badgeFontFamily = AppFonts.fontFamily(composer)
                val badgeStyle = TextStyle(Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(10), FontWeight.Companion.getW700(), null, null, badgeFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null)
                // The icon spans −7 to 15 dp from the badge start, so 17 dp of start padding
                // leaves the text 2 dp clear of it. The text is one line and ellipsised when too
                // long.
                TextKt.Text__4IGK_g(
                    badgeText,
                    PaddingKt.`padding_qDBjuR0$default`(companion, Dp.constructor_impl(17f), 0f, Dp.constructor_impl(badgeLift), 0f, 10, null),
                    0L, 0L, null, null, null, 0L, null, null, 0L,
                    TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null,
                    badgeStyle, composer, 48, 3120, 55292
                )
                // The two endNode calls close the label box and then the badge box, the reverse of
                // the order they were started.
                composer.endNode()
                composer.endNode()
            }
            composer.endReplaceGroup()
            val fillSize = SizeKt.`fillMaxSize$default`(companion, 0f, 1, null)
            // A selected package gets the animated border plus a gradient fill with 8 dp corners.
            // An unselected one gets a fill whose gradient uses the same colour twice, so it
            // renders as one solid colour with the same radius.
            val itemBackground: Modifier = if (isSelected != 0) {
                val borderWidth = selectedBorderWidth.value.unbox_impl()
                val borderColor = ColorKt.Color(4289228274L)
                val cornerRadius = 8f
                BackgroundKt.`background$default`(
                    BorderKt.border_xT4_qwU(companion, borderWidth, borderColor, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))),
                    Brush.Companion.`horizontalGradient_8A_3gB4$default`(
                        Brush.Companion,
                        listOf(Color.box_impl(ColorKt.Color(447308799)), Color.box_impl(ColorKt.Color(449871103))),
                        0f, 0f, 0, 14, null
                    ),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius)),
                    0f, 4, null
                )
            } else {
                BackgroundKt.`background$default`(
                    companion,
                    Brush.Companion.`horizontalGradient_8A_3gB4$default`(
                        Brush.Companion,
                        listOf(Color.box_impl(ColorKt.Color(4280887593L)), Color.box_impl(ColorKt.Color(4280887593L))),
                        0f, 0f, 0, 14, null
                    ),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8f)),
                    0f, 4, null
                )
            }
            // fillMaxSize comes before the background, so the fill covers the whole item box.
            val packageContentModifier = fillSize.then(itemBackground)
            val arrangement = Arrangement.INSTANCE
            // The name, the price row and the original price stack centred in both directions.
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getCenter(), alignment.getCenterHorizontally(), composer, 54)
            val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val columnLocalMap = composer.getCurrentCompositionLocalMap()
            val composedColumnModifier = ComposedModifierKt.materializeModifier(composer, packageContentModifier)
            val columnConstructor = nodeFactory.getConstructor()
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            val columnKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, columnComposer, columnMeasurePolicy, columnComposer, columnLocalMap)
            if (columnComposer.getInserting() || columnComposer.rememberedValue() != java.lang.Integer.valueOf(columnKeyHash)) {
                NodeUpdater.applyKeyHash(columnKeyHashSetter, columnKeyHash, columnComposer, columnKeyHash)
            }
            Updater.set_impl_2(columnComposer, composedColumnModifier, nodeFactory.getSetModifier())
            val packageName = rechargePackage.name
            val nameFontFamily = AppFonts.fontFamily(composer)
            val fontWeights = FontWeight.Companion
            val w400 = fontWeights.getW400()
            val nameSize = TextUnitKt.getSp(14)
            val colors = Color.Companion
            val nameColor = colors.getWhite_0d7_KjU()
            TextKt.Text__4IGK_g(
                packageName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(nameColor, nameSize, w400, null, null, nameFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null),
                composer, 0, 0, 65534
            )
            val fillMaxWidth = SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null)
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getCenter(), alignment.getCenterVertically(), composer, 54)
            val rowKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val rowLocalMap = composer.getCurrentCompositionLocalMap()
            val composedRowModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth)
            val rowConstructor = nodeFactory.getConstructor()
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            val rowKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, rowComposer, rowMeasurePolicy, rowComposer, rowLocalMap)
            if (rowComposer.getInserting() || rowComposer.rememberedValue() != java.lang.Integer.valueOf(rowKeyHash)) {
                NodeUpdater.applyKeyHash(rowKeyHashSetter, rowKeyHash, rowComposer, rowKeyHash)
            }
            Updater.set_impl_2(rowComposer, composedRowModifier, nodeFactory.getSetModifier())
            val amountPainter = ImageResourcesKt.painterResource(DrawableResources.rechargeAmountIcon.value as DrawableResource, composer, 0)
            val amountIconSize = 16f
            val amountIconModifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(amountIconSize)), Dp.constructor_impl(amountIconSize))
            val amountGap = 2f
            ImageKt.Image(
                amountPainter,
                "会员充值金额图标",
                OffsetKt.`offset_VpY3zN4$default`(amountIconModifier, 0f, Dp.constructor_impl(amountGap), 1, null),
                null, null, 0f, null, composer, 432, 120
            )
            androidx.compose.foundation.gestures.t_2.x(1, companion, composer, 6)
            val price = rechargePackage.price
            val hundred = 100.0
            // The price is cut, not rounded, to two decimals and printed with Double.toString.
            // 19.999 gives "19.99" and 30.0 gives "30.0", with no padding to two places. toInt
            // clamps at Int.MAX_VALUE, so any price above 21474836.47 prints as that value.
            val priceText = ((price * hundred).toInt() / 100.0).toString()
            val priceFontFamily = AppFonts.fontFamily(composer)
            val w700 = fontWeights.getW700()
            val priceSize = TextUnitKt.getSp(26)
            val priceColor = colors.getWhite_0d7_KjU()
            TextKt.Text__4IGK_g(
                priceText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(priceColor, priceSize, w700, null, null, priceFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null),
                composer, 0, 0, 65534
            )
            androidx.navigation.e_2.v(amountGap, 6, composer, composer, companion)
            // The original price uses the same truncation and clamping. It gets the fixed symbol
            // in front and is drawn struck through at 12 sp.
            val originalPriceText = "\u00a5" + (rechargePackage.originalPrice * hundred).toInt() / 100.0
            val originalFontFamily = AppFonts.fontFamily(composer)
            val originalWeight = fontWeights.getW400()
            val originalSize = TextUnitKt.getSp(12)
            val originalColor = ColorKt.Color(4284769380L)
            val lineThrough = TextDecoration.Companion.getLineThrough()
            TextKt.Text__4IGK_g(
                originalPriceText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(originalColor, originalSize, originalWeight, null, null, originalFontFamily, null, 0L, null, null, null, 0L, lineThrough, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16773080, null),
                composer, 0, 0, 65534
            )
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping leaves this item's previous output in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Item of the AI avatar list
    private fun avatarItem(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Expects host to be an WelraTroViewModel, items a List of AvatarOption and model an
        // AvatarUiState.
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val realChangedBits = (changedArg as Number).toInt()
        val viewModel = host as WelraTroViewModel
        // The changed bits follow the same layout as the recharge item: scope in bits 1–2 and
        // index in bits 4–5, with 146 meaning both are unchanged.
        var dirty = if ((realChangedBits and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or realChangedBits
        } else {
            realChangedBits
        }
        if ((realChangedBits and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val avatarOption = (items as List<*>)[index] as AvatarOption
            composer.startReplaceGroup(-1746013441)
            // A null selectedIndex leaves every avatar unselected.
            val selectedIndex = (model as AvatarUiState).selectedIndex
            val isSelected = if (selectedIndex == null || index != selectedIndex) {
                0
            } else {
                1
            }
            // Three values animate together over 300 ms when selection flips: the border goes from
            // 0 to 2 dp, the inner padding from 0 to 4 dp, and the image corner radius from 18 to
            // 14 dp.
            val borderWidth = AnimateAsStateKt.animateDpAsState_AjpBEmI(
                Dp.constructor_impl(if (isSelected != 0) 2f else 0f),
                AnimationSpecKt.`tween$default`(300, 0, EasingKt.getFastOutSlowInEasing(), 2, null),
                "borderWidth", null, composer, 384, 8
            )
            val paddingValue = AnimateAsStateKt.animateDpAsState_AjpBEmI(
                Dp.constructor_impl(if (isSelected != 0) 4f else 0f),
                AnimationSpecKt.`tween$default`(300, 0, EasingKt.getFastOutSlowInEasing(), 2, null),
                "paddingValue", null, composer, 384, 8
            )
            val shapeValue = AnimateAsStateKt.animateDpAsState_AjpBEmI(
                Dp.constructor_impl(if (isSelected != 0) 14f else 18f),
                AnimationSpecKt.`tween$default`(300, 0, EasingKt.getFastOutSlowInEasing(), 2, null),
                "shapeValue", null, composer, 384, 8
            )
            val companion = Modifier.Companion
            // Each card is 90 × 140 dp and clipped to 18 dp corners. The clickable comes after the
            // clip, so its ripple stays inside the rounded card.
            val sizeModifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(90f)), Dp.constructor_impl(140f))
            val cornerRadius = 18f
            val clippedModifier = ClipKt.clip(sizeModifier, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius)))
            composer.startReplaceGroup(-1857400143)
            val changedInstance = composer.changedInstance(viewModel)
            // The click handler is rebuilt only when the view model instance or the index changes.
            val shouldUpdate = ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32) or changedInstance
            var rememberedClick = composer.rememberedValue()
            if (shouldUpdate || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = IndexedAction(viewModel, index, 2)
                composer.updateRememberedValue(rememberedClick)
            }
            val onClick = rememberedClick as Function0<Unit>
            composer.endReplaceGroup()
            val clickableModifier = ClickableKt.`clickable_oSLSa3U$default`(clippedModifier, false, null, null, null, onClick, 15, null)
            // Border and padding are applied only while selected. On deselect they vanish at once,
            // while the corner radius still animates back to 18 dp.
            val selectionModifier: Modifier = if (isSelected != 0) {
                // An infinite offset resolves to the box size, so the gradient runs from the
                // bottom-right corner to the top-left. Each Offset packs x into the high 32 bits
                // and y into the low 32 bits.
                val brush = Brush.Companion.`linearGradient_mHitzGk$default`(
                    Brush.Companion,
                    arrayOf(androidx.navigation.e_2.t(4288631295L, 0.2f), androidx.navigation.e_2.t(4293310975L, 0.95f)),
                    Offset.constructor_impl((java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)),
                    Offset.constructor_impl((java.lang.Float.floatToRawIntBits(0f).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xffffffffL)),
                    0, 8, null
                )
                // The padding comes after the border, so at full selection the image sits 4 dp
                // inside the edge. The 2 dp border covers the outer half of that inset, leaving a
                // 2 dp gap.
                PaddingKt.padding_3ABfNKs(
                    BorderKt.border_ziNgDLE(companion, borderWidth.value.unbox_impl(), brush, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))),
                    paddingValue.value.unbox_impl()
                )
            } else {
                companion
            }
            val itemModifier = clickableModifier.then(selectionModifier)
            val alignment = Alignment.Companion
            val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
            val boxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val boxLocalMap = composer.getCurrentCompositionLocalMap()
            val composedBoxModifier = ComposedModifierKt.materializeModifier(composer, itemModifier)
            val nodeFactory = ComposeUiNode.Companion
            val boxConstructor = nodeFactory.getConstructor()
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxComposer = Updater.constructor_impl(composer)
            val boxKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, boxComposer, boxMeasurePolicy, boxComposer, boxLocalMap)
            if (boxComposer.getInserting() || boxComposer.rememberedValue() != java.lang.Integer.valueOf(boxKeyHash)) {
                NodeUpdater.applyKeyHash(boxKeyHashSetter, boxKeyHash, boxComposer, boxKeyHash)
            }
            Updater.set_impl_2(boxComposer, composedBoxModifier, nodeFactory.getSetModifier())
            val boxScope: BoxScope = BoxScopeInstance.INSTANCE
            val imageUrl = avatarOption.imageUrl
            val crop = ContentScale.Companion.getCrop()
            // The image fills the box and uses the animated radius. At full selection, 18 dp outer
            // corners minus the 4 dp inset give 14 dp, so the inner corners follow the outer
            // curve.
            AvatarImage(
                imageUrl, null,
                ClipKt.clip(SizeKt.`fillMaxSize$default`(companion, 0f, 1, null), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(shapeValue.value.unbox_impl())),
                crop, composer, 1572912, 1976
            )
            // The caption strip is 34 dp tall, pinned to the bottom and spanning the full width.
            val captionArea = SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(boxScope.align(companion, alignment.getBottomCenter()), 0f, 1, null), Dp.constructor_impl(34f))
            val bottomCorner = shapeValue.value.unbox_impl()
            // Only the bottom corners are rounded, using the same animated radius as the image so
            // the strip matches the picture beneath it. The gradient runs from (0, 0) to (0,
            // infinity), that is, top to bottom across the strip.
            val captionModifier = BackgroundKt.`background$default`(
                ClipKt.clip(captionArea, RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(0f, 0f, shapeValue.value.unbox_impl(), bottomCorner, 3, null)),
                Brush.Companion.`linearGradient_mHitzGk$default_2`(
                    Brush.Companion,
                    listOf(Color.box_impl(ColorKt.Color(0)), Color.box_impl(ColorKt.Color(1711276032)), Color.box_impl(ColorKt.Color(3422552064L))),
                    Offset.constructor_impl((java.lang.Float.floatToRawIntBits(0f).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xffffffffL)),
                    Offset.constructor_impl((java.lang.Float.floatToRawIntBits(0f).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)),
                    0, 8, null
                ),
                null, 0f, 6, null
            )
            val captionMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
            val captionKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val captionLocalMap = composer.getCurrentCompositionLocalMap()
            val composedCaptionModifier = ComposedModifierKt.materializeModifier(composer, captionModifier)
            val captionConstructor = nodeFactory.getConstructor()
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(captionConstructor)
            } else {
                composer.useNode()
            }
            val captionComposer = Updater.constructor_impl(composer)
            val captionKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, captionComposer, captionMeasurePolicy, captionComposer, captionLocalMap)
            if (captionComposer.getInserting() || captionComposer.rememberedValue() != java.lang.Integer.valueOf(captionKeyHash)) {
                NodeUpdater.applyKeyHash(captionKeyHashSetter, captionKeyHash, captionComposer, captionKeyHash)
            }
            Updater.set_impl_2(captionComposer, composedCaptionModifier, nodeFactory.getSetModifier())
            val title = avatarOption.title
            val titleFontFamily = AppFonts.fontFamily(composer)
            val titleWeight = FontWeight.Companion.getW400()
            val titleSize = TextUnitKt.getSp(14)
            val titleColor = Color.Companion.getWhite_0d7_KjU()
            val titleStyle = TextStyle(titleColor, titleSize, titleWeight, null, null, titleFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null)
            val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
            val center = TextAlign.Companion.getCenter_e0LSkKk()
            val titleModifier = SizeKt.`fillMaxWidth$default`(boxScope.align(companion, alignment.getBottomCenter()), 0f, 1, null)
            val titlePadding = 4f
            // The title has 4 dp of padding on each side and 7 dp at the bottom. It is one centred
            // line, ellipsised when too long.
            TextKt.Text__4IGK_g(
                title,
                PaddingKt.`padding_qDBjuR0$default`(titleModifier, Dp.constructor_impl(titlePadding), 0f, Dp.constructor_impl(titlePadding), Dp.constructor_impl(7f), 2, null),
                0L, 0L, null, null, null, 0L, null,
                TextAlign.box_impl(center), 0L, ellipsis, false, 1, 0, null,
                titleStyle, composer, 0, 3120, 54780
            )
            // These calls close the caption box and then the card box.
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Each branch casts p1..p4 and the stored fields to its own types, so a
     * kind paired with the wrong items, model or host throws ClassCastException. Any kind not
     * listed runs the background music branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 draws one story page: p2 is the page number and p1 is not read. This
                // branch has no skip check, so it runs on every invocation.
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                val realChangedBits = (p4 as Number).toInt()
                val controller = host as NavController
                val viewModel = model as HomeDetailViewModel
                val storyState = items as StoryModuleState
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1688658306, realChangedBits, -1, "com.dalmeren.phantombox.screens.homeDetail.StoryModule.<anonymous> (HomeDetailScreen.kt:1147)")
                }
                // Page 0 shows pageOne and page 2 shows pageThree. Every other page, including 1,
                // emits an empty group. Distinct group keys keep each page's slots separate when
                // the page changes.
                if (page != 0) {
                    if (page != 2) {
                        composer.startReplaceGroup(433616721)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(433397303)
                        StoryPages.pageThree(storyState, viewModel, controller, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(433160277)
                    StoryPages.pageOne(storyState, viewModel, controller, composer, 0)
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }
            1 -> {
                // Kind 1 draws the comment list. It expects items to be a List of CommentItem,
                // model a CommentViewModel, and host a State holding CommentUiState.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val realChangedBits = (p4 as Number).toInt()
                val viewModel = model as CommentViewModel
                var dirty = if ((realChangedBits and 6) == 0) {
                    realChangedBits or (if (composer.changed(scope)) 4 else 2)
                } else {
                    realChangedBits
                }
                if ((realChangedBits and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    val comment = (items as List<*>)[index] as CommentItem
                    composer.startReplaceGroup(1471792248)
                    composer.startReplaceGroup(1987141925)
                    // The main click is rebuilt when the comment, the view model instance or the
                    // index changes. changed compares with equals, so an equal comment counts as
                    // unchanged.
                    val changedComment = composer.changed(comment) or composer.changedInstance(viewModel)
                    // indexBits is computed once and shared by every callback below; each of them
                    // also rebuilds when the index changes.
                    val indexBits = (dirty and 0x70) xor 0x30
                    val updateClick = changedComment or ((indexBits > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
                    var rememberedClick = composer.rememberedValue()
                    if (updateClick || rememberedClick == Composer.Companion.getEmpty()) {
                        rememberedClick = CommentAction(comment, viewModel, index)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1987161063)
                    // The secondary callback captures only the view model and the index, so a
                    // change to the comment alone does not rebuild it.
                    val updateSecondary = composer.changedInstance(viewModel) or
                        ((indexBits > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
                    var rememberedSecondary = composer.rememberedValue()
                    if (updateSecondary || rememberedSecondary == Composer.Companion.getEmpty()) {
                        rememberedSecondary = CommentIndexAction(viewModel, index, 0)
                        composer.updateRememberedValue(rememberedSecondary)
                    }
                    val onSecondary = rememberedSecondary as Function0<Unit>
                    composer.endReplaceGroup()
                    CommentViews.commentItem(comment, onClick, onSecondary, composer, 0)
                    composer.startReplaceGroup(1987167168)
                    // The spacing and divider go between comments, never after the last one. The
                    // last index comes from the comments in host state, not from items.
                    if (index != ((host as State<*>).value as CommentUiState).comments.size - 1) {
                        val companion = Modifier.Companion
                        val spacing = 8f
                        // 8 dp of space sits above and below a 0.5 dp divider that is inset 16 dp
                        // on each side.
                        androidx.navigation.e_2.w(spacing, companion, composer, 6)
                        DividerKt.HorizontalDivider_9IZ8Weo(
                            PaddingKt.`padding_VpY3zN4$default`(SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null), Dp.constructor_impl(16f), 0f, 2, null),
                            Dp.constructor_impl(0.5f), ColorKt.Color(4280953144L), composer, 438, 0
                        )
                        androidx.navigation.e_2.w(spacing, companion, composer, 6)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1987186164)
                    // The reply section is composed only while the comment is expanded. Collapsing
                    // it drops the section and its remembered callbacks.
                    val expanded = comment.expanded
                    if (expanded) {
                        val text = comment.text
                        composer.startReplaceGroup(1987193769)
                        val updateReplyClick = composer.changedInstance(viewModel) or
                            ((indexBits > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
                        var rememberedReplyClick = composer.rememberedValue()
                        if (updateReplyClick || rememberedReplyClick == Composer.Companion.getEmpty()) {
                            rememberedReplyClick = CommentIndexAction(viewModel, index, 1)
                            composer.updateRememberedValue(rememberedReplyClick)
                        }
                        val onReplyClick = rememberedReplyClick as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1987201228)
                        val updateTextChange = composer.changedInstance(viewModel) or
                            ((indexBits > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
                        var rememberedTextChange = composer.rememberedValue()
                        if (updateTextChange || rememberedTextChange == Composer.Companion.getEmpty()) {
                            rememberedTextChange = CommentTextAction(viewModel, index)
                            composer.updateRememberedValue(rememberedTextChange)
                        }
                        val onTextChange = rememberedTextChange as Function1<String, Unit>
                        composer.endReplaceGroup()
                        CommentViews.replySection(expanded, text, onReplyClick, onTextChange, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Kind 2 draws the listing list and expects items to be a List of ListingItem.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val realChangedBits = (p4 as Number).toInt()
                val controller = host as NavController
                var dirty = if ((realChangedBits and 6) == 0) {
                    realChangedBits or (if (composer.changed(scope)) 4 else 2)
                } else {
                    realChangedBits
                }
                if ((realChangedBits and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    val listingItem = (items as List<*>)[index] as ListingItem
                    composer.startReplaceGroup(-1570313250)
                    val companion = Modifier.Companion
                    val fillWidth = SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val columnLocalMap = composer.getCurrentCompositionLocalMap()
                    val composedColumnModifier = ComposedModifierKt.materializeModifier(composer, fillWidth)
                    val nodeFactory = ComposeUiNode.Companion
                    val columnConstructor = nodeFactory.getConstructor()
                    if (!(composer.getApplier() is Applier<*>)) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnComposer = Updater.constructor_impl(composer)
                    val columnKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, columnComposer, columnMeasurePolicy, columnComposer, columnLocalMap)
                    if (columnComposer.getInserting() || columnComposer.rememberedValue() != java.lang.Integer.valueOf(columnKeyHash)) {
                        NodeUpdater.applyKeyHash(columnKeyHashSetter, columnKeyHash, columnComposer, columnKeyHash)
                    }
                    Updater.set_impl_2(columnComposer, composedColumnModifier, nodeFactory.getSetModifier())
                    composer.startReplaceGroup(1660914610)
                    // An 18 dp gap goes above every card except the first, so the list starts
                    // flush.
                    if (index != 0) {
                        androidx.navigation.e_2.w(18f, companion, composer, 6)
                    }
                    composer.endReplaceGroup()
                    // The listing state is read during composition, so a change to it recomposes
                    // every visible card.
                    val listingState = (model as State<*>).value as ListingUiState
                    composer.startReplaceGroup(1660927378)
                    // The click is rebuilt when the controller or the listing item instance
                    // changes; the index plays no part.
                    val updateClick = composer.changedInstance(controller) or composer.changedInstance(listingItem)
                    var rememberedClick = composer.rememberedValue()
                    if (updateClick || rememberedClick == Composer.Companion.getEmpty()) {
                        rememberedClick = ListingItemClick(0, controller, listingItem)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    val onClick = rememberedClick as Function0<Unit>
                    composer.endReplaceGroup()
                    ListingViews.listingCard(listingItem, listingState, onClick, null, composer, 0)
                    // This single endNode closes the column opened above.
                    composer.endNode()
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Kind 3 draws the voice list. It expects items to be a List of VoiceFile, model a
                // SelectVoiceViewModel, and host a State holding SelectVoiceUiState.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val realChangedBits = (p4 as Number).toInt()
                val uiState = host as State<*>
                val viewModel = model as SelectVoiceViewModel
                var dirty = if ((realChangedBits and 6) == 0) {
                    realChangedBits or (if (composer.changed(scope)) 4 else 2)
                } else {
                    realChangedBits
                }
                if ((realChangedBits and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    val file = (items as List<*>)[index] as VoiceFile
                    composer.startReplaceGroup(-1683164114)
                    if (index == 0) {
                        // First row has rounded top corners
                        composer.startReplaceGroup(-1683235167)
                        // Top corners are 20 dp, with 2 dp of top padding and 16 dp on the sides.
                        // Bottom corners stay square so the row joins the one below.
                        val fillWidth = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0f, 1, null)
                        val rowColor = ColorKt.Color(4280361011L)
                        val topRadius = 20f
                        val topStart = Dp.constructor_impl(topRadius)
                        val topEnd = Dp.constructor_impl(topRadius)
                        val zero = 0f
                        val bottomStart = Dp.constructor_impl(zero)
                        val rowBackground = BackgroundKt.background_bw27NRU(
                            fillWidth, rowColor,
                            RoundedCornerShapeKt.RoundedCornerShape_a9UjIt4(topStart, topEnd, Dp.constructor_impl(zero), bottomStart)
                        )
                        val horizontalPadding = 16f
                        val rowModifier = PaddingKt.padding_qDBjuR0(rowBackground, Dp.constructor_impl(horizontalPadding), Dp.constructor_impl(2f), Dp.constructor_impl(horizontalPadding), Dp.constructor_impl(zero))
                        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false)
                        val boxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                        val boxLocalMap = composer.getCurrentCompositionLocalMap()
                        val composedBoxModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
                        val nodeFactory = ComposeUiNode.Companion
                        val boxConstructor = nodeFactory.getConstructor()
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(boxConstructor)
                        } else {
                            composer.useNode()
                        }
                        val boxComposer = Updater.constructor_impl(composer)
                        val boxKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, boxComposer, boxMeasurePolicy, boxComposer, boxLocalMap)
                        if (boxComposer.getInserting() || boxComposer.rememberedValue() != java.lang.Integer.valueOf(boxKeyHash)) {
                            NodeUpdater.applyKeyHash(boxKeyHashSetter, boxKeyHash, boxComposer, boxKeyHash)
                        }
                        Updater.set_impl_2(boxComposer, composedBoxModifier, nodeFactory.getSetModifier())
                        // Selection compares the view model's selectedId with the file id, so it
                        // follows the file rather than its position.
                        val isSelected = viewModel.selectedId() == file.id
                        val isPlaying = file.isPlaying
                        composer.startReplaceGroup(346319901)
                        // The first two callbacks rebuild when the view model or the file instance
                        // changes; the third depends on the view model alone. The first row uses
                        // file action codes 0 and 1 and model code 0, while other rows use 2, 3
                        // and 1.
                        val updateFirst = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedFirst = composer.rememberedValue()
                        if (updateFirst || rememberedFirst == Composer.Companion.getEmpty()) {
                            rememberedFirst = VoiceFileAction(viewModel, file, 0)
                            composer.updateRememberedValue(rememberedFirst)
                        }
                        val onFirst = rememberedFirst as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(346326425)
                        val updateSecond = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedSecond = composer.rememberedValue()
                        if (updateSecond || rememberedSecond == Composer.Companion.getEmpty()) {
                            rememberedSecond = VoiceFileAction(viewModel, file, 1)
                            composer.updateRememberedValue(rememberedSecond)
                        }
                        val onSecond = rememberedSecond as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(346332618)
                        val updateThird = composer.changedInstance(viewModel)
                        var rememberedThird = composer.rememberedValue()
                        if (updateThird || rememberedThird == Composer.Companion.getEmpty()) {
                            rememberedThird = VoiceModelAction(viewModel, 0)
                            composer.updateRememberedValue(rememberedThird)
                        }
                        val onThird = rememberedThird as Function0<Unit>
                        composer.endReplaceGroup()
                        VoiceRow.voiceItem(file, isSelected, isPlaying, onFirst, onSecond, onThird, null, composer, 0, 64)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1681023968)
                        val companion = Modifier.Companion
                        // Other rows get a flat background, no top padding, and a 0.5 dp divider
                        // above the row inside a column.
                        val rowBackground = BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null), ColorKt.Color(4280361011L), null, 2, null)
                        val horizontalPadding = 16f
                        val startPadding = Dp.constructor_impl(horizontalPadding)
                        val zero = 0f
                        val rowModifier = PaddingKt.padding_qDBjuR0(rowBackground, startPadding, Dp.constructor_impl(zero), Dp.constructor_impl(horizontalPadding), Dp.constructor_impl(zero))
                        val alignment = Alignment.Companion
                        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                        val boxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                        val boxLocalMap = composer.getCurrentCompositionLocalMap()
                        val composedBoxModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
                        val nodeFactory = ComposeUiNode.Companion
                        val boxConstructor = nodeFactory.getConstructor()
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(boxConstructor)
                        } else {
                            composer.useNode()
                        }
                        val boxComposer = Updater.constructor_impl(composer)
                        val boxKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, boxComposer, boxMeasurePolicy, boxComposer, boxLocalMap)
                        if (boxComposer.getInserting() || boxComposer.rememberedValue() != java.lang.Integer.valueOf(boxKeyHash)) {
                            NodeUpdater.applyKeyHash(boxKeyHashSetter, boxKeyHash, boxComposer, boxKeyHash)
                        }
                        Updater.set_impl_2(boxComposer, composedBoxModifier, nodeFactory.getSetModifier())
                        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment.getStart(), composer, 0)
                        val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                        val columnLocalMap = composer.getCurrentCompositionLocalMap()
                        val composedColumnModifier = ComposedModifierKt.materializeModifier(composer, companion)
                        val columnConstructor = nodeFactory.getConstructor()
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(columnConstructor)
                        } else {
                            composer.useNode()
                        }
                        val columnComposer = Updater.constructor_impl(composer)
                        val columnKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, columnComposer, columnMeasurePolicy, columnComposer, columnLocalMap)
                        if (columnComposer.getInserting() || columnComposer.rememberedValue() != java.lang.Integer.valueOf(columnKeyHash)) {
                            NodeUpdater.applyKeyHash(columnKeyHashSetter, columnKeyHash, columnComposer, columnKeyHash)
                        }
                        Updater.set_impl_2(columnComposer, composedColumnModifier, nodeFactory.getSetModifier())
                        DividerKt.HorizontalDivider_9IZ8Weo(SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null), Dp.constructor_impl(0.5f), ColorKt.Color(4281611090L), composer, 438, 0)
                        val isSelected = viewModel.selectedId() == file.id
                        val isPlaying = file.isPlaying
                        composer.startReplaceGroup(235377540)
                        val updateFirst = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedFirst = composer.rememberedValue()
                        if (updateFirst || rememberedFirst == Composer.Companion.getEmpty()) {
                            rememberedFirst = VoiceFileAction(viewModel, file, 2)
                            composer.updateRememberedValue(rememberedFirst)
                        }
                        val onFirst = rememberedFirst as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(235384448)
                        val updateSecond = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedSecond = composer.rememberedValue()
                        if (updateSecond || rememberedSecond == Composer.Companion.getEmpty()) {
                            rememberedSecond = VoiceFileAction(viewModel, file, 3)
                            composer.updateRememberedValue(rememberedSecond)
                        }
                        val onSecond = rememberedSecond as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(235391025)
                        val updateThird = composer.changedInstance(viewModel)
                        var rememberedThird = composer.rememberedValue()
                        if (updateThird || rememberedThird == Composer.Companion.getEmpty()) {
                            rememberedThird = VoiceModelAction(viewModel, 1)
                            composer.updateRememberedValue(rememberedThird)
                        }
                        val onThird = rememberedThird as Function0<Unit>
                        composer.endReplaceGroup()
                        VoiceRow.voiceItem(file, isSelected, isPlaying, onFirst, onSecond, onThird, null, composer, 0, 64)
                        composer.endNode()
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(1746962363)
                    // Load the next page when the item three before the end is shown
                    if (index == (uiState.value as SelectVoiceUiState).voices.lastIndex - 3
                        && (uiState.value as SelectVoiceUiState).hasMore && !(uiState.value as SelectVoiceUiState).loading
                    ) {
                        val unit = Unit
                        composer.startReplaceGroup(1746970757)
                        val updateEffect = composer.changedInstance(viewModel)
                        var rememberedEffect = composer.rememberedValue()
                        if (updateEffect || rememberedEffect == Composer.Companion.getEmpty()) {
                            rememberedEffect = SuspendAction(viewModel, null, 15)
                            composer.updateRememberedValue(rememberedEffect)
                        }
                        val effect = rememberedEffect as Function2<*, *, *>
                        composer.endReplaceGroup()
                        // Keyed on Unit, the effect starts once when this branch enters
                        // composition and is cancelled when the branch leaves it.
                        EffectsKt.LaunchedEffect(unit, effect, composer, 6)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> return rechargePackageItem(p1, p2, p3, p4)
            // Kind 5 is the navigation destination body: p1 is the animated content scope and p2
            // the back stack entry.
            5 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val dirty = io.ktor.client.request.a_2.c(p4 as Number, scope, "\$this\$composable", entry, "it")
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1605281263, dirty, -1, "com.dalmeren.phantombox.screens.AppNavigationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigationScreen.kt:72)")
                }
                // Both states are read here, so a change to either one recomposes the main screen.
                // A null value in model is passed through as a null Boolean.
                MainScreen.mainScreen(
                    host as NavController,
                    (items as MutableIntState).getIntValue(),
                    (model as MutableState<*>).value as Boolean?,
                    null, null, composer, 0, 24
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }
            6 -> return avatarItem(p1, p2, p3, p4)
            else -> {
                // The default branch draws the background music list. Its layout matches kind 3,
                // with tracks in place of voices and a BackgroundMusicViewModel in model.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val realChangedBits = (p4 as Number).toInt()
                val uiState = host as State<*>
                val viewModel = model as BackgroundMusicViewModel
                var dirty = if ((realChangedBits and 6) == 0) {
                    realChangedBits or (if (composer.changed(scope)) 4 else 2)
                } else {
                    realChangedBits
                }
                if ((realChangedBits and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    val file = (items as List<*>)[index] as MusicFile
                    composer.startReplaceGroup(571502152)
                    if (index == 0) {
                        // First row has rounded top corners
                        composer.startReplaceGroup(571436586)
                        val fillWidth = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0f, 1, null)
                        val rowColor = ColorKt.Color(4280361011L)
                        val topRadius = 20f
                        val topStart = Dp.constructor_impl(topRadius)
                        val topEnd = Dp.constructor_impl(topRadius)
                        val zero = 0f
                        val bottomStart = Dp.constructor_impl(zero)
                        val rowBackground = BackgroundKt.background_bw27NRU(
                            fillWidth, rowColor,
                            RoundedCornerShapeKt.RoundedCornerShape_a9UjIt4(topStart, topEnd, Dp.constructor_impl(zero), bottomStart)
                        )
                        val horizontalPadding = 16f
                        val rowModifier = PaddingKt.padding_qDBjuR0(rowBackground, Dp.constructor_impl(horizontalPadding), Dp.constructor_impl(2f), Dp.constructor_impl(horizontalPadding), Dp.constructor_impl(zero))
                        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false)
                        val boxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                        val boxLocalMap = composer.getCurrentCompositionLocalMap()
                        val composedBoxModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
                        val nodeFactory = ComposeUiNode.Companion
                        val boxConstructor = nodeFactory.getConstructor()
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(boxConstructor)
                        } else {
                            composer.useNode()
                        }
                        val boxComposer = Updater.constructor_impl(composer)
                        val boxKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, boxComposer, boxMeasurePolicy, boxComposer, boxLocalMap)
                        if (boxComposer.getInserting() || boxComposer.rememberedValue() != java.lang.Integer.valueOf(boxKeyHash)) {
                            NodeUpdater.applyKeyHash(boxKeyHashSetter, boxKeyHash, boxComposer, boxKeyHash)
                        }
                        Updater.set_impl_2(boxComposer, composedBoxModifier, nodeFactory.getSetModifier())
                        // Selection matches on the file id, not the row position.
                        val isSelected = file.id == viewModel.selectedId()
                        val isPlaying = file.isPlaying
                        composer.startReplaceGroup(-1919135880)
                        // Row callbacks follow the same rule as the voice rows: the first two
                        // rebuild on a view model or file change, the third on the view model
                        // alone.
                        val updateFirst = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedFirst = composer.rememberedValue()
                        if (updateFirst || rememberedFirst == Composer.Companion.getEmpty()) {
                            rememberedFirst = MusicFileAction(viewModel, file, 0)
                            composer.updateRememberedValue(rememberedFirst)
                        }
                        val onFirst = rememberedFirst as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1919129740)
                        val updateSecond = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedSecond = composer.rememberedValue()
                        if (updateSecond || rememberedSecond == Composer.Companion.getEmpty()) {
                            rememberedSecond = MusicFileAction(viewModel, file, 1)
                            composer.updateRememberedValue(rememberedSecond)
                        }
                        val onSecond = rememberedSecond as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1919123931)
                        val updateThird = composer.changedInstance(viewModel)
                        var rememberedThird = composer.rememberedValue()
                        if (updateThird || rememberedThird == Composer.Companion.getEmpty()) {
                            rememberedThird = MusicModelAction(viewModel, 0)
                            composer.updateRememberedValue(rememberedThird)
                        }
                        val onThird = rememberedThird as Function0<Unit>
                        composer.endReplaceGroup()
                        MusicRow.musicItem(file, isSelected, isPlaying, onFirst, onSecond, onThird, null, composer, 0, 64)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(573508905)
                        val companion = Modifier.Companion
                        val rowBackground = BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null), ColorKt.Color(4280361011L), null, 2, null)
                        val horizontalPadding = 16f
                        val startPadding = Dp.constructor_impl(horizontalPadding)
                        val zero = 0f
                        val rowModifier = PaddingKt.padding_qDBjuR0(rowBackground, startPadding, Dp.constructor_impl(zero), Dp.constructor_impl(horizontalPadding), Dp.constructor_impl(zero))
                        val alignment = Alignment.Companion
                        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                        val boxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                        val boxLocalMap = composer.getCurrentCompositionLocalMap()
                        val composedBoxModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
                        val nodeFactory = ComposeUiNode.Companion
                        val boxConstructor = nodeFactory.getConstructor()
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(boxConstructor)
                        } else {
                            composer.useNode()
                        }
                        val boxComposer = Updater.constructor_impl(composer)
                        val boxKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, boxComposer, boxMeasurePolicy, boxComposer, boxLocalMap)
                        if (boxComposer.getInserting() || boxComposer.rememberedValue() != java.lang.Integer.valueOf(boxKeyHash)) {
                            NodeUpdater.applyKeyHash(boxKeyHashSetter, boxKeyHash, boxComposer, boxKeyHash)
                        }
                        Updater.set_impl_2(boxComposer, composedBoxModifier, nodeFactory.getSetModifier())
                        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment.getStart(), composer, 0)
                        val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                        val columnLocalMap = composer.getCurrentCompositionLocalMap()
                        val composedColumnModifier = ComposedModifierKt.materializeModifier(composer, companion)
                        val columnConstructor = nodeFactory.getConstructor()
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(columnConstructor)
                        } else {
                            composer.useNode()
                        }
                        val columnComposer = Updater.constructor_impl(composer)
                        val columnKeyHashSetter = NodeUpdater.setPolicyAndLocals(nodeFactory, columnComposer, columnMeasurePolicy, columnComposer, columnLocalMap)
                        if (columnComposer.getInserting() || columnComposer.rememberedValue() != java.lang.Integer.valueOf(columnKeyHash)) {
                            NodeUpdater.applyKeyHash(columnKeyHashSetter, columnKeyHash, columnComposer, columnKeyHash)
                        }
                        Updater.set_impl_2(columnComposer, composedColumnModifier, nodeFactory.getSetModifier())
                        DividerKt.HorizontalDivider_9IZ8Weo(SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null), Dp.constructor_impl(0.5f), ColorKt.Color(4281611090L), composer, 438, 0)
                        val isSelected = file.id == viewModel.selectedId()
                        val isPlaying = file.isPlaying
                        composer.startReplaceGroup(1583233375)
                        val updateFirst = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedFirst = composer.rememberedValue()
                        if (updateFirst || rememberedFirst == Composer.Companion.getEmpty()) {
                            rememberedFirst = MusicFileAction(viewModel, file, 2)
                            composer.updateRememberedValue(rememberedFirst)
                        }
                        val onFirst = rememberedFirst as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1583239899)
                        val updateSecond = composer.changedInstance(viewModel) or composer.changedInstance(file)
                        var rememberedSecond = composer.rememberedValue()
                        if (updateSecond || rememberedSecond == Composer.Companion.getEmpty()) {
                            rememberedSecond = MusicFileAction(viewModel, file, 3)
                            composer.updateRememberedValue(rememberedSecond)
                        }
                        val onSecond = rememberedSecond as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1583246092)
                        val updateThird = composer.changedInstance(viewModel)
                        var rememberedThird = composer.rememberedValue()
                        if (updateThird || rememberedThird == Composer.Companion.getEmpty()) {
                            rememberedThird = MusicModelAction(viewModel, 1)
                            composer.updateRememberedValue(rememberedThird)
                        }
                        val onThird = rememberedThird as Function0<Unit>
                        composer.endReplaceGroup()
                        MusicRow.musicItem(file, isSelected, isPlaying, onFirst, onSecond, onThird, null, composer, 0, 64)
                        composer.endNode()
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(1958231937)
                    // Load the next page when the item three before the end is shown
                    if (index == (uiState.value as BackgroundMusicUiState).tracks.lastIndex - 3
                        && (uiState.value as BackgroundMusicUiState).hasMore && !(uiState.value as BackgroundMusicUiState).loading
                    ) {
                        val unit = Unit
                        composer.startReplaceGroup(1958239839)
                        val updateEffect = composer.changedInstance(viewModel)
                        var rememberedEffect = composer.rememberedValue()
                        if (updateEffect || rememberedEffect == Composer.Companion.getEmpty()) {
                            rememberedEffect = SuspendAction(viewModel, null, 27)
                            composer.updateRememberedValue(rememberedEffect)
                        }
                        val effect = rememberedEffect as Function2<*, *, *>
                        composer.endReplaceGroup()
                        // Keyed on Unit, the effect runs once per entry of this branch into
                        // composition and is cancelled when the branch leaves it.
                        EffectsKt.LaunchedEffect(unit, effect, composer, 6)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
