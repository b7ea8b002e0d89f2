/*
 * Passes true to the callback only when mode equals 2.
 */
package com.dalmeren.phantombox.utils

class ConstantBooleanLambda(
    private val callback: AudioSaveItem,
    private val mode: Int
) {
    fun run() {
        callback.invoke(mode == 2)
    }
}
