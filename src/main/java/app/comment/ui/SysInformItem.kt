/*
 * Holds one system notification's fields as read-only values, with data-class equality and copy.
 */
package app.comment.ui

data class SysInformItem(
    val id: String,
    val type: String,
    val title: String,
    val content: String,
    val notifyTime: String,
    val publishTime: String,
    val failReason: String,
    val isFullScreen: Boolean,
)
