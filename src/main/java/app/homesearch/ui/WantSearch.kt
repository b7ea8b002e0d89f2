package app.homesearch.ui

/** “想搜”关键词条目。 */
data class WantSearch(
    val content: String,
    val isHot: Boolean = false
)
