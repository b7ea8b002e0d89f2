/*
 * Reports soft keyboard height changes through one callback registered by observeKeyboardHeight.
 */
package com.dalmeren.phantombox.shared

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 键盘管理器 - 监听键盘高度变化
 */
class KeyboardManager {
    private var heightCallback: ((Int) -> Unit)? = null
    var currentKeyboardHeight: Int = 0
        private set

    fun observeKeyboardHeight(onHeightChanged: (Int) -> Unit) {
        heightCallback = onHeightChanged
    }

    fun setupWithActivity(activity: Activity) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        // Reads the IME bottom inset on each insets pass and calls back only when it changed;
        // heights seen before a callback is set are recorded but not delivered, and insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(contentView!!) { _, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            if (imeHeight != currentKeyboardHeight) {
                currentKeyboardHeight = imeHeight
                heightCallback?.invoke(imeHeight)
            }

            insets
        }
    }
}
