/*
 * Checks that App.onCreate copies the five legacy dose_* values to their XinliangMmkvKeys.Ledger
 * keys, deletes the old keys and sets the migration flag. It then checks that a second start, with
 * the flag present, moves nothing.
 */
package com.ixlalio.travelaid

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startMovesLegacyDoseKeysOnce() {
        // What an earlier version left behind: the dose_* keys and no migration flag.
        MMKVStore.remove(XinliangMmkvKeys.MIGRATED_V1)
        // Each value is written with a different typed setter, so the test covers string, int,
        // double and long copies.
        MMKVStore.putString("dose_apply_log", "1700000000000|2.5")
        MMKVStore.putInt("dose_apply_count", 3)
        MMKVStore.putDouble("dose_apply_ml", 7.5)
        MMKVStore.putInt("dose_interval", 90)
        MMKVStore.putLong("dose_last_apply", 1_700_000_000_000L)
        // Robolectric has already run onCreate for this application before the test body, before
        // the keys were seeded; the explicit call below is the start under test.
        val app = RuntimeEnvironment.getApplication() as App

        app.onCreate()

        assertEquals("1700000000000|2.5", MMKVStore.getString(XinliangMmkvKeys.Ledger.APPLY_LOG))
        assertEquals(3, MMKVStore.getInt(XinliangMmkvKeys.Ledger.APPLY_COUNT, 0))
        assertEquals(7.5, MMKVStore.getDouble(XinliangMmkvKeys.Ledger.APPLY_ML, 0.0), 0.0)
        assertEquals(90, MMKVStore.getInt(XinliangMmkvKeys.Ledger.INTERVAL, 0))
        assertEquals(1_700_000_000_000L, MMKVStore.getLong(XinliangMmkvKeys.Ledger.LAST_APPLY, 0L))
        for (old in listOf("dose_apply_log", "dose_apply_count", "dose_apply_ml", "dose_interval", "dose_last_apply")) {
            assertFalse(old, MMKVStore.contains(old))
        }

        // A later start finds the flag and leaves everything as it is.
        MMKVStore.putInt("dose_apply_count", 8)
        // The new count stays 3 while the old key keeps 8, which shows the flag alone blocks a
        // second copy.
        app.onCreate()
        assertEquals(3, MMKVStore.getInt(XinliangMmkvKeys.Ledger.APPLY_COUNT, 0))
        assertEquals(8, MMKVStore.getInt("dose_apply_count", 0))
    }
}
