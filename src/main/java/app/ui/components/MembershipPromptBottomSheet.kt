/*
 * Shows a modal bottom sheet with a title, a message and a block of three tappable actions, and
 * reports the choice through two callbacks. Tapping a button doesn't hide the sheet, because the
 * buttons only call onDismiss or onUpgradeClick. The sheet goes away when the caller stops
 * composing it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * Asks whether to upgrade. Both the upgrade button and the underlined link below it call
 * onUpgradeClick. The cancel button, a scrim tap and a swipe down call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MembershipPromptBottomSheet(
    title: String,
    content: String,
    onDismiss: () -> Unit,
    onUpgradeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because skipPartiallyExpanded is true, the sheet opens straight to its expanded state with
    // no half-open stop. A confirmValueChange that always returns true accepts every state change,
    // so a swipe down is never refused.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    // onDismissRequest forwards to onDismiss, so a scrim tap or swipe down reaches the caller just
    // as the cancel button does. With dragHandle set to null, no handle is drawn at the top.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color(0xFF191826),
        scrimColor = Color.Black.copy(alpha = 0.7f),
        dragHandle = null
    ) {
        // The 110dp bottom padding leaves empty space below the link. Horizontal centring applies
        // to the title and message, while the button block fills the full width.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 35.dp, start = 20.dp, end = 20.dp, bottom = 110.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                modifier = Modifier.padding(vertical = 6.dp)
            )
            // With the title's own 6dp bottom padding, this spacer puts 12dp between the title
            // text and the message.
            Spacer(modifier = Modifier.height(6.dp))

            // The message's 35dp bottom padding is all that separates it from the button block.
            Text(
                text = content,
                style = MaterialTheme.typography.bodyMedium,
                color = Color(0xFF28AAFD),
                modifier = Modifier.padding(bottom = 35.dp)
            )
            // This is the shared start of all three button modifier chains. Modifiers are
            // immutable, so extending it in one chain leaves the other chains unchanged.
            val wrapHeight = Modifier.wrapContentHeight()
            // 按钮区域
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The row is fixed at 56dp tall. Each button's own height comes from its label
                // plus 16dp of padding above and below. Weight 1f on both buttons splits the width
                // left after the 16dp gap equally, so a 320dp row gives each button 152dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // 取消按钮
                    Box(
                        modifier = wrapHeight
                            .weight(1f)
                            .background(Color(0xFF442127), RoundedCornerShape(12.dp))
                            .clickable { onDismiss() }
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            style = MaterialTheme.typography.labelLarge,
                            color = Color(0xFFFF7486),
                        )
                    }

                    // 升级会员按钮
                    Box(
                        modifier = wrapHeight
                            .weight(1f)
                            .background(
                                Color(0xFF28AAFD),
                                RoundedCornerShape(12.dp)
                            )
                            .clickable { onUpgradeClick() }
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Like the cancel button, this one only forwards the tap. Whether the
                        // sheet closes after onUpgradeClick is up to the caller.
                        Text(
                            text = "升级会员",
                            style = MaterialTheme.typography.labelLarge,
                            color = Color.White,
                        )
                    }
                }

                // 查看所有有权益会员按钮
                Box(
                    modifier = wrapHeight
                        .fillMaxWidth()
                        .clickable { onUpgradeClick() }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This link sits 12dp below the button row, a gap set by the enclosing
                    // column's spacedBy. Its 8dp vertical padding lies inside the clickable area,
                    // which enlarges the tap target beyond the text.
                    Text(
                        text = "查看所有有权益的会员",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color(0xFF28AAFD),
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }
    }
}
