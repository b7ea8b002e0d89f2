package com.dalmeren.phantombox.utils

import android.content.Context

/**
 * The application context for code outside composables that reads assets or the cache directory:
 * the application PhantomBoxApp hands to the audio cache at start.
 */
object AppContextHolder {
    val lazyContext: Lazy<Context> = lazy { AudioFileCache.appContextHolder?.target as Context }
}
