/*
 * Hosts CharacterTagSelector in a plain activity, backed by a state list that its add and remove
 * callbacks update. The test drives it by walking the unmerged semantics trees of the page and of
 * each dialog window. The helpers find a node by text or content description, climb to its nearest
 * clickable ancestor, invoke that action, and then advance the looper two seconds. The sheet and
 * the custom tag input each open as a new dialog, read through ShadowDialog.getLatestDialog.
 */
package app.ui.components

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.resources.Res
import app.resources.role
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import upload.LabelGroup
import java.time.Duration

/**
 * The create-role tag selector (CharacterTagSelector, as the create-role page calls it): tags are
 * picked in its sheet, a custom tag is typed in, and nothing reaches the page before 确认.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CharacterTagSelectorTest {
    /**
     * This list is held outside the composable so the test can read what the callbacks passed on.
     * The selector recomposes when the list changes, because its content reads tags.value.
     */
    private val tags = mutableStateOf(listOf<CreatePersonLabel>())

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Searches the view tree depth first for a ViewRootForTest. A child that is neither a root nor
     * a group throws, and runCatching turns that into null so the search moves on. firstNotNullOf
     * throws if no child yields a root.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { i -> runCatching { rootOf(view.getChildAt(i)) }.getOrNull() }

    private fun nodes(window: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        // The unmerged tree keeps each text on the node that carries it, so click can start from
        // the text node and climb to its clickable parent.
        walk(rootOf(window).semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    private fun texts(window: View) = nodes(window).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the nearest clickable node (itself or a parent) holding the text or so described. */
    private fun click(window: View, text: String) {
        // last takes the final match in depth-first order, which is the deeper node when a parent
        // and its child hold the same text.
        var node = nodes(window).last {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } ||
                text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun pickedAndTypedTagsReachThePageOnlyOnConfirmAndADeletedOneLeavesIt() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        val gentle = CreatePersonLabel("11", "温柔")
        val options = listOf(LabelGroup("1", "性格", listOf(gentle, CreatePersonLabel("12", "傲娇"))))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CharacterTagSelector(
                icon = Res.drawable.role,
                selectedTags = tags.value,
                onTagAdded = { tags.value = tags.value + it },
                onTagRemoved = { tags.value = tags.value - it },
                tagOptions = options,
            )
        }
        idle()
        val page = activity.window.decorView
        click(page, "添加标签")
        // The sheet is a dialog, so it is read from its own window rather than from the
        // activity's.
        val sheet = latestDialog().window!!.decorView
        assertTrue("标签库" in texts(sheet))
        click(sheet, "温柔")

        // The sheet's own add button opens the custom tag input.
        click(sheet, "添加标签")
        val input = latestDialog().window!!.decorView
        // The input field is the first node with a SetText action, and setting text through that
        // action needs no key events.
        nodes(input).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("元气"))
        idle()
        click(input, "确认")
        assertTrue("元气" in texts(sheet))
        assertEquals(emptyList<CreatePersonLabel>(), tags.value)

        click(sheet, "确认")
        // The custom tag is expected to be a label with only its name and customBool set, so its
        // other fields must equal the defaults.
        assertEquals(listOf(gentle, CreatePersonLabel(name = "元气", customBool = true)), tags.value)
        assertTrue(texts(page).containsAll(listOf("温柔", "元气")))

        click(page, "删除标签")
        assertEquals(listOf(gentle), tags.value)
    }
}
