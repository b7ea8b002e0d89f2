/*
 * Acts as a single function object whose behaviour depends on the actionId fixed at construction.
 * Most ids do nothing or log a message, and 22 and 23 show a centred short toast. Id 12 builds a
 * Coil disk cache, and ids 13, 15, 27, 28 and any unlisted id throw.
 */
package app.home.ui

import android.os.StatFs
import coil3.disk.DiskCache
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import kotlin.coroutines.EmptyCoroutineContext
import okio.FileSystem

/**
 * Every id returns Unit except 12, which returns coil's disk cache.
 */
class AppActionHandler(private val actionId: Int) : () -> Any {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {

            }
            4 -> {

            }
            5 -> {
                println("内容区域拖拽结束")
            }
            6 -> {

            }
            7 -> {

            }
            8 -> {

            }
            9 -> {

            }
            10 -> {

            }
            11 -> {

            }
            // Each call builds a new DiskCache object over the same temporary-directory subfolder.
            12 -> {
                val instance = FileSystem.SYSTEM
                // The cleanup context is EmptyCoroutineContext, so no dispatcher is added here.
                val dispatcher = EmptyCoroutineContext
                val directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache"

                // The cache size is 2% of the total bytes on the volume that holds the directory,
                // clamped to between 10 MiB and 250 MiB. A 64 GiB volume gives about 1.28 GiB,
                // which is capped to 250 MiB. A 256 MiB volume gives about 5 MiB, which is raised
                // to 10 MiB.
                val diskSize = try {
                    // The directory is created first so that StatFs has an existing path to query.
                    // mkdir makes only the last path level.
                    val stat = StatFs(directory.toFile().also { it.mkdir() }.absolutePath)
                    (0.02 * (stat.blockSizeLong * stat.blockCountLong))
                        .toLong()
                        .coerceIn(
                            minimumValue = 10L * 1024 * 1024,

                            maximumValue = 250L * 1024 * 1024,
                        )
                } catch (ignored: Exception) {
                    // If anything in the measurement throws, the size falls back to the 10 MiB
                    // minimum.
                    10L * 1024 * 1024
                }
                return DiskCache.Builder().directory(directory).fileSystem(instance).maxSizeBytes(diskSize).cleanupCoroutineContext(dispatcher).build()
            }
            13 -> {
                // checkNotNull(null) always throws IllegalStateException with this message, so the
                // return below is never reached for this id.
                checkNotNull(null){ "No NavController provided" }
            }
            14 -> {

            }
            15 -> {
                checkNotNull(null){ "No HomeDetailViewModel provided" }
            }
            16 -> {

            }
            17 -> {

            }
            18 -> {

            }
            19 -> {

            }
            20 -> {

            }
            21 -> {

            }
            22 -> {
                NativeToast.show(text = "关注成功", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
            }
            23 -> {
                NativeToast.show(text = "取消关注成功", duration = ToastDuration.SHORT, position = ToastGravity.CENTER)
            }
            24 -> {
                println("内容区域拖拽结束")
            }
            25 -> {
                println("内容区域拖拽结束")
            }
            26 -> {
                println("内容区域拖拽结束")
            }
            27 -> {
                checkNotNull(null){ "No NavController provided" }
            }
            28 -> {
                checkNotNull(null){ "No HomeSearchViewModel provided" }
            }
            else -> {
                checkNotNull(null){ "No NavController provided" }
            }
        }
        // All non-throwing ids other than 12 end here.
        return Unit
    }
}
