/*
 * Holds one selectable role's display fields; isAuthor defaults to false.
 */
package app.selectrole.ui

data class SelectRoleData(
    val id: String,
    val avatar: String,
    val name: String,
    val sex: String,
    val tags: List<String>,
    val isAuthor: Boolean = false
)
