/*
 * Supplies a fixed list of report reasons and forwards a work report to the report API, returning
 * its Boolean result.
 */
package app.repository

import app.rpc.ReportWorkApi
import app.ui.callbacks.ReportType

/**
 * 举报仓库
 */
class ReportRepository(private val reportApi: ReportWorkApi) {

    /**
     * A new list is built on each call, with ids "1" to "6".
     */
    fun getReportReasons(): List<ReportType> = listOf(
        ReportType("1", "涉政、违法"),
        ReportType("2", "抄袭、侵权"),
        ReportType("3", "色情"),
        ReportType("4", "辱骂"),
        ReportType("5", "广告"),
        ReportType("6", "其他"),
    )

    suspend fun reportWork(workId: String, category: String, note: String, imageIds: List<String>): Boolean =
        reportApi.reportWork(workId, category, note, imageIds)
}
