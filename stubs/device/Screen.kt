// Stands in for the phone's screen: reads, taps and settles the windows that the app shows (shared by the phone stand-in and the tests' AppPage).
package stubs.device

import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/**
 * Stands in for the phone's screen and finger, under Robolectric: the windows the app shows (its
 * activities, View dialogs, Compose sheets, dialogs and popups), read and tapped through their views
 * and Compose semantics. The phone stand-in (Device) and the tests' AppPage both use it.
 */
object Screen {
    /** The root view of every window, bottom to top. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return windows.filterIsInstance<View>()
    }

    /** The view and all views under it, in drawing order. */
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The Compose roots of every window, bottom to top. */
    fun composeRoots(): List<ViewRootForTest> = windows().flatMap(::views).filterIsInstance<ViewRootForTest>()

    /**
     * Runs the main looper 50 ms (looper time) a step until done holds, for the given steps. Robolectric
     * draws no frames, so the layout that Compose leaves to the next draw (a change inside a page that
     * can't resize the root) is run here, as Compose's own test driver does. With no window shown, the
     * looper alone runs (a view model's work).
     */
    fun settle(steps: Int = 60, done: () -> Boolean = { false }) {
        repeat(steps) {
            idle(50)
            composeRoots().forEach { if ((it as View).isAttachedToWindow) it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper's tasks that fall due within the next ms of looper time, then sets its clock
     * there, as Robolectric's idleFor does, but at most 300 tasks: a page that asks for a frame every
     * frame (a Compose popup following its anchor) would else keep it running at one instant for ever.
     * The tasks left run on the next call.
     */
    fun idle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + ms
        for (task in 1..300) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > end) break
            looper.runOneTask()
        }
        if (SystemClock.uptimeMillis() < end) SystemClock.setCurrentTimeMillis(end)
    }

    /** The semantics of every window (or of the given ones): the page, then a sheet or dialog in its own window. */
    fun nodes(windows: List<View> = windows()): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        windows.flatMap(::views).filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }

    fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Taps (or with action OnLongClick, long-taps) the nearest clickable node holding the text or so
     * described (the node itself or a parent): of several such, the last (the topmost window's), or
     * with first the first on the page. With no such node, a View showing the text (a View dialog's
     * button), or a link span over that text.
     */
    fun click(text: String, first: Boolean = false, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick) {
        val ordered = if (first) holding(text) else holding(text).reversed()
        val node = ordered.firstNotNullOfOrNull { taker(it, action) }
        if (node != null) {
            check(!disabled(node)) { "\"$text\" is disabled" }
            node.config[action].action!!.invoke()
        } else if (ordered.isNotEmpty()) {
            // A text that takes taps through its own gesture handling (no click in its semantics).
            touch(ordered.first(), long = action == SemanticsActions.OnLongClick)
        } else {
            val shown = windows().reversed().flatMap(::views).filter { it.isShown }
            val view = shown.firstOrNull { it is TextView && it.text.toString() == text || it.contentDescription?.toString() == text }
            val link = shown.filterIsInstance<TextView>().firstNotNullOfOrNull { v ->
                (v.text as? Spanned)?.let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).firstOrNull { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) == text } }?.let { v to it }
            }
            val long = action == SemanticsActions.OnLongClick
            when {
                view != null -> generateSequence(view) { it.parent as? View }.first { if (long) it.isLongClickable else it.isClickable }.let {
                    check(it.isEnabled) { "\"$text\" is disabled" }
                    if (long) it.performLongClick() else it.performClick()
                }
                link != null && !long -> link.second.onClick(link.first)
                else -> throw NoSuchElementException("nothing shown holds \"$text\"")
            }
        }
        settle()
    }

    /** The nodes holding the text or so described, bottom window to top. */
    fun holding(text: String) = nodes().filter { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** The node that takes the action for this one (it or a parent); a disabled one on the way takes it, to refuse it. */
    fun taker(node: SemanticsNode, action: SemanticsPropertyKey<*> = SemanticsActions.OnClick) =
        generateSequence(node) { it.parent }.firstOrNull { action in it.config || SemanticsProperties.Disabled in it.config }

    fun disabled(node: SemanticsNode) = SemanticsProperties.Disabled in node.config

    /** The root view of the node's window. */
    private fun root(node: SemanticsNode): View {
        val top = generateSequence(node) { it.parent }.last()
        return composeRoots().first { it.semanticsOwner.unmergedRootSemanticsNode.id == top.id } as View
    }

    /** A finger on the middle of the node, on its window: down, then up (after 600 ms for a long touch). */
    fun touch(node: SemanticsNode, long: Boolean = false) {
        val root = root(node)
        val at = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // Compose times a long press on the real clock (its delay), and answers on the looper.
        repeat(if (long) 12 else 1) {
            idle(50)
            if (long) Thread.sleep(50)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
    }

    /**
     * A finger down on the middle of the node (or view), moved dx dp sideways in ten steps, then up. The
     * move sets no position of its own: what the element does with the drag (a slider's value) is its own.
     */
    fun drag(node: SemanticsNode?, view: View?, dx: Float) {
        val root = node?.let(::root) ?: view!!.rootView
        val at = node?.boundsInRoot?.center?.let { floatArrayOf(it.x, it.y) }
            ?: IntArray(2).also { view!!.getLocationInWindow(it) }.let { floatArrayOf(it[0] + view!!.width / 2f, it[1] + view.height / 2f) }
        val by = dx * root.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        fun send(kind: Int, x: Float) = root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), kind, x, at[1], 0))
        send(MotionEvent.ACTION_DOWN, at[0])
        for (step in 1..10) {
            idle(16)
            send(MotionEvent.ACTION_MOVE, at[0] + by * step / 10)
        }
        idle(16)
        send(MotionEvent.ACTION_UP, at[0] + by)
        settle()
    }

    /** The top window that shows anything: a dialog, sheet or popup over the page, else the page. */
    fun top(): View? = windows().filter { it.isShown }.lastOrNull { window ->
        nodes(listOf(window)).any { node ->
            !node.boundsInRoot.isEmpty && listOf(SemanticsProperties.Text, SemanticsProperties.EditableText, SemanticsProperties.ContentDescription, SemanticsActions.OnClick).any { it in node.config }
        } || views(window).any { it.isShown && (it is TextView && it.text.isNotBlank() || !it.contentDescription.isNullOrBlank()) }
    }

    /** Types into the top window's focused text field, else its first one (a Compose field, else a View's EditText). */
    fun type(text: String) {
        val window = top() ?: throw NoSuchElementException("no text field is shown")
        val fields = nodes(listOf(window)).filter { SemanticsActions.SetText in it.config }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull()
        if (field != null) {
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        } else {
            val edits = views(window).filterIsInstance<android.widget.EditText>().filter { it.isShown }
            (edits.firstOrNull { it.isFocused } ?: edits.firstOrNull() ?: throw NoSuchElementException("no text field is shown")).setText(text)
        }
        settle()
    }
}
