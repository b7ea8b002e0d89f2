/*
 * Carries a password and a boolean switch, serialized under the keys "password" and "enable".
 */
package com.dalmeren.phantombox.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeenagerModeParams(
  @SerialName("password")
  val password: String,
  @SerialName("enable")
  val enable: Boolean
)
