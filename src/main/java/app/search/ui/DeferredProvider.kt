/*
 * Builds a value on demand for the integer fixed at construction, so one class can stand in for
 * many small factories. Case 0 builds a SearchItemData serializer, 15 an AppNavigationRoute enum
 * serializer and 18 a main-thread Handler. The other cases either return Unit or throw. The
 * file-level suppression is what allows the call into the kotlinx.serialization internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.search.ui

import android.os.Handler
import android.os.Looper
import app.membership.AppNavigationRoute
import com.dalmeren.phantombox.screens.search.SearchItemData
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * caseIndex is not checked here. Any value outside 0 to 28, including a negative one, reaches the
 * else branch when invoke runs. Nothing is cached, so each call builds a new object.
 */
class DeferredProvider(val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        var i = 0
        when (caseIndex) {
            // The subclasses and serializers are matched by position, so MusicData, TextData and
            // VoiceData must keep the same order in both arrays.
            0 -> return SealedClassSerializer("com.dalmeren.phantombox.screens.search.SearchItemData", SearchItemData::class, arrayOf(
                SearchItemData.MusicData::class, SearchItemData.TextData::class,
                SearchItemData.VoiceData::class
            ), arrayOf(
                SearchItemData.MusicData.serializer(), SearchItemData.TextData.serializer(),
                SearchItemData.VoiceData.serializer()
            ), arrayOf())
            // Cases 1 to 8 come in pairs: odd cases name the NavController and even cases the
            // matching view model. Cases 11 and 12 follow the same pattern.
            1 -> throw IllegalStateException("No NavController provided")
            2 -> throw IllegalStateException("No SearchViewModel provided")
            3 -> throw IllegalStateException("No NavController provided")
            4 -> throw IllegalStateException("No SearchRoleViewModel provided")
            5 -> throw IllegalStateException("No NavController provided")
            6 -> throw IllegalStateException("No SelectRoleViewModel provided")
            7 -> throw IllegalStateException("No NavController provided")
            8 -> throw IllegalStateException("No SelectRoleDetailViewModel provided")
            9 -> return Unit
            10 -> return Unit
            11 -> throw IllegalStateException("No NavController provided")
            12 -> throw IllegalStateException("No SelectVoiceViewModel provided")
            // From here on, each throw's message starts with its case number, for example "kind
            // 13".
            13 -> throw UnsupportedOperationException("kind 13: ktor ServiceLoader entry of the CIO engine container, a library lambda body with no public API")
            14 -> throw UnsupportedOperationException("kind 14: ktor ServiceLoader entry of the kotlinx-json extension provider, a library lambda body with no public API")
            // Encoded data carries this serial name rather than the Kotlin enum name. The entries
            // come from values() in declaration order.
            15 -> return createSimpleEnumSerializer("com.dalmeren.phantombox.shared.BottomNavigation", AppNavigationRoute.values())
            16 -> return Unit
            17 -> throw UnsupportedOperationException("kind 17: Sketch maximum texture size probe, a library lambda body with no public API")
            // Anything posted to this Handler runs on the UI thread.
            18 -> return Handler(Looper.getMainLooper())
            19 -> throw UnsupportedOperationException("kind 19: TransitionKt.d, a library lambda body with no public API")
            20 -> throw UnsupportedOperationException("kind 20: ReceiveContentConfigurationKt.a, a library lambda body with no public API")
            21 -> throw UnsupportedOperationException("kind 21: ContextMenuArea_androidKt.a, a library lambda body with no public API")
            22 -> throw UnsupportedOperationException("kind 22: TextContextMenuProviderKt.a, a library lambda body with no public API")
            23 -> throw UnsupportedOperationException("kind 23: TextContextMenuProviderKt.b, a library lambda body with no public API")
            24 -> throw UnsupportedOperationException("kind 24: PlatformSelectionBehaviors_androidKt.b, a library lambda body with no public API")
            25 -> throw UnsupportedOperationException("kind 25: SelectionContainerKt.b, a library lambda body with no public API")
            26 -> throw UnsupportedOperationException("kind 26: SelectionRegistrarKt.a, a library lambda body with no public API")
            27 -> throw UnsupportedOperationException("kind 27: TextSelectionColorsKt.a, a library lambda body with no public API")
            28 -> throw UnsupportedOperationException("kind 28: CompositionErrorContextKt.a, a library lambda body with no public API")
            else -> throw UnsupportedOperationException("kind $caseIndex: InspectionTablesKt.a, a library lambda body with no public API")
        }
    }
}
