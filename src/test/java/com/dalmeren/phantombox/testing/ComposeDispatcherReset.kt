package com.dalmeren.phantombox.testing

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Before each Robolectric test (registered in META-INF/services): Robolectric empties the main
 * looper's queue and the Choreographer's callbacks between tests, but Compose's
 * AndroidUiDispatcher.Main lives as long as the JVM. A test that ends with a dispatch or a frame
 * pending (an animation, a blinking cursor) leaves its "posted" flags set with nothing posted, so
 * it never posts again, and every later composition in that JVM waits for a frame that never
 * comes. Clearing the flags lets the next dispatch post afresh; the coroutines queued in the
 * dispatcher (the global snapshot observer among them) run then. The frames that the earlier
 * tests' compositions waited for are dropped, as Robolectric dropped their views' frames.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[ContinuationInterceptor]!!
        (AndroidUiDispatcher::class.java.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(dispatcher) as MutableList<*>).clear()
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }
}
