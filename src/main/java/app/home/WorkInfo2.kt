/*
 * Immutable summary of one work with its author, introduction, opening and image; its toString
 * prints the label WorkInfo instead of the class name.
 */
package app.home

data class WorkInfo2(
    val id:String,//作品的id
    val name:String,
    val authorImage:String,
    val author:String,
    val introduction:String,
    val opening:String,
    val image:String,
) {
    // 字符串形式使用 WorkInfo 作为标签
    override fun toString(): String =
        "WorkInfo(id=$id, name=$name, authorImage=$authorImage, author=$author, introduction=$introduction, opening=$opening, image=$image)"
}
