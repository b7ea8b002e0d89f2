package app.ui.my

import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.screens.my.EditMineViewModel

class EditMineLoader(private val viewModel: EditMineViewModel) {

    suspend fun loadCurrent() {
        val mine = viewModel.repository.fetchCurrent()
        // A null fetch leaves state untouched; an empty preference list keeps the existing tags
        // instead of clearing them.
        if (mine != null) {
            val prefs = mine.likePreferencesList
            // Stored before the tags so mineInfo updates even when no preferences exist. The member's
            // own preferences are the chosen ones: the preference sheet opens with them marked.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(mineInfo = mine)
            if (prefs.isNotEmpty()) {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    tags = prefs.map { InterestPreference(it.id, it.name, isSelected = true) }
                )
            }
        }
    }

    suspend fun loadInterests() {
        val list = viewModel.repository.fetchInterests() ?: return
        viewModel.mutableState.value = viewModel.mutableState.value.copy(interestPreference = list)
    }
}
