/*
 * Translates between the app's own request and response types and Ktor's, in both directions.
 * buildRequest copies a RequestSpec's URL, method and headers into a new builder, and toResponse
 * copies status, timestamps and headers out of a Ktor response.
 */
package app.network.ktor

import app.network.NetworkResponse
import app.network.RequestSpec
import app.network.ResponseHeaders
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

object KtorRequestMapper {
    suspend fun buildRequest(spec: RequestSpec): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            url {
                // takeFrom parses the whole spec.url string into the builder's URL parts.
                takeFrom(spec.url)
            }
            // The method string is parsed as given, with no check against a fixed set.
            method = HttpMethod.parse(spec.method)
            // appendAll keeps every value of a repeated header rather than only the last.
            spec.headers.map.forEach { (name, values) ->
                headers.appendAll(name, values)
            }
        }
    }

    suspend fun toResponse(response: HttpResponse): NetworkResponse {
        val statusCode = response.status.value
        // GMTDate.timestamp is in epoch milliseconds, matching the requestMillis and
        // responseMillis fields.
        val requestTime = response.requestTime.timestamp
        val responseTime = response.responseTime.timestamp
        // Names are lowercased, and if two entries lowercase to the same name, associate keeps
        // only the later one's values.
        val headers =
            response.headers.entries()
                .associate { (name, values) ->
                    name.lowercase() to values.toMutableList()
                }
                .toMap()

        return NetworkResponse(
            code = statusCode,
            requestMillis = requestTime,
            responseMillis = responseTime,
            headers = ResponseHeaders(headers),
            body = KtorNetworkResponseBody(response.bodyAsChannel()),
            delegate = response,
        )
    }
}
