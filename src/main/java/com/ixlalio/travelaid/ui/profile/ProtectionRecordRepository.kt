/*
 * Keeps protection records as one JSON array string under a single MMKV key, newest first and
 * capped at MAX_KEEP entries. Each add reads the whole array, prepends the new record, trims the
 * list and rewrites the array.
 */
package com.ixlalio.travelaid.ui.profile

import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONArray

/**
 * 防护日志仓库 — 用 MMKV 持久化最近 N 条防护记录（最多 50 条），
 * 序列化为 JSONArray。
 */
object ProtectionRecordRepository {

    private const val KEY = "protection_records"
    private const val MAX_KEEP = 50

    /** 写一条新记录（自动裁剪到 [MAX_KEEP] 条） */
    fun add(record: ProtectionRecord) {
        val current = readAll().toMutableList()
        // Index 0 keeps the list newest first; with 50 already stored, a 51st add drops the entry
        // at index 50, which is the oldest.
        current.add(0, record)
        if (current.size > MAX_KEEP) {
            current.subList(MAX_KEEP, current.size).clear()
        }
        writeAll(current)
    }

    /** 读全部记录（最新在前） */
    fun readAll(): List<ProtectionRecord> {
        val raw = MMKVStore.getString(KEY, "")
        if (raw.isEmpty()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            val out = ArrayList<ProtectionRecord>(arr.length())
            for (i in 0 until arr.length()) {
                out.add(ProtectionRecord.fromJson(arr.getJSONObject(i)))
            }
            out
        } catch (_: Exception) {
            emptyList()
        }
    }

    /** 清空所有记录 */
    fun clearAll() {
        // An empty string rather than a removed key is enough, since readAll returns an empty list
        // for it.
        MMKVStore.putString(KEY, "")
    }

    private fun writeAll(items: List<ProtectionRecord>) {
        val arr = JSONArray()
        items.forEach { arr.put(it.toJson()) }
        MMKVStore.putString(KEY, arr.toString())
    }
}
