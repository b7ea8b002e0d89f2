/*
 * Shows a role-permission row whose label reflects the current permission code, and opens a modal
 * bottom sheet for picking a new code when the row is tapped. RolePermissionSelector holds a
 * showDialog flag: tapping sets it true, and the sheet is composed only while it stays true. The
 * sheet keeps its own working copy of the selection and passes it, with its sheet state, a
 * coroutine scope and both callbacks, to RolePermissionSheetContent, which draws the body.
 * PermissionOption is one row with a text label on the left and a GradientSwitch on the right.
 */
@file:JvmName("RolePermissionSelectorKt")
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ui.KeyboardActionHandler
import androidx.compose.runtime.MutableState
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts as AppFontFamilies
import app.resources.LogoResources

@Composable
fun RolePermissionBottomSheet(selectedPermission: Number?, onDismiss: () -> Unit, onPermissionSelected: (Number?) -> Unit) {
    // Remembered without a key, so it is seeded from selectedPermission only when the sheet enters
    // composition. Because the sheet leaves composition on close, each opening starts again from
    // the caller's current value.
    val tempSelectedPermission = remember { mutableStateOf(selectedPermission) }
    // With partial expansion skipped, the sheet opens fully expanded and has no half-open resting
    // state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is bound to the sheet's composition and is handed to the content object.
    val scope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color(0xFF191826),
        contentColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.85f),
        dragHandle = null,
        content = {
            with(RolePermissionSheetContent(onPermissionSelected, scope, sheetState, onDismiss, tempSelectedPermission)) { invoke() }
        }
    )
}

@Composable
fun PermissionOption(text: String, selected: Boolean, onSelected: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = androidx.compose.ui.text.TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
            )
        )
        // Keyed on onSelected, so the wrapper is rebuilt only when the callback instance changes,
        // not on every recomposition.
        val onCheckedChange = remember(onSelected) {
                KeyboardActionHandler(1, onSelected)
            }
        // The switch's checked state comes straight from selected, and each toggle passes the new
        // boolean to the remembered wrapper.
        GradientSwitch(
            selected,
            { checked: Boolean -> onCheckedChange(checked) },
            size = 50.dp,
            heightSize = 30.dp,
            cont = 13.dp,
        )
    }
}

@Composable
fun RolePermissionSelector(selectedPermission: Number?, onPermissionChanged: (Number?) -> Unit, modifier: Modifier) {
    val showDialog = remember { mutableStateOf(false) }
    // Permission codes: 0 public and joinable, 10 public but not joinable, 20 private
    val permLabel = when (selectedPermission) {
        0 -> "公开（可加入故事）"
        10 -> "公开（不可加入故事）"
        20 -> "不公开"
        else -> "添加"
    }
    Box(
        modifier = Modifier.fillMaxWidth().ase_bg(
            12f,
            Color(0xFF212033)
        )
            .padding(start = 10.dp, top = 14.dp, end = 10.dp, bottom = 14.dp).clickable { showDialog.value = true },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "角色权限",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
                )
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = permLabel,
                    style = TextStyle(
                        color = if (selectedPermission != null) Color.White else Color(0xFF757B89),
                        fontSize = 14.sp,
                        fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
                    )
                )
                Image(
                    painterResource(LogoResources.permissionIcon()),
                    contentDescription = "权限选择图标",
                    modifier = Modifier.width(11.dp).height(16.dp)
                )
            }
        }
    }
    // Removing the sheet from composition also discards its remembered working copy of the
    // selection.
    if (showDialog.value) {
        RolePermissionBottomSheet(
            selectedPermission,
            remember {
                { showDialog.value = false }
            },
            remember(onPermissionChanged) {
                // Both the flag and the change callback are cast to Any-typed forms to fit this
                // handler's constructor, and the handler is rebuilt only when onPermissionChanged
                // changes.
                @Suppress("UNCHECKED_CAST") (InputFieldHandler(3, showDialog as MutableState<Any?>, onPermissionChanged as (Any?) -> Unit))
            })
    }
}
