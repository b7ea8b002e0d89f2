/*
 * Renders a titled grid of image thumbnails with an add tile that opens the gallery picker,
 * uploads each picked image in the background and reports the resulting URL to the caller. The
 * component keeps no image list of its own. Images come from the caller, and onAddImage and
 * onRemoveImage are its only way to change them, so the caller must update images before a new or
 * removed tile shows. Tapping a thumbnail opens a local preview dialog and also forwards the URL
 * to onImageClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalmeren.phantombox.utils.ImagePickerState
import com.dalmeren.phantombox.utils.OssManager
import app.tracking.AppFonts
import com.dalmeren.phantombox.utils.rememberImagePicker
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ImageUploadSection(
    images: List<String>,
    onAddImage: (String) -> Unit,
    maxItems: Int? = null,
    onImageClick: (String) -> Unit = {},
    onRemoveImage: (String) -> Unit,
    ossManager: OssManager,
    title: String = "上传图片",
    selectedIndex: Int? = null,
    itemSize: Dp = 106.dp,
    spacing: Dp = 12.dp,
) {
    // These two values are the preview state. The flag controls the dialog and the URL holds the
    // last tapped image; dismissing the dialog does not clear the URL, and the next tap overwrites
    // it.
    var showPreviewDialog by remember { mutableStateOf(false) }
    var previewImageUrl by remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val pickerState = remember { ImagePickerState() }
    val uploadScope = rememberCoroutineScope()
    // Keyed on the scope, manager and callback, so the picker always gets a lambda that uses the
    // current ones. A null or empty byte array is dropped with no upload and no message.
    val onImagePicked = remember(uploadScope, ossManager, onAddImage) { { result: ByteArray? ->
        // 选图后在后台上传字节数据
        if (result != null && result.isNotEmpty()) {
            // The upload runs in a scope tied to this composable, so leaving the composition
            // cancels an upload in progress and onAddImage is then not called.
            uploadScope.launch {
                ImageUploadTask(ossManager, result, onAddImage).run()
            }
        }
    } }
    // The add tile's click calls pickFromGallery on this picker, which receives onImagePicked.
    val imagePicker = rememberImagePicker(onImagePicked)
    val titleFontFamily = AppFonts.getAlibabaPuHuiTi()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = titleFontFamily
            )
        )

        Spacer(Modifier.height(12.dp))

        // Thumbnails and the add tile wrap onto new rows, with the same gap across and down.
        // selectedIndex matches by position: for example, 1 highlights the second URL, while null
        // or an out-of-range value highlights none.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // 已添加的图片
            images.forEachIndexed { index, imageUrl ->
                ImageItem(
                    imageUrl = imageUrl,
                    size = itemSize,
                    isSelected = selectedIndex == index,
                    onClick = {
                        previewImageUrl = imageUrl
                        showPreviewDialog = true
                        onImageClick(imageUrl)
                    },
                    onRemove = { onRemoveImage(imageUrl) }
                )
            }
            // 添加按钮
            if (maxItems == null || images.size < maxItems) {
                // The button shows only while images.size < maxItems; a null maxItems (the default) means no limit.
                AddImageButton(
                    size = itemSize,
                    onClick = { imagePicker.pickFromGallery() }
                )
            }
        }
    }

    // 对话框（点击图片看大图）
    if (showPreviewDialog) {
        // The value is read into a local before the call. onClick sets the URL before it raises
        // the flag, so the dialog always receives the tapped image.
        val urlToShow = previewImageUrl
        ImagePreviewDialog(
            imagePath = urlToShow,
            onDismiss = { showPreviewDialog = false }
        )
    }

}
