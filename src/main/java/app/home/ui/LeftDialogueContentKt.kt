/*
 * Renders a left-aligned chat bubble: a header chip with an optional avatar, a label and a
 * trailing slot, laid out together with a message body by a custom measure policy.
 * LeftDialogueContent places Actor and LeftDialogueContentBody as the two children of one Layout
 * and then draws its own content slot on top. The body keeps local Compose state for a recorded
 * offset, a text height, and whether the popup menu or the select dialog is open. The pointer
 * handler is given the menu flag. The menu's select action closes the menu and opens the select
 * dialog, which reads and changes selection through the home view model.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.home.LocalHomeViewModel
import app.imageload.AvatarImage
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.ic_rewritten
import app.tracking.AppFonts.getAlibabaPuHuiTi

/**
 * Header chip for a speaker: a 48dp rounded box holding the avatar, the label and the caller's
 * content, in that order. The whole chip runs one remembered click handler.
 */
@Composable
fun Actor(
    key: String?,
    chatId: String?,
    label: String,
    avatarUrl: String?,
    content: @Composable () -> Unit
) {
    // Read from the composition local, so Actor must be composed under a provider for
    // LocalHomeViewModel.
    val viewModel = LocalHomeViewModel.current
    // A fixed interaction source, kept across recompositions, feeds clickable.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on chatId, viewModel and key, so the handler is rebuilt only when one of those changes
    // and is otherwise reused.
    val onClick = remember(chatId, viewModel, key) {
        ClickActionLambda(chatId, viewModel, key, 2, false)
    }
    // The two backgrounds share one rounded shape: the blue fill at 90% opacity is drawn first,
    // then a 10% black layer darkens it. Because clickable comes after padding, the 12dp side
    // insets are outside the click area. A null indication means no press feedback is drawn.
    Box(
        modifier = Modifier.height(48.dp)
            .background(Color(0xFF496C94).copy(alpha = 0.9f), RoundedCornerShape(7.30435.dp))
            .background(Color(0x1A000000), RoundedCornerShape(7.30435.dp))
            .padding(start = 12.dp, end = 12.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    if (!avatarUrl.isNullOrEmpty()) {
                        // Shown only for a non-null, non-empty avatarUrl; an empty string gives no
                        // avatar slot at all. The 2dp top padding comes before size, so the avatar
                        // takes 29dp of height: a 27dp circle with a white border.
                        AvatarImage(avatarUrl,
                            "头像",
                            modifier = Modifier.padding(top = 2.dp).size(27.dp).clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.1f))
                                .border(0.75.dp, Color.White, CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Text(label,
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = getAlibabaPuHuiTi(),
                            lineHeight = 22.sp
                        ),
                        modifier = Modifier.paddingFromBaseline(top = 15.dp, bottom = 0.dp).padding(end = 2.dp)
                    )
                    content()
                })
        })
}

/**
 * Builds the bubble by feeding Actor and the body column into one Layout.
 * LabelSpacingMeasurePolicy decides where they go.
 */
@Composable
fun LeftDialogueContent(
    navController: NavController,
    name: String,
    text: String,
    showRewrite: Boolean = false,
    modifier: Modifier,
    menuEnabled: Boolean = true,
    rewriteEnabled: Boolean = false,
    displayMode: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    displayText: String? = null,
    isAI: Boolean = false,
    messageId: String? = null,
    workId: String? = null,
    sessionId: String? = null,
    modeId: String? = null,
    scrollState: ScrollState? = null,
    onConfirm: () -> Unit = {},
    footerContent: @Composable () -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {}
) {
    // The policy is remembered per displayText, so a new one is built only when that value
    // changes. The trailing content() call comes after Layout in a TopStart Box, so it is drawn
    // over the bubble.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = {
            val measurePolicy = remember(displayText) { LabelSpacingMeasurePolicy(displayText) }
            Layout(
                content = {
                    Actor(workId, messageId, name, displayText, footerContent)
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            LeftDialogueContentBody(
                                navController, text, showRewrite, rewriteEnabled, displayMode,
                                maxLines, overflow, displayText, false, isAI, messageId, workId, sessionId,
                                modeId, scrollState
                            )
                        })
                },
                measurePolicy = measurePolicy
            )
            content()
        })
}

