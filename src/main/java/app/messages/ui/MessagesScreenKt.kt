/*
 * Draws one row of a message list with a long-press popup menu for pinning, unpinning or deleting
 * that conversation, and the screen entry point that wires in the view model. MessagesScreen gets
 * MessagesViewModel from Koin, collects its uiState and provides the view model and NavController
 * through composition locals before composing MessagesContent. MessageItemCard reads the view
 * model back from LocalMessagesViewModel, so it must be composed under that provider. Each card
 * keeps its own menu state: layout callbacks record the row's root position, a long press fixes
 * the menu's x, and MessagePopupMenu then shows MessageMenuContent at that anchor through
 * MenuPositionProvider.
 */
package app.messages.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavController
import app.common.ScreenMetrics
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.positionInRoot
import app.imageload.AvatarImage
import app.resources.AppResources
import app.tracking.AppTheme
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.navigation.LocalNavController

/**
 * The default factory throws, so reading this local outside a provider fails with
 * IllegalStateException instead of silently creating a second view model. MessagesScreen supplies
 * the value.
 */
val LocalMessagesViewModel: ProvidableCompositionLocal<MessagesViewModel> =
    compositionLocalOf(defaultFactory = { throw IllegalStateException("No MessagesViewModel provided") })

/**
 * Long press opens a per-row popup anchored under the press point, and tap forwards to onClick.
 * The menu actions are MessageActionHandler instances built with the shared view model, the
 * message, the showMenu state and the integers 0, 1 and 2 for onPin, onUnpin and onDelete.
 */
@Composable
fun MessageItemCard(message: MessageItem, onClick: () -> Unit) {

    val viewModel = LocalMessagesViewModel.current
    // All four states are remembered per card, so each row tracks its own menu. menuX and menuY
    // are root-window pixels, and pressPosition is the row content's top-left in root pixels.
    val menuX = remember { mutableStateOf(0f) }
    val menuY = remember { mutableStateOf(0f) }
    val pressPosition = remember { mutableStateOf(Offset.Zero) }
    val showMenu = remember { mutableStateOf(false) }

    // 背景色：显示菜单时半透明，置顶时固定深色，否则透明
    val backgroundColor = when {
        // The showMenu check comes first, so a pinned row whose menu is open shows the half-alpha
        // (0x80) variant rather than the opaque pinned colour.
        showMenu.value -> Color(0x80212033)
        message.isPinned -> Color(0xFF212033)
        else -> Color.Transparent
    }

    val backgroundModifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
    val paddedModifier = backgroundModifier.padding(horizontal = 14.dp, vertical = 16.dp)
    // Because this callback follows the padding, it sees the inner content bounds: a content top
    // at root y 300 with height 46 gives menuY 346, so the menu opens just under the content.
    val positionedModifier = paddedModifier.onGloballyPositioned { menuY.value = it.positionInRoot().y + it.size.height }
    val trackedModifier = positionedModifier.onGloballyPositioned { pressPosition.value = it.positionInRoot() }
    // Keying pointerInput on onClick restarts gesture detection when a new lambda arrives, so taps
    // never call a stale callback. The long-press offset is local to the same padded area as
    // pressPosition, so adding them gives a root x: pressPosition.x 14 and press x 120 give menuX
    // 134.
    val gestureModifier = trackedModifier.pointerInput(onClick) {
        // A long press opens the menu at the pressed x, under the row; a tap runs onClick.
        detectTapGestures(
            onLongPress = { menuX.value = pressPosition.value.x + it.x; showMenu.value = true },
            onTap = { onClick() }
        )
    }
    Row(
        modifier = gestureModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the exact type "system" uses the bundled icon with Fit; every other type loads
        // roleHeadImgUrlPath with Crop.
        if (message.type == "system") {
            val systemIcon = painterResource(AppResources.StoryResources.sysMessage.value)
            Image(
                painter = systemIcon,
                contentDescription = null,
                modifier = Modifier.width(46.dp).clip(CircleShape),
                contentScale = ContentScale.Fit
            )
        } else {
            AvatarImage(
                url = message.roleHeadImgUrlPath,
                contentDescription = null,
                modifier = Modifier.width(46.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.width(9.dp))
        // weight(1f) gives the text column whatever width remains after the 46dp avatar and 9dp
        // spacer, which lets the name and content ellipsize instead of pushing the time or badge
        // off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 第一行
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 角色名称（左对齐，占满剩余空间）
                Text(
                    text = message.roleName,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.alibabaPuHuiTi
                    )
                )
                // 时间（右对齐）
                Text(
                    text = message.timeString,
                    style = TextStyle(
                        color = Color(0xFF8C8B97),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.alibabaPuHuiTi
                    )
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // 第二行
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 消息内容（左对齐，占满剩余空间）
                Text(
                    text = message.content,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color(0xFF8C8B97),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppTheme.AppFonts.alibabaPuHuiTi
                    )
                )
                // 未读消息数（仅当有未读时显示）
                if (message.unreadCount > 0) {
                    // The badge is composed only for counts above zero; zero or negative counts
                    // show nothing.
                    Spacer(modifier = Modifier.width(4.dp))
                    // Background is applied before padding so the red pill extends under the 4dp
                    // and 2dp padding around the number.
                    val unreadModifier = Modifier.background(Color(0xFFEB5156), RoundedCornerShape(20.dp))
                    val padding = unreadModifier.padding(horizontal = 4.dp, vertical = 2.dp)
                    Box(
                        modifier = padding,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = message.unreadCount.toString(),
                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = AppTheme.AppFonts.alibabaPuHuiTi
                            )
                        )
                    }
                }
            }
        }
    }
    // The popup exists only while showMenu is true; onDismiss clears it, which removes the Popup
    // on the next recomposition.
    if (showMenu.value) {
        val anchorOffset = Offset(menuX.value, menuY.value)
        MessagePopupMenu(
            anchorOffset = anchorOffset,
            isPinned = message.isPinned,
            onDismiss = { showMenu.value = false },
            onPin = MessageActionHandler(viewModel, message, showMenu, 0),
            onUnpin = MessageActionHandler(viewModel, message, showMenu, 1),
            onDelete = MessageActionHandler(viewModel, message, showMenu, 2)
        )
    }
}

