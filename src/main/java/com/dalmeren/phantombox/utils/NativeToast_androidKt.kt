/*
 * Composable that initializes NativeToast with the current Context once while remembered, then
 * returns it.
 */
package com.dalmeren.phantombox.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberNativeToast(): NativeToast {
    val context = LocalContext.current
    return remember {
        NativeToast.initialize(context)
        NativeToast
    }
}
