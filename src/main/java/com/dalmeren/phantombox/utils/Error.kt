/*
 * A LoadState case that carries a failure message.
 */
package com.dalmeren.phantombox.utils

data class Error(val message: String) : LoadState()
