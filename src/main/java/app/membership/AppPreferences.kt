/*
 * Stores typed values in one private SharedPreferences file, app_prefs. init must run before any
 * other call, and every write uses apply, so it returns before the value reaches disk.
 */
package app.membership

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

class AppPreferences {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    /**
     * As SharedPreferences defines, a null value removes the key.
     */
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        return prefs.getString(key, null)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getBooleanOrNull(key: String): Boolean? {
        // contains separates an absent key from a stored false, so the false default is never
        // returned for a missing key.
        return if (prefs.contains(key)) prefs.getBoolean(key, false) else null
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun getLongOrNull(key: String): Long? {
        return if (prefs.contains(key)) prefs.getLong(key, 0L) else null
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /** A list stored as a JSON array of strings; an absent or unreadable value gives an empty list. */
    fun getStringList(key: String): List<String> {
        val json = prefs.getString(key, null) ?: return emptyList()
        return try { Json.decodeFromString<List<String>>(json) } catch (e: Exception) { emptyList() }
    }

    fun saveStringList(key: String, list: List<String>) {
        // Writes the same JSON array form that getStringList reads back.
        prefs.edit().putString(key, Json.encodeToString(list)).apply()
    }
}
