/*
 * Serializable singleton without properties, so it passes no values along.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable object MyBatteryDestination
