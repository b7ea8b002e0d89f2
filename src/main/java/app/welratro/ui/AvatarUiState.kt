/*
 * Holds the state of the image-generation screen: the reference picture, the style list and
 * optional selected index, the description, the remaining count, progress and the generated
 * results.
 */
package app.welratro.ui

import com.dalmeren.phantombox.screens.welraTro.ReferenceImageFile

data class WelraTroUiState(
    val referenceImage: ReferenceImageFile?,
    val aiStyleList: List<AIStyle>,
    val selectedStyleIndex: Int?,
    val description: String,
    val remainingTimes: Int,
    val isGenerated: Boolean,
    val progress: Int,
    val generatedImageList: List<AIImageFile>,
    val roleId: String,
    val source: String?
)
