package app.messages.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.screens.messages.MessagesViewModel
import kotlinx.coroutines.launch

/**
 * 消息操作处理器回调
 * 
 * 对消息启动对应的更新操作，并关闭滑动状态。
 * 
 * @property viewModel ViewModel 实例
 * @property message 被操作的消息
 * @property dismissSwipe 滑动菜单的显示状态
 * @property actionType 操作类型
 */
class MessageActionHandler(
    private val viewModel: MessagesViewModel,
    private val message: MessageItem,
    private val dismissSwipe: MutableState<Boolean>,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        val messageId = message.id
        // Map the handler's action type onto the update coroutine's mode
        val updateMode = when (actionType) {
            0 -> 1
            // Any unrecognised action type still launches an update, in mode 0, rather than being
            // ignored.
            1 -> 2
            else -> 0
        }
        viewModel.viewModelScope.launch {
            MessageUpdateCoroutine(viewModel, messageId, updateMode).run()
        }
        // The swipe closes right after launching, without waiting for the update to finish or
        // succeed.
        dismissSwipe.value = false
    }
}
