package com.dalmeren.phantombox.utils

/**
 * A LoadState for a load still running (DispatchFunction1 kind 11 turns its flag on for it).
 */
data object Loading : LoadState()
