/*
 * Thin typed wrappers over the default MMKV instance; each getter returns the given default when
 * the key is absent.
 */
package com.ixlalio.travelaid.util

import com.tencent.mmkv.MMKV

/**
 * 全局 MMKV 读写入口：各 Repository 经此读写默认实例。
 * App.onCreate 先调用 MMKV.initialize，之后即可使用。
 */
object MMKVStore {

    /**
     * This is a getter, so the instance is fetched on each access and nothing is resolved when the
     * object itself loads.
     */
    private val kv: MMKV get() = MMKV.defaultMMKV()

    /**
     * decodeString is nullable, so the elvis falls back to default once more.
     */
    fun getString(key: String, default: String = ""): String = kv.decodeString(key, default) ?: default

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun getInt(key: String, default: Int): Int = kv.decodeInt(key, default)

    fun putInt(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun getLong(key: String, default: Long): Long = kv.decodeLong(key, default)

    fun putLong(key: String, value: Long) {
        kv.encode(key, value)
    }

    fun getDouble(key: String, default: Double): Double = kv.decodeDouble(key, default)

    fun putDouble(key: String, value: Double) {
        kv.encode(key, value)
    }

    fun getBoolean(key: String, default: Boolean): Boolean = kv.decodeBool(key, default)

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    /**
     * Removing a key makes the next read of it return the caller's default.
     */
    fun remove(key: String) {
        kv.removeValueForKey(key)
    }

    fun contains(key: String): Boolean = kv.containsKey(key)
}
