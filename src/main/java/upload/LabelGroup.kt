package upload

import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel

/** One category of person labels in the tag selector: its type key, the title shown, and its labels. */
data class LabelGroup(
    val type: String,
    val title: String,
    val labels: List<CreatePersonLabel>
)
