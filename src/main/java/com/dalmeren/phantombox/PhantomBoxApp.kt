/*
 * Sets up process-wide services: it pins font scale, starts Koin once, installs a Coil image
 * loader backed by a Ktor client, links OssManager to FileUploader and marks it ready, then
 * initializes toasts, permissions, the audio cache and preferences. The injected fields resolve
 * lazily, so they are read only after Koin has started.
 */
package com.dalmeren.phantombox

import android.app.Application
import android.content.Context
import com.dalmeren.phantombox.model.OSSConfig
import com.dalmeren.phantombox.utils.AudioFileCache
import com.dalmeren.phantombox.utils.FileUploader
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.OssManager
import com.dalmeren.phantombox.utils.PermissionUtils
import app.membership.AppPreferences
import app.cache.DispatchLambda
import app.ui.components.BackendSetting
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.ktor3.KtorNetworkFetcherFactory
import io.ktor.client.HttpClient
import holder.ContextHolder
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

// --- 类：PhantomBoxApp ---
// 全局入口: 初始化 Koin、OSS 上传组件与各全局工具
class PhantomBoxApp : Application() {
    
    // ==================== 依赖项（使用延迟初始化） ====================
    private val ossManager: OssManager by inject() // OSS 管理组件 (延迟初始化)
    private val fileUploader: FileUploader by inject() // 统一的文件上传工具类实例
    private val startupInitializer: AppPreferences by inject()
    
    override fun attachBaseContext(base: Context) {
        // ==================== 强制重置字体大小 ====================
        super.attachBaseContext(base)
        // super must run first, since resources come from the base context; the reset is repeated
        // in onCreate.
        resetFontScale()
    }

    override fun onCreate() {
        // ==================== 1. 在 attachBaseContext() 之后再次将字体重置为 1.0 ====================
        super.onCreate()
        resetFontScale()

        // The guard skips startKoin when a Koin context already exists, since starting it twice
        // fails.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                // 初始化基础 Koin 容器
                DispatchLambda(this@PhantomBoxApp, 20).invoke(this)
            }
        }

        // Images load through a client that follows the phantombox.backend setting, as the app's own clients do.
        SingletonImageLoader.setSafe { ImageLoader.Builder(it).components { add(KtorNetworkFetcherFactory({ HttpClient { install(BackendSetting) } })) }.build() }

        val config = OSSConfig()
        
        // Reading the delegates here forces the injection, which needs the Koin context started
        // above.
        val ossManager = ossManager
        val fileUploader = fileUploader
        
        ossManager.fileUploader = fileUploader
        
        println("OSSManager initialize")
        
        fileUploader.initialize(config, this)
        
        // Set only after the uploader is linked and initialized.
        ossManager.isReady.value = true // 标记为已就绪

        // ==================== 初始化提示与权限 ====================
        NativeToast.initialize(this)
        PermissionUtils.initialize()
        
        // A failing audio cache is logged and ignored; the context holder is then left unset.
        try {
            AudioFileCache.initialize(this)
            AudioFileCache.appContextHolder = ContextHolder(this)
        } catch (e: Exception) {
            // 记录异常细节
            e.printStackTrace()
            // 不影响App启动
        }

        val prefs = startupInitializer
        // The same init is called again by SplashActivity.
        prefs.init(this)
    }

    // ==================== Configuration 管理 ====================
    private fun resetFontScale() {
        try {
            // 获取配置对象
            val config = resources.configuration
            // 获取显示指标信息对象 displayMetrics
            val metrics = resources.displayMetrics
            val fontScale = config.fontScale
            
            // 强制将字体缩放设为 1.0f
            config.fontScale = 1.0f
            // Unlike MainActivity, this writes the configuration back even when the scale is
            // already 1.0.
            resources.updateConfiguration(config, metrics)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        val stabilityVersion = 0
    }
}
