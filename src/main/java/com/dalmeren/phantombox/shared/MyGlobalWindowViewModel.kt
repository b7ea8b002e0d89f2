/*
 * Holds a progress dialog's state as Compose state: visibility, title, an annotated message,
 * progress against maxProgress (both 0 at start, indeterminate by default), labels, cancelable and
 * dismissible flags, and optional confirm and cancel callbacks.
 */
package com.dalmeren.phantombox.shared

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel

class MyGlobalWindowViewModel:ViewModel() {
    val visible = mutableStateOf(false)
    val title = mutableStateOf("")
    val progress = mutableStateOf(0)
    val cancelable = mutableStateOf(true)
    val maxProgress = mutableStateOf(0)
    val indeterminate = mutableStateOf(true)
    val message = mutableStateOf(AnnotatedString(""))
    val cancelText = mutableStateOf("取消")
    val confirmText = mutableStateOf("确定")
    val dismissible = mutableStateOf(true)
    val onConfirm = mutableStateOf<(() -> Unit)?>(null)
    val onCancel = mutableStateOf<(() -> Unit)?>(null)

}