/**
 * Message body with long-press menu and multi-select dialog. The two branches differ only in how
 * the dark background is shaped and where the text height is recorded.
 */
@Composable
fun LeftDialogueContentBody(
    controller: NavController,
    name: String,
    showRewrite: Boolean,
    menuEnabled: Boolean,
    rewriteEnabled: Boolean,
    maxLines: Int,
    overflow: TextOverflow,
    displayText: String?,
    isAI: Boolean,
    longPressEnabled: Boolean,
    messageId: String?,
    workId: String?,
    sessionId: String?,
    modeId: String?,
    scrollState: ScrollState?,
    onConfirm: () -> Unit = {}
) {
    // Density is the key for the remembered clip-shape builder in the AI branch.
    val density = LocalDensity.current
    // Clipboard handed to the copy action in the menu.
    val clipboard = LocalClipboardManager.current
    val viewModel = LocalHomeViewModel.current
    val coroutineScope = rememberCoroutineScope()
    // Starts at Offset.Zero. It is passed to the positioning callbacks below and read when the
    // menu opens, so the value used is the last one recorded.
    val touchPos = remember { mutableStateOf(Offset.Zero) }
    // Controls whether PopupMenu is composed at all.
    val showMenu = remember { mutableStateOf(false) }
    // Controls whether SelectDialog is composed; set together with closing the menu.
    val showSelectMode = remember { mutableStateOf(false) }
    // Starts at 0. Only the AI branch's onTextLayout callback is handed this state, and the
    // clip-shape builder receives it too.
    val containerHeight = remember { mutableStateOf(0) }

    if (isAI) {
        // The builder is remembered per density and given the containerHeight state. GenericShape
        // passes each path build on to it with the size and layout direction.
        val clipShape = remember(density) { DispatchFunction3(0, density, containerHeight) }.let { shape -> GenericShape { size, direction -> shape(this, size, direction) } }
        // clip comes before background, so the dark fill follows the custom shape. Width is filled
        // by the inner Column, not by this Box.
        Box(
            modifier = Modifier
                .onGloballyPositioned(remember { StateUpdater(touchPos as MutableState<Any?>, 5) })
                .pointerInput(Unit, remember(longPressEnabled) { ActionItem(longPressEnabled, showMenu, 0) })
                .clip(clipShape)
                .background(Color(0xFF212121)),
            content = {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    content = {
                        TextContent(
                            name,
                            maxLines = maxLines,
                            overflow = overflow,
                            onTextLayout = remember { StateUpdater(containerHeight as MutableState<Any?>, 6) }
                        )
                        if (showRewrite) {
                            // Rewritten marker: a 12dp icon, a 2dp gap and a dimmed label, shown
                            // only when showRewrite is true.
                            Spacer(Modifier.height(5.dp))
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(painterResource(Res.drawable.ic_rewritten),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp)
                                )
                                Spacer(Modifier.width(2.dp))
                                Text("已被改写",
                                    modifier = Modifier.alpha(0.26f),
                                    style = TextStyle(Color(0xFFFFFFFF), 12.sp, FontWeight(400), fontFamily = getAlibabaPuHuiTi())
                                )
                            }
                        }
                    })
            })
    } else {
        // background comes before padding, so the 12dp inset sits inside the 10dp rounded fill.
        Box(
            modifier = Modifier
                .onGloballyPositioned(remember { StateUpdater(touchPos as MutableState<Any?>, 7) })
                .pointerInput(Unit, remember(longPressEnabled) { ActionItem(longPressEnabled, showMenu, 1) })
                .fillMaxWidth()
                .background(Color(0xFF212121), RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 12.dp),
            content = {
                Column(verticalArrangement = Arrangement.Top, content = {
                    TextContent(name, maxLines = maxLines, overflow = overflow)
                    if (showRewrite) {
                        // Same rewritten marker as the AI branch.
                        Spacer(Modifier.height(5.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(painterResource(Res.drawable.ic_rewritten),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                            Spacer(Modifier.width(2.dp))
                            Text("已被改写",
                                modifier = Modifier.alpha(0.26f),
                                style = TextStyle(Color(0xFFFFFFFF), 12.sp, FontWeight(400), fontFamily = getAlibabaPuHuiTi())
                            )
                        }
                    }
                })
            })
    }

    // The menu and its callbacks exist only while showMenu is true. Each callback is remembered
    // with the values it captures as keys, so a key change builds a fresh action.
    if (showMenu.value) {
        // Read during composition, so the menu is placed at the offset recorded when it opened.
        val position = touchPos.value
        // Keyless remember: created once, and it only clears the menu flag.
        val onDismiss = remember { { showMenu.value = false } }
        // Keyed on name, the body text, so copying always uses the current message text.
        val onCopy = remember(clipboard, name) { 
            CopyTextAction(0, clipboard, name, showMenu) 
        }
        // Keyless: these two wrappers are never rebuilt across recompositions.
        val onSelectAction = remember<() -> Unit> { { AppActionHandler(8)() } }
        val onAgree = remember<() -> Unit> { { AppActionHandler(9)() } }
        // Closes the menu before opening select mode, so the two are never composed together.
        val onSetSelected = remember { 
            { setStateValue(showMenu, false); setStateValue(showSelectMode, true) } 
        }
        val onShowSettings = remember(messageId, viewModel, coroutineScope, scrollState) { 
            RecommendAction(messageId, viewModel, showMenu, coroutineScope, scrollState) 
        }
        val onToggleRewrite = remember(messageId, viewModel, name) { 
            PlayClickAction(messageId, viewModel, name, showMenu) 
        }
        // Different argument order from the PlayClickAction above, with its own key set.
        val onSelectAll = remember(viewModel, workId, messageId) { 
            PlayClickAction(viewModel, workId, messageId, showMenu) 
        }
        val onInfoLambda = remember(workId, controller) { 
            ClickActionLambda(workId, controller, showMenu, 1) 
        }
        val onOpenAI = remember(messageId, workId, sessionId, modeId, viewModel, rewriteEnabled, coroutineScope, scrollState) {
            // ConfirmStartAction asks "确定从该对话开始吗？" and rolls back.
            ConfirmStartAction(messageId, workId, sessionId, modeId, viewModel, rewriteEnabled, showMenu, coroutineScope, scrollState)
        }
        
        // The offset goes in as its packed Long form. onOpenAI is wrapped in a new lambda on each
        // recomposition.
        PopupMenu(
            position.packedValue,
            menuEnabled,
            rewriteEnabled,
            onDismiss,
            onCopy,
            onSelectAction,
            onAgree,
            onSetSelected,
            onShowSettings,
            onToggleRewrite,
            onSelectAll,
            onInfoLambda,
            { onOpenAI() }
        )
    }

    // Select dialog, driven entirely by view-model state.
    if (showSelectMode.value) {
        // These three reads repeat on every recomposition, so the dialog always shows current
        // counts.
        val messages = viewModel.getCurrentMessages()
        val selectedCount = viewModel.countSelected()
        val allSelected = viewModel.areAllSelected()
        val onSelectedChange = remember(viewModel) { { viewModel.toggleSelectAll() } }
        // The index is resolved against a fresh getCurrentMessages() call at click time, not the
        // list captured above.
        val onSelectedClear = remember(viewModel) { { index: Int -> viewModel.toggleItemSelection(viewModel.getCurrentMessages()[index]) } }
        val onSelectedChangeLambda = remember(viewModel) { { viewModel.submitSelected() } }
        // Dismissing only clears the local flag; the view model's selection is not changed here.
        val onDismissRequest = remember { { setStateValue(showSelectMode, false) } }
        SelectDialog(
            controller,
            messages,
            selectedCount,
            allSelected,
            Modifier,
            onSelectedChange,
            onSelectedClear,
            onSelectedChangeLambda,
            onDismissRequest
        )
    }
}

/**
 * Plain setter for a Boolean state, called from the remembered lambdas above.
 */
fun setStateValue(targetState: MutableState<Boolean>, value: Boolean) {
    targetState.value = value
}
