/*
 * Deletes one file if it exists, printing a message instead of throwing on failure.
 */
package com.dalmeren.phantombox.utils

import java.io.File

class TempFileDeleter(private val file: File) {
    fun delete() {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            println("清理临时文件失败: ${e.message}")
        }
    }
}
