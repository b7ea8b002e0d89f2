/*
 * Mode 0 appends the label unless it is already present or the list holds 30. Any other mode
 * removes every label with the tag's id.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import kotlin.jvm.functions.Function1

class LabelListUpdater(
    private val labelsState: MutableState<List<CreatePersonLabel>>,
    private val mode: Int,
) : Function1<CreatePersonLabel, Unit> {

    override fun invoke(tag: CreatePersonLabel) {
        when (mode) {
            0 -> {
                // Presence is checked with equals, while removal compares id alone.
                if (tag !in labelsState.value && labelsState.value.size < 30) {
                    labelsState.value += tag
                }
            }
            else -> {
                labelsState.value = labelsState.value.filter { it.id != tag.id }
            }
        }
    }
}
