/*
 * Turns one MutableState into a callback whose effect is chosen by kind. Most branches cast the
 * argument to the type their caller passes and store it, or a value derived from it, in state;
 * some write a fixed true or false; kind 14 reads state to place a graphics layer; and the last
 * two branches treat state as a list of labels, removing by id or appending. A cast that does not
 * match the caller's argument throws ClassCastException.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.TextLayoutResult
import app.navigation.LocalNavController as NavControllerLocal
import app.ui.my.selectedTab
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlin.random.Random

// 类型: (Any?) -> Unit
// 字段: state:MutableState<Any?>, kind:Int(分支选择)
class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> {
                // 焦点监听逻辑
                val focusState = value as FocusState
                // Tracks focus, true while the element holds it and false once it leaves; kind 4
                // does the same.
                state.value = focusState.isFocused
            }
            2 -> {
                state.value = true
            }
            3 -> {
                // Only counts above zero set true, while zero and negatives set false.
                if ((value as Int) > 0) {
                    state.value = true
                } else {
                    state.value = false
                }
            }
            4 -> {
                val focusState = value as FocusState
                state.value = focusState.isFocused
            }
            5 -> {
                val coordinates = value as LayoutCoordinates
                val pos = coordinates.positionInWindow()
                // Stores the point just below the element's bottom-left corner in window
                // coordinates, so a node at (10, 200) with height 50 gives Offset(10, 250); kinds
                // 7 and 15 repeat this.
                state.value = Offset(pos.x, pos.y + coordinates.size.height)
            }
            6 -> {
                val result = value as TextLayoutResult
                state.value = result.lineCount
            }
            7 -> {
                val coordinates = value as LayoutCoordinates
                val pos = coordinates.positionInWindow()
                state.value = Offset(pos.x, pos.y + coordinates.size.height)
            }
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = true
            11 -> state.value = false
            12 -> state.value = value as Int
            13 -> {
                // False leaves state as it was, so this branch can set the flag but never clear
                // it.
                if (value as Boolean) state.value = true
            }
            14 -> {
                val scope = value as GraphicsLayerScope
                // State is read here, not written: its number becomes the horizontal shift in
                // pixels, and alpha is reset to fully opaque.
                scope.translationX = (state.value as Number).toFloat()
                scope.alpha = 1f
            }
            15 -> {
                val coordinates = value as LayoutCoordinates
                val pos = coordinates.positionInWindow()
                state.value = Offset(pos.x, pos.y + coordinates.size.height)
            }
            16 -> {
                println("长按触发3")
                state.value = true
                // 长按触发逻辑
            }
            17 -> state.value = false
            18 -> {
                val str = value as String
                println(str)
                // The text is only printed, and the flag is cleared either way.
                state.value = false
            }
            19 -> {
                val str = value as String
                state.value = str
            }
            20 -> {
                val coordinates = value as LayoutCoordinates
                val pos = coordinates.positionInWindow()
                // Only the bottom edge's y is kept, as a Float, so top 120 and height 40 give 160.
                state.value = pos.y + coordinates.size.height
            }
            21 -> {
                val coordinates = value as LayoutCoordinates
                state.value = coordinates.positionInWindow()
            }
            22 -> state.value = value as String
            23 -> {
                throw UnsupportedOperationException("StateUpdater kind 23: PhantomController stands nowhere")
            }
            24 -> {
                // LazyColumn 内容
                val scope = value as LazyListScope
                selectedTab
                scope.items(
                    count = (state.value as List<*>).size,
                    itemContent = { throw UnsupportedOperationException("StateUpdater kind 24: LazyItemContent (app/music/category) is out of the build") }
                )
            }
            25 -> {
                val message = value as String
                NavControllerLocal
                // The flag is cleared before the message shows as a short toast in the centre.
                state.value = false
                NativeToast.show(message, ToastDuration.SHORT, ToastGravity.CENTER)

            }
            26 -> {
                NavControllerLocal
                state.value = value as Boolean
            }
            27 -> state.value =  value as String
            28 -> {
                    val labelKey = value as String
                    // Every label whose id equals the key is dropped, and an unknown key leaves an
                    // equal list.
                    state.value = (state.value as List<CreatePersonLabel>).filterNot { (it.id == labelKey) }
            }
            else -> {
                val tagText = value as String
                // Blank text is ignored and the list tops out at 30, so 29 entries become 30 and
                // 30 stay 30.
                if (tagText.isNotBlank() && (state.value as List<*>).size < 30) {
                    // The id takes a random suffix from 100000 to 999998, because nextInt excludes
                    // its upper bound.
                    val newTag =
                        CreatePersonLabel(
                            id = "custom_${Random.nextInt(100000, 999999)}",
                            name = tagText,
                            customBool = true
                        )
                    // Assigning a new list instead of changing the old one gives the state a new
                    // value to report.
                    state.value = (state.value as List<CreatePersonLabel>) +
                            newTag
                }
            }
        }
    }
}
