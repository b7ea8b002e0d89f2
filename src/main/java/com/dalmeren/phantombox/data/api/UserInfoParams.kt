/*
 * Wraps a single string id, serialized under the key "id".
 */
package com.dalmeren.phantombox.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfoParams(
  @SerialName("id")
  val id: String
)
