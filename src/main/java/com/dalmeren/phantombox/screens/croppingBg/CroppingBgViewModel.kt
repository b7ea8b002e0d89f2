package com.dalmeren.phantombox.screens.croppingBg

import androidx.compose.animation.core.Animatable
import androidx.lifecycle.ViewModel
import app.cropping.CroppingBgUiState
import app.repository.CreateRoleAssetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.navigation.NavController
import app.tracking.Base64Cache
import app.welratro.ui.cropBackgroundFlow

class CroppingBgViewModel(createRoleRepository: CreateRoleAssetRepository) : ViewModel() {
    /**
     * Initial background crop: no image, scale 1 and every other value zero.
     */
    val cropState = MutableStateFlow(CroppingBgUiState("", 1f, 0f, 0f, 0f))
    val cropStateFlow = cropState.asStateFlow()
    companion object {
    }

    // The picked image comes through Base64Cache under imageFile; a data URL prefix is dropped.
    fun preload(imageFile: String) {
        val file = Base64Cache.take(imageFile) ?: return
        cropState.value = CroppingBgUiState(file.substringAfter("base64,"), 1f, 0f, 0f, 0f)
    }

    // One gesture step: the zoom multiplies the scale (kept between 1 and 5), the pan moves the image.
    fun onTransform(zoom: Float, panX: Float, panY: Float) {
        val state = cropState.value
        cropState.value = state.copy(
            scale = (state.scale * zoom).coerceIn(1f, 5f),
            offsetX = state.offsetX + panX,
            offsetY = state.offsetY + panY,
        )
    }

    // Keeps the image covering the frame: at most half the overhang on each side.
    fun clampOffsets(frameWidth: Float, frameHeight: Float, scaledWidth: Float, scaledHeight: Float) {
        val state = cropState.value
        val halfWidth = if (scaledWidth > frameWidth) (scaledWidth - frameWidth) / 2f else 0f
        val halfHeight = if (scaledHeight > frameHeight) (scaledHeight - frameHeight) / 2f else 0f
        cropState.value = state.copy(
            offsetX = state.offsetX.coerceIn(-halfWidth, halfWidth),
            offsetY = state.offsetY.coerceIn(-halfHeight, halfHeight),
        )
    }

    /**
     * Crops what the frame shows (as a background, and as a second copy for the avatar) and hands
     * both to the role being created through Base64Cache keys in "croppingBg_*" on the previous
     * entry. Returns false when there was nothing to crop or the crop failed.
     */
    fun confirm(navController: NavController, frameWidth: Float, frameHeight: Float): Boolean {
        if (cropState.value.file.isEmpty()) return false
        var saved = false
        cropBackgroundFlow(this, frameWidth, frameHeight, { background, avatar ->
            val stamp = System.currentTimeMillis()
            Base64Cache.put("bg_$stamp", background)
            Base64Cache.put("bgAvatar_$stamp", avatar)
            navController.previousBackStackEntry?.savedStateHandle?.let {
                it["croppingBg_imageId"] = "bg_$stamp"
                it["croppingBg_imageIdAvatar"] = "bgAvatar_$stamp"
            }
            saved = true
        }, { println("裁剪失败 $it") })
        return saved
    }

    init {
        // Animated offset and scale values
        val offsetX = Animatable(0f)
        val offsetY = Animatable(0f)
        val scale = Animatable(1f)
    }
}
