package app.ixdarix

import android.app.Application
import android.content.Context
import android.graphics.RectF

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.navigation.NavController

import app.tracking.Base64Cache

import com.dalmeren.phantombox.components.SelectedVoice
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel

import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt

import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Dispatching lambda: runs one of several lambda bodies, chosen by caseIndex.
class DispatchingLambda2(
    private val receiver: Any,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Each case casts receiver and both arguments to the types it expects; a receiver that doesn't
     * match caseIndex throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (receiver as IxdaRixViewModel).run {
                val voiceId = p1 as String
                val value = p2 as Int
                // Playback stops before the state changes, and previewUrl is cleared so no preview
                // built from the old settings stays in the state.
                stopPlayback()
                val currentState = mutableUiState.value
                mutableUiState.value = currentState.copy(
                    selectedVoices = currentState.selectedVoices.map { selected ->
                        if (selected.voiceFile?.id == voiceId) {
                            // The level is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
                            // Entries with a null voiceFile never match and stay unchanged.
                            SelectedVoice(value.coerceIn(0, 100), selected.voiceFile)
                        } else {
                            selected
                        }
                    },
                    previewUrl = "",
                )
            }
        1 -> LazyGridIntervalContent.b(
                receiver as Function1<LazyGridItemSpanScope, GridItemSpan>,
                p1 as LazyGridItemSpanScope,
                p2 as Int,
            )
        2 -> SnapshotStateObserver.a(receiver as SnapshotStateObserver, p1 as Set<Any?>, p2 as Snapshot)
        3 -> AndroidParagraph.a(
                receiver as TextInclusionStrategy,
                p1 as RectF,
                p2 as RectF,
            )
        4 -> SavedStateHandleSaverKt.b(receiver as Saver<Any?, Any?>, p1 as SaverScope, p2 as MutableState<Any>)
        5 -> URLParserKt.a(
                receiver as URLBuilder,
                p1 as String,
                p2 as List<String>,
            )
        6 -> SafeCollector_commonKt.a(
                receiver as SafeCollector<Any?>,
                p1 as Int,
                p2 as CoroutineContext.Element,
            )
        7 -> FutureKt.c(
                receiver as CompletableDeferred<Any?>,
                p1,
                p2 as Throwable,
            )
        8 -> (receiver as SnapshotStateMap<String, Int>).run {
                val fieldName = p1 as String
                val value = p2 as Int
                // put replaces any value already stored under fieldName.
                put(fieldName, value)
                Unit
            }
        9 -> KoinExtKt.a(receiver as Application, p1 as Scope, p2 as ParametersHolder)
        10 -> KoinExtKt.b(receiver as Context, p1 as Scope, p2 as ParametersHolder)
        else -> (receiver as androidx.navigation.NavController).run {
            // Any caseIndex outside 0..10 takes this branch.
            val base64String = p1 as String
            val base64StringAvatar = p2 as String
            // The trailing digit keeps the two ids of one call distinct even within one
            // millisecond: at 1234 ms they are "img_12341" and "img_12342".
            val uniqueImageId = "img_${System.currentTimeMillis()}1"
            // Both strings are cached before the back stack pops.
            Base64Cache.put(uniqueImageId, base64String)

            val uniqueImageIdAvatar = "img_${System.currentTimeMillis()}2"
            Base64Cache.put(uniqueImageIdAvatar, base64StringAvatar)


            // Hand both image ids back to the previous screen
            previousBackStackEntry?.savedStateHandle?.apply {
                set("croppingBg_imageId", uniqueImageId)
                set("croppingBg_imageIdAvatar", uniqueImageIdAvatar)
            }
            // With no previous entry the images stay cached but their ids are not handed back.
            popBackStack()
            Unit
        }
    }
}
