/*
 * Holds a global dialog's state as Compose state: visibility, title and message, default cancel
 * and confirm labels, cancelable and dismissible flags, and optional confirm and cancel callbacks.
 */
package com.dalmeren.phantombox.shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GlobalWindowViewModel:ViewModel() {
    val visible = mutableStateOf(false)
    val title = mutableStateOf("")
    val message = mutableStateOf("")
    val cancelText = mutableStateOf("取消")
    val cancelable = mutableStateOf(true)
    val confirmText = mutableStateOf("确定")
    val dismissible = mutableStateOf(true)
    val onConfirm = mutableStateOf<(() -> Unit)?>(null)
    val onCancel = mutableStateOf<(() -> Unit)?>(null)

}
