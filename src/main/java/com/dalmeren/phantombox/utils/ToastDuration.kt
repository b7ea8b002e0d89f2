package com.dalmeren.phantombox.utils

/** How long NativeToast.show keeps a toast on screen: SHORT or LONG, as Toast.LENGTH_SHORT and LENGTH_LONG. */
enum class ToastDuration {
    SHORT,
    LONG
}
