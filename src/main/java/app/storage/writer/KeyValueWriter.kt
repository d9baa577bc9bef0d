package app.storage.writer

/**
 * 键值对写入的能力提供者。
 */
interface KeyValueWriter {
    /**
     * 将指定的 键值对 表示的字符串写入到 KV 中。
     *
     * @param key 字符串 key
     * @param value 字符串 value
     */
    fun putString(key: String, value: String)
}
