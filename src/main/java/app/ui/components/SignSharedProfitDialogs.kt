/*
 * Builds a full-width dialog of signing and verification steps, each shown as a row whose status
 * button opens the page that completes it. SignSharedProfitDialog hands the three completion
 * flags, the confirm callback and the NavController to SignSharedProfitDialogSurface and uses its
 * result as the dialog content. SignStatusItem draws one row, and its button passes its flag,
 * route key and NavController to SignStatusClick. Nothing is stored here; each row shows only the
 * flags passed in on that composition.
 */
@file:JvmName("SignSharedProfitDialogs")
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.AgreementDestination
import com.dalmeren.phantombox.navigation.NorvenoDestination
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.ic_status_done
import app.resources.ic_status_pending
import app.tracking.AppFonts as AppFontFamilies

/**
 * onDismiss is not passed to the surface, so it runs only for the dialog's own dismiss requests,
 * such as a back press or an outside tap under the default properties.
 */
@Composable
fun SignSharedProfitDialog(
    creatorIncentivePlanSigned: Boolean,
    realNameVerified: Boolean,
    originalDeclarationSigned: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    navController: NavController
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The call with these arguments returns a value that is invoked at once with empty
        // parentheses to emit the dialog's content.
        SignSharedProfitDialogSurface(
            creatorIncentivePlanSigned = creatorIncentivePlanSigned,
            navController = navController,
            realNameVerified = realNameVerified,
            originalDeclarationSigned = originalDeclarationSigned,
            onConfirm = onConfirm
        )()
    }
}
/**
 * Draws one step as a dark row with the title on the left and a 74 by 28 dp status button on the
 * right; completed picks the icon, label and button fill together.
 */
@Composable
fun SignStatusItem(
    title: String,
    route: String,
    completed: Boolean,
    navController: NavController
) {
    val fontFamily = AppFontFamilies.getAlibabaPuHuiTi()
    val textColor = Color.White

    val iconPic = if (completed) Res.drawable.ic_status_done else Res.drawable.ic_status_pending
    val statusText = if (completed) "已完成" else "去完成"
    // Both states use the same 20 dp corners, so only the fill changes: flat muted for completed,
    // a left-to-right purple gradient for pending.
    val btnBg = if (completed) {
        // 已完成按钮样式
        Modifier.background(
            color = Color(0xFF4C496E),
            shape = RoundedCornerShape(20.dp)
        )
    } else {
        // 未完成按钮样式
        Modifier.background(
            brush = Brush.horizontalGradient(
                colors = listOf(Color(0xFF7942DB), Color(0xFF913CE5))
            ),
            shape = RoundedCornerShape(20.dp)
        )
    }

    // SpaceBetween pushes the title and the button to opposite ends; the 0x4D alpha is 77 of 255,
    // about 30 percent opaque black.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0x4D000000),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )
        )

        // 状态按钮（已完成/去完成）
        Row(
            modifier = Modifier
                .width(74.dp)
                .height(28.dp)
                .then(btnBg)
                .clickable {
                    // clickable comes after the background, so the whole button is the tap target
                    // in either state.
                    SignStatusClick(completed, route, navController)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description follows the same flag, so screen readers get a label for
            // each state.
            Image(
                painter = painterResource(iconPic),
                contentDescription = if (completed) "已完成图标" else "未完成图标",
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = statusText,
                modifier = Modifier.padding(start = 4.dp),
                style = TextStyle(
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )
            )
        }
    }
}

/**
 * A pending item opens the page that completes it: real-name verification for realNameVerified,
 * otherwise the agreement named by the key. A completed item does nothing.
 */
private fun SignStatusClick(completed: Boolean, route: String, navController: NavController) {
    if (completed) return
    // Matching is an exact, case-sensitive comparison; every other key goes unchecked into
    // AgreementDestination.
    if (route == "realNameVerified") navController.navigate(NorvenoDestination)
    else navController.navigate(AgreementDestination(route))
}
