package update

import com.dalmeren.phantombox.screens.my.AboutUsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import network.TtsApiClient

/**
 * What a version check asks through and fills: the app's JSON-RPC client and the state that the
 * about page's version dialog (AboutUsContent) is drawn from.
 */
class UpdateDialogState(val apiService: TtsApiClient, val uiState: MutableStateFlow<AboutUsUiState>)
