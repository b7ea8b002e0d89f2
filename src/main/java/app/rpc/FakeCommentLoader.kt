/*
 * Simulates a paged comment source for AttentionQueryApi, waiting 800 ms and then building count
 * items for positions offset through offset + count - 1. Id, author, text and image seeds come
 * from each item's absolute position, so a position gets the same author and text on every call,
 * while its date and liked flag are redrawn randomly each time.
 */
package app.rpc

import app.comment.ui.CommentItem
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class FakeCommentLoader : AttentionQueryApi {
    override suspend fun loadComments(offset: Int, count: Int): List<CommentItem> {
        // Suspends the coroutine rather than blocking its thread.
        kotlinx.coroutines.delay(800)
        val comments = mutableListOf<CommentItem>()
        val authors = listOf("小美", "小明", "小红", "小华", "小李", "小张", "小王", "小刘",
            "阿杰", "阿明", "阿强", "阿伟", "阿芳", "阿丽", "阿静", "阿娜")
        val commentContents = listOf(
            "这个角色设计得太棒了，细节处理得很好！",
            "故事情节很有趣，期待后续发展。",
            "画面效果很震撼，音效也很棒。",
            "角色性格鲜明，对话很自然。",
            "这个场景设计很有创意，让人印象深刻。",
            "整体体验非常好，值得推荐给朋友。",
            "剧情发展很流畅，没有拖沓感。",
            "角色形象很生动，很有代入感。",
            "背景音乐很棒，增强了氛围感。",
            "互动设计很巧妙，增加了趣味性。",
            "画面色彩搭配很和谐，视觉效果很好。",
            "角色配音很专业，表现力很强。",
            "故事情节很有深度，值得思考。",
            "整体制作精良，细节处理到位。",
            "这个作品很有创意，让人耳目一新。"
        )

        // A count of zero or less yields an empty list.
        repeat(count) { index ->
            val actualIndex = offset + index
            val currentTime = Clock.System.now().toEpochMilliseconds()
            val daysAgo = (0..30).random()
            val hoursAgo = (0..23).random()
            val minutesAgo = (0..59).random()

            // The 24L keeps the day term in Long arithmetic; the hour and minute terms peak at
            // 82,800,000 and 3,540,000 ms, which fit in Int.
            val timeMillis = currentTime - (daysAgo * 24L * 60 * 60 * 1000) -
                    (hoursAgo * 60 * 60 * 1000) - (minutesAgo * 60 * 1000)
            val instant = Instant.fromEpochMilliseconds(timeMillis)
            val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
            // Keeps only month and day, zero-padded, so March 5 becomes "03/05".
            val time = "${localDateTime.monthNumber.toString().padStart(2, '0')}/${localDateTime.dayOfMonth.toString().padStart(2, '0')}"
            // Both lists wrap by position: 17 picks authors[1] of 16 and commentContents[2] of 15.
            val author = authors[actualIndex % authors.size]
            val content = commentContents[actualIndex % commentContents.size]
            // Four of the ten possible values pass, so about 40% come back liked.
            val isLiked = (0..9).random() < 4

            comments.add(
                CommentItem(
                    id = "comment_$actualIndex",
                    userHeadImgUrlPath = "https://picsum.photos/seed/user${actualIndex}/224/224.jpg",
                    userName = author,
                    commentTime = time,
                    commentContent = content,
                    isLiked = isLiked,
                    roleHeadImgUrlPath = "https://picsum.photos/seed/role${actualIndex}/224/224.jpg",
                    isShowReply = false
                )
            )
        }

        return comments
    }
}
