/*
 * Holds shared UI callbacks and the HTTP client setup: a sheet gate that accepts only the expanded
 * state, a drag-start logger, filters and formatters for header entries, a lenient JSON config,
 * and a client factory. createHttpClient builds a CIO client that decodes JSON tolerantly, caps
 * requests and connections at 30 seconds, throws on unsuccessful responses, and installs
 * BackendSetting so each request can be sent to another server.
 */
package app.ui.components

import app.network.HeaderValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.geometry.Offset
import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * Returns false for every target value except Expanded, so a swipe toward Hidden or partial
 * expansion is rejected.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val confirmExpandedOnly: (SheetValue) -> Boolean = { newValue ->
    newValue == SheetValue.Expanded
}

internal val onContentDragStart: (Offset) -> Unit = {
    println("内容区域开始拖拽")
}

/**
 * Use as a filter before formatPrimaryValue so no "key:null" string is produced.
 */
internal val hasPrimaryValue: (Map.Entry<String, HeaderValues>) -> Boolean = {
    it.value.primaryValue != null
}

/**
 * The entry is joined with no space, e.g. key "Accept" with primary value "json" gives
 * "Accept:json".
 */
internal val formatPrimaryValue: (Map.Entry<String, HeaderValues>) -> String = {
    "${it.key}:${it.value.primaryValue}"
}

internal val hasSecondaryValue: (Map.Entry<String, HeaderValues>) -> Boolean = {
    it.value.secondaryValue != null
}

internal val formatSecondaryValue: (Map.Entry<String, HeaderValues>) -> String = {
    "${it.key}:${it.value.secondaryValue}"
}

/**
 * Separate from the JSON setup inside createHttpClient, which repeats these two options and adds
 * pretty printing.
 */
@OptIn(ExperimentalSerializationApi::class)
internal val lenientJson = Json {
    ignoreUnknownKeys = true
    // Null properties are left out when encoding, and a missing nullable field decodes as null.
    explicitNulls = false
}

/**
 * The setting that points the app at another server: with the JVM system property phantombox.backend set (e.g.
 * http://127.0.0.1:18080), each request goes to that base instead, keeping its path and query. It is read per request.
 */
internal val BackendSetting = createClientPlugin("BackendSetting") {
    // With the property unset, the request is left untouched.
    onRequest { request, _ ->
        System.getProperty("phantombox.backend")?.let(::Url)?.let { base ->
            request.url.protocol = base.protocol
            request.url.host = base.host
            // If the property gives no port, Ktor's Url supplies the protocol default, e.g. 80 for
            // http.
            request.url.port = base.port
        }
    }
}

@OptIn(ExperimentalSerializationApi::class)
internal fun createHttpClient(): HttpClient {
    return HttpClient(CIO) {
        install(ContentNegotiation) {
            json(Json {
                ignoreUnknownKeys = true
                explicitNulls = false
                prettyPrint = true
            })
        }

        // Both the whole request and the connection attempt are capped at 30,000 ms.
        install(HttpTimeout) {
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 30_000
        }

        // Responses outside the success range throw instead of being returned to the caller.
        expectSuccess = true
        install(BackendSetting)
    }
}
