/*
 * Holds a single Compose visibility flag, false at start.
 */
package com.dalmeren.phantombox.shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class StoryAndRoleViewModel:ViewModel() {
    val visible = mutableStateOf(false)
}
