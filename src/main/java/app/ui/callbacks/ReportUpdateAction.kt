/*
 * Applies one string input to ReportViewModel's report state by replacing the report text or by
 * adding or removing an image URL. Each change assigns a fresh copy, so mutableReportState
 * observers get a new value.
 */
package app.ui.callbacks

import com.dalmeren.phantombox.screens.report.ReportViewModel

/**
 * Updates the report state: [kind] 0 sets the text, 1 adds an image URL, otherwise removes one.
 */
class ReportUpdateAction(
    private val viewModel: ReportViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        // Every kind expects a String; any other input throws ClassCastException.
        val query = t as String
        when (kind) {
            0 -> {
                viewModel.mutableReportState.value =
                    viewModel.mutableReportState.value.copy(report = query)
            }
            1 -> {
                val currentState = viewModel.mutableReportState.value
                val updatedList = currentState.reportImages.toMutableList()
                // Adding skips duplicates, so each URL appears at most once, and no state write
                // happens if it is already present.
                if (!updatedList.contains(query)) {
                    updatedList.add(query)
                    viewModel.mutableReportState.value =
                        viewModel.mutableReportState.value.copy(reportImages = updatedList)
                }
            }
            else -> {
                val currentState = viewModel.mutableReportState.value
                val updatedList = currentState.reportImages.toMutableList()
                // remove drops only the first match; a missing URL leaves the state untouched.
                if (updatedList.contains(query)) {
                    updatedList.remove(query)
                    viewModel.mutableReportState.value =
                        viewModel.mutableReportState.value.copy(reportImages = updatedList)
                }
            }
        }
    }
}
