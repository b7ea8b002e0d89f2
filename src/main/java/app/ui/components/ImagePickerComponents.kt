/*
 * Builds a modal bottom sheet for choosing an image from the camera or the gallery, along with the
 * buttons for its two-option menu and its cancel row. ImagePickerBottomSheet remembers a coroutine
 * scope, a sheet state and an ImagePickerState. It gets picker actions whose result reaches
 * onImageSelected only when it is non-null, and it composes the sheet only while visible, handing
 * the sheet's body to ImagePickerSheetContent. ImagePickerContent stacks two ImagePickerButton
 * entries in a rounded group above a separate cancel row. Every clickable area here turns off the
 * ripple indication.
 */
@file:JvmName("ImagePickerComponents")
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.utils.rememberImagePickerActions
import app.tracking.AppFonts
import com.dalmeren.phantombox.utils.ImagePickerState

/**
 * 图片选择底部弹窗
 * @param visible 是否显示
 * @param onDismiss 关闭回调
 * @param onImageSelected 图片选择回调 (返回图片路径)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImagePickerBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onImageSelected: (String) -> Unit
) {
    // The scope is remembered across recompositions and passed to ImagePickerSheetContent together
    // with sheetState.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet opens fully expanded and never rests at
    // half height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // 图片选择器状态
    val imagePickerState = remember { ImagePickerState() }
    
    // 图片选择器操作
    // The picker hands on the picked image's file path; a cancelled pick (null) is dropped.
    val onPicked = remember(onImageSelected) { { path: String? -> path?.let(onImageSelected); Unit } }
    // onPicked is rebuilt only when onImageSelected changes, so its identity stays stable across
    // other recompositions.
    val imagePicker = rememberImagePickerActions(onImageSelected = onPicked)
    
    // When visible is false, the sheet leaves composition entirely, while the states remembered
    // above it stay alive because they sit outside this branch.
    if (visible) {
        // A scrim tap or a swipe-down reaches the caller only through onDismiss, and whether the
        // sheet shows is decided solely by the visible parameter. Setting dragHandle to null
        // removes the top grip.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = Color(0xFF191826), // 底部弹页背景
            contentColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.85f),
            dragHandle = null
        ) {
            // The arguments are positional, so their order must match the parameters of
            // ImagePickerSheetContent. The third argument forwards a result only when it is a
            // String; null or any other type is ignored.
            ImagePickerSheetContent(
                scope,
                imagePickerState,
                { picked -> (picked as? String)?.let(onImageSelected) },
                imagePicker,
                sheetState,
                onDismiss
            )
        }
    }
}

/**
 * 单个按钮：圆角背景 + 白色文本
 */
@Composable
fun ImagePickerButton(
    text: String,
    onClick: () -> Unit,
    // 统一按钮背景
    buttonBg: Color = Color(0xFF212033),
    textColor: Color = Color.White
) {
    // 交互源
    val interactionSource = remember { MutableInteractionSource() }

    // The whole 48dp row takes the click, not just the text. The remembered interaction source
    // persists across recompositions, and a null indication means no ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(buttonBg)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label uses AppFonts.alibabaPuHuiTi at 16sp with regular weight, in the colour passed
        // as textColor.
        Text(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.alibabaPuHuiTi
            )
        )
    }
}

/**
 * 底部弹窗内容
 */
@Composable
fun ImagePickerContent(
    onTakePhoto: () -> Unit,
    onPickFromGallery: () -> Unit,
    onCancel: () -> Unit
) {
    // The 20dp padding applies on all four sides around the option group and the cancel row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 拍照和从相册选择：放在同一个 Column 中，背景设置为 #212033，圆角 16
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF212033))
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 拍照
            ImagePickerButton(
                text = "拍照",
                onClick = onTakePhoto
            )
            
            // The buttons sit 12dp apart inside the shared group, and the group's 8dp vertical
            // padding keeps them away from its rounded top and bottom edges.
            Spacer(Modifier.height(12.dp))
            
            // 从相册选择
            ImagePickerButton(
                text = "从相册选择",
                onClick = onPickFromGallery
            )
        }
        
        // This 10dp gap separates the cancel row from the rounded option group.
        Spacer(Modifier.height(10.dp))
        
        // 第三个按钮：取消
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF212033))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onCancel
                ),
            contentAlignment = Alignment.Center
        ) {
            // The cancel label uses grey instead of ImagePickerButton's default white, with the
            // same size, weight and font.
            Text(
                text = "取消",
                style = TextStyle(
                    color = Color(0xFFACA8B2),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.alibabaPuHuiTi
                )
            )
        }
        
        // This 20dp spacer adds to the column's 20dp bottom padding, leaving 40dp below the cancel
        // row.
        Spacer(Modifier.height(20.dp))
    }
}
