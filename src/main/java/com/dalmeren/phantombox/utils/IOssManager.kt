package com.dalmeren.phantombox.utils

/** Hands out the app's FileUploader. */
interface IOssManager {
    fun fileUploader(): FileUploader
}
