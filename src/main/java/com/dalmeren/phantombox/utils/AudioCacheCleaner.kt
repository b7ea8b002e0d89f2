/*
 * Removes audio entries older than 72 hours. It collects their names from the shared
 * AudioFileCache map, using the second value of each entry as the age, then deletes the matching
 * item under filesDir/SavedAudio along with its direct children and drops the entry. The cache is
 * saved only if something was removed, and SavedAudio itself is deleted once it is empty.
 */
package com.dalmeren.phantombox.utils

import com.dalmeren.phantombox.PhantomBoxApp
import java.io.File

class AudioCacheCleaner(private val app: PhantomBoxApp) {
    suspend fun run() {
        try {
            println("开始清理3天前的音频文件...")
            val now = System.currentTimeMillis()
            // 3*24*60*60*1000 = 259,200,000 ms, which fits in Int and is widened when subtracted
            // from the Long now; an entry whose second value is strictly below this cutoff is
            // removed.
            val threeDaysAgo = now - 3 * 24 * 60 * 60 * 1000 // 72小时 = 3天

            // Names are gathered first and removed in a second pass, so the cache is not changed
            // while its entries are being iterated.
            val filesToRemove = mutableListOf<String>()

            // 找到3天前创建的文件
            AudioFileCache.cache.entries.forEach { (fileName, data) ->
                val creationTime = data.second
                if (creationTime < threeDaysAgo) {
                    filesToRemove.add(fileName)
                }
            }

            // 删除这些文件
            var deletedFilesCount = 0
            // Each name has its own try, so a failed delete is printed and the loop goes on with
            // the next name.
            filesToRemove.forEach { fileName ->
                try {
                    val savedAudioDir = File(app.filesDir, "SavedAudio")
                    val file = File(savedAudioDir, fileName)

                    // listFiles returns null for a plain file, so only children of a directory are
                    // counted; a plain file is still deleted below without adding to the count,
                    // and the cache entry is dropped whether or not the file existed.
                    if (file.exists()) {
                        // 先删除文件夹内的所有文件
                        file.listFiles()?.forEach { childFile ->
                            if (childFile.delete()) {
                                deletedFilesCount++
                            }
                        }

                        // 然后删除文件夹本身
                        file.delete()
                    }

                    // 从缓存中移除
                    AudioFileCache.cache.remove(fileName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The cache is written back only when at least one entry was dropped; the message
            // reports deleted children versus dropped entries.
            if (filesToRemove.isNotEmpty()) {
                // 保存更新后的缓存
                AudioFileCache.saveCacheToPreferences()
                println("清理完成：删除了 $deletedFilesCount 个文件和 ${filesToRemove.size} 个条目")
            } else {
                println("没有需要清理的文件")
            }

            // 检查并清理空的 SavedAudio 目录
            val savedAudioDir = File(app.filesDir, "SavedAudio")
            if (savedAudioDir.exists()) {
                val remainingFiles = savedAudioDir.listFiles()
                // listFiles gives null if the path is not a readable directory, and null == true
                // is false, so the folder is then kept.
                if (remainingFiles?.isEmpty() == true) {
                    savedAudioDir.delete()
                }
            }
        } catch (e: Exception) {
            println("清理旧文件时出错: ${e.message}")
            e.printStackTrace()
        }
    }
}
