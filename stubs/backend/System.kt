/*
 * Stands in for the app's servers: new ids, and the tracking events the app sends in batches (kept in the store).
 */
package stubs.backend

private val registered = run {
    method("SystemJsonRpcApi.GetId") { Store.nextId() }

    method("TrackJsonRpcApi.AsyncBatchTrackEvents") {
        (params as List<*>).forEach { @Suppress("UNCHECKED_CAST") Store.insert("trackEvents", (it as Row).toMutableMap()) }
        "OK"
    }
}
