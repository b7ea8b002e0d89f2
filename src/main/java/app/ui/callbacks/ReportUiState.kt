/*
 * Immutable report state; all four fields default to null or empty.
 */
package app.ui.callbacks

data class ReportUiState(
    val reportTypeIndex: Int? = null,
    val reportTypes: List<ReportType> = emptyList(),
    val report: String = "",
    val reportImages: List<Any> = emptyList()
)
