/*
 * Reports an uncaught exception's message as a crash event and then hands the exception to the
 * previously installed handler, if there was one.
 */
package app.startup

import app.tracking.TrackManager

/**
 * 应用崩溃信息收集器：将未处理异常的信息上报为埋点崩溃事件，
 * 随后将异常继续交给原有的默认处理器。
 */
class CrashReportHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread?, e: Throwable?) {
        // e is force-unwrapped and throws NullPointerException if null; a missing message is
        // reported as "Unknown error".
        val errorMessage = e!!.message ?: "Unknown error"
        TrackManager.trackCrash(errorMessage)

        defaultHandler?.uncaughtException(thread, e)
    }

}
