/*
 * Holds one story's id, cover image, name, introduction, author and participant count.
 */
package app.homedetail

data class Story(
    val id: String,
    val coverImage: String,
    val name: String,
    val introduction: String,
    val authorName: String,
    val participantCount: Int
)
