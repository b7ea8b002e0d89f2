package app.home

import app.homedetail.FilteringFlowCollector

// Resumes a suspended emit call on the collector.
class EmitContinuation(private val flow: FilteringFlowCollector) {
    /**
     * Always passes null, so the emit parameter has to stay nullable.
     */
    suspend fun resume() {
        flow.emit(null)
    }
}