/**
 * Exactly one of the pin or unpin items appears, chosen by isPinned, followed by the delete item
 * in every case.
 */
@Composable
fun MessageMenuContent(
    isPinned: Boolean,
    onPin: () -> Unit,
    onUnpin: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 菜单主体（背景 #111018，宽度 98，圆角 10，内边距）
        val menuWidth = Modifier.width(98.dp)
        // Background precedes padding so the 10dp rounded dark panel covers the padded area around
        // the items.
        val menuBackground = menuWidth.background(Color(0xFF111018), RoundedCornerShape(10.dp))
        val menuModifier = menuBackground.padding(horizontal = 14.dp, vertical = 10.dp)
        Column(
            modifier = menuModifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 菜单项
            if (isPinned) {
                // The unpin entry reuses the pin icon, turned 180 degrees through
                // MessageMenuItem's rotation.
                val unpinPainter = painterResource(AppResources.ImageResources2.pinIcon.value)
                MessageMenuItem(
                    text = "取消置顶",
                    icon = unpinPainter,
                    rotation = 180f,
                    onClick = onUnpin
                )
            } else {
                val pinPainter = painterResource(AppResources.ImageResources2.pinIcon.value)
                MessageMenuItem(
                    text = "置顶聊天",
                    icon = pinPainter,
                    onClick = onPin
                )
            }
            val deletePainter = painterResource(AppResources.ImageResources2.deleteIcon.value)
            MessageMenuItem(
                text = "删除聊天",
                icon = deletePainter,
                onClick = onDelete
            )
        }
    }
}

@Composable
fun MessageMenuItem(
    text: String,
    icon: Painter,
    rotation: Float = 0f,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(contentAlignment = Alignment.Center) {
        // Remembered so the same interaction source survives recompositions. With indication null
        // the row shows no ripple or press highlight.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 图标（16×16，上下居中对齐）
            val rotationModifier = Modifier.graphicsLayer { rotationZ = rotation }
            // The rotation runs in a graphics layer after sizing, so it turns the 16dp icon about
            // its centre in degrees without changing layout.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp).then(rotationModifier),
                contentScale = ContentScale.Fit
            )
            // 间隙（gap）
            Spacer(modifier = Modifier.width(4.dp))
            // 文字（字号 12，颜色 #FFFFFF，左对齐（默认就是左对齐））
            Text(
                text = text,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTheme.AppFonts.alibabaPuHuiTi
                )
            )
        }
    }
}

/**
 * Hosts MessageMenuContent in a focusable Popup whose placement comes from MenuPositionProvider,
 * given the anchor, density and top inset.
 */
@Composable
fun MessagePopupMenu(
    anchorOffset: Offset,
    isPinned: Boolean,
    onDismiss: () -> Unit,
    onPin: () -> Unit,
    onUnpin: () -> Unit,
    onDelete: () -> Unit
) {
    val density = LocalDensity.current
    val insets = WindowInsets.safeDrawing
    // Top safe-drawing inset in pixels, handed to the position provider alongside the anchor.
    val topInsetPx = insets.getTop(density)
    // The anchor is packed into one Long, with the x float bits in the high 32 bits and the y bits
    // in the low 32. The mask stops a sign-extended y (negative floats) from overwriting x: x 1f
    // (0x3F800000) and y 2f (0x40000000) give 0x3F80000040000000. Clicks outside the popup or a
    // back press call onDismiss.
    Popup(
        popupPositionProvider = MenuPositionProvider((anchorOffset.x.toRawBits().toLong() shl 32) or (anchorOffset.y.toRawBits().toLong() and 0xFFFFFFFFL), density, topInsetPx),
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        MessageMenuContent(
            isPinned = isPinned,
            onPin = onPin,
            onUnpin = onUnpin,
            onDelete = onDelete
        )
    }
}

/**
 * Screen entry point: the Koin-scoped view model and the NavController are exposed to descendants
 * through composition locals, which lets MessageItemCard read them without parameters.
 */
@Composable
fun MessagesScreen(
    navController: NavController,
    paddingRes: Int
) {
    val viewModel: MessagesViewModel = koinViewModel()
    // collectAsState turns the flow into a State, and reading its value in composition recomposes
    // on each new emission.
    val uiState = viewModel.uiState.collectAsState()
    val iDensity = LocalDensity.current
    // Light status-bar icons on this dark page.
    ScreenMetrics.Configure(false) {}
    // Both locals are provided before MessagesContent runs. MessagesContent returns a composable
    // lambda, and the trailing () invokes it inside the provider's scope.
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalMessagesViewModel provides viewModel,
        content = {
            MessagesContent(paddingRes, viewModel, uiState, navController, iDensity)()
        }
    )
}

/**
 * Reading value here, when called during composition, subscribes the caller to later uiState
 * changes.
 */
fun stateValue(state: State<MessagesUiState>): MessagesUiState = state.value
