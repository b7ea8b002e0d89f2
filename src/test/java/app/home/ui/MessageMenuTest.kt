/*
 * Renders FlowMenu on its own in a Robolectric activity and checks, for each combination of the
 * editing and regenerating flags, which labelled items it offers and which callback each item
 * runs. The flags are mutableStateOf fields read inside setContent, so changing them and calling
 * idle recomposes the same menu. The tapped list records callback names in call order. items walks
 * the semantics tree from the Compose root view and collects clickable nodes in tree order, and
 * labels turns them into text, so each expected list follows the menu's drawn order.
 */
package app.home.ui

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat message's action menu (FlowMenu and its FlowRowMenuActions) as a bubble's popup shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageMenuTest {
    /**
     * Callback names appended in the order the menu items are invoked; the list is cleared before
     * the last check.
     */
    private val tapped = mutableListOf<String>()
    private val editing = mutableStateOf(true)
    private val regenerating = mutableStateOf(false)

    /**
     * Snapshot changes are sent first so the recomposition they schedule is posted to the main
     * looper, which idle then runs.
     */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(): ComponentActivity {
        // The icons and font are Compose resources, which get their context from this provider.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            FlowMenu(
                isEditing = editing.value, isRegenerating = regenerating.value,
                copyAction = { tapped += "copy" }, onAction1 = {}, onAction2 = {}, onAction3 = {},
                regenerateAction = { tapped += "regenerate" }, rewriteAction = { tapped += "rewrite" },
                onAction6 = { tapped += "back" }, reportAction = { tapped += "report" }, onAction8 = { tapped += "listen" },
            )
        }
        idle()
        return activity
    }

    private fun items(activity: ComponentActivity): List<SemanticsNode> {
        // The content frame holds the view set by setContent, and its first child is the view cast
        // below to ViewRootForTest, which owns the semantics tree.
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            // Only nodes with a click action are collected, so texts and icons inside an item are
            // not listed on their own; the walk continues into children either way.
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) found += node
            node.children.forEach(::walk)
        }
        walk((view as ViewRootForTest).semanticsOwner.rootSemanticsNode)
        return found
    }

    private fun labels(activity: ComponentActivity) =
        items(activity).map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } }

    @Test
    fun theMenuOffersWhatTheMessageAllowsAndEachItemRunsItsAction() {
        val activity = show()
        assertEquals(listOf("复制", "重新生成", "改写", "重听", "举报"), labels(activity))
        // Each item is tapped in drawn order, so tapped must come out as copy, regenerate,
        // rewrite, listen, report.
        items(activity).forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(listOf("copy", "regenerate", "rewrite", "listen", "report"), tapped)

        // While a regeneration runs, regenerate and rewrite are not offered.
        regenerating.value = true
        idle()
        assertEquals(listOf("复制", "重听", "举报"), labels(activity))

        // Otherwise the menu offers going back (回溯) and no report.
        editing.value = false
        regenerating.value = false
        idle()
        assertEquals(listOf("复制", "回溯", "重听"), labels(activity))
        tapped.clear()
        // Index 1 is 回溯 in the list just asserted, and its tap must fire only onAction6.
        items(activity)[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("back"), tapped)
    }
}
