/*
 * Runs an action chosen by kind: 3 and 4 enable soft-input adjust, 0 to 2 and 5 do nothing, and
 * any other value prints a message.
 */
package app.login.password

import com.dalmeren.phantombox.utils.KeyboardHelper

class PublishTaskCoroutine(val kind: Int) {
    fun run() {
        // 各分支对应不同的协程体，只有 3、4 与默认分支有实际操作
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> KeyboardHelper.setSoftInputAdjust(true)
            4 -> KeyboardHelper.setSoftInputAdjust(true)
            5 -> {}
            else -> println("发布待处理")
        }
    }
}
