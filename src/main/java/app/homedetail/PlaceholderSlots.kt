/*
 * Supplies Compose slot bodies picked by kind. Kind 0 fills an action row with an icon button.
 * Every other kind decorates a text field by drawing a hint behind it while the shared text is
 * empty. Reading textState.value inside the composable makes the hint appear or vanish as the text
 * changes.
 */
package app.homedetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.home.ui.StateToggleAction
import app.tracking.AppFonts

/**
 * Each kind picks one slot body: 0 casts p1 to a RowScope, every other kind casts it to the text
 * field's inner composable. Any kind outside 0..6 gets the else body.
 */
class PlaceholderSlots(private val textState: MutableState<String>, private val kind: Int) {
    /**
     * Being an operator invoke, an instance can stand where a one-argument composable lambda is
     * expected. If p1 does not match the kind, the cast throws ClassCastException.
     */
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
        0 -> {
            val scope: RowScope = p1 as RowScope
            // remember keeps one StateToggleAction across recompositions. The text state is
            // widened to MutableState<Any?> for its constructor, and 20 is passed as given.
            val onClick = remember { StateToggleAction(textState as MutableState<Any?>, 20) }
            IconButton(onClick = onClick, content = { MoreIconLambda() })
}
1 -> {
    val innerTextField: @Composable () -> Unit = p1 as @Composable () -> Unit
            Box(contentAlignment = Alignment.TopStart) {
        // The hint shows only while the text is empty. For example, once "1" is typed, isEmpty()
        // is false and only the field is drawn.
        if (textState.value.isEmpty()) {
            Text(text = "请输入原有手机号", color = Color(0xFF717171), fontSize = 22.sp)
        }
        // The field is drawn after the hint, so it stacks above it at the same top-start corner.
        // Dropping this call would leave no editable field.
        innerTextField()
    }
}
// Kinds 2 and 4 show the same hint text with identical styling.
2 -> {
    val innerTextField: @Composable () -> Unit = p1 as @Composable () -> Unit
            Box(contentAlignment = Alignment.TopStart) {
        if (textState.value.isEmpty()) {
            Text(text = "请输入验证码", color = Color(0xFF717171), fontSize = 22.sp)
        }
        innerTextField()
    }
}
3 -> {
    val innerTextField: @Composable () -> Unit = p1 as @Composable () -> Unit
            Box(contentAlignment = Alignment.TopStart) {
        if (textState.value.isEmpty()) {
            Text(text = "请输入新绑定手机号", color = Color(0xFF717171), fontSize = 22.sp)
        }
        innerTextField()
    }
}
4 -> {
    val innerTextField: @Composable () -> Unit = p1 as @Composable () -> Unit
            Box(contentAlignment = Alignment.TopStart) {
        if (textState.value.isEmpty()) {
            Text(text = "请输入验证码", color = Color(0xFF717171), fontSize = 22.sp)
        }
        innerTextField()
    }
}
5 -> {
    val innerTextField: @Composable () -> Unit = p1 as @Composable () -> Unit
            Box(contentAlignment = Alignment.TopStart) {
        if (textState.value.isEmpty()) {
            // Kinds 5 and 6 use a 14sp hint in a different grey with an explicit font family,
            // unlike the 22sp hints of kinds 1 to 4.
            Text(text = "请输入昵称", color = Color(0xFF757B89), fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = AppFonts.getAlibabaPuHuiTi())
        }
        innerTextField()
    }
}
6 -> {
    val innerTextField: @Composable () -> Unit = p1 as @Composable () -> Unit
            Box(contentAlignment = Alignment.TopStart) {
        if (textState.value.isEmpty()) {
            Text(text = "用一句话宣告你的存在吧~", color = Color(0xFF757B89), fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = AppFonts.getAlibabaPuHuiTi())
        }
        innerTextField()
    }
}
else -> {
    // This branch catches kind 7 and any negative or larger value. It uses the 14sp styling
    // without a custom font family.
    val innerTextField: @Composable () -> Unit = p1 as @Composable () -> Unit
            Box(contentAlignment = Alignment.TopStart) {
        if (textState.value.isEmpty()) {
            Text(text = "在此处输入您要反馈的意见。", color = Color(0xFF757B89), fontSize = 14.sp, fontWeight = FontWeight(400))
        }
        innerTextField()
    }
}
    }
    }
}
