/*
 * Holds one role's search-result fields; isAuthor is false when it is omitted.
 */
package app.searchrole

data class SearchRoleData(
    val id: String,
    val avatar: String,
    val name: String,
    val sex: String,
    val tags: List<String>,
    val isAuthor: Boolean = false // 作者标记
)
