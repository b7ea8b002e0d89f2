/*
 * Pairs a report type's identifier with the text shown for it.
 */
package app.ui.callbacks

data class ReportType(
    val id: String,
    val type: String
)
