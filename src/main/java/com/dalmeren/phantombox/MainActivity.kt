/*
 * Hosts the Compose UI: before super.onCreate it styles the system bars through an edge-to-edge
 * helper chosen by API level and pins font scale to 1.0, then installs the crash handler, hands
 * itself to PermissionUtils and either fills an existing ComposeView or creates one with its
 * view-tree owners. Font scale is pinned again on every resume and configuration change.
 */
package com.dalmeren.phantombox

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import com.dalmeren.phantombox.utils.PermissionUtils
import app.common.AppVersionUtils
import layout.DecorLayoutParams
import app.startup.ComposeContent
import app.startup.CrashReportHandler
import app.startup.TrackingLifecycleObserver
import support.TimeUtils
import systembar.DarkModeDetector
import systembar.EdgeToEdgeApi29
import systembar.EdgeToEdgeApi30
import systembar.EdgeToEdgeBase
import systembar.SystemBarColors
import systembar.SystemBarStyle
import java.lang.ref.WeakReference

// --- 类：MainActivity ---
// 核心宿主: 负责管理系统栏样式, 加载 Compose 根布局
class MainActivity : ComponentActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // ==================== 1. 设置系统栏样式（在 super.onCreate 之前执行） ====================
        val detectDarkMode = DarkModeDetector.DEFAULT
        val statusBarStyle = SystemBarStyle(0, 0, detectDarkMode)
        val navigationBarStyle = SystemBarStyle(SystemBarColors.light, SystemBarColors.dark, detectDarkMode)
        val decorView = window.decorView
        // Both flags come from the same detector call on the same resources.
        val statusBarIsDark = detectDarkMode(decorView.resources)
        val navigationBarIsDark = detectDarkMode(decorView.resources)

        // 按系统版本选择系统栏实现
        val sdk = Build.VERSION.SDK_INT
        // API 30 and up gets EdgeToEdgeApi30, API 29 gets EdgeToEdgeApi29, anything older the base
        // class; a device on API 28, for example, falls to EdgeToEdgeBase.
        val edgeToEdge: EdgeToEdgeBase = if (sdk >= 30) {
            EdgeToEdgeApi30()
        } else if (sdk >= 29) {
            EdgeToEdgeApi29()
        } else {
            EdgeToEdgeBase()
        }
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
        edgeToEdge.adjustLayout(window)

        // 强制固定 App 字体缩放为 1.0
        resetFontScale()
        super.onCreate(savedInstanceState)

        // ==================== 2. 初始化（注册全局异常捕获） ====================
        val weakActivity = WeakReference(this)
        lifecycle.addObserver(TrackingLifecycleObserver())
        val originalHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The type check keeps a recreated activity from wrapping a second CrashReportHandler
        // around the first; the previous default handler is passed into the new one.
        if (originalHandler !is CrashReportHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(originalHandler))
        }
        // 注册崩溃捕捉处理器

        // ==================== 3. 初始化权限系统 ====================
        AppVersionUtils.context = applicationContext

        PermissionUtils.initialize()
        // PermissionUtils is initialized before it receives this activity; PhantomBoxApp also
        // calls initialize.
        PermissionUtils.setActivity(this)

        // 获取根容器并管理 ComposeView
        val colorInfo = ComposeContent.root
        val layoutParams = DecorLayoutParams.DEFAULT

        // ==================== 4. 设置Compose根布局 ====================
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // 复用已存在的 ComposeView
        val existingComposeView = contentView!!.getChildAt(0) as? ComposeView
        // Reusing a view only swaps its content; owner setup and setContentView are skipped since
        // that view is already a child of the content frame.
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(colorInfo)
        } else {
            // 新建 ComposeView
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(colorInfo)

            // ==================== 5. 绑定生命周期 ====================
            // 使用标准扩展函数设置生命周期所有者
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                // 再设置 ViewModelStoreOwner
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (TimeUtils.getOwner(decorView) == null) {
                TimeUtils.setOwner(decorView, this)
            }

            // ==================== 6. 将 ComposeView 设置为内容视图 ====================
            setContentView(composeView, layoutParams)
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次回到前台时重置字体缩放
        resetFontScale()
    }

    // ==================== Configuration管理 ====================
    /**
     * 重置字体缩放为 1.0
     */
    private fun resetFontScale() {
        // 仅在需要时更新
        try {
            // 获取当前配置
            val configuration = resources.configuration
            // 获取资源显示指标
            val dm = resources.displayMetrics
            // 若字体缩放不是 1.0，则重置为 1.0
            if (configuration.fontScale != 1.0f) {
                // The configuration is changed in place and pushed back with updateConfiguration;
                // a user scale of 1.3, say, becomes 1.0, while 1.0 leaves resources untouched. Any
                // exception is printed and swallowed.
                configuration.fontScale = 1.0f
                // 应用配置更改
                resources.updateConfiguration(configuration, dm)
            }
            // 打印异常堆栈，但不崩溃
        } catch (e: Exception) { e.printStackTrace() }
    }
    
    // 配置变更时重置字体缩放
    override fun onConfigurationChanged(newConfig: Configuration) {
        // super runs first; the reset then reads resources.configuration rather than newConfig.
        val originalConfig = newConfig
        super.onConfigurationChanged(originalConfig)
        // 执行字体重置
        resetFontScale()
    }

    companion object
}
