/*
 * Field-less serializable object whose single instance carries no values.
 */
package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

@Serializable object MyBatteryDetailsDestination
