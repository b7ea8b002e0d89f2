package homedetail

import kotlin.math.roundToLong
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.cache.DispatchingSuspendLambda
import app.comment.ui.ActionLambda
import app.comment.ui.CommentActionCallback
import app.comment.ui.CommentItemCard
import app.comment.ui.CommentLikeToggle
import app.music.category.MusicCard
import app.resources.DrawableResources
import app.welratro.ui.AIStyle
import app.welratro.ui.WelraTroUiState
import com.dalmeren.phantombox.components.VoiceFile
import com.dalmeren.phantombox.model.MembershipPackage
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.backgroundMusic.MusicFile
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import com.dalmeren.phantombox.screens.messages.subpage.CommentViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import com.dalmeren.phantombox.shared.MembershipRechargeViewModel
import app.comment.ui.CommentItem
import app.comment.ui.CommentUiState
import app.imageload.AvatarImage
import app.membership.MembershipRechargeUiState
import kotlinx.coroutines.CoroutineScope
import ui.backgroundmusic.BackgroundMusicUiState
import ui.backgroundmusic.MusicItemClickAction
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts
import app.selectvoice.ui.SelectVoiceUiState
import selectvoice.VoiceCard

// Composable lambdas for several lazy lists and screens; kind selects which one runs
class CarouselItem2 private constructor(
    val kind: Int,
    val items: Any?,
    val model: Any?,
    val host: Any?
) {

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
    @Composable
    private fun rechargePackageItem(scopeArg: Any?, indexArg: Any?) {
        // Expects host to be a MembershipRechargeViewModel, items a List of MembershipPackage and
        // model a MembershipRechargeUiState. Any other type throws ClassCastException at these
        // casts or below.
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val viewModel = host as MembershipRechargeViewModel
        // The package is read by position, so index must fall inside items. Otherwise the list
        // get throws.
        val rechargePackage = (items as List<*>)[index] as MembershipPackage
        // A null selectedIndex means no package is selected, so every item renders unselected.
        val selectedIndex = (model as MembershipRechargeUiState).selectedPackageIndex
        val isSelected = if (selectedIndex == null || index != selectedIndex) {
            0
        } else {
            1
        }
        // The border width animates between 0 and 1 dp over 300 ms with FastOutSlowIn easing.
        // It is applied only while selected, so deselecting removes the border at once instead
        // of fading it out.
        val selectedBorderWidth = animateDpAsState(
            (if (isSelected != 0) 1f else 0f).dp,
            tween(300, easing = FastOutSlowInEasing),
            label = "borderWidth"
        )
        val companion = Modifier
        val carouselItemModifier = companion.width(123f.dp).height(90.dp)
        // The interaction source is remembered once per item slot and never rebuilt, so press
        // state survives recomposition.
        val mutableInteractionSource = remember { MutableInteractionSource() }
        // The click handler is rebuilt when the view model instance changes, or when index is
        // known or found to have changed. Otherwise the remembered handler is reused, so the
        // clickable modifier receives the same lambda across recompositions.
        val onClick = remember(viewModel, index) { ActionLambda(viewModel, index, 1) }
        val carouselItemContent = carouselItemModifier.clickable(interactionSource = mutableInteractionSource, indication = null, onClick = onClick)
        val alignment = Alignment
        Box(carouselItemContent) {
            // The replace group keeps the badge's slots apart, so items with and without a badge
            // never share remembered state.
            if (index == 0) {
                // "Recommended" badge on the first package
                val badgeInset = 6f
                // Worked offsets: the 6 dp start padding and the −6 dp x offset cancel, so the
                // badge's left edge lines up with the item's. The −7 dp y offset lifts the badge
                // above the item's top edge.
                val badgeLift = 7f
                // zIndex 2 draws the badge box above its siblings in the item box.
                val recommendBadgeModifier = companion.padding(start = badgeInset.dp)
                    .offset((-badgeInset).dp, (-badgeLift).dp).align(alignment.TopStart).zIndex(2f)
                Box(recommendBadgeModifier) {
                    // The icon is 22 × 22 dp, anchored centre-start, then moved 7 dp left and 6 dp up.
                    // Its zIndex 2 draws it above the label background at zIndex 1.
                    val badgePainter = painterResource(DrawableResources.rechargeRecommendIcon.value as DrawableResource)
                    val badgeIconSize = 22f
                    Image(
                        badgePainter,
                        "\u4f1a\u5458\u5145\u503c\u63a8\u8350\u56fe\u6807",
                        companion.width(badgeIconSize.dp).height(badgeIconSize.dp).align(alignment.CenterStart)
                            .offset((-badgeLift).dp, (-badgeInset).dp).zIndex(2f)
                    )
                    // The label background is a horizontal two-colour gradient with 4 dp corners,
                    // drawn at zIndex 1 beneath the icon.
                    val badgeBackground = companion.zIndex(1f).background(
                        Brush.horizontalGradient(listOf(Color(4289291263L), Color(4291853567L))),
                        RoundedCornerShape(4f.dp)
                    )
                    Box(badgeBackground) {
                        val tag = rechargePackage.tag
                        // An empty tag falls back to the fixed default label; any non-empty tag is shown
                        // as given.
                        val badgeText = if (tag.length == 0) "\u6700\u591a\u4eba\u8d2d\u4e70" else tag
                        val badgeFontFamily = AppFonts.appFontFamily()
                        val badgeStyle = TextStyle(color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.W700, fontFamily = badgeFontFamily)
                        // The icon spans −7 to 15 dp from the badge start, so 17 dp of start padding
                        // leaves the text 2 dp clear of it. The text is one line and ellipsised when too
                        // long.
                        Text(
                            badgeText,
                            companion.padding(start = 17f.dp, end = badgeLift.dp),
                            overflow = TextOverflow.Ellipsis, maxLines = 1,
                            style = badgeStyle
                        )
                    }
                }
            }
            val fillSize = companion.fillMaxSize()
            // A selected package gets the animated border plus a gradient fill with 8 dp corners.
            // An unselected one gets a fill whose gradient uses the same colour twice, so it
            // renders as one solid colour with the same radius.
            val itemBackground: Modifier = if (isSelected != 0) {
                val borderWidth = selectedBorderWidth.value
                val borderColor = Color(4289228274L)
                val cornerRadius = 8f
                companion.border(borderWidth, borderColor, RoundedCornerShape(cornerRadius.dp)).background(
                    Brush.horizontalGradient(listOf(Color(447308799), Color(449871103))),
                    RoundedCornerShape(cornerRadius.dp)
                )
            } else {
                companion.background(
                    Brush.horizontalGradient(listOf(Color(4280887593L), Color(4280887593L))),
                    RoundedCornerShape(8f.dp)
                )
            }
            // fillMaxSize comes before the background, so the fill covers the whole item box.
            val packageContentModifier = fillSize.then(itemBackground)
            val arrangement = Arrangement
            // The name, the price row and the original price stack centred in both directions.
            Column(packageContentModifier, arrangement.Center, alignment.CenterHorizontally) {
                val packageName = rechargePackage.name
                val nameFontFamily = AppFonts.appFontFamily()
                val fontWeights = FontWeight
                val w400 = fontWeights.W400
                val nameSize = 14.sp
                val colors = Color
                val nameColor = colors.White
                Text(packageName, style = TextStyle(color = nameColor, fontSize = nameSize, fontWeight = w400, fontFamily = nameFontFamily))
                val fillMaxWidth = companion.fillMaxWidth()
                Row(fillMaxWidth, arrangement.Center, alignment.CenterVertically) {
                    val amountPainter = painterResource(DrawableResources.rechargeAmountIcon.value as DrawableResource)
                    val amountIconSize = 16f
                    val amountIconModifier = companion.width(amountIconSize.dp).height(amountIconSize.dp)
                    val amountGap = 2f
                    Image(
                        amountPainter,
                        "会员充值金额图标",
                        amountIconModifier.offset(y = amountGap.dp)
                    )
                    Spacer(companion.width(1.dp))
                    val price = rechargePackage.currentPrice
                    val hundred = 100.0
                    // The price is rounded to two decimals (cutting it turned 19.99, which is 1998.99...
                    // in cents as a double, into 19.98) and printed with Double.toString: 30.0 gives "30.0".
                    val priceText = ((price * hundred).roundToLong() / 100.0).toString()
                    val priceFontFamily = AppFonts.appFontFamily()
                    val w700 = fontWeights.W700
                    val priceSize = 26.sp
                    val priceColor = colors.White
                    Text(priceText, style = TextStyle(color = priceColor, fontSize = priceSize, fontWeight = w700, fontFamily = priceFontFamily))
                }
                Spacer(companion.height(2.dp))
                // The original price is rounded the same way. It gets the fixed symbol
                // in front and is drawn struck through at 12 sp.
                val hundred = 100.0
                val originalPriceText = "\u00a5" + (rechargePackage.originalPrice * hundred).roundToLong() / 100.0
                val originalFontFamily = AppFonts.appFontFamily()
                val originalWeight = fontWeights.W400
                val originalSize = 12.sp
                val originalColor = Color(4284769380L)
                val lineThrough = TextDecoration.LineThrough
                Text(
                    originalPriceText,
                    style = TextStyle(color = originalColor, fontSize = originalSize, fontWeight = originalWeight, fontFamily = originalFontFamily, textDecoration = lineThrough)
                )
            }
        }
    }

    // Item of the AI avatar list
    @Composable
    private fun avatarItem(scopeArg: Any?, indexArg: Any?) {
        // Expects host to be an WelraTroViewModel, items a List of AIStyle and model a
        // WelraTroUiState.
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val viewModel = host as WelraTroViewModel
        val avatarOption = (items as List<*>)[index] as AIStyle
        // A null selectedIndex leaves every avatar unselected.
        val selectedIndex = (model as WelraTroUiState).selectedStyleIndex
        val isSelected = if (selectedIndex == null || index != selectedIndex) {
            0
        } else {
            1
        }
        // Three values animate together over 300 ms when selection flips: the border goes from
        // 0 to 2 dp, the inner padding from 0 to 4 dp, and the image corner radius from 18 to
        // 14 dp.
        val borderWidth = animateDpAsState(
            (if (isSelected != 0) 2f else 0f).dp,
            tween(300, easing = FastOutSlowInEasing),
            label = "borderWidth"
        )
        val paddingValue = animateDpAsState(
            (if (isSelected != 0) 4f else 0f).dp,
            tween(300, easing = FastOutSlowInEasing),
            label = "paddingValue"
        )
        val shapeValue = animateDpAsState(
            (if (isSelected != 0) 14f else 18f).dp,
            tween(300, easing = FastOutSlowInEasing),
            label = "shapeValue"
        )
        val companion = Modifier
        // Each card is 90 × 140 dp and clipped to 18 dp corners. The clickable comes after the
        // clip, so its ripple stays inside the rounded card.
        val sizeModifier = companion.width(90f.dp).height(140f.dp)
        val cornerRadius = 18f
        val clippedModifier = sizeModifier.clip(RoundedCornerShape(cornerRadius.dp))
        // The click handler is rebuilt only when the view model instance or the index changes.
        val onClick = remember(viewModel, index) { ActionLambda(viewModel, index, 2) }
        val clickableModifier = clippedModifier.clickable(onClick = onClick)
        // Border and padding are applied only while selected. On deselect they vanish at once,
        // while the corner radius still animates back to 18 dp.
        val selectionModifier: Modifier = if (isSelected != 0) {
            // An infinite offset resolves to the box size, so the gradient runs from the
            // bottom-right corner to the top-left.
            val brush = Brush.linearGradient(
                0.2f to Color(4288631295L), 0.95f to Color(4293310975L),
                start = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                end = Offset(0f, 0f)
            )
            // The padding comes after the border, so at full selection the image sits 4 dp
            // inside the edge. The 2 dp border covers the outer half of that inset, leaving a
            // 2 dp gap.
            companion.border(borderWidth.value, brush, RoundedCornerShape(cornerRadius.dp)).padding(paddingValue.value)
        } else {
            companion
        }
        val itemModifier = clickableModifier.then(selectionModifier)
        val alignment = Alignment
        Box(itemModifier) {
            val imageUrl = avatarOption.imageUrl
            val crop = ContentScale.Crop
            // The image fills the box and uses the animated radius. At full selection, 18 dp outer
            // corners minus the 4 dp inset give 14 dp, so the inner corners follow the outer
            // curve.
            AvatarImage(
                imageUrl, null,
                companion.fillMaxSize().clip(RoundedCornerShape(shapeValue.value)),
                crop
            )
            // The caption strip is 34 dp tall, pinned to the bottom and spanning the full width.
            val captionArea = companion.align(alignment.BottomCenter).fillMaxWidth().height(34f.dp)
            val bottomCorner = shapeValue.value
            // Only the bottom corners are rounded, using the same animated radius as the image so
            // the strip matches the picture beneath it. The gradient runs from (0, 0) to (0,
            // infinity), that is, top to bottom across the strip.
            val captionModifier = captionArea.clip(RoundedCornerShape(bottomEnd = shapeValue.value, bottomStart = bottomCorner)).background(
                Brush.linearGradient(
                    listOf(Color(0), Color(1711276032), Color(3422552064L)),
                    Offset(0f, 0f),
                    Offset(0f, Float.POSITIVE_INFINITY)
                )
            )
            Box(captionModifier) {
                val title = avatarOption.name
                val titleFontFamily = AppFonts.appFontFamily()
                val titleWeight = FontWeight.W400
                val titleSize = 14.sp
                val titleColor = Color.White
                val titleStyle = TextStyle(color = titleColor, fontSize = titleSize, fontWeight = titleWeight, fontFamily = titleFontFamily)
                val ellipsis = TextOverflow.Ellipsis
                val center = TextAlign.Center
                val titleModifier = companion.align(alignment.BottomCenter).fillMaxWidth()
                val titlePadding = 4f
                // The title has 4 dp of padding on each side and 7 dp at the bottom. It is one centred
                // line, ellipsised when too long.
                Text(
                    title,
                    titleModifier.padding(start = titlePadding.dp, end = titlePadding.dp, bottom = 7f.dp),
                    textAlign = center, overflow = ellipsis, maxLines = 1,
                    style = titleStyle
                )
            }
        }
    }

    /**
     * Dispatches on kind. Each branch casts p1, p2 and the stored fields to its own types, so a
     * kind paired with the wrong items, model or host throws ClassCastException. Any kind not
     * listed runs the background music branch. Called inside a list's item lambda (or a
     * destination's content) as CarouselItem2(...)(scope, index).
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // StoryModuleState and StoryPages (the story module's pages) stand nowhere
                throw UnsupportedOperationException("CarouselItem2 kind 0: StoryModuleState and StoryPages.pageOne/pageThree stand nowhere")
/*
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
*/
            }
            1 -> {
                // Kind 1 draws the comment list. It expects items to be a List of CommentItem,
                // model a CommentViewModel, and host a State holding CommentUiState.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val viewModel = model as CommentViewModel
                val comment = (items as List<*>)[index] as CommentItem
                // The main click is rebuilt when the comment, the view model instance or the
                // index changes. changed compares with equals, so an equal comment counts as
                // unchanged.
                val onClick = remember(comment, viewModel, index) { CommentLikeToggle(comment, viewModel, index) }
                // The secondary callback captures only the view model and the index, so a
                // change to the comment alone does not rebuild it.
                val onSecondary = remember(viewModel, index) { CommentActionCallback(viewModel, index, 0) as () -> Unit }
                CommentItemCard(comment, onClick, onSecondary)
                // The spacing and divider go between comments, never after the last one. The
                // last index comes from the comments in host state, not from items.
                if (index != ((host as State<*>).value as CommentUiState).comments.size - 1) {
                    val companion = Modifier
                    val spacing = 8f
                    // 8 dp of space sits above and below a 0.5 dp divider that is inset 16 dp
                    // on each side.
                    Spacer(companion.height(spacing.dp))
                    HorizontalDivider(
                        companion.fillMaxWidth().padding(horizontal = 16.dp),
                        0.5f.dp, Color(4280953144L)
                    )
                    Spacer(companion.height(spacing.dp))
                }
                // The reply section is composed only while the comment is expanded. Collapsing
                // it drops the section and its remembered callbacks.
                val expanded = comment.isShowReply
                if (expanded) {
                    // comments.CommentViews.replySection, comments.CommentTextAction and CommentItem.text stand nowhere
                    throw UnsupportedOperationException("CarouselItem2 kind 1: comments.CommentViews.replySection, comments.CommentTextAction and CommentItem.text stand nowhere")
/*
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
*/
                }
            }
            2 -> {
                // listing.ListingItem, ListingUiState, ListingItemClick and ListingViews stand nowhere
                throw UnsupportedOperationException("CarouselItem2 kind 2: listing.ListingItem, ListingUiState, ListingItemClick and ListingViews.listingCard stand nowhere")
/*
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
*/
            }
            3 -> {
                // Kind 3 draws the voice list. It expects items to be a List of VoiceFile, model a
                // SelectVoiceViewModel, and host a State holding SelectVoiceUiState.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val uiState = host as State<*>
                val viewModel = model as SelectVoiceViewModel
                val file = (items as List<*>)[index] as VoiceFile
                if (index == 0) {
                    // First row has rounded top corners
                    // Top corners are 20 dp, with 2 dp of top padding and 16 dp on the sides.
                    // Bottom corners stay square so the row joins the one below.
                    val fillWidth = Modifier.fillMaxWidth()
                    val rowColor = Color(4280361011L)
                    val topRadius = 20f
                    val zero = 0f
                    val rowBackground = fillWidth.background(rowColor, RoundedCornerShape(topRadius.dp, topRadius.dp, zero.dp, zero.dp))
                    val horizontalPadding = 16f
                    val rowModifier = rowBackground.padding(horizontalPadding.dp, 2f.dp, horizontalPadding.dp, zero.dp)
                    Box(rowModifier) {
                        // Selection compares the view model's selected filter with the file id, so it
                        // follows the file rather than its position.
                        val isSelected = viewModel.getSelectedFilter() == file.id
                        val isPlaying = file.isPlaying
                        // The first two callbacks rebuild when the view model or the file instance
                        // changes; the third depends on the view model alone. The first row uses
                        // file action codes 0 and 1 and model code 0, while other rows use 2, 3
                        // and 1.
                        val onFirst = remember(viewModel, file) { missingAction("voice.VoiceFileAction(viewModel, file, 0)") }
                        val onSecond = remember(viewModel, file) { missingAction("voice.VoiceFileAction(viewModel, file, 1)") }
                        val onThird = remember(viewModel) { missingAction("voice.VoiceModelAction(viewModel, 0)") }
                        VoiceCard(file, isSelected, isPlaying, onFirst, onSecond, onThird)
                    }
                } else {
                    val companion = Modifier
                    // Other rows get a flat background, no top padding, and a 0.5 dp divider
                    // above the row inside a column.
                    val rowBackground = companion.fillMaxWidth().background(Color(4280361011L))
                    val horizontalPadding = 16f
                    val zero = 0f
                    val rowModifier = rowBackground.padding(horizontalPadding.dp, zero.dp, horizontalPadding.dp, zero.dp)
                    Box(rowModifier) {
                        Column {
                            HorizontalDivider(companion.fillMaxWidth(), 0.5f.dp, Color(4281611090L))
                            val isSelected = viewModel.getSelectedFilter() == file.id
                            val isPlaying = file.isPlaying
                            val onFirst = remember(viewModel, file) { missingAction("voice.VoiceFileAction(viewModel, file, 2)") }
                            val onSecond = remember(viewModel, file) { missingAction("voice.VoiceFileAction(viewModel, file, 3)") }
                            val onThird = remember(viewModel) { missingAction("voice.VoiceModelAction(viewModel, 1)") }
                            VoiceCard(file, isSelected, isPlaying, onFirst, onSecond, onThird)
                        }
                    }
                }
                // Load the next page when the item three before the end is shown
                if (index == (uiState.value as SelectVoiceUiState).voiceFiles.lastIndex - 3
                    && (uiState.value as SelectVoiceUiState).hasMore && !(uiState.value as SelectVoiceUiState).isLoadingMore
                ) {
                    val unit = Unit
                    val effect = remember(viewModel) { DispatchingSuspendLambda(viewModel, null, 15) }
                    // Keyed on Unit, the effect starts once when this branch enters
                    // composition and is cancelled when the branch leaves it.
                    LaunchedEffect(unit, effect as suspend CoroutineScope.() -> Unit)
                }
            }
            4 -> rechargePackageItem(p1, p2)
            // Kind 5 is the navigation destination body: p1 is the animated content scope and p2
            // the back stack entry.
            5 -> {
                // mainscreen.MainScreen.mainScreen stands nowhere
                throw UnsupportedOperationException("CarouselItem2 kind 5: mainscreen.MainScreen.mainScreen stands nowhere")
/*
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
*/
            }
            6 -> avatarItem(p1, p2)
            else -> {
                // The default branch draws the background music list. Its layout matches kind 3,
                // with tracks in place of voices and a BackgroundMusicViewModel in model.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val uiState = host as State<*>
                val viewModel = model as BackgroundMusicViewModel
                val file = (items as List<*>)[index] as MusicFile
                if (index == 0) {
                    // First row has rounded top corners
                    val fillWidth = Modifier.fillMaxWidth()
                    val rowColor = Color(4280361011L)
                    val topRadius = 20f
                    val zero = 0f
                    val rowBackground = fillWidth.background(rowColor, RoundedCornerShape(topRadius.dp, topRadius.dp, zero.dp, zero.dp))
                    val horizontalPadding = 16f
                    val rowModifier = rowBackground.padding(horizontalPadding.dp, 2f.dp, horizontalPadding.dp, zero.dp)
                    Box(rowModifier) {
                        // Selection matches on the file id, not the row position.
                        val isSelected = file.id == viewModel.query
                        val isPlaying = file.isPlaying
                        // Row callbacks follow the same rule as the voice rows: the first two
                        // rebuild on a view model or file change, the third on the view model
                        // alone.
                        val onFirst = remember(viewModel, file) { MusicItemClickAction(viewModel, file, 0) }
                        val onSecond = remember(viewModel, file) { MusicItemClickAction(viewModel, file, 1) }
                        val onThird = remember(viewModel) { missingAction("music.MusicModelAction(viewModel, 0) (ui.backgroundmusic.BackgroundMusicClickAction: BackgroundMusicViewModel.handleClick)") }
                        MusicCard(file, isSelected, isPlaying, onFirst, onSecond, onThird)
                    }
                } else {
                    val companion = Modifier
                    val rowBackground = companion.fillMaxWidth().background(Color(4280361011L))
                    val horizontalPadding = 16f
                    val zero = 0f
                    val rowModifier = rowBackground.padding(horizontalPadding.dp, zero.dp, horizontalPadding.dp, zero.dp)
                    Box(rowModifier) {
                        Column {
                            HorizontalDivider(companion.fillMaxWidth(), 0.5f.dp, Color(4281611090L))
                            val isSelected = file.id == viewModel.query
                            val isPlaying = file.isPlaying
                            val onFirst = remember(viewModel, file) { MusicItemClickAction(viewModel, file, 2) }
                            val onSecond = remember(viewModel, file) { MusicItemClickAction(viewModel, file, 3) }
                            val onThird = remember(viewModel) { missingAction("music.MusicModelAction(viewModel, 1) (ui.backgroundmusic.BackgroundMusicClickAction: BackgroundMusicViewModel.handleClick)") }
                            MusicCard(file, isSelected, isPlaying, onFirst, onSecond, onThird)
                        }
                    }
                }
                // Load the next page when the item three before the end is shown
                if (index == (uiState.value as BackgroundMusicUiState).musicFiles.lastIndex - 3
                    && (uiState.value as BackgroundMusicUiState).hasMore && !(uiState.value as BackgroundMusicUiState).isLoadingMore
                ) {
                    val unit = Unit
                    val effect = remember(viewModel) { DispatchingSuspendLambda(viewModel, null, 27) }
                    // Keyed on Unit, the effect runs once per entry of this branch into
                    // composition and is cancelled when the branch leaves it.
                    LaunchedEffect(unit, effect as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }

    /** A row callback whose class stands nowhere: it throws naming it when the row is used. */
    private fun missingAction(name: String): () -> Unit = {
        throw UnsupportedOperationException("CarouselItem2: $name stands nowhere")
    }
}
