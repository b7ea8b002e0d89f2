/*
 * Applies a CreateRoleData emission to CreateRoleViewModel, copying only non-empty fields, then
 * deletes the three welraTro entries from the saved state handle.
 */
package app.createrole.ui

import androidx.lifecycle.SavedStateHandle
import app.tracking.Base64Cache
import com.dalmeren.phantombox.screens.welraTro.ReferenceImageFile
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

class WelraTroStateCollector(
    val viewModel: CreateRoleViewModel,
    val savedStateHandle: SavedStateHandle
) : FlowCollector<CreateRoleData> {

    override suspend fun emit(value: CreateRoleData) {
        val referenceImageJson = value.referenceImage
        val styleId = value.selectedStyleId
        val description = value.description

        // The reference image arrives as a cache key; its JSON is looked up in the cache
        if (referenceImageJson.isNotEmpty()) {
            val resolvedJson = Base64Cache.take(referenceImageJson)
            // Decoding happens only when the cache returns text that is neither null, empty nor
            // the literal "null"; the default Json instance rejects unknown keys, so extra fields
            // throw.
            if (resolvedJson != null && resolvedJson.isNotEmpty() && resolvedJson != "null") {
                val imageFile = Json.decodeFromString<ReferenceImageFile>(resolvedJson)
                viewModel.setReferenceImage(imageFile)
            }
        }

        if (styleId.isNotEmpty()) {
            viewModel.setSelectedStyleId(styleId)
        }

        if (description.isNotEmpty()) {
            viewModel.setDescription(description)
        }

        // Clean up
        savedStateHandle.remove<String>("welraTro_referenceImage")
        savedStateHandle.remove<String>("welraTro_selectedStyleId")
        savedStateHandle.remove<String>("welraTro_description")
    }
}
