/*
 * Click handler for one message: system messages open the system notice screen, and any other type
 * only prints the message to standard output.
 */
package app.messages.ui

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.SysInformDestination

class MessageClickAction(
    val message: MessageItem,
    val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val msg = this.message
        if (msg.type == "system") {
            navController.navigate(SysInformDestination)
        } else {
            val obj = "点击了消息 " + msg
            println(obj)
        }
    }
}
