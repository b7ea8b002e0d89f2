/*
 * Fixed platform flags for this build: Android true, iOS false.
 */
package com.dalmeren.phantombox.utils

object Platform {
    fun isAndroid(): Boolean = true
    fun isIOS(): Boolean = false
}
