package com.dalmeren.phantombox.screens.croppingAvatar

import androidx.compose.animation.core.Animatable
import androidx.lifecycle.ViewModel
import app.avatar.crop.CropState
import app.repository.CreateRoleRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.navigation.NavController
import app.tracking.Base64Cache
import app.welratro.ui.cropAvatarFlow

class CroppingAvatarViewModel(createRoleRepository: CreateRoleRepository) : ViewModel() {
    /**
     * Initial crop: no image, scale 1 and zero offsets, so nothing is zoomed or shifted.
     */
    val cropState = MutableStateFlow(CropState("", 1f, 0f, 0f))
    val cropStateFlow = cropState.asStateFlow()

    init {
        // Animated offset and scale values
        val offsetX = Animatable(0f)
        val offsetY = Animatable(0f)
        val scale = Animatable(1f)
    }
    companion object {
    }

    /**
     * The image comes through Base64Cache under fileId (a data URL); scale and offsets are where the
     * last crop left them.
     */
    fun load(fileId: String, scale: Float, offsetX: Float, offsetY: Float) {
        val file = Base64Cache.take(fileId) ?: cropState.value.file
        cropState.value = CropState(file, scale, offsetX, offsetY)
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

    /**
     * Crops what the box shows and hands it to the role being created: the cropped image goes into
     * Base64Cache and its key, with the scale and offsets, into "croppingAvatar_*" on the previous
     * entry. Returns false when the crop failed.
     */
    fun save(navController: NavController, boxWidth: Float, boxHeight: Float): Boolean {
        var saved = false
        cropAvatarFlow(this, boxWidth, boxHeight, { cropped ->
            val key = "crop_" + System.currentTimeMillis()
            Base64Cache.put(key, cropped)
            val state = cropState.value
            navController.previousBackStackEntry?.savedStateHandle?.let {
                it["croppingAvatar_imageId"] = key
                it["croppingAvatar_scale"] = state.scale.toString()
                it["croppingAvatar_offsetX"] = state.offsetX.toString()
                it["croppingAvatar_offsetY"] = state.offsetY.toString()
            }
            saved = true
        }, { println("裁剪失败 $it") })
        return saved
    }
}
