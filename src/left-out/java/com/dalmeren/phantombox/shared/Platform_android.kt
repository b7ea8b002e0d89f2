package com.dalmeren.phantombox.shared

/**
 * Android implementation of the expected platform function. It returns a fixed name.
 */
actual fun platform(): String = "Android"
