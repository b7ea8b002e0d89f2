/*
 * Puts RolePermissionSelector in a bare Robolectric activity, opens its sheet and presses nodes
 * through their semantics actions. The sheet is read from the latest dialog's window, not the
 * activity's. Helpers find the Compose root among a window's views, collect clickable nodes depth
 * first and gather their texts. Every click idles the main looper, so recomposition and the
 * sheet's opening or closing finish before the next read. The selector's callback writes into a
 * state the test holds, so the test sees exactly the value a confirm hands back.
 */
package app.ui.components

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The role permission row and its sheet: a choice counts only once "确 定" confirms it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RolePermissionSheetTest {
    private val chosen = mutableStateOf<Number?>(null)

    /**
     * Advances the paused main looper by two seconds, running every task due in that span, delayed
     * ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Depth-first search for the first view that is a ViewRootForTest. A leaf that is neither
     * throws on the ViewGroup cast; runCatching turns that into null so the search moves on.
     * firstNotNullOf throws if no child yields a root.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { i -> runCatching { rootOf(view.getChildAt(i)) }.getOrNull() }

    /** Clickable nodes of a window's Compose tree, in drawing order, with the texts they hold. */
    private fun clickables(view: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            // Only an OnClick action decides, so a clickable container counts just as a button
            // does.
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) found += node
            node.children.forEach(::walk)
        }
        walk(rootOf(view).semanticsOwner.rootSemanticsNode)
        return found
    }

    /**
     * A node's own texts come before its children's, which gives the row ["角色权限", "添加"].
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap(::texts)

    private fun click(node: SemanticsNode) {
        // Calls the action directly instead of sending a touch, then idles so its effect is
        // applied.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Opens the sheet from the row; its clickables are the scrim, the close icon, the three switches (0, 10, 20) and "确 定". */
    private fun openSheet(activity: ComponentActivity): List<SemanticsNode> {
        click(clickables(activity.window.decorView).single())
        return clickables(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    @Test
    fun aConfirmedChoiceIsHandedOnAndAClosedSheetKeepsTheOldOne() {
        // Looks the provider up by authority and fails through !! if nothing answers; the client
        // is closed at once.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RolePermissionSelector(chosen.value, { chosen.value = it }, Modifier) }
        idle()
        assertEquals(listOf("角色权限", "添加"), texts(clickables(activity.window.decorView).single()))

        // Picking "不公开" and confirming hands 20 back and closes the sheet.
        var sheet = openSheet(activity)
        assertEquals(listOf("确 定"), texts(sheet.last()))
        click(sheet[4])
        // Nodes are read again after the switch click rather than reused from sheet, so the
        // confirm action comes from the tree as it now stands.
        click(openSheetNodes().last())
        assertEquals(20, chosen.value)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue("不公开" in texts(clickables(activity.window.decorView).single()))

        // A choice closed with the X is dropped.
        sheet = openSheet(activity)
        // Index 3 is the switch for 10; index 1, the close icon, then dismisses the sheet without
        // confirming.
        click(sheet[3])
        click(openSheetNodes()[1])
        assertEquals(20, chosen.value)
    }

    private fun openSheetNodes() = clickables(ShadowDialog.getLatestDialog().window!!.decorView)
}
