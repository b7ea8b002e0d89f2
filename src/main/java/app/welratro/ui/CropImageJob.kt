/*
 * Crops a Base64 image through ImageProcessor.cropBase64Image and reports the outcome through
 * callbacks rather than a return value. Each function takes the crop box size from its caller. The
 * two StateFlow variants also take scale and offsets (and, for backgrounds, rotation) from the
 * view model's current crop state, read once without collecting the flow. Any exception from
 * cropping goes to onError, and onSuccess runs only after every crop has finished.
 */
package app.welratro.ui

import com.dalmeren.phantombox.screens.croppingAvatar.CroppingAvatarViewModel
import com.dalmeren.phantombox.screens.croppingBg.CroppingBgViewModel
import com.dalmeren.phantombox.utils.ImageProcessor

/**
 * 从裁剪框中截取图片
 */
fun cropToNavHost(
    imageBase64: String,
    cropBoxWidth: Float,
    cropBoxHeight: Float,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    try {
        // Source position 0,0, rotation 0, scale 1 and offset 0,0 crop the image as given, sized
        // by the box alone.
        val croppedBase64 = ImageProcessor.cropBase64Image(
            imageBase64, // Base64图片数据
            0f,
            0f,
            cropBoxWidth, // 裁剪框宽度
            cropBoxHeight, // 裁剪框高度
            0f, // 图片旋转，不做处理
            1f, // 图片的缩放倍数，不做处理
            0f, // 裁剪框坐标系图片偏移的 X 坐标
            0f, // 裁剪框坐标系图片偏移的 Y 坐标
            true
        )
        onSuccess(croppedBase64)
    } catch (e: Exception) {
        // The error is printed before onError; the other two functions forward it without
        // printing.
        println("处理失败 $e")
        onError(e)
    }
}

/**
 * StateFlow方式：从ui裁剪框对图片进行截取
 */
fun cropAvatarFlow(
    viewModel: CroppingAvatarViewModel,
    previewBoxWidth: Float,
    previewBoxHeight: Float,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    val cropStateFlow = viewModel.cropStateFlow
    try {
        val currentState = cropStateFlow.value
        val scale = currentState.scale
        val offsetX = currentState.offsetX
        val offsetY = currentState.offsetY
        // substringAfter drops everything up to the first comma, e.g. "data:image/png;base64,abc"
        // becomes "abc"; with no comma the whole string is passed unchanged.
        val croppedBase64 = ImageProcessor.cropBase64Image(
            cropStateFlow.value.file.substringAfter(","), // 去掉前缀后的Base64图片数据
            0f,
            0f,
            previewBoxWidth, // 裁剪框宽度
            previewBoxHeight, // 裁剪框高度
            0f, // 预览裁剪框无旋转
            scale, // 应用预览缩放
            offsetX, // 应用预览x平移
            offsetY, // 应用预览y平移
            true
        )
        onSuccess(croppedBase64)
    } catch (e: Exception) {
        onError(e)
    }
}

/**
 * StateFlow方式：从ui裁剪框对图片进行截取，返回两种裁剪结果
 */
fun cropBackgroundFlow(
    viewModel: CroppingBgViewModel,
    previewBoxWidth: Float,
    previewBoxHeight: Float,
    onSuccess: (String, String) -> Unit,
    onError: (Exception) -> Unit
) {
    val cropStateFlow = viewModel.cropStateFlow
    try {
        val currentState = cropStateFlow.value
        val scale = currentState.scale
        val offsetX = currentState.offsetX
        val offsetY = currentState.offsetY
        val rotation = currentState.rotation
        val file = cropStateFlow.value.file
        // Unlike the avatar variant, file is passed as stored, and the state's rotation is
        // applied.
        val croppedBase64 = ImageProcessor.cropBase64Image(
            file, // Base64图片数据
            0f,
            0f,
            previewBoxWidth, // 裁剪框宽度
            previewBoxHeight, // 裁剪框高度
            rotation,
            scale, // 应用预览缩放
            offsetX, // 应用预览x平移
            offsetY // 应用预览y平移
        )
        // Same arguments as the call above except the trailing true; both results go to onSuccess,
        // the result of the call above first.
        val webpBase64 = ImageProcessor.cropBase64Image(
            file, // Base64图片数据
            0f,
            0f,
            previewBoxWidth, // 裁剪框宽度
            previewBoxHeight, // 裁剪框高度
            rotation,
            scale, // 应用预览缩放
            offsetX, // 应用预览x平移
            offsetY, // 应用预览y平移
            true
        )
        onSuccess(croppedBase64, webpBase64)
    } catch (e: Exception) {
        onError(e)
    }
}
