/*
 * Defines one serializable event record: an event type string plus a data map whose values of any
 * type go through AnyValueSerializer.
 */
package com.dalmeren.phantombox.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.AnyValueSerializer

object TrackApp {
@Serializable
@SerialName("com.dalmeren.phantombox.util.TrackApp.TrackEvent")
data class TrackEvent(
    val eventType: String,
    val data: Map<String, @Serializable(with = AnyValueSerializer::class) Any>
)
}
