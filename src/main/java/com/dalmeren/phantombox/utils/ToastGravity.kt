package com.dalmeren.phantombox.utils

/** Where NativeToast.show places a toast on screen. */
enum class ToastGravity {
    TOP,
    CENTER,
    BOTTOM
}
