/*
 * Holds one dialog mode's id, name, introduction and free count, all as strings.
 */
package app.homedetail

public data class DialogMode(
    public val id: String,
    public val name: String,
    public val introduction: String,
    public val freeCount: String
)
