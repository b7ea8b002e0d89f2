/*
 * Serializable argument-free singleton destination, so one shared instance stands for every use.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable
object SettingDestination
