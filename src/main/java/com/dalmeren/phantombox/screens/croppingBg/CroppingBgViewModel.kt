package com.dalmeren.phantombox.screens.croppingBg

import androidx.compose.animation.core.Animatable
import androidx.lifecycle.ViewModel
import app.cropping.CroppingBgUiState
import app.repository.CreateRoleAssetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CroppingBgViewModel(createRoleRepository: CreateRoleAssetRepository) : ViewModel() {
    /**
     * Initial background crop: no image, scale 1 and every other value zero.
     */
    private val cropState = MutableStateFlow(CroppingBgUiState("", 1f, 0f, 0f, 0f))
    val cropStateFlow = cropState.asStateFlow()
    companion object {
    }

    init {
        // Animated offset and scale values
        val offsetX = Animatable(0f)
        val offsetY = Animatable(0f)
        val scale = Animatable(1f)
    }
}
