/*
 * Keeps a map from message id to the relative paths of that reply's saved audio clips and their
 * save time, mirrored into SharedPreferences as two JSON strings. initialize must run first: it
 * sets preferences, loads the map, then on an IO coroutine drops paths whose files are gone,
 * persists the result and starts age-based cleaning. save writes clips and records them, and
 * getAudioFiles prunes missing files on read. Both need a PhantomBoxApp in appContextHolder.
 */
package com.dalmeren.phantombox.utils

import android.content.Context
import android.content.SharedPreferences
import com.dalmeren.phantombox.PhantomBoxApp
import holder.ContextHolder
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/** Called with true once a reply's audio is stored, false when storing failed. */
typealias AudioSaveItem = (Boolean) -> Unit

object AudioFileCache {
    lateinit var preferences: SharedPreferences
    /**
     * Paths are relative to filesDir, and the Long is the save time in epoch milliseconds. The
     * concurrent map is read and written from IO coroutines as well as from callers of
     * getAudioFiles.
     */
    val cache: MutableMap<String, Pair<MutableList<String>, Long>> = ConcurrentHashMap() // file paths, timestamp
    // Holds the application instance used to resolve the files directory
    var appContextHolder: ContextHolder? = null

    fun initialize(context: PhantomBoxApp) {
        // This must be set before any load or save, since preferences is lateinit and reading it
        // earlier throws.
        preferences = context.getSharedPreferences("AudioFileManager", Context.MODE_PRIVATE)
        loadCacheFromPreferences()
        // Clean up missing files at initialization
        GlobalScope.launch(Dispatchers.IO) {
            val directory = context.filesDir
            // Iterates over a snapshot so entries can be removed or replaced during the loop.
            cache.entries.toList().forEach { entry ->
                val messageId = entry.key
                val filePaths = entry.value.first

                val existingFiles = filePaths
                    .map { File(directory, it).absolutePath }
                    .filter { File(it).exists() }

                if (existingFiles.isEmpty()) {
                    cache.remove(messageId)
                } else if (existingFiles.size != filePaths.size) {
                    // Strips the filesDir prefix and its slash, so
                    // <filesDir>/SavedAudio/m1/audio_1.mp3 becomes SavedAudio/m1/audio_1.mp3; the
                    // original save time is kept.
                    cache[messageId] = existingFiles
                        .map { it.removePrefix(context.filesDir.absolutePath).removePrefix("/") }
                        .toMutableList() to entry.value.second
                }
            }
            saveCacheToPreferences()
            // Then drops replies stored more than three days ago.
            AudioCacheCleaner(context).run()
        }
    }

    /**
     * Returns null when there is no entry, when appContextHolder holds no PhantomBoxApp, or when
     * none of the files exist; it checks the disk on every call.
     */
    fun getAudioFiles(messageId: String): List<String>? {
        val pair = cache[messageId] ?: return null
        val (relativeFilePaths, _) = pair
        val context = appContextHolder?.target as PhantomBoxApp? ?: return null
        var absoluteFilePaths = relativeFilePaths.map { path ->
            File(context.filesDir, path).absolutePath
        }

        absoluteFilePaths = absoluteFilePaths.filter { File(it).exists() }

        // Example: three clips with one deleted leave two. The entry is rewritten with those two,
        // keeping its save time, and persisted before they are returned.
        if (absoluteFilePaths.size != relativeFilePaths.size) {
            if (absoluteFilePaths.isEmpty()) {
                // If no files remain, remove the entry
                cache.remove(messageId)
                saveCacheToPreferences()
                return null
            }
            val updatedRelativeFilePaths = absoluteFilePaths.map {
                it.removePrefix(context.filesDir.absolutePath).removePrefix("/")
            }
            cache[messageId] = updatedRelativeFilePaths.toMutableList() to pair.second
            saveCacheToPreferences()
            return updatedRelativeFilePaths
        }
        return relativeFilePaths
    }

    /**
     * Stores a reply's audio clips as SavedAudio/<messageId>/audio_<i>.mp3 under filesDir, records
     * their relative paths with the current time, and reports success or failure to onComplete.
     */
    fun save(audioList: List<ByteArray>, messageId: String, onComplete: AudioSaveItem) {
        // Runs on the IO dispatcher, so onComplete is called on a background thread.
        GlobalScope.launch(Dispatchers.IO) {
            val context = appContextHolder?.target as PhantomBoxApp?
            val saved = context != null && try {
                val directory = File(File(context.filesDir, "SavedAudio"), messageId)
                directory.mkdirs()
                // Clip i goes to audio_i.mp3, so saving a message again overwrites its files by
                // index and replaces its entry and timestamp.
                val relativePaths = audioList.mapIndexed { index, bytes ->
                    val file = File(directory, "audio_$index.mp3")
                    file.writeBytes(bytes)
                    file.relativeTo(context.filesDir).path
                }
                cache[messageId] = relativePaths.toMutableList() to System.currentTimeMillis()
                saveCacheToPreferences()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            ConstantBooleanLambda(onComplete, if (saved) 2 else 1).run()
        }
    }

    /**
     * Only one thread at a time builds and writes the snapshot. Paths and timestamps are stored as
     * two JSON objects keyed by message id and committed asynchronously by apply(); errors are
     * printed and swallowed.
     */
    @Synchronized
    fun saveCacheToPreferences() {
        try {
            val jsonFiles = JSONObject()
            val jsonTimestamps = JSONObject()
            for ((messageId, data) in cache) {
                val (filePaths, timestamp) = data
                jsonFiles.put(messageId, JSONArray().apply { filePaths.forEach { put(it) } })
                jsonTimestamps.put(messageId, timestamp)
            }
            preferences.edit()
                .putString("SavedAudioFiles", jsonFiles.toString())
                .putString("FileTimestamps", jsonTimestamps.toString())
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadCacheFromPreferences() {
        try {
            val jsonFilesStr = preferences.getString("SavedAudioFiles", null)
            val timestampsStr = preferences.getString("FileTimestamps", null)

            // Without stored paths the cache is left untouched; otherwise it is cleared and then
            // refilled.
            if (jsonFilesStr != null) {
                val jsonFiles = JSONObject(jsonFilesStr)
                cache.clear()
                jsonFiles.keys().forEach { messageId ->
                    val jsonArray = jsonFiles.getJSONArray(messageId)
                    val filePaths = mutableListOf<String>()
                    for (i in 0 until jsonArray.length()) {
                        filePaths.add(jsonArray.getString(i))
                    }
                    // A missing timestamps string or key falls back to now, so the entry counts as
                    // freshly saved.
                    val timestamp = try {
                        timestampsStr?.let { JSONObject(it).getLong(messageId) }
                            ?: System.currentTimeMillis()
                    } catch (e: Exception) {
                        System.currentTimeMillis() // fallback for malformed/missing timestamps
                    }
                    cache[messageId] = filePaths to timestamp
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
