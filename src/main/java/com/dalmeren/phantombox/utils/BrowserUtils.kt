/*
 * Opens a URL in an external app by sending a VIEW intent from an Activity found by reflection
 * into the framework's ActivityThread. openUrl calls getContext, which wraps getCurrentActivity
 * and turns a missing Activity or any error into null. Every failure along the way ends in a false
 * result, never a thrown exception.
 */
package com.dalmeren.phantombox.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserUtils {
    private fun getContext(): Context? {
        val context: Context? = try {
            getCurrentActivity() ?: throw IllegalStateException("Activity is null")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return context
    }
    
    /**
     * Reads ActivityThread's activity collection by reflection, trying each field name in turn. It
     * returns the activity of the last record in that collection's iteration order. An error on
     * one field moves on to the next name, and an error before the loop gives null.
     */
    private fun getCurrentActivity(): Activity? {
        var activity: Activity? = null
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
                        // An empty collection skips to the next field name.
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
                    continue
                }
            }
        } catch (e: Exception) {
            return null
        }
        
        return activity
    }
    
    fun openUrl(url : String): Boolean {
        return try {
            val context = getContext()
            if (context != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The flag starts the viewer in its own task. If no installed app handles the URL,
                // startActivity throws, and the catch below returns false, so true only means the
                // intent was sent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent, null)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
