// Stands in for the phone: runs the app under Robolectric and takes the user's commands (screen, tap, type, drag, back, scroll, wait, shot, pick, quit) from standard input.
package stubs.device

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import kotlin.system.exitProcess

/**
 * Stands in for the phone (there is no device or emulator here): Robolectric hosts the app as
 * Android would start it (the manifest's application, the launcher intent, then each activity the
 * app starts, finishes or backs out of), and this reads commands from standard input, one a line:
 * screen, tap TEXT|N, longtap TEXT|N, type TEXT, drag TEXT|N DX, back, scroll down|up, wait SECONDS, shot FILE.png,
 * pick FILE (the gallery or camera answers the app's request with that picture), quit. Its speaker prints what the
 * app plays (`phone: plays URL`, `phone: stops URL`). Started by stubs/start; run as a JUnit class (not a test: its
 * name is no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class Device {
    private val app = RuntimeEnvironment.getApplication()

    /** The activities as Android stacks them, the top last; the stopped ones under it. */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<*>>()

    /** What the last screen numbered: a Compose node, a view, or a link span in a view. */
    private class Item(val text: String, val node: SemanticsNode? = null, val view: View? = null, val link: ClickableSpan? = null)
    private var shown = listOf<Item>()
    /** The app's last request outside itself (the gallery, the camera), with the activity waiting for its result. */
    private var outside: Pair<Activity, Intent>? = null
    private var toastsSeen = 0
    private val recentToasts = mutableListOf<String>()
    /** The phone's speaker: each media player the app makes, and those that play now. */
    private val players = mutableListOf<ShadowMediaPlayer>()
    private val playing = mutableSetOf<ShadowMediaPlayer>()

    @Test
    fun run() {
        // Compose resources read their context from this provider, which Android starts with the app.
        app.contentResolver.acquireContentProviderClient("com.dalmeren.phantombox.resources.AndroidContextProvider")!!.close()
        // Native graphics look up their JNI classes (java.nio buffers) on first use, which fails on the
        // image loader's threads: a first use here, on the main thread, does it once for all.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        // Robolectric's player decodes nothing: every source plays as 30 s of silence, and follow prints what starts and stops.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        open(launcher.setClassName(info.packageName, info.name))
        settle()
        println("phone: ready (screen, tap TEXT|N, longtap TEXT|N, type TEXT, drag TEXT|N DX, back, scroll down|up, wait SECONDS, shot FILE.png, pick FILE, quit)")
        val echo = System.console() == null
        for (line in System.`in`.bufferedReader().lineSequence()) {
            val command = line.trim()
            if (command.isEmpty() || command.startsWith("#")) continue
            if (echo) println("> $command")
            val verb = command.substringBefore(' ')
            val arg = command.substringAfter(' ', "").trim()
            try {
                when (verb) {
                    "quit" -> break
                    "screen" -> screen()
                    "tap", "longtap" -> tap(arg, verb == "longtap")
                    "type" -> Screen.type(arg)
                    "drag" -> drag(arg.substringBeforeLast(' ', ""), arg.substringAfterLast(' ').toFloatOrNull() ?: throw IllegalArgumentException("drag TEXT|N DX"))
                    "back" -> back()
                    "scroll" -> scroll(arg)
                    "wait" -> wait(arg.toDouble())
                    "shot" -> shot(File(arg))
                    "pick" -> pick(File(arg))
                    else -> println("unknown command: $command")
                }
            } catch (e: Exception) {
                println("$verb: ${e.message ?: e}")
            }
            settle()
            if (stack.isEmpty()) {
                println("phone: the app has closed")
                break
            }
        }
    }

    /** Runs the app a while (looper and frames), following the activities it starts and finishes. */
    private fun settle(steps: Int = 20) = Screen.settle(steps) { follow(); false }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.lastOrNull()?.takeIf { it !in stopped }?.pause()
        stack += Robolectric.buildActivity(type, intent).setup()
        stack.dropLast(1).lastOrNull()?.takeIf { it !in stopped }?.let { it.stop(); stopped += it }
        println("phone: opens ${type.simpleName}")
    }

    private fun follow() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val ours = (intent.component ?: intent.resolveActivity(app.packageManager))?.takeIf { it.packageName == app.packageName }
            if (ours == null) {
                println("phone: opens outside the app: ${intent.action} ${intent.dataString.orEmpty()}")
                outside = stack.last().get() to intent
            }
            else open(intent.setComponent(ours))
        }
        for (done in stack.filter { it.get().isFinishing }) {
            val wasTop = done == stack.last()
            if (done !in stopped) done.pause().stop()
            done.destroy()
            stack.remove(done)
            stopped.remove(done)
            println("phone: ${done.get().javaClass.simpleName} finished")
            if (wasTop) stack.lastOrNull()?.let { it.restart().resume(); stopped.remove(it) }
        }
        // A toast (the app's own are a TextView) is printed as it shows.
        val toasts = shadowOf(app).shownToasts
        for (toast in toasts.drop(toastsSeen)) {
            recentToasts += "${(toast.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast()}"
            println("phone: toast: ${recentToasts.last()}")
        }
        toastsSeen = toasts.size
        for (player in players) {
            val now = player.state == ShadowMediaPlayer.State.STARTED
            if (now == player in playing) continue
            if (now) playing += player else playing -= player
            val source = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(player.dataSource)
            println("phone: ${if (now) "plays" else "stops"} $source")
        }
        players.removeAll { it.state == ShadowMediaPlayer.State.END && it !in playing }
    }

    /** The items of a window, in reading order: texts, fields (with their hints), descriptions, links. */
    private fun items(window: View): List<Item> = Screen.views(window).filter { it.isShown }.flatMap { v ->
        when {
            v is androidx.compose.ui.platform.ViewRootForTest -> Screen.nodes(listOf(v)).filter { !it.boundsInRoot.isEmpty }.mapNotNull { node ->
                val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }
                val field = node.config.getOrNull(SemanticsProperties.EditableText)
                val description = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")
                val range = node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)
                val off = if (Screen.taker(node)?.let(Screen::disabled) == true) " (disabled)" else ""
                when {
                    field != null -> Item("[field] ${field.text}$off", node)
                    texts.isNotBlank() -> Item(texts + off, node)
                    description.isNotBlank() -> Item("($description)$off", node)
                    // A slider, to drag: its value.
                    range != null && SemanticsActions.SetProgress in node.config -> Item("[slider] ${range.current}$off", node)
                    // Something to tap that shows no text (an icon, a checkbox).
                    SemanticsActions.OnClick in node.config && silent(node) -> Item("[${node.config.getOrNull(SemanticsProperties.Role) ?: "tappable"}]$off", node)
                    else -> null
                }
            }
            v is EditText -> listOf(Item("[field] ${v.text}" + (if (v.text.isEmpty()) "(${v.hint ?: ""})" else "") + if (v.isEnabled) "" else " (disabled)", view = v))
            v is TextView && v.text.isNotBlank() -> listOf(Item(v.text.toString() + if (generateSequence(v as View) { it.parent as? View }.firstOrNull { it.isClickable }?.isEnabled == false) " (disabled)" else "", view = v)) +
                ((v.text as? Spanned)?.let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).map { Item("link: " + s.substring(s.getSpanStart(it), s.getSpanEnd(it)), view = v, link = it) } } ?: emptyList())
            !v.contentDescription.isNullOrBlank() -> listOf(Item("(${v.contentDescription})", view = v))
            else -> emptyList()
        }
    }

    private fun silent(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().all { it.isBlank() } && node.children.all(::silent)

    /** Prints the top window that shows anything (a dialog or sheet over the page), numbered, and the toasts since the last screen. */
    private fun screen() {
        val windows = Screen.windows().filter { it.isShown }
        val top = windows.reversed().firstOrNull { items(it).isNotEmpty() }
        shown = top?.let(::items).orEmpty()
        val under = windows.size - 1 - windows.indexOf(top)
        println("-- ${stack.lastOrNull()?.get()?.javaClass?.simpleName}" + (if (top != null && top != windows.first()) " (a window over the page)" else "") + (if (under > 0) " ($under empty windows over it)" else ""))
        shown.forEachIndexed { i, item -> println("${i + 1}. ${item.text}") }
        recentToasts.forEach { println("toast: $it") }
        recentToasts.clear()
    }

    private fun tap(arg: String, long: Boolean) {
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val item = arg.toIntOrNull()?.let { shown.getOrNull(it - 1) ?: throw NoSuchElementException("no item $it on the last screen") }
            ?: return Screen.click(arg, action = action)
        when {
            item.link != null -> item.link.onClick(item.view!!)
            item.node != null -> Screen.taker(item.node, action)?.let {
                check(!Screen.disabled(it)) { "${item.text} is disabled" }
                it.config[action].action!!.invoke()
            } ?: Screen.touch(item.node, long)
            else -> generateSequence(item.view) { it.parent as? View }.firstOrNull { if (long) it.isLongClickable else it.isClickable }?.let {
                check(it.isEnabled) { "${item.text} is disabled" }
                if (long) it.performLongClick() else it.performClick()
            } ?: throw IllegalStateException("${item.text} is not tappable")
        }
    }

    /** A finger down on the element (number N of the last screen, or the topmost showing the text), moved dx dp sideways, then up. */
    private fun drag(target: String, dx: Float) {
        require(target.isNotEmpty()) { "drag TEXT|N DX" }
        val item = target.toIntOrNull()?.let { shown.getOrNull(it - 1) ?: throw NoSuchElementException("no item $it on the last screen") }
        val node = item?.node ?: if (item == null) Screen.holding(target).lastOrNull() ?: throw NoSuchElementException("nothing shown holds \"$target\"") else null
        Screen.drag(node, item?.view, dx)
    }

    /** The back key to the top window: a dialog or sheet closes, else the activity goes back (its screens, then itself). */
    private fun back() {
        val top = Screen.windows().last { it.isShown }
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Scrolls the top window's largest list (or scroll view) that can move that way, by most of its height; a pager by a page. */
    private fun scroll(direction: String) {
        val sign = when (direction) { "down" -> 1; "up" -> -1; else -> throw IllegalArgumentException("scroll down or scroll up") }
        val top = Screen.windows().last { it.isShown && items(it).isNotEmpty() }
        val node = Screen.nodes(listOf(top)).filter { node ->
            val range = node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
            SemanticsActions.ScrollBy in node.config && range != null && (if (sign > 0) range.value() < range.maxValue() else range.value() > 0f)
        }.maxByOrNull { it.boundsInRoot.height * it.boundsInRoot.width }
        if (node != null) {
            // A pager turns a page (the home feed's works), as a swipe that snaps does.
            val page = if (sign > 0) SemanticsActions.PageDown else SemanticsActions.PageUp
            if (page in node.config) node.config[page].action!!.invoke()
            else node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, sign * node.boundsInRoot.height * 0.8f)
            return
        }
        val view = Screen.views(top).firstOrNull { it.isShown && it !is androidx.compose.ui.platform.ViewRootForTest && it.canScrollVertically(sign) }
            ?: throw IllegalStateException("nothing on the screen scrolls $direction")
        val by = (sign * view.height * 0.8f).toInt()
        if (view is AbsListView) view.scrollListBy(by) else view.scrollBy(0, by)
    }

    /** Lets the app run for that long: its looper, its frames and its background work (network replies). */
    private fun wait(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            Screen.settle(1) { follow(); false }
            Thread.sleep(40)
        }
    }

    /** The gallery (or the camera, into the file it was handed) answers the app's pending request with the picture in the file. */
    private fun pick(file: File) {
        val (activity, request) = outside ?: throw IllegalStateException("the app asks for no picture")
        require(file.isFile) { "no file ${file.path}" }
        val result = Intent()
        val output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        if (output != null) app.contentResolver.openOutputStream(output)!!.use { file.inputStream().copyTo(it) }
        else result.data = Uri.fromFile(file.absoluteFile)
        outside = null
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
    }

    /** Draws every shown window where the window manager puts it (dimming under dialogs) into a PNG. */
    private fun shot(file: File) {
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (window in Screen.windows().filter { it.isShown }) {
            val params = window.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            Gravity.apply(params?.gravity?.takeIf { it != 0 } ?: (Gravity.TOP or Gravity.LEFT), window.width, window.height,
                Rect(0, 0, metrics.widthPixels, metrics.heightPixels), params?.x ?: 0, params?.y ?: 0, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("phone: saved ${file.path} (${bitmap.width}x${bitmap.height})")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Device::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
