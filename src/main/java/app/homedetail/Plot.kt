/*
 * Holds one plot's id, name, introduction, author, and its dialog and participant counts.
 */
package app.homedetail

data class Plot (
    val id: String,
    val name: String,
    val introduction: String,
    val authorName: String,
    val dialogCount: Int,
    val participantCount: Int
)
