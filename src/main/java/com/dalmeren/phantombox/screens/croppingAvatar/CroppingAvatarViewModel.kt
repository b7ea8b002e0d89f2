package com.dalmeren.phantombox.screens.croppingAvatar

import androidx.compose.animation.core.Animatable
import androidx.lifecycle.ViewModel
import app.avatar.crop.CropState
import app.repository.CreateRoleRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CroppingAvatarViewModel(createRoleRepository: CreateRoleRepository) : ViewModel() {
    /**
     * Initial crop: no image, scale 1 and zero offsets, so nothing is zoomed or shifted.
     */
    private val cropState = MutableStateFlow(CropState("", 1f, 0f, 0f))
    val cropStateFlow = cropState.asStateFlow()

    init {
        // Animated offset and scale values
        val offsetX = Animatable(0f)
        val offsetY = Animatable(0f)
        val scale = Animatable(1f)
    }
    companion object {
    }
}
