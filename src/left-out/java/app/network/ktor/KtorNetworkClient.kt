/*
 * Turns a RequestSpec into a Ktor request and runs it on the given HttpClient. It then passes the
 * mapped NetworkResponse to the caller's block while the response is still open.
 */
package app.network.ktor

import app.network.NetworkResponse
import app.network.RequestSpec
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement

data class KtorNetworkClient(
    private val httpClient: HttpClient
) {
    suspend fun <T> execute(request: RequestSpec, block: suspend (NetworkResponse) -> T): T {
        val builder = KtorRequestMapper.buildRequest(request)
        val call = HttpStatement(builder, httpClient)
        // The block runs inside execute, so the body can be read before Ktor releases the
        // response, and its result is returned unchanged.
        return call.execute { response ->
            block(KtorRequestMapper.toResponse(response))
        }
    }
}
