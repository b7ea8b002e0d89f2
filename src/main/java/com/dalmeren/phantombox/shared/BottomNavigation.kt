/*
 * Declares BottomNavigation as an empty serializable sealed class.
 */
package com.dalmeren.phantombox.shared

import kotlinx.serialization.Serializable

@Serializable
sealed class BottomNavigation
