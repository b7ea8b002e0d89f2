/*
 * Builds white pop-up action menus. PopupMenu and SimplePopupMenu each open a Compose Popup placed
 * by MenuPositionProvider, and fill it with FlowMenu or CopyBackMenu respectively. Both menu
 * bodies stack a small upward-pointing triangle, centered, above a rounded white panel. Callbacks
 * enter through the popup functions, are renamed and reordered there, and are passed on as the
 * click handlers. CopyBackMenu builds its items with MenuItem, while FlowMenu hands its buttons to
 * FlowRowMenuActions. Closing the menu is left to the caller through onDismiss.
 */
@file:JvmName("MenuComponents")
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import app.resources.AppResources
import app.resources.backtrackIcon
import app.resources.copyIcon
import app.tracking.AppFonts
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Larger menu body: a triangle over a 236dp panel whose buttons wrap in a FlowRow. isEditing and
 * isRegenerating are only forwarded to FlowRowMenuActions, which decides how they affect the
 * buttons.
 */
@Composable
fun FlowMenu(
    modifier: Modifier = Modifier,
    isEditing: Boolean,
    isRegenerating: Boolean,
    copyAction: () -> Unit,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    regenerateAction: () -> Unit,
    rewriteAction: () -> Unit,
    onAction6: () -> Unit,
    reportAction: () -> Unit,
    onAction8: () -> Unit
) {
    // Small arrow drawn above the menu panel
    val arrowShape = GenericShape { size, _ ->
        moveTo(size.width / 2f, 0f)
        // The path starts at the top-center apex and runs to the bottom-right and bottom-left
        // corners, so the triangle points up. In the 20x6dp box the apex sits at (10dp, 0) and the
        // base spans the full 20dp at y = 6dp.
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The triangle shares the panel's white fill so the two read as one shape. The outer
        // column's CenterHorizontally alignment keeps it over the panel's middle.
        Box(
            modifier = Modifier
                .width(20.dp)
                .height(6.dp)
                .clip(arrowShape)
                .background(Color(0xFFFFFFFF))
        )
        // The width is fixed, so the panel does not size itself to its content. After the 14dp
        // side padding, 208dp remains for the row.
        val panelModifier = Modifier.width(236.dp).background(Color(0xFFFFFFFF), RoundedCornerShape(8.dp))

        Column(
            modifier = panelModifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // If every item is a 40dp MenuItem, four items plus three 16dp gaps take exactly
            // 208dp, which is the panel's inner width. A fifth item wraps to a new row 12dp below.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = 4
            ) {
                // backAction and listenAction receive the parameters named onAction6 and
                // onAction8, so those names do not describe their role here.
                FlowRowMenuActions(
                    copyAction = copyAction,
                    isEditing = isEditing,
                    isRegenerating = isRegenerating,
                    regenerateAction = regenerateAction,
                    rewriteAction = rewriteAction,
                    reportAction = reportAction,
                    backAction = onAction6,
                    listenAction = onAction8
                )
            }
        }
    }
}

/**
 * Smaller two-item menu with the same triangle and panel styling as FlowMenu, on a 180dp panel.
 */
@Composable
fun CopyBackMenu(
    modifier: Modifier = Modifier,
    copyAction: () -> Unit,
    rewriteAction: () -> Unit,
    reportAction: () -> Unit
) {
    // Small arrow drawn above the menu panel
    val arrowShape = GenericShape { size, _ ->
        moveTo(size.width / 2f, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .width(20.dp)
                .height(6.dp)
                .clip(arrowShape)
                .background(Color(0xFFFFFFFF))
        )
        // After padding, 152dp remains inside; two 40dp items with one 16dp gap use 96dp,
        // left-aligned.
        val panelModifier = Modifier.width(180.dp).background(Color(0xFFFFFFFF), RoundedCornerShape(8.dp))

        Column(
            modifier = panelModifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A plain Row is used because two items never need to wrap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                MenuItem(
                    label = "复制",
                    icon = AppResources.drawable.copyIcon,
                    onClick = copyAction
                )
                // The backtrack item fires rewriteAction, so whatever the caller passes as
                // rewriteAction runs on this tap.
                MenuItem(
                    label = "回溯",
                    icon = AppResources.drawable.backtrackIcon,
                    onClick = rewriteAction
                )
            }
        }
    }
}
/**
 * One tappable icon-over-label button. The whole 40dp-wide column is the click target, not just
 * the icon.
 */
