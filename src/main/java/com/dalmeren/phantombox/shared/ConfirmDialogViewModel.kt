/*
 * Holds a confirm dialog's state as Compose state: visibility, title and content, default cancel
 * and confirm labels, whether it can be cancelled, and optional confirm and cancel callbacks.
 */
package com.dalmeren.phantombox.shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class ConfirmDialogViewModel:ViewModel() {
    val visible = mutableStateOf(false)
    val title = mutableStateOf("")
    val content = mutableStateOf("")
    val cancelText = mutableStateOf("取消")
    val confirmText = mutableStateOf("确定")
    val cancelable = mutableStateOf(true)
    val confirmAction = mutableStateOf<(() -> Unit)?>(null)
    val cancelAction = mutableStateOf<(() -> Unit)?>(null)

}
