package app.search.ui

import android.content.res.Resources
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import app.common.TypefaceLoader
import app.membership.AppNavigationRoute
import app.network.ktor.SearchServiceEntry
import app.search.ui.SearchSerializerEntry
import com.dalmeren.phantombox.screens.search.SearchItemData
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.EnumsKt
import java.util.ServiceConfigurationError

/**
 * One Function0 whose result depends only on caseIndex. Callers must pass the index matching the
 * value they expect. Every index above 28 falls to the last branch.
 */
class DeferredProvider(val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        var i = 0
        when (caseIndex) {
            // The subclass and serializer arrays are paired by position, so both must list the
            // three SearchItemData types in the same order.
            0 -> return SealedClassSerializer("com.dalmeren.phantombox.screens.search.SearchItemData", SearchItemData::class, arrayOf(
                SearchItemData.MusicData::class, SearchItemData.TextData::class,
                SearchItemData.VoiceData::class
            ), arrayOf(
                SearchItemData.MusicData.serializer(), SearchItemData.TextData.serializer(),
                SearchItemData.VoiceData.serializer()
            ), arrayOf())
            // These branches fail on purpose. Reaching one means the matching NavController or
            // view model was never provided.
            1 -> throw IllegalStateException("No NavController provided")
            2 -> throw IllegalStateException("No SearchViewModel provided")
            3 -> throw IllegalStateException("No NavController provided")
            4 -> throw IllegalStateException("No SearchRoleViewModel provided")
            5 -> throw IllegalStateException("No NavController provided")
            6 -> throw IllegalStateException("No SelectRoleViewModel provided")
            7 -> throw IllegalStateException("No NavController provided")
            8 -> throw IllegalStateException("No SelectRoleDetailViewModel provided")
            // Cases 9, 10 and 16 return Unit, not null.
            9 -> return Unit
            10 -> return Unit
            11 -> throw IllegalStateException("No NavController provided")
            12 -> throw IllegalStateException("No SelectVoiceViewModel provided")
            13 -> {
                // Any failure while building the entry is rethrown as ServiceConfigurationError
                // with the original cause attached.
                val iterator = try {
                    listOf(SearchServiceEntry()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                return TypefaceLoader.immutableList(iterator.asSequence().toList())
            }
            14 -> {
                val iterator = try {
                    listOf(SearchSerializerEntry()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                return TypefaceLoader.immutableList(iterator.asSequence().toList())
            }
            // The enum serializer is registered under a fixed serial name. Renaming that string
            // changes what encoded values are read as.
            15 -> return EnumsKt.createSimpleEnumSerializer("com.dalmeren.phantombox.shared.BottomNavigation", AppNavigationRoute.values())
            16 -> return Unit
            17 -> {
                // result stays null unless the GPU value fits the table. For example, if the last
                // entry is 4096, a reported 8192 gives 4096. A value equal to some entry is
                // returned unchanged. Any other value gives null.
                val sizeTable = DisplaySizeTable.sizes
                var result: Int? = null
                // Queries GL_MAX_TEXTURE_SIZE through a throwaway 64x64 pbuffer context
                val gpuMaxValue: Int? = try {
                    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
                    val version = IntArray(2)
                    EGL14.eglInitialize(display, version, 0, version, 1)
                    val configAttribs = intArrayOf(
                        12351, 12430,
                        12329, 0,
                        12352, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                        EGL14.EGL_NONE
                    )
                    val config = arrayOfNulls<EGLConfig?>(1)
                    EGL14.eglChooseConfig(display, configAttribs, 0, config, 0, 1, IntArray(1), 0)
                    val surface = EGL14.eglCreatePbufferSurface(display, config[0], intArrayOf(
                        12375, 64,
                        12374, 64,
                        EGL14.EGL_NONE
                    ), 0)
                    val context = EGL14.eglCreateContext(display, config[0], EGL14.EGL_NO_CONTEXT, intArrayOf(
                        0x3098, 2,
                        EGL14.EGL_NONE
                    ), 0)
                    EGL14.eglMakeCurrent(display, surface, surface, context)
                    val maxTextureSize = IntArray(1)
                    GLES20.glGetIntegerv(3379, maxTextureSize, 0)
                    // Unbinds the context first so the surface and context are not current when
                    // they are destroyed.
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    EGL14.eglDestroySurface(display, surface)
                    EGL14.eglDestroyContext(display, context)
                    EGL14.eglTerminate(display)
                    maxTextureSize[0]
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (gpuMaxValue != null) {
                    // last() throws on an empty table. The last entry is treated as the cap, so
                    // the table is expected in ascending order.
                    val maxTableValue = (sizeTable.last()).toInt()
                    if (gpuMaxValue > maxTableValue) {
                        result = maxTableValue
                    } else {
                        i = 0
                        loop@ while (i < sizeTable.size) {
                            if ((sizeTable[i]).toInt() == gpuMaxValue) {
                                result = gpuMaxValue
                                break@loop
                            }
                            i = i + 1
                        }
                    }
                }
                Resources.getSystem().displayMetrics.widthPixels
                sizeTable.contentToString()
                return result
            }
            // Each call creates a new Handler on the main looper.
            18 -> return Handler(Looper.getMainLooper())
            19 -> return TransitionKt.d()
            20 -> return ReceiveContentConfigurationKt.a()
            21 -> return ContextMenuArea_androidKt.a()
            22 -> return TextContextMenuProviderKt.a()
            23 -> return TextContextMenuProviderKt.b()
            24 -> return PlatformSelectionBehaviors_androidKt.b()
            25 -> return SelectionContainerKt.b()
            26 -> return SelectionRegistrarKt.a()
            27 -> return TextSelectionColorsKt.a()
            28 -> return CompositionErrorContextKt.a()
            else -> return InspectionTablesKt.a()
        }
    }
}
