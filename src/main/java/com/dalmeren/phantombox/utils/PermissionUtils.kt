/*
 * Checks connectivity through the Activity passed to setActivity; until that call, every check
 * returns false. setActivity also registers a permission-request launcher on a ComponentActivity,
 * and its results are pushed into permissionResult. hasNetworkPermission and
 * requestNetworkPermission launch nothing: both report whether the active network has the internet
 * capability, the latter wrapped in a one-value Flow.
 */
package com.dalmeren.phantombox.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf

object PermissionUtils {
    private var activity: Activity? = null
    private var permissionLauncher: ActivityResultLauncher<*>? = null

    /**
     * One extra buffer slot lets tryEmit from the result callback succeed without suspending; with
     * no subscribers, the value is dropped.
     */
    private val _permissionResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val permissionResult: Flow<Boolean> = _permissionResult.asSharedFlow()

    // 检查网络连接状态
    suspend fun checkNetworkConnection(): Boolean {
        // Returns true only when the active network reports NET_CAPABILITY_INTERNET; no active
        // network gives null capabilities and so false, while an exception yields true.
        return try {
            val activityContext = activity ?: return false
            val connectivityManager =
                activityContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val initialNetworkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val isConnected =
                initialNetworkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true


            if (isConnected) {
                println("系统网络状态检查: 有网络连接")
                true
            } else {
                println("系统网络状态检查: 无网络连接")
                false
            }
        } catch (e: Exception) {
            println("检查网络连接状态时出错: ${e.message}")
            e.printStackTrace()
            // 如果出错，默认为有网络连接
            true
        }
    }

    fun initialize() {
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
        // 为ComponentActivity注册ActivityResultLauncher
        if (activity is ComponentActivity) {
            // registerForActivityResult throws once the Activity is STARTED, so setActivity must
            // run early in its lifecycle, such as in onCreate.
            permissionLauncher =
                activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                    // 将结果发送给 permissionResult 的收集者
                    _permissionResult.tryEmit(result)
                }
        }
    }

    /**
     * Performs the same capability check as checkNetworkConnection without logging, but returns
     * false when an exception occurs.
     */
    fun hasNetworkPermission(): Boolean {
        return try {
            val activityContext = activity ?: return false

            // 检查网络连接
            val connectivityManager =
                activityContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            if (networkCapabilities != null) {
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * No dialog is launched; the Flow emits the current capability result once and completes.
     */
    fun requestNetworkPermission(): Flow<Boolean> {
        return try {
            // 直接检查网络权限
            val hasPermission = hasNetworkPermission()
            flowOf(hasPermission)
        } catch (e: Exception) {
            e.printStackTrace()
            flowOf(false)
        }
    }
}
