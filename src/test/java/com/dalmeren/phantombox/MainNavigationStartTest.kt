/*
 * Starts MainActivity directly, without AppPage, and reads its Compose semantics tree by hand to
 * check that the start destination shows both bottom-bar labels. tearDown stops the Koin instance
 * that the application started.
 */
package com.dalmeren.phantombox

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainNavigationStartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theAppStartsOnTheMainScreenWithItsTabsAndBottomBar() {
        // The bar's font and icon are Compose resources, which get their context from this provider.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling the main looper runs the first composition and any posted work before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The content's first child is the ComposeView, and its own first child is the Compose
        // root, which is cast to ViewRootForTest below.
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val texts = mutableListOf<String>()
        // Collects the Text values of every node, depth-first from the root, with each node read
        // through its own unmerged config.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.rootSemanticsNode)
        // The start destination is the main screen: the HOME tab under the bottom bar.
        assertTrue(texts.toString(), texts.containsAll(listOf("首页", "我的")))
    }
}
