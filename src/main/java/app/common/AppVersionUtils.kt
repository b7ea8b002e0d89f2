package app.common

import android.content.Context

/**
 * The installed app's version, read from the package manager through the application context
 * that MainActivity hands over at start.
 */
object AppVersionUtils {
    var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getVersionName(): String {
        val context = context ?: throw IllegalStateException("AppVersionUtils未初始化，请在应用启动时调用AppVersionUtils.init(context)")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
    }
}
