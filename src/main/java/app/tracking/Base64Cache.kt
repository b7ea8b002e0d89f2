package app.tracking

/**
 * 临时内存缓存
 *
 * 描述：
 * - 提供 base64 数据临时存储功能
 * - 设计为一次性使用，读取后自动清理
 */
object Base64Cache {
    private val cache = HashMap<String, String>()
    
    /**
     * 存储 base64 数据到临时缓存
     * @param key 缓存键
     * @param base64Data base64 数据
     */
    fun put(key: String, base64Data: String) {
        cache[key] = base64Data
    }
    
    /**
     * 从临时缓存获取并清理 base64 数据
     * @param key 缓存键
     * @return base64 数据，如果不存在则返回 null
     */
    fun take(key: String): String? {
        // remove returns the value and drops the entry, so a second take of one key returns null.
        return cache.remove(key)
    }
}
