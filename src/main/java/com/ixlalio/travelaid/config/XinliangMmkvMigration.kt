/*
 * Moves five legacy ledger values to their new keys, deletes the old entries, and sets a stored
 * flag so later launches skip the work. Each value type has its own helper because values are read
 * through typed getters. The string helper moves only non-empty values, and the numeric helpers
 * move any value whose old key exists.
 */
package com.ixlalio.travelaid.config

import com.ixlalio.travelaid.util.MMKVStore

/**
 * 将旧 `dose_*` MMKV 键一次性迁至 [XinliangMmkvKeys.Ledger]。
 * 在 [com.ixlalio.travelaid.App] 内于任何 MMKV 读写之前调用。
 */
object XinliangMmkvMigration {

    fun runOnceIfNeeded() {
        // The flag value 1 means the migration is done. Any other stored value, or no value, runs
        // it again.
        if (MMKVStore.getInt(XinliangMmkvKeys.MIGRATED_V1, 0) == 1) return
        migrateString(XinliangMmkvKeys.Legacy.APPLY_LOG, XinliangMmkvKeys.Ledger.APPLY_LOG)
        migrateInt(XinliangMmkvKeys.Legacy.APPLY_COUNT, XinliangMmkvKeys.Ledger.APPLY_COUNT)
        migrateDouble(XinliangMmkvKeys.Legacy.APPLY_ML, XinliangMmkvKeys.Ledger.APPLY_ML)
        migrateInt(XinliangMmkvKeys.Legacy.INTERVAL, XinliangMmkvKeys.Ledger.INTERVAL)
        migrateLong(XinliangMmkvKeys.Legacy.LAST_APPLY, XinliangMmkvKeys.Ledger.LAST_APPLY)
        // The flag is written last, so if the process dies partway, the next launch retries. Keys
        // that were already moved are absent by then and get skipped.
        MMKVStore.putInt(XinliangMmkvKeys.MIGRATED_V1, 1)
    }

    private fun migrateString(oldKey: String, newKey: String) {
        val v = MMKVStore.getString(oldKey, "")
        if (v.isNotEmpty()) {
            MMKVStore.putString(newKey, v)
            MMKVStore.remove(oldKey)
        }
    }

    private fun migrateInt(oldKey: String, newKey: String) {
        if (!MMKVStore.contains(oldKey)) return
        val v = MMKVStore.getInt(oldKey, 0)
        MMKVStore.putInt(newKey, v)
        MMKVStore.remove(oldKey)
    }

    private fun migrateDouble(oldKey: String, newKey: String) {
        if (!MMKVStore.contains(oldKey)) return
        val v = MMKVStore.getDouble(oldKey, 0.0)
        MMKVStore.putDouble(newKey, v)
        MMKVStore.remove(oldKey)
    }

    private fun migrateLong(oldKey: String, newKey: String) {
        if (!MMKVStore.contains(oldKey)) return
        val v = MMKVStore.getLong(oldKey, 0L)
        MMKVStore.putLong(newKey, v)
        MMKVStore.remove(oldKey)
    }
}
