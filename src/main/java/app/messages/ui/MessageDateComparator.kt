package app.messages.ui

/**
 * Orders the chat list: pinned chats first, then newest first by the time text MessageItem
 * carries ("HH:mm" today, "昨天 HH:mm", or "yyyy-MM-dd HH:mm"). kind 0 is the message list's order.
 */
class MessageDateComparator(val kind: Int) : Comparator<MessageItem> {
    override fun compare(a: MessageItem, b: MessageItem): Int {
        if (a.isPinned != b.isPinned) return if (a.isPinned) -1 else 1
        return recency(b.timeString).compareTo(recency(a.timeString))
    }

    /** A key that sorts older times lower: dated texts below yesterday's below today's. */
    private fun recency(time: String): String = when {
        time.startsWith("昨天") -> "2" + time.removePrefix("昨天").trim()
        time.length <= 5 -> "3$time"
        else -> "1$time"
    }
}
