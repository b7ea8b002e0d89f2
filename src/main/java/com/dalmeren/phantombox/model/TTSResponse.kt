/*
 * Wraps a decoded response envelope: the TTSData payload, optional TTSInfo metadata, a trace id
 * and a BaseResp status, with keys mapped from snake_case JSON.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TTSResponse(
    @SerialName("data")
    val data:TTSData,
    @SerialName("extra_info")
    val extraInfo:TTSInfo?,
    @SerialName("trace_id")
    val traceId:String,
    @SerialName("base_resp")
    val baseResp:BaseResp
){
    override fun toString(): String {
        return "TTSResponse(data=$data, extra_info=$extraInfo, trace_id=$traceId, base_resp=$baseResp)"
    }
}
