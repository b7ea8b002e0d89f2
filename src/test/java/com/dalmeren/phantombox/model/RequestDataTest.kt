/*
 * Serializes a RequestData and checks the exact JSON fields that the server reads. encodeDefaults
 * is needed because the constructor call leaves jsonrpc at its default, and without it that field
 * would be dropped.
 */
package com.dalmeren.phantombox.model

import android.app.Application
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestDataTest {
    private val json = Json { encodeDefaults = true }

    @Test
    fun jsonRpcRequestCarriesTheFieldsTheServerReads() {
        val request = RequestData(id = "7", token = "tok", method = "UserJsonRpcApi.GetMember", params = mapOf("memberId" to "42"))
        val body = json.parseToJsonElement(json.encodeToString(serializer<RequestData<Map<String, String>>>(), request)).jsonObject

        // Exactly these five keys are sent, with no others.
        assertEquals(setOf("id", "jsonrpc", "token", "method", "params"), body.keys)
        assertEquals("2.0", body["jsonrpc"]!!.jsonPrimitive.content)
        assertEquals("tok", body["token"]!!.jsonPrimitive.content)
        assertEquals("UserJsonRpcApi.GetMember", body["method"]!!.jsonPrimitive.content)
        assertEquals("42", (body["params"] as JsonObject)["memberId"]!!.jsonPrimitive.content)
    }
}
