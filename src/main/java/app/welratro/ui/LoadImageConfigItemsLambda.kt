/*
 * Fetches the image style configs from the create-role API and maps each one to an AIStyle. It
 * then stores the list in the view model's ui state. An existing selected style index is kept;
 * otherwise the first style is picked if the list is non-empty. Any exception is printed and
 * leaves the state unchanged.
 */
package app.welratro.ui

import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import kotlinx.coroutines.flow.update

class LoadImageConfigItemsLambda(
   private val viewModel: WelraTroViewModel
) {
    suspend operator fun invoke() {
         val uiState = viewModel.uiState

            try {
                val response = viewModel.welraTroRepository.createRoleApi.findCreateImageConfigList()

                val aiStyle =
                    response.map { AIStyle(it.id, it.coverUrl, it.title) }

                // select the first style when none is selected yet
                val firstImageIndex = if (aiStyle.isNotEmpty() && uiState.value.selectedStyleIndex == null) 0 else null

                // The selection is read from uiState.value, not from the value passed into the
                // lambda.
                viewModel.mutableUiState.update {
                    it.copy(
                        aiStyleList = aiStyle,
                        selectedStyleIndex = uiState.value.selectedStyleIndex ?: firstImageIndex
                    )
                }
           } catch (e: Exception) {
               e.printStackTrace()
          }

        }

    }
