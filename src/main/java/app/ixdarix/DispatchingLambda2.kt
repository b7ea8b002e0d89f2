/*
 * Works as a two-argument function whose body is fixed by caseIndex when the object is built. Each
 * call casts the receiver and both arguments to the types its case needs, so a mismatch throws
 * ClassCastException. Case 0 edits the view model's selected voices and case 8 writes into a
 * snapshot map. Any index without its own branch, negatives included, caches two Base64 images and
 * returns to the previous screen.
 */
package app.ixdarix

import androidx.compose.runtime.snapshots.SnapshotStateMap

import app.tracking.Base64Cache

import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel

// Dispatching lambda: runs one of several lambda bodies, chosen by caseIndex.
class DispatchingLambda2(
    private val receiver: Any,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (receiver as IxdaRixViewModel).run {
                val voiceId = p1 as String
                val value = p2 as Int
                // Playback stops and previewUrl is blanked in the same update, so no preview made
                // with the old weights stays in the state.
                stopPlayback()
                val currentState = mutableUiState.value
                // Reads the state once and writes one copy, replacing every entry whose voice id
                // equals voiceId. Entries with a null voiceFile never match; if none match, the
                // list is unchanged but previewUrl is still cleared.
                mutableUiState.value = currentState.copy(
                    selectedVoices = currentState.selectedVoices.map { selected ->
                        if (selected.voiceFile?.id == voiceId) {
                            // Weight is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
                            SelectedVoice(weight = value.coerceIn(0, 100), voiceFile = selected.voiceFile)
                        } else {
                            selected
                        }
                    },
                    previewUrl = "",
                )
            }
        1 -> throw UnsupportedOperationException("case 1: LazyGridIntervalContent span lambda, a library lambda body with no public API")
        2 -> throw UnsupportedOperationException("case 2: SnapshotStateObserver apply observer, a library lambda body with no public API")
        3 -> throw UnsupportedOperationException("case 3: AndroidParagraph range inclusion test, a library lambda body with no public API")
        4 -> throw UnsupportedOperationException("case 4: SavedStateHandleSaver save lambda (lifecycle-viewmodel-compose), a library lambda body with no public API")
        5 -> throw UnsupportedOperationException("case 5: ktor URLParser path-segment lambda, a library lambda body with no public API")
        6 -> throw UnsupportedOperationException("case 6: kotlinx.coroutines SafeCollector context check, a library lambda body with no public API")
        7 -> throw UnsupportedOperationException("case 7: kotlinx-coroutines future completion handler, a library lambda body with no public API")
        8 -> (receiver as SnapshotStateMap<String, Int>).run {
                val fieldName = p1 as String
                val value = p2 as Int
                // Overwrites any earlier value for the same key.
                put(fieldName, value)
                Unit
            }
        9 -> throw UnsupportedOperationException("case 9: koin-android androidContext Application definition, a library lambda body with no public API")
        10 -> throw UnsupportedOperationException("case 10: koin-android androidContext Context definition, a library lambda body with no public API")
        else -> (receiver as androidx.navigation.NavController).run {
            val base64String = p1 as String
            val base64StringAvatar = p2 as String
            // The suffixes 1 and 2 keep the two ids apart within one call; at 5000 ms they are
            // img_50001 and img_50002.
            val uniqueImageId = "img_${System.currentTimeMillis()}1"
            Base64Cache.put(uniqueImageId, base64String)

            val uniqueImageIdAvatar = "img_${System.currentTimeMillis()}2"
            Base64Cache.put(uniqueImageIdAvatar, base64StringAvatar)


            // Hand both image ids back to the previous screen
            previousBackStackEntry?.savedStateHandle?.apply {
                set("croppingBg_imageId", uniqueImageId)
                set("croppingBg_imageIdAvatar", uniqueImageIdAvatar)
            }
            // Pops even when there is no previous entry; then the ids are not handed back, but the
            // images stay in Base64Cache.
            popBackStack()
            Unit
        }
    }
}
