/*
 * Holds one story role, built from a selected-role result.
 */
package app.createstory

data class CreateStoryRole(
    val id: String,
    val avatar: String,
    val name: String,
    val isAuthor: Boolean,
)
