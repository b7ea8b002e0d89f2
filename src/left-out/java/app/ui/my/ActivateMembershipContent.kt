package app.ui.my

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.draw.ShadowKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavController

import com.dalmeren.phantombox.model.MembershipPlan
import com.dalmeren.phantombox.screens.my.ActivateMembershipUiState
import com.dalmeren.phantombox.screens.my.ActivateMembershipViewModel

import kotlin.jvm.functions.Function3

import org.jetbrains.compose.resources.ImageResourcesKt

import app.tracking.AppFonts
import helpers.LayoutNodeHelpers
import image.NetworkImage
import app.resources.Drawables0
import app.resources.Drawables1

/**
 * Content lambda that gets the outer PaddingValues and builds the activate-membership page: member
 * card, status bar, plan list, an optional renewal banner and the benefits grid. It reads
 * uiState.value while composing, so any change to that state recomposes this body.
 */
class ActivateMembershipContent(
    val uiState: State<ActivateMembershipUiState>,
    val navController: NavController,
    val viewModel: ActivateMembershipViewModel
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * p3 is the change bitmask from the caller. Only the bits that describe p1 are inspected here.
     */
    override fun invoke(
        p1: PaddingValues,
        p2: Composer,
        p3: Int
    ) {
        val paddingValues = p1
        val composer = p2
        var changed = p3

        // When the padding's bits (mask 6) are zero, the caller gave no verdict, so the composer
        // compares the padding itself. It records 4 if the padding changed and 2 if it is the
        // same.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // This skips only when the masked bits equal 18, with the padding recorded as unchanged
        // (2, not 4) and bit 0 clear, and the composer allows skipping. Otherwise the whole tree
        // below is re-emitted.
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is optional. traceEventStart here must stay paired with the traceEventEnd at
            // the bottom, inside the same else branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    383192045,
                    changed,
                    -1,
                    "com.dalmeren.phantombox.screens.my.ActivateMembershipScreen.<anonymous>.<anonymous> (ActivateMembershipScreen.kt:350)"
                )
            }
            val alignment = Alignment.Companion
            val centerHorizontally = alignment.CenterHorizontally
            val modifier = Modifier.Companion
            // Modifier order matters. The padding comes before verticalScroll, so the insets stay
            // outside the scrolling area and content never scrolls under them.
            // rememberScrollState(0) starts at the top and keeps its offset across recompositions.
            val scrollModifier = ScrollKt.`verticalScroll$default`(
                PaddingKt.padding(SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null), paddingValues),
                ScrollKt.rememberScrollState(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            )
            val arrangement = Arrangement
            val columnMeasurePolicy =
                ColumnKt.columnMeasurePolicy(arrangement.Top, centerHorizontally, composer, 48)
            // The composite key hash differs at every position in the tree, so it is read again
            // for each node rather than reused.
            val rootHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val rootLocals = composer.currentCompositionLocalMap
            val rootModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier)
            val uiNode = ComposeUiNode.Companion
            val rootConstructor = uiNode.Constructor
            // Every layout node below is emitted in the same fixed order. First the applier check,
            // which fails fast without a UI applier. Then startReusableNode and create-or-reuse.
            // Then the measure policy and locals, the key hash and finally the modifier.
            // Reordering these calls desynchronises the composer.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Each startReusableNode must be closed by exactly one endNode, in reverse order. This
            // root column is closed by the last endNode before traceEventEnd.
            composer.startReusableNode()
            // A node is created only on first insertion. On recomposition the existing node is
            // reused in place.
            if (composer.inserting) {
                composer.createNode(rootConstructor)
            } else {
                composer.useNode()
            }
            val rootUpdater = Updater.constructor_impl(composer)
            val rootSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, rootUpdater, columnMeasurePolicy, rootUpdater, rootLocals)
            // The hash is written on first insertion, or when a reused node holds a different
            // value. Otherwise the write is skipped.
            if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootHash) {
                LayoutNodeHelpers.setCompositeKeyHash(rootSetHash, rootHash, rootUpdater, rootHash)
            }
            Updater.set_impl_2(rootUpdater, rootModifier, uiNode.SetModifier)

            // 顶部会员卡片区域
            val topPaddingModifier = PaddingKt.`padding_qDBjuR0$default`(
                SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                0.0f,
                Dp.constructor_impl(30f),
                0.0f,
                0.0f,
                13,
                null
            )
            // One height for both the outer Box and the card inside it. The outer Box applies its
            // 30 dp top padding outside the 157 dp, so it takes 187 dp in the column.
            val cardHeight = 157f
            val heightModifier = SizeKt.height_3ABfNKs(topPaddingModifier, Dp.constructor_impl(cardHeight))
            val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val boxHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val boxCompositionLocals = composer.currentCompositionLocalMap
            val boxMod = ComposedModifierKt.materializeModifier(composer, heightModifier)
            val boxNodeConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxNodeConstructor)
            } else {
                composer.useNode()
            }
            val boxUpdater = Updater.constructor_impl(composer)
            val boxSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, boxUpdater, boxMeasurePolicy, boxUpdater, boxCompositionLocals)
            if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxHash) {
                LayoutNodeHelpers.setCompositeKeyHash(boxSetHash, boxHash, boxUpdater, boxHash)
            }
            Updater.set_impl_2(boxUpdater, boxMod, uiNode.SetModifier)
            val boxScope: BoxScope = BoxScopeInstance

            // 右上角装饰图，压在卡片之上
            val headerPainter = ImageResourcesKt.painterResource(Drawables0.headerDecoration(), composer, 0)
            // zIndex 1 draws this image above the card. Without it the card, a later sibling,
            // would paint over it.
            val alignToTop = boxScope.align(
                SizeKt.height_3ABfNKs(
                    SizeKt.width_3ABfNKs(ZIndexModifierKt.zIndex(modifier, 1.0f), Dp.constructor_impl(168f)),
                    Dp.constructor_impl(156f)
                ),
                alignment.TopEnd
            )
            val gap12 = 12f
            // The offset moves the 168×156 image 12 dp right and 45 dp up. That is 15 dp above the
            // 30 dp top padding, so part of it draws outside the Box. Box does not clip here.
            val offsetModifier = OffsetKt.offset_VpY3zN4(alignToTop, Dp.constructor_impl(gap12), Dp.constructor_impl(-45f))
            val contentScale = ContentScale.Companion
            // A null contentDescription marks the image as decorative, so screen readers skip it.
            // The same holds for the other images on this page.
            ImageKt.Image(headerPainter, null, offsetModifier, null, contentScale.FillWidth, 0.0f, null, composer, 24624, 104)

            val height157 = SizeKt.height_3ABfNKs(
                SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                Dp.constructor_impl(cardHeight)
            )
            val one = 1f
            val borderWidth = Dp.constructor_impl(one)
            val brushes = Brush.Companion
            // The radial centre is packed as x in the high 32 bits and y in the low 32. Here that
            // gives (200, -100) px, above the card's top edge, with a 1000 px radius.
            val borderBrush = Brush.Companion.`radialGradient_P_Vx_Ks$default_2`(
                brushes,
                listOf(
                    Color.box_impl(ColorKt.Color(4284071167L)),
                    Color.box_impl(ColorKt.Color(4282601471L)),
                    Color.box_impl(ColorKt.Color(4285886958L)),
                    Color.box_impl(ColorKt.Color(4293583249L)),
                    Color.box_impl(ColorKt.Color(4290343125L)),
                    Color.box_impl(ColorKt.Color(4289882830L)),
                    Color.box_impl(ColorKt.Color(4287978474L)),
                    Color.box_impl(ColorKt.Color(4283202555L))
                ),
                Offset.constructor_impl(
                    (java.lang.Float.floatToRawIntBits(200.0f).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(-100.0f).toLong() and 0xffffffffL)
                ),
                1000.0f,
                0,
                8,
                null
            )
            // The 16 dp radius is shared by the border shape and the background shape. The two
            // must match or the border and fill corners diverge.
            val size16 = 16f
            // 渐变描边 + 渐变背景
            val backgroundModifier2 = BackgroundKt.`background$default`(
                BorderKt.border_ziNgDLE(
                    height157,
                    borderWidth,
                    borderBrush,
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(size16))
                ),
                Brush.Companion.`linearGradient_mHitzGk$default_2`(
                    brushes,
                    listOf(
                        Color.box_impl(ColorKt.Color(4288044503L)),
                        Color.box_impl(ColorKt.Color(4283378551L)),
                        Color.box_impl(ColorKt.Color(4280159027L))
                    ),
                    0L,
                    0L,
                    0,
                    14,
                    null
                ),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(size16)),
                0.0f,
                4,
                null
            )
            val cardBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val cardBoxHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val cardBoxCompositionLocals = composer.currentCompositionLocalMap
            val cardBoxMod = ComposedModifierKt.materializeModifier(composer, backgroundModifier2)
            val cardBoxNodeConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(cardBoxNodeConstructor)
            } else {
                composer.useNode()
            }
            val cardBoxUpdater = Updater.constructor_impl(composer)
            val cardBoxSetHash = LayoutNodeHelpers.setPolicyAndLocals(
                uiNode, cardBoxUpdater, cardBoxMeasurePolicy, cardBoxUpdater, cardBoxCompositionLocals
            )
            if (cardBoxUpdater.inserting || cardBoxUpdater.rememberedValue() != cardBoxHash) {
                LayoutNodeHelpers.setCompositeKeyHash(cardBoxSetHash, cardBoxHash, cardBoxUpdater, cardBoxHash)
            }
            Updater.set_impl_2(cardBoxUpdater, cardBoxMod, uiNode.SetModifier)
            // 加载背景图片
            val painter = ImageResourcesKt.painterResource(Drawables0.pic_bg.value, composer, 0)
            // FillBounds stretches the picture to the card's size without keeping its aspect
            // ratio.
            val fillBounds = contentScale.FillBounds
            ImageKt.Image(
                painter,
                null,
                SizeKt.`fillMaxSize$default`(modifier, 0.0f, 1, null),
                null,
                fillBounds,
                0.0f,
                null,
                composer,
                25008,
                104
            )

            // 14 dp horizontal and 16 dp vertical inset for the card's text column.
            val columnModifier = PaddingKt.padding_VpY3zN4(modifier, Dp.constructor_impl(14f), Dp.constructor_impl(size16))
            val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            val columnHash2 = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val columnCompositionLocals = composer.currentCompositionLocalMap
            val columnMod = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val columnNodeConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnNodeConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            val columnSetHash = LayoutNodeHelpers.setPolicyAndLocals(
                uiNode, columnUpdater, columnMeasurePolicy2, columnUpdater, columnCompositionLocals
            )
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash2) {
                LayoutNodeHelpers.setCompositeKeyHash(columnSetHash, columnHash2, columnUpdater, columnHash2)
            }
            Updater.set_impl_2(columnUpdater, columnMod, uiNode.SetModifier)

            // VIP标题
            val colors = Color.Companion
            val whiteSizeLong = colors.getWhite_0d7_KjU()
            val fontSize18sp = TextUnitKt.getSp(18)
            val puHuiTiFontFamily = AppFonts.alibabaPuHuiTi(composer)
            TextKt.Text__4IGK_g(
                "\u5d3d\u5728VIP\u4f1a\u5458", null, whiteSizeLong, fontSize18sp, null, FontWeight(700),
                puHuiTiFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(
                    Brush.Companion.`horizontalGradient_8A_3gB4$default`(
                        brushes,
                        listOf(
                            Color.box_impl(ColorKt.Color(4294967295L)),
                            Color.box_impl(ColorKt.Color(4291599871L))
                        ),
                        0.0f, 0.0f, 0, 14, null
                    ),
                    0.0f, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L,
                    null, null, null, 0, 0, null, 33554430, null
                ),
                composer, 200070, 1572864, 65426
            )
            val gap6 = 6f
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(gap6)), composer, 6)

            // 描述文字
            val descriptionColor = colors.getWhite_0d7_KjU()
            val fontSize14sp = TextUnitKt.getSp(14)
            val fontFamily14 = AppFonts.alibabaPuHuiTi(composer)
            TextKt.Text__4IGK_g(
                "\u7d2f\u8ba1\u5df2\u4e3a\u60a8\u8282\u7701xxx\u7535\u6c60", null, descriptionColor, fontSize14sp,
                null, FontWeight(400), fontFamily14, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                200064, 0, 130962
            )
            // The 8 dp value is reused below as the badge's upward offset and as the padding
            // beside the benefits title.
            val gap8 = 8f
            androidx.navigation.e_2.w(gap8, modifier, composer, 6)

            // 当前会员状态条
            val shadowElevation = Dp.constructor_impl(12.8f)
            val shadowColor = ColorKt.Color(2186286483L)
            val statusModifier = androidx.navigation.e_2.f(
                size16,
                SizeKt.`fillMaxSize$default`(
                    SizeKt.height_3ABfNKs(
                        SizeKt.`fillMaxWidth$default`(
                            androidx.navigation.e_2.d(
                                size16,
                                ShadowKt.`shadow_s4CzXII$default`(
                                    modifier, shadowElevation, null, false,
                                    ColorKt.Color(2186286483L), shadowColor, 6, null
                                ),
                                Dp.constructor_impl(one),
                                ColorKt.Color(866803966)
                            ),
                            0.0f, 1, null
                        ),
                        Dp.constructor_impl(64f)
                    ),
                    0.0f, 1, null
                ),
                ColorKt.Color(2318079809L)
            )
            // The status bar is a fixed 64 dp tall. Its row is centred vertically inside it.
            val boxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val boxHash2 = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val boxCompositionLocals2 = composer.currentCompositionLocalMap
            val boxMod2 = ComposedModifierKt.materializeModifier(composer, statusModifier)
            val boxNodeConstructor2 = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxNodeConstructor2)
            } else {
                composer.useNode()
            }
            val boxUpdater2 = Updater.constructor_impl(composer)
            val boxSetHash2 = LayoutNodeHelpers.setPolicyAndLocals(
                uiNode, boxUpdater2, boxMeasurePolicy2, boxUpdater2, boxCompositionLocals2
            )
            if (boxUpdater2.inserting || boxUpdater2.rememberedValue() != boxHash2) {
                LayoutNodeHelpers.setCompositeKeyHash(boxSetHash2, boxHash2, boxUpdater2, boxHash2)
            }
            // Besides the modifier, this call opens a group. It is closed by the endReplaceGroup
            // after the manage button, just before this Box's own endNode. Moving either call
            // unbalances the groups.
            LayoutNodeHelpers.setModifierAndStartGroup(uiNode, boxUpdater2, boxMod2, composer, 2069786765)

            // SpaceBetween pushes the user block to the start and the manage button to the end of
            // the row.
            val spaceBetween = arrangement.SpaceBetween
            val statusRowModifier = PaddingKt.`padding_VpY3zN4$default`(
                boxScope.align(SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null), alignment.Center),
                Dp.constructor_impl(size16),
                0.0f,
                2,
                null
            )
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, alignment.Top, composer, 6)
            val rowHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val rowCompositionLocals = composer.currentCompositionLocalMap
            val rowMod = ComposedModifierKt.materializeModifier(composer, statusRowModifier)
            val rowNodeConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowNodeConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val rowSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, rowUpdater, rowMeasurePolicy, rowUpdater, rowCompositionLocals)
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowHash) {
                LayoutNodeHelpers.setCompositeKeyHash(rowSetHash, rowHash, rowUpdater, rowHash)
            }
            Updater.set_impl_2(rowUpdater, rowMod, uiNode.SetModifier)

            // 头像 + 用户信息
            val userRowAlignment = alignment.CenterVertically
            // wrapContentWidth keeps the user block at its natural width, so SpaceBetween can
            // place the button after it.
            val userRowModifier = SizeKt.`wrapContentWidth$default`(modifier, null, false, 3, null)
            val userRowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, userRowAlignment, composer, 48)
            val userRowHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val userRowLocals = composer.currentCompositionLocalMap
            val userRowMod = ComposedModifierKt.materializeModifier(composer, userRowModifier)
            val userRowConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(userRowConstructor)
            } else {
                composer.useNode()
            }
            val userRowUpdater = Updater.constructor_impl(composer)
            val userRowSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, userRowUpdater, userRowPolicy, userRowUpdater, userRowLocals)
            if (userRowUpdater.inserting || userRowUpdater.rememberedValue() != userRowHash) {
                LayoutNodeHelpers.setCompositeKeyHash(userRowSetHash, userRowHash, userRowUpdater, userRowHash)
            }
            Updater.set_impl_2(userRowUpdater, userRowMod, uiNode.SetModifier)

            // One size for the bordered Box and the clipped image, so the 1 dp circular border
            // lines up with the circular clip.
            val avatarSize = 44f
            val avatarBoxModifier = BorderKt.border_xT4_qwU(
                SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(avatarSize)),
                Dp.constructor_impl(one),
                ColorKt.Color(4294967295L),
                RoundedCornerShapeKt.getCircleShape()
            )
            val avatarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val avatarHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val avatarLocals = composer.currentCompositionLocalMap
            val avatarMod = ComposedModifierKt.materializeModifier(composer, avatarBoxModifier)
            val avatarConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(avatarConstructor)
            } else {
                composer.useNode()
            }
            val avatarUpdater = Updater.constructor_impl(composer)
            val avatarSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, avatarUpdater, avatarPolicy, avatarUpdater, avatarLocals)
            if (avatarUpdater.inserting || avatarUpdater.rememberedValue() != avatarHash) {
                LayoutNodeHelpers.setCompositeKeyHash(avatarSetHash, avatarHash, avatarUpdater, avatarHash)
            }
            Updater.set_impl_2(avatarUpdater, avatarMod, uiNode.SetModifier)
            // Each read of state.value in this body (avatar, nickname, planIndex) subscribes this
            // content to uiState.
            val state = uiState
            val avatarUrl = state.value.user.avatarUrl
            val crop = contentScale.Crop
            // Crop fills the 44 dp circle and cuts off the overflow, so a non-square avatar is not
            // distorted.
            NetworkImage.asyncImage(
                avatarUrl,
                null,
                ClipKt.clip(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(avatarSize)), RoundedCornerShapeKt.getCircleShape()),
                crop,
                composer,
                1572912,
                1976
            )
            val badgePainter = ImageResourcesKt.painterResource(Drawables1.avatarBadge(), composer, 0)
            // A 28×27 dp badge pinned to the avatar's top-start and shifted 6 dp left and 8 dp up,
            // so it overhangs the circle's corner.
            ImageKt.Image(
                badgePainter,
                null,
                OffsetKt.offset_VpY3zN4(
                    SizeKt.size_VpY3zN4(modifier, Dp.constructor_impl(28f), Dp.constructor_impl(27f)),
                    Dp.constructor_impl(-6f),
                    Dp.constructor_impl(-Dp.constructor_impl(gap8))
                ),
                null,
                contentScale.FillBounds,
                0.0f,
                null,
                composer,
                25008,
                104
            )
            // Closes the avatar Box. The clipped image and the badge are its only children.
            composer.endNode()
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(modifier, Dp.constructor_impl(gap6)), composer, 6)

            val infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            val infoHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val infoLocals = composer.currentCompositionLocalMap
            val infoMod = ComposedModifierKt.materializeModifier(composer, modifier)
            val infoConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(infoConstructor)
            } else {
                composer.useNode()
            }
            val infoUpdater = Updater.constructor_impl(composer)
            val infoSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, infoUpdater, infoPolicy, infoUpdater, infoLocals)
            if (infoUpdater.inserting || infoUpdater.rememberedValue() != infoHash) {
                LayoutNodeHelpers.setCompositeKeyHash(infoSetHash, infoHash, infoUpdater, infoHash)
            }
            val nameRowAlignment = androidx.navigation.e_2.b(uiNode, infoUpdater, infoMod, alignment)
            val nameRowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, nameRowAlignment, composer, 48)
            val nameRowHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val nameRowLocals = composer.currentCompositionLocalMap
            val nameRowMod = ComposedModifierKt.materializeModifier(composer, modifier)
            val nameRowConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nameRowConstructor)
            } else {
                composer.useNode()
            }
            val nameRowUpdater = Updater.constructor_impl(composer)
            val nameRowSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, nameRowUpdater, nameRowPolicy, nameRowUpdater, nameRowLocals)
            if (nameRowUpdater.inserting || nameRowUpdater.rememberedValue() != nameRowHash) {
                LayoutNodeHelpers.setCompositeKeyHash(nameRowSetHash, nameRowHash, nameRowUpdater, nameRowHash)
            }
            Updater.set_impl_2(nameRowUpdater, nameRowMod, uiNode.SetModifier)
            // The nickname's gradient brush matches the one on the VIP title, so the two headings
            // render alike.
            val nickname = state.value.user.nickname
            val nicknameColor = colors.getWhite_0d7_KjU()
            val nicknameFont = AppFonts.alibabaPuHuiTi(composer)
            val nicknameWeight = FontWeight(700)
            TextKt.Text__4IGK_g(
                nickname, null, nicknameColor, TextUnitKt.getSp(16), null, nicknameWeight, nicknameFont, 0L, null,
                null, 0L, 0, false, 0, 0, null,
                TextStyle(
                    Brush.Companion.`horizontalGradient_8A_3gB4$default`(
                        brushes,
                        listOf(
                            Color.box_impl(ColorKt.Color(4294967295L)),
                            Color.box_impl(ColorKt.Color(4291599871L))
                        ),
                        0.0f, 0.0f, 0, 14, null
                    ),
                    0.0f, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L,
                    null, null, null, 0, 0, null, 33554430, null
                ),
                composer, 200064, 1572864, 65426
            )

            // start：生效中
            val badgeModifier = androidx.navigation.e_2.f(
                2f,
                PaddingKt.`padding_qDBjuR0$default`(
                    SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(modifier, Dp.constructor_impl(41f)), Dp.constructor_impl(size16)),
                    Dp.constructor_impl(gap6),
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                    null
                ),
                ColorKt.Color(1305718271)
            )
            val box4MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val box4Hash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val box4CompositionLocals = composer.currentCompositionLocalMap
            val box4Mod = ComposedModifierKt.materializeModifier(composer, badgeModifier)
            val box4Constructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(box4Constructor)
            } else {
                composer.useNode()
            }
            val box4Updater = Updater.constructor_impl(composer)
            val box4SetHash = LayoutNodeHelpers.setPolicyAndLocals(
                uiNode, box4Updater, box4MeasurePolicy, box4Updater, box4CompositionLocals
            )
            if (box4Updater.inserting || box4Updater.rememberedValue() != box4Hash) {
                LayoutNodeHelpers.setCompositeKeyHash(box4SetHash, box4Hash, box4Updater, box4Hash)
            }
            Updater.set_impl_2(box4Updater, box4Mod, uiNode.SetModifier)
            val textColor = colors.getWhite_0d7_KjU()
            val fontSize10sp = TextUnitKt.getSp(10)
            val fontSize16sp = TextUnitKt.getSp(16)
            val fontFamily10 = AppFonts.alibabaPuHuiTi(composer)
            val fontWeightW500 = FontWeight(500)
            // The line height is 16 sp for 10 sp text, matching the 16 dp badge height so the
            // label sits centred at the default font scale.
            TextKt.Text__4IGK_g(
                "\u751f\u6548\u4e2d", boxScope.align(modifier, alignment.Center), textColor, fontSize10sp, null,
                fontWeightW500, fontFamily10, 0L, null, null, fontSize16sp, 0, false, 0, 0, null, null, composer,
                200070, 6, 129936
            )
            // The first endNode closes the badge Box. The one after closes the name row, so the
            // remaining-time text lands in the info column.
            composer.endNode()
            // end：生效中
            composer.endNode()

            // 白色剩余时间文字
            val whiteText = colors.getWhite_0d7_KjU()
            val fontSize12sp = TextUnitKt.getSp(12)
            val remainingFont = AppFonts.alibabaPuHuiTi(composer)
            val remainingWeight = FontWeight(500)
            TextKt.Text__4IGK_g(
                "\u5269\u4f5919\u5929\uff0c\u5230\u671f\u81ea\u52a8\u7eed\u8d39", AlphaKt.alpha(modifier, 0.8f),
                whiteText, fontSize12sp, null, remainingWeight, remainingFont, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200118, 0, 130960
            )
            // Closes the info column, then the user row. Both must come before the manage button
            // so the button becomes the status row's second child.
            composer.endNode()
            composer.endNode()

            // 续费管理按钮
            val manageAlignment = alignment.Center
            // The 18 dp downward offset moves only the drawing. The row still measures the button
            // at its unshifted place.
            val manageSizeModifier = SizeKt.width_3ABfNKs(
                androidx.navigation.e_2.d(
                    13.5f,
                    OffsetKt.`offset_VpY3zN4$default`(modifier, 0.0f, Dp.constructor_impl(18f), 1, null),
                    Dp.constructor_impl(one),
                    ColorKt.Color(352321535)
                ),
                Dp.constructor_impl(68f)
            )
            val size24 = 24f
            // The corner radius of 12 dp is half the 24 dp height, so the button renders as a
            // pill.
            val manageModifier = BackgroundKt.`background$default`(
                SizeKt.height_3ABfNKs(manageSizeModifier, Dp.constructor_impl(size24)),
                Brush.Companion.`linearGradient_mHitzGk$default_2`(
                    brushes,
                    listOf(
                        Color.box_impl(ColorKt.Color(4285160401L)),
                        Color.box_impl(ColorKt.Color(4290939130L))
                    ),
                    0L,
                    0L,
                    0,
                    14,
                    null
                ),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(gap12)),
                0.0f,
                4,
                null
            )
            val managePolicy = BoxKt.maybeCachedBoxMeasurePolicy(manageAlignment, false)
            val manageHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val manageLocals = composer.currentCompositionLocalMap
            val manageMod = ComposedModifierKt.materializeModifier(composer, manageModifier)
            val manageConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(manageConstructor)
            } else {
                composer.useNode()
            }
            val manageUpdater = Updater.constructor_impl(composer)
            val manageSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, manageUpdater, managePolicy, manageUpdater, manageLocals)
            if (manageUpdater.inserting || manageUpdater.rememberedValue() != manageHash) {
                LayoutNodeHelpers.setCompositeKeyHash(manageSetHash, manageHash, manageUpdater, manageHash)
            }
            Updater.set_impl_2(manageUpdater, manageMod, uiNode.SetModifier)
            val manageColor = colors.getWhite_0d7_KjU()
            val manageFontSize = TextUnitKt.getSp(12)
            val manageFont = AppFonts.alibabaPuHuiTi(composer)
            val manageWeight = FontWeight(500)
            // The click lambda is remembered in its own replace group. It is rebuilt only when the
            // navController instance changes or the slot is empty, so clickable gets the same
            // lambda on ordinary recompositions.
            composer.startReplaceGroup(1887596533)
            val controller = navController
            val controllerChanged = composer.changedInstance(controller)
            var rememberedClick = composer.rememberedValue()
            if (controllerChanged || rememberedClick === Composer.Companion.Empty) {
                rememberedClick = NavigationAction(controller, 0)
                composer.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onManageClick = rememberedClick as Function0<Unit>
            composer.endReplaceGroup()
            // The click target is the label's bounds, not the whole 68×24 pill around it.
            TextKt.Text__4IGK_g(
                "\u7eed\u8d39\u7ba1\u7406",
                ClickableKt.`clickable_oSLSa3U$default`(modifier, false, null, null, null, onManageClick, 15, null),
                manageColor, manageFontSize, null, manageWeight, manageFont, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200070, 0, 130960
            )
            // Closing order: manage Box, status Row, the group opened with the status Box's
            // modifier, status Box, card column, card Box, then the 187 dp outer Box. After these,
            // emission continues in the root column.
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()
            composer.endNode()
            composer.endNode()
            composer.endNode()
            composer.endNode()

            // 会员套餐
            val fillWidthModifier0 = SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null)
            val columnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            val columnHash3 = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val columnCompositionLocals3 = composer.currentCompositionLocalMap
            val columnMod3 = ComposedModifierKt.materializeModifier(composer, fillWidthModifier0)
            val columnNodeConstructor3 = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnNodeConstructor3)
            } else {
                composer.useNode()
            }
            val columnUpdater3 = Updater.constructor_impl(composer)
            val columnSetHash3 = LayoutNodeHelpers.setPolicyAndLocals(
                uiNode, columnUpdater3, columnMeasurePolicy3, columnUpdater3, columnCompositionLocals3
            )
            if (columnUpdater3.inserting || columnUpdater3.rememberedValue() != columnHash3) {
                LayoutNodeHelpers.setCompositeKeyHash(columnSetHash3, columnHash3, columnUpdater3, columnHash3)
            }
            Updater.set_impl_2(columnUpdater3, columnMod3, uiNode.SetModifier)
            // A new list is built on every recomposition of this content, so VipPlanSelector gets
            // a fresh instance each time. Only the first entry passes the fourth argument. The
            // others use its default.
            val vipPlans = listOf(
                MembershipPlan("\u8fde\u7eed\u5305\u6708", "20.00", "60.00", true),
                MembershipPlan("\u5468\u5361\u4f1a\u5458", "12.00", "30.00"),
                MembershipPlan("\u6708\u5361\u4f1a\u5458", "25.00", "60.00"),
                MembershipPlan("\u5b63\u5361\u4f1a\u5458", "60.00", "180.00"),
                MembershipPlan("\u5e74\u5361\u4f1a\u5458", "180.00", "720.00")
            )

            VipPlanSelector(viewModel, vipPlans, composer, 0)

            // The replace group wraps the conditional block, so its nodes and slots are inserted
            // or removed as one unit when planIndex changes.
            composer.startReplaceGroup(-504174935)
            // 选中连续包月时显示自动续费提示
            if (state.value.planIndex == 0) {
                val columnInnerModifier = SizeKt.`wrapContentHeight$default`(
                    SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                    null,
                    false,
                    3,
                    null
                )
                // A Box, so the row below is drawn over the 32 dp banner image instead of after
                // it.
                val columnInnerMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                val columnInnerHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val columnInnerCompositionLocals = composer.currentCompositionLocalMap
                val columnInnerMod = ComposedModifierKt.materializeModifier(composer, columnInnerModifier)
                val columnInnerConstructor = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnInnerConstructor)
                } else {
                    composer.useNode()
                }
                val columnInnerUpdater = Updater.constructor_impl(composer)
                val columnInnerSetHash = LayoutNodeHelpers.setPolicyAndLocals(
                    uiNode, columnInnerUpdater, columnInnerMeasurePolicy, columnInnerUpdater, columnInnerCompositionLocals
                )
                if (columnInnerUpdater.inserting || columnInnerUpdater.rememberedValue() != columnInnerHash) {
                    LayoutNodeHelpers.setCompositeKeyHash(
                        columnInnerSetHash, columnInnerHash, columnInnerUpdater, columnInnerHash
                    )
                }
                Updater.set_impl_2(columnInnerUpdater, columnInnerMod, uiNode.SetModifier)
                ImageKt.Image(
                    ImageResourcesKt.painterResource(Drawables1.pic_renewal_banner.value, composer, 0),
                    null,
                    SizeKt.height_3ABfNKs(
                        SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                        Dp.constructor_impl(32f)
                    ),
                    null,
                    contentScale.FillBounds,
                    0.0f,
                    null,
                    composer,
                    25008,
                    104
                )
                val rowAlignment2 = alignment.CenterVertically
                // Padding is 12 dp at the start and 6 dp top and bottom. The end is left at its
                // default.
                val rowModifier3 = PaddingKt.`padding_qDBjuR0$default`(
                    SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                    Dp.constructor_impl(gap12),
                    Dp.constructor_impl(gap6),
                    0.0f,
                    Dp.constructor_impl(gap6),
                    4,
                    null
                )
                val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(arrangement.Start, rowAlignment2, composer, 48)
                val rowHash2 = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                val rowCompositionLocals2 = composer.currentCompositionLocalMap
                val rowMod2 = ComposedModifierKt.materializeModifier(composer, rowModifier3)
                val rowConstructor2 = uiNode.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor2)
                } else {
                    composer.useNode()
                }
                val rowUpdater2 = Updater.constructor_impl(composer)
                val rowSetHash2 = LayoutNodeHelpers.setPolicyAndLocals(
                    uiNode, rowUpdater2, rowMeasurePolicy2, rowUpdater2, rowCompositionLocals2
                )
                if (rowUpdater2.inserting || rowUpdater2.rememberedValue() != rowHash2) {
                    LayoutNodeHelpers.setCompositeKeyHash(rowSetHash2, rowHash2, rowUpdater2, rowHash2)
                }
                Updater.set_impl_2(rowUpdater2, rowMod2, uiNode.SetModifier)
                ImageKt.Image(
                    ImageResourcesKt.painterResource(Drawables1.renewalIcon.value, composer, 0),
                    null,
                    PaddingKt.`padding_qDBjuR0$default`(
                        SizeKt.height_3ABfNKs(
                            SizeKt.width_3ABfNKs(modifier, Dp.constructor_impl(size24)),
                            Dp.constructor_impl(size24)
                        ),
                        0.0f,
                        0.0f,
                        Dp.constructor_impl(gap8),
                        0.0f,
                        11,
                        null
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    120
                )
                val renewalColor = ColorKt.Color(4290227904L)
                val renewalFontSize = TextUnitKt.getSp(12)
                val renewalFont = AppFonts.alibabaPuHuiTi(composer)
                TextKt.Text__4IGK_g(
                    "\u5230\u671f\u6309\uffe520/\u6708\u81ea\u52a8\u7eed\u8d39\uff0c\u53ef\u968f\u65f6\u53d6\u6d88",
                    null, renewalColor, renewalFontSize, null, FontWeight(400), renewalFont, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 200070, 0, 130962
                )
                // Closes the overlay row, then the banner Box. Both sit inside the conditional, so
                // they are balanced whether or not it runs.
                composer.endNode()
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the plans column opened before the plan list.
            composer.endNode()

            // 会员权益
            val benefitsTitleArrangement = arrangement.Center
            val benefitsTitleAlignment = alignment.CenterVertically
            // 12 dp above and below the benefits title row. Arrangement.Center keeps the icon,
            // title and mirrored icon grouped in the middle.
            val rowModifierPadded = PaddingKt.`padding_VpY3zN4$default`(
                SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                0.0f,
                Dp.constructor_impl(gap12),
                1,
                null
            )
            val titleRowPolicy = RowKt.rowMeasurePolicy(benefitsTitleArrangement, benefitsTitleAlignment, composer, 54)
            val titleRowHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val titleRowLocals = composer.currentCompositionLocalMap
            val titleRowMod = ComposedModifierKt.materializeModifier(composer, rowModifierPadded)
            val titleRowConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(titleRowConstructor)
            } else {
                composer.useNode()
            }
            val titleRowUpdater = Updater.constructor_impl(composer)
            val titleRowSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, titleRowUpdater, titleRowPolicy, titleRowUpdater, titleRowLocals)
            if (titleRowUpdater.inserting || titleRowUpdater.rememberedValue() != titleRowHash) {
                LayoutNodeHelpers.setCompositeKeyHash(titleRowSetHash, titleRowHash, titleRowUpdater, titleRowHash)
            }
            Updater.set_impl_2(titleRowUpdater, titleRowMod, uiNode.SetModifier)
            ImageKt.Image(
                ImageResourcesKt.painterResource(Drawables0.benefitsTitleIcon(), composer, 0),
                null,
                SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(modifier, Dp.constructor_impl(size24)), Dp.constructor_impl(size24)),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )

            val benefitsColorBase = colors.getWhite_0d7_KjU()
            val benefitsHeaderFontSize = TextUnitKt.getSp(16)
            val benefitsHeaderFontFamily = AppFonts.alibabaPuHuiTi(composer)
            val benefitsHeaderFontWeight = FontWeight(700)
            // 8 dp on each side separates the title from the two flanking icons.
            TextKt.Text__4IGK_g(
                "\u4f1a\u5458\u6743\u76ca",
                PaddingKt.`padding_qDBjuR0$default`(
                    modifier, Dp.constructor_impl(gap8), 0.0f, Dp.constructor_impl(gap8), 0.0f, 10, null
                ),
                benefitsColorBase, benefitsHeaderFontSize, null, benefitsHeaderFontWeight, benefitsHeaderFontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130960
            )
            // 同一张图水平翻转
            ImageKt.Image(
                ImageResourcesKt.painterResource(Drawables0.benefitsTitleIcon(), composer, 0),
                null,
                GraphicsLayerModifierKt.`graphicsLayer__6ThJ44$default`(
                    SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(modifier, Dp.constructor_impl(size24)), Dp.constructor_impl(size24)),
                    -1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0L, null, false, null, 0L, 0L, 0, 0, null, 524286, null
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120
            )
            // Closes the title row. The mirrored icon is its last child.
            composer.endNode()

            // 权益信息容器：径向渐变描边 + 底色
            val benefitsBorderBrush = Brush.Companion.`radialGradient_P_Vx_Ks$default_2`(
                brushes,
                listOf(
                    Color.box_impl(ColorKt.Color(4284071167L)),
                    Color.box_impl(ColorKt.Color(4283258593L)),
                    Color.box_impl(ColorKt.Color(4286545346L)),
                    Color.box_impl(ColorKt.Color(4290492839L)),
                    Color.box_impl(ColorKt.Color(4287722908L)),
                    Color.box_impl(ColorKt.Color(4286739591L)),
                    Color.box_impl(ColorKt.Color(4285224586L)),
                    Color.box_impl(ColorKt.Color(4282341532L))
                ),
                Offset.constructor_impl(
                    (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
                ),
                1000.0f,
                0,
                8,
                null
            )
            // The 16 dp radius is used again for the border shape here and matches the card's
            // corners above.
            val benefitsModifier = androidx.navigation.e_2.f(
                size16,
                BorderKt.border_ziNgDLE(
                    SizeKt.`wrapContentHeight$default`(
                        SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                        null,
                        false,
                        3,
                        null
                    ),
                    Dp.constructor_impl(one),
                    benefitsBorderBrush,
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(size16))
                ),
                ColorKt.Color(4280361011L)
            )
            // The benefits container wraps its height, so it grows with the number of FlowRow
            // lines.
            val benefitsPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val benefitsHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val benefitsLocals = composer.currentCompositionLocalMap
            val benefitsMod = ComposedModifierKt.materializeModifier(composer, benefitsModifier)
            val benefitsConstructor = uiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(benefitsConstructor)
            } else {
                composer.useNode()
            }
            val benefitsUpdater = Updater.constructor_impl(composer)
            val benefitsSetHash =
                LayoutNodeHelpers.setPolicyAndLocals(uiNode, benefitsUpdater, benefitsPolicy, benefitsUpdater, benefitsLocals)
            if (benefitsUpdater.inserting || benefitsUpdater.rememberedValue() != benefitsHash) {
                LayoutNodeHelpers.setCompositeKeyHash(benefitsSetHash, benefitsHash, benefitsUpdater, benefitsHash)
            }
            Updater.set_impl_2(benefitsUpdater, benefitsMod, uiNode.SetModifier)

            // 每行最多 3 项
            val benefitsFlowRowHorizontalArrangement = arrangement.SpaceBetween
            // Lines of benefits are 24 dp apart. The FlowRow also has 24 dp of vertical padding
            // inside the bordered container.
            val benefitsFlowRowVerticalArrangement = arrangement.spacedBy_0680j_4(Dp.constructor_impl(size24))
            // With SpaceBetween applied per line and at most 3 per line, a short last line spreads
            // to the edges. For example, 5 benefits give lines of 3 and 2, and the 2 are pushed to
            // the left and right edges.
            FlowLayoutKt.FlowRow(
                SizeKt.`wrapContentHeight$default`(
                    SizeKt.`fillMaxWidth$default`(
                        PaddingKt.`padding_VpY3zN4$default`(modifier, 0.0f, Dp.constructor_impl(size24), 1, null),
                        0.0f,
                        1,
                        null
                    ),
                    null,
                    false,
                    3,
                    null
                ),
                benefitsFlowRowHorizontalArrangement,
                benefitsFlowRowVerticalArrangement,
                null,
                3,
                0,
                ActivateMembershipSingletons.benefitsContent(),
                composer,
                1597878,
                40
            )
            // Closes the benefits container.
            composer.endNode()

            // Bottom spacer, so the last benefits line does not sit flush with the end of the
            // scroll area.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(size24)), composer, 6)

            // Closes the root scrolling column opened at the top. It must be the last endNode.
            composer.endNode()
            // Pairs with the traceEventStart above. It runs only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
