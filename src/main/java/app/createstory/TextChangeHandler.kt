package app.createstory

// kind selects which text field of the entry at index receives the new text
class TextChangeHandler(
    val onValueChange: (
        Int,
        String?,
        String?,
        String?,
        String?,
        String?,
        String?
    ) -> Unit,
    val index: Int,
    val kind: Int
) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        // kind 0 puts the text in the fourth argument and 1 puts it in the second. Any other value
        // puts it in the fifth. The remaining text arguments are null.
        when(kind) {
            0 -> onValueChange(index, null, null, it, null, null, null)
            1 -> onValueChange(index, it, null, null, null, null, null)
            else -> onValueChange(index, null, null, null, it, null, null)
        }
    }
}
