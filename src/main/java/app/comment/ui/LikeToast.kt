/*
 * Function object that, when invoked, shows a short toast centred on screen, with text that
 * depends on whether the item was liked or unliked.
 */
package app.comment.ui

import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity

class LikeToast(private val liked: Boolean) : () -> Unit {
    override fun invoke() {
        NativeToast.show(
            text = if (liked) "点赞成功" else "取消点赞成功",
            duration = ToastDuration.SHORT,
            position = ToastGravity.CENTER
        )
    }
}
