/*
 * Edits the message list held in the view model's state, choosing by kind: 0 removes, 1 pins, and
 * any other value unpins the messages whose id equals userId. Each branch copies the list, changes
 * the copy and writes a new state object made with copy, so the previous state's list is left as
 * it was and observers see one replacement. Kinds 1 and 2 act only on the first match and leave
 * the state untouched when none is found.
 */
package app.messages.ui

import com.dalmeren.phantombox.screens.messages.MessagesViewModel

class MessageUpdateCoroutine(
    val viewModel: MessagesViewModel,
    val userId: String,
    val kind: Int,
) {
    suspend fun run() {
        val userId = this.userId
        val viewModel = this.viewModel
        when (this.kind) {
            0 -> {
                val mutableList =
                    viewModel.state.value.messages.toMutableList()
                // Removes every match, not only the first; an empty or unmatched list still
                // produces a new state value.
                mutableList.removeAll(object :
                    (MessageItem) -> Boolean {
                    override fun invoke(message: MessageItem): Boolean {
                        return message.id == userId
                    }
                })
                viewModel.state.value =
                    viewModel.state.value.copy(messages = mutableList)
            }
            1 -> {
                val mutableList2 = viewModel.state.value.messages.toMutableList()
                val indexOfFirst = mutableList2.indexOfFirst(
                    object : (MessageItem) -> Boolean {
                        override fun invoke(msg: MessageItem): Boolean {
                            return msg.id == userId
                        }
                    }
                )
                if (indexOfFirst != -1) {
                    // Pinned messages move to the top of the list
                    val copy =
                        mutableList2.get(indexOfFirst).copy(isPinned = true)
                    mutableList2.removeAt(indexOfFirst)
                    // Example: pinning the item at index 3 of [a, b, c, d] gives [d, a, b, c].
                    mutableList2.add(0, copy)
                    viewModel.state.value =
                        viewModel.state.value.copy(messages = mutableList2)
                }
            }
            else -> {
                val mutableList3 = viewModel.state.value.messages.toMutableList()
                val indexOfFirst2 =
                    mutableList3.indexOfFirst(
                        object : (MessageItem) -> Boolean {
                            override fun invoke(msg: MessageItem): Boolean {
                                return msg.id == userId
                            }
                        }
                    )
                if (indexOfFirst2 != -1) {
                    val item = mutableList3.get(indexOfFirst2)
                    val copy2 =
                        item.copy(isPinned = false)
                    mutableList3.set(indexOfFirst2, copy2)
                    // Unpinning re-sorts the whole list with MessageDateComparator(0) instead of
                    // restoring the item's old position.
                    val sortedWith = mutableList3.sortedWith(MessageDateComparator(0))
                    viewModel.state.value =
                        viewModel.state.value.copy(messages = sortedWith)
                }
            }
        }
    }
}
