/*
 * Holds a string id and an integer, serialized under the keys "id" and "num".
 */
package com.dalmeren.phantombox.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChargeBatteryParams(
  @SerialName("id")
  val id: String,
  @SerialName("num")
  val num: Int
)
