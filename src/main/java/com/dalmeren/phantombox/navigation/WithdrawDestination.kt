package com.dalmeren.phantombox.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable singleton destination with no arguments, so one shared instance serves every use.
 */
@Serializable
object WithdrawDestination