@Composable
fun MenuItem(
    label: String,
    icon: DrawableResource,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(contentAlignment = Alignment.Center,
        ){
        // The 40dp fixed width keeps items in a row evenly spaced even when their labels differ in
        // length.
        Column(
            modifier = Modifier
                .width(40.dp)
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label doubles as the icon's content description, so accessibility services read
            // the same text that is shown.
            Image(
                painter = painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(12.dp)
            )
            // A 22sp line height on 10sp text adds vertical room around the label, making each
            // item taller than the glyphs alone.
            Text(
                text = label,
                style = androidx.compose.ui.text.TextStyle(
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    lineHeight = 22.sp
                )
            )
        }
    }
}
/**
 * Full action popup. anchorPosition is handed to Offset as a single Long, and the nine callbacks
 * are remapped onto FlowMenu's differently named slots.
 */
@Composable
fun PopupMenu(
    anchorPosition: Long,
    isEditing: Boolean,
    isRegenerating: Boolean,
    onDismiss: () -> Unit,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    onAction4: () -> Unit,
    onAction5: () -> Unit,
    onAction6: () -> Unit,
    onAction7: () -> Unit,
    onAction8: () -> Unit,
    onAction9: () -> Unit
) {
    val density = LocalDensity.current
    // Top safe-drawing inset in pixels, read in this composition's density, so the position
    // provider can take the status-bar area into account.
    val statusBarHeightPx = WindowInsets.safeDrawing.getTop(density)

    // onDismissRequest fires for outside taps or back presses. The popup stays shown until the
    // caller stops composing it.
    Popup(
        popupPositionProvider = MenuPositionProvider(
            offset = Offset(anchorPosition),
            iosOffset = statusBarHeightPx
        ),
        onDismissRequest = onDismiss
    ) {
        // Only onAction1 keeps its role as copy. onAction2 to onAction4 shift down one slot, and
        // onAction7 and onAction9 are swapped into the later slots described below.
        FlowMenu(
            isEditing = isEditing,
            isRegenerating = isRegenerating,
            copyAction = onAction1,
            onAction1 = onAction2,
            onAction2 = onAction3,
            onAction3 = onAction4,
            regenerateAction = onAction5,
            rewriteAction = onAction6,
            // 回溯 (FlowMenu's onAction6) is the bubble's start-from-here step (its 9th action,
            // ConfirmStartAction) and 重听 (onAction8) its play step (the 7th, PlayClickAction).
            onAction6 = onAction9,
            reportAction = onAction8,
            onAction8 = onAction7
        )
    }
}
/**
 * Reduced popup with the same positioning as PopupMenu, showing only copy and backtrack.
 */
@Composable
fun SimplePopupMenu(
    anchorPosition: Long,
    onDismiss: () -> Unit,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit
) {
    val density = LocalDensity.current
    val statusBarHeightPx = WindowInsets.safeDrawing.getTop(density)

    Popup(
        popupPositionProvider = MenuPositionProvider(
            offset = Offset(anchorPosition),
            iosOffset = statusBarHeightPx
        ),
        onDismissRequest = onDismiss
    ) {
        // onAction2 becomes rewriteAction, which is what the backtrack item fires.
        CopyBackMenu(
            copyAction = onAction1,
            rewriteAction = onAction2,
            reportAction = onAction3
        )
    }
}
