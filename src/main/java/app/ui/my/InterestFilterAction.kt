/*
 * Opens and commits an interest picker through a shared visibility flag. Index 0 hides the picker
 * and saves the currently selected preferences as tags. Any other index rebuilds the preference
 * list from the saved tags and then shows the picker.
 */
package app.ui.my

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.model.InterestPreference
import com.dalmeren.phantombox.screens.my.EditMineViewModel

class InterestFilterAction(val model: EditMineViewModel, val state: MutableState<Boolean>, val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                state.value = false
                val flow = model.mutableState
                // Only preferences marked selected become tags. If none are selected, tags becomes
                // an empty list.
                val selected = flow.value.interestPreference.filter { it.isSelected }
                flow.value = flow.value.copy(tags = selected)
                return Unit
            }
            else -> {
                val flow = model.mutableState
                // Every preference is first cleared, so selections made earlier but never
                // committed are discarded.
                val list = flow.value.interestPreference.map { it.withSelected(false) }.toMutableList()
                for (preference in flow.value.tags) {
                    // Tags are matched to preferences by id. Tags whose id is absent are ignored,
                    // and unmatched preferences are left unselected.
                    val i = list.indexOfFirst { it.id == preference.id }
                    if (i != -1) {
                        // The tag's own isSelected value is copied. For example, preferences A, B,
                        // C with tags [B] give A false, B true, C false. If several tags share an
                        // id, the last one wins.
                        list[i] = list[i].withSelected(preference.isSelected)
                    }
                }
                flow.value = flow.value.copy(interestPreference = list)
                // The picker is shown only after the restored list has been stored.
                state.value = true
                return Unit
            }
        }
    }
}
