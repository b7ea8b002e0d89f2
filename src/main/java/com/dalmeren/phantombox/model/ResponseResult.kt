package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

/**
 * JSON-RPC reply; result and error default to null, so either may be absent.
 */
@Serializable
data class ResponseResult<T>(
  val id: String,
  val jsonrpc: String,
  val result: T? = null,
  val error: Error? = null
)
