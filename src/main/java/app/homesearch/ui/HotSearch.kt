package app.homesearch.ui

/**
 * 热搜数据结构。
 */
data class HotSearch(
    val id: String,
    val roleAvatar: String,
    val roleNickname: String,
    val authorName: String,
    val searchCount: String
)
