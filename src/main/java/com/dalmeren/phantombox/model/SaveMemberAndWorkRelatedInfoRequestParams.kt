/*
 * Serializable request parameters requiring only workId; the user setting and mode fields default
 * to null.
 */
package com.dalmeren.phantombox.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveMemberAndWorkRelatedInfoRequestParams (
  val workId: String,
  val userSettingName: String? = null,
  val userSettingSex: String? = null,
  val userSetting: String? = null,
  val modeId: String? = null,
)
