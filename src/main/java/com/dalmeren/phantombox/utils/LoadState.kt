package com.dalmeren.phantombox.utils

/**
 * The state of a load: Loaded with the url that was loaded, or Error with its message.
 */
sealed class LoadState
