package com.dalmeren.phantombox.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarouselParams(
  @SerialName("type")
  val type: String
) {
  // Carousel for the "my page" screen; "type" is still always serialized.
  constructor() : this("我的页面")
}
