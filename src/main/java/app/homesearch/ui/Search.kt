package app.homesearch.ui

/**
 * 搜索结果条目。
 */
data class Search(
    val id: String,
    val roleAvatar: String,
    val roleNickname: String,
    val gender: String,
    val tags: ArrayList<*>,
    val joinCount: String
)
