/*
 * Builds a dark bottom-sheet image picker in Compose. AIImagePickerBottomSheet creates the sheet
 * state, a coroutine scope, an ImagePickerState and the picker actions, then shows a
 * ModalBottomSheet only while visible is true, and hands all of them to AIImagePickerSheetContent.
 * ImagePickerButton draws one full-width 48dp tappable row, showing either gradient text with an
 * icon or plain coloured text. imagePickerContent stacks two of these buttons in a rounded panel
 * above a separate cancel box, and passes each tap straight to its own callback.
 */
@file:JvmName("ImagePickerSheets")
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.utils.ImagePickerState
import com.dalmeren.phantombox.utils.rememberImagePickerActions
import app.resources.Res
import app.resources.ai_icon
import app.tracking.AppFonts as AppFontFamilies
import org.jetbrains.compose.resources.painterResource

@Composable
fun AIImagePickerBottomSheet(
    visible: Boolean, 
    onDismiss: () -> Unit,
    onAISelected: () -> Unit,
    onImageSelected: (String?) -> Unit
) {
    // The scope and the remembered states are created outside the visible check, so they persist
    // while the sheet is hidden, as long as this composable stays in composition.
    val scope = rememberCoroutineScope()
    // Setting skipPartiallyExpanded to true makes the sheet open fully expanded, with no
    // half-height resting point.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val imagePickerState = remember { ImagePickerState() }
    
    // 创建 ImagePickerActions 的实例
    val imagePickerActions = rememberImagePickerActions(onImageSelected = onImageSelected)
    
    // Nothing here sets visible to false. The caller must clear it, usually from onDismiss, or the
    // sheet will open again on the next recomposition.
    if (visible) {
        // The content receives onAISelected as its onDismissRequest and onDismiss as its onHide.
        // The sheet's own dismiss request also goes to onDismiss. The content's image callback
        // narrows the value with as? String, so a String path passes through unchanged and any
        // other value becomes null. rememberImagePickerActions gets the caller's onImageSelected
        // directly.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = Color(0xFF191826),
            contentColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.85f), 
            dragHandle = null,
            content = {
                AIImagePickerSheetContent(
                    scope = scope,
                    onDismissRequest = onAISelected,
                    pickerState = imagePickerState,
                    onImageSelected = { picked -> onImageSelected(picked as? String) },
                    launcher = imagePickerActions,
                    sheetState = sheetState,
                    onHide = onDismiss
                )
            }
        )
    }
}

@Composable
fun ImagePickerButton(
    text: String,
    isGradientText: Boolean = false,
    onClick: () -> Unit,
    backgroundColor: Color = Color(0xFF212033),
    textColor: Color = Color.White
) {
    // Passing a remembered interaction source together with indication = null turns off the
    // ripple, so a press gives no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    
    // clickable is applied to the whole box, so the entire 48dp rounded area responds to taps, not
    // just the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(backgroundColor, shape = RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // In the gradient branch textColor is ignored, while backgroundColor still applies.
        if (isGradientText) {
            // Use row for text with icon
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // AI icon
                Image(
                    painter = painterResource(Res.drawable.ai_icon),
                    contentDescription = "AI图标",
                    modifier = Modifier.size(24.dp)
                )
                
                // Gradient text
                Text(
                    text = text,
                    style = TextStyle(
                        brush = Brush.linearGradient(
                            colors = listOf(Color(0xFFE6B9FF), Color(0xFF9F51FF)),
                            start = Offset.Zero,
                            end = Offset.Infinite
                        ),
                        fontSize = 16.sp,
                        fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                        fontWeight = FontWeight.W400
                    ),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        } else {
            // Only this branch uses textColor, which defaults to white.
            Text(
                text = text,
                style = TextStyle(
                    color = textColor,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
}

@Composable
fun imagePickerContent(
    onAIClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The outer 20dp padding insets every part of the content from the sheet's edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Top box
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF212033), RoundedCornerShape(16.dp))
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // AI选择按钮
            ImagePickerButton(
                text = "AI生成形象",
                isGradientText = true,
                onClick = onAIClick
            )
            
            // The 12dp gap separates the two buttons inside the shared rounded panel. The panel's
            // Start alignment makes no visible difference because both buttons fill the width.
            Spacer(modifier = Modifier.height(12.dp))
            
            // 相册选择按钮
            ImagePickerButton(
                text = "从相册选择",
                isGradientText = false,
                onClick = onGalleryClick
            )
        }
        
        // The cancel box sits outside the top panel, so it shows as its own rounded block 10dp
        // below it.
        Spacer(modifier = Modifier.height(10.dp))
        
        // Bottom cancel button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color(0xFF212033), shape = RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onCancelClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // The cancel label is muted grey instead of white, which sets it apart from the two
            // choices above.
            Text(
                text = "取消",
                style = TextStyle(
                    color = Color(0xFFACA8B2),
                    fontSize = 16.sp,
                    fontFamily = AppFontFamilies.getAlibabaPuHuiTi(),
                    fontWeight = FontWeight.W400
                )
            )
        }
        
        // The trailing 20dp spacer adds extra room below the cancel box, on top of the column's
        // own padding.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
