/*
 * Immutable state for one dialogue entry, keeping the shown text and the full text as separate
 * fields.
 */
package app.home

data class DialogueContentUiState (
    val id: String,
    val name: String,
    val content:String,
    val allContent:String,
    val isLeft: Boolean,
    val isIntroduction: Boolean,
    val checked:Boolean,
    val rewriteBool:Boolean,
    val imageUrl:String,
    ) {
    /**
     * Builds an entry with checked and rewriteBool always false, while name and imageUrl default
     * to empty and isIntroduction defaults to false.
     */
    constructor(
        id: String,
        name: String = "",
        content: String,
        allContent:String,
        isLeft: Boolean,
        isIntroduction: Boolean = false,
        imageUrl:String = ""
    ) : this(id,name,content,allContent,isLeft,isIntroduction,false,false,imageUrl)
}
