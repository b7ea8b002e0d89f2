/*
 * Helpers for the soft keyboard. One switches the current Activity's window between resize and
 * pan; the other is a composable that reports when the keyboard shows and hides. The Activity is
 * found with the same ActivityThread reflection that BrowserUtils uses, and setSoftInputAdjust
 * does nothing when none is found. OnKeyboardShown attaches a KeyboardVisibilityListener to the
 * current view's tree observer for as long as the composable stays in composition. It hands the
 * listener remembered state, so the last known height and visibility survive recomposition.
 */
package com.dalmeren.phantombox.utils

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView

object KeyboardHelper {

    /**
     * Returns the activity of the last record in ActivityThread's activity collection, trying each
     * known field name. It returns null when no field yields an Activity, and it prints the stack
     * trace only for errors outside the inner catches.
     */
    private fun getCurrentActivity(): Activity? {
        var activity: Activity? = null
        try {
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
                
                // 尝试不同的字段名称
                val fieldNames = arrayOf("mActivities", "mActivityRecords")
                
                for (fieldName in fieldNames) {
                    try {
                        val activitiesField = activityThreadClass.getDeclaredField(fieldName)
                        activitiesField.isAccessible = true
                        val activitiesObj = activitiesField.get(activityThread)
                        
                        if (activitiesObj is Map<*, *>) {
                            // An empty collection moves on to the next field name.
                            val activityRecord = activitiesObj.values.lastOrNull() ?: continue
                            val activityField = activityRecord.javaClass.getDeclaredField("activity")
                            activityField.isAccessible = true
                            activity = activityField.get(activityRecord) as? Activity
                            if (activity != null) break
                        } else if (activitiesObj is List<*>) {
                            val activityRecord = activitiesObj.lastOrNull() ?: continue
                            val activityField = activityRecord.javaClass.getDeclaredField("activity")
                            activityField.isAccessible = true
                            activity = activityField.get(activityRecord) as? Activity
                            if (activity != null) break
                        }
                    } catch (e: Exception) {
                        // 尝试下一个字段名称
                        e.message
                        continue
                    }
                }
            } catch (e: Exception) {
                e.message
            }
            
            // 如果通过 ActivityThread 获取失败，尝试使用 ActivityManager 作为备选方案
            if (activity == null) {
                try {
                    val activityManagerClass = Class.forName("android.app.ActivityManager")
                    val getRunningAppProcesses = activityManagerClass.getDeclaredMethod("getRunningAppProcesses")
                    // 这里只是检查方法存在性
                } catch (e1: Exception) {
                    e1.message
                }
            }
            
            return activity
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
            return null
        }
    }


    /**
     * With true, the window resizes its content to make room for the keyboard; with false, it pans
     * so the focused field stays in view. Without a found Activity the call returns and changes
     * nothing, and errors are printed rather than thrown.
     */
    fun setSoftInputAdjust(isAdjust : Boolean) {
        try {
            // 获取当前 Activity
            val activity = getCurrentActivity() ?: return
            val window = activity.window
            if (isAdjust) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                window.attributes.softInputMode

            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                window.attributes.softInputMode
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
    @Composable
    fun OnKeyboardShown(
        onKeyboardShown: (Int) -> Unit
    ) {
        val view = LocalView.current
        // Both states are shared with the listener: whether the keyboard was last seen shown, and
        // the baseline visible height, where 0 means none recorded yet. remember keeps both across
        // recompositions, so recomposing does not reset the baseline or resend a callback.
        val isKeyboardShown = remember { mutableStateOf(false) }
        val previousHeight = remember { mutableStateOf(0) }
        // Callbacks are launched in this scope, which is cancelled when the composable leaves
        // composition, so any callback still pending at that point is dropped.
        val scope =rememberCoroutineScope()
        val currentOnKeyboardShown = rememberUpdatedState(onKeyboardShown)

        // Keyed on view only: the listener reads the latest onKeyboardShown through updated
        // state, so a lambda passed on recomposition reaches the listener. onDispose detaches the
        // listener when the composable leaves.
        DisposableEffect(view) {
            val listener = KeyboardVisibilityListener(
                view = view,
                scope = scope,
                heightState = previousHeight,
                keyboardShownState = isKeyboardShown,
                onKeyboardShown = { currentOnKeyboardShown.value(it) }
            )

            view.viewTreeObserver.addOnGlobalLayoutListener(listener)

            onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }
}
