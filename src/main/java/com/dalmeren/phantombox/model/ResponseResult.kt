/*
 * Serializable response envelope holding an id and an optional result or error.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseResult<T>(
  val id: String,
  val result: T? = null,
  val error: Error? = null,
  val jsonrpc: String = "2.0"
)
