/*
 * Exercises LedgerRepository's use log in MMKVStore: recording entries, the capped log, the week
 * summary, the fourteen-day daily rates and the days-left estimate. Some tests seed the raw keys
 * xl_dose_apply_log and xl_rate_history directly, including broken JSON, to check reads that have
 * to tolerate it.
 */
package com.ixlalio.travelaid.ledger

import com.ixlalio.travelaid.ui.ledger.LedgerRepository
import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LedgerRepositoryTest {

    @Test
    fun logKeepsTheNewest200WhileTotalsCountEveryUse() {
        // One entry beyond the cap: the oldest, n0, is expected to drop out of the log, while the
        // counters keep all 201 uses at 1 ml each.
        repeat(201) { LedgerRepository.recordEntry("通勤", 60, 1.0, "n$it") }
        val all = LedgerRepository.readAll()
        assertEquals(200, all.size)
        assertTrue(all.none { it.note == "n0" })
        assertEquals(201, MMKVStore.getInt("xl_dose_apply_count", 0))
        assertEquals(201.0, MMKVStore.getDouble("xl_dose_apply_ml", 0.0), 1e-6)
    }

    @Test
    fun weekSummaryCountsOnlyThisWeeksEntries() {
        // Thirty days back, so it falls outside this week on any weekday the test runs.
        val old = JSONObject().put("id", "old").put("at", System.currentTimeMillis() - 30L * 86_400_000)
            .put("scene", "海边").put("durationMin", 120).put("ml", 9.0).put("note", "")
        MMKVStore.putString("xl_dose_apply_log", JSONArray().put(old).toString())
        LedgerRepository.recordEntry("户外", 60, 2.5)
        // Only the new 2.5 ml counts; the old 9 ml entry is still in the log, as the order check
        // below shows.
        assertEquals(2.5, LedgerRepository.weekTotalMl(), 1e-9)
        assertEquals(1, LedgerRepository.weekEntryCount())
        // 按时间倒序
        assertEquals(listOf("户外", "海边"), LedgerRepository.readAll().map { it.scene })
    }

    @Test
    fun dailyRatesSumTodayAndFillOtherDaysWithZero() {
        LedgerRepository.recordEntry("通勤", 60, 1.5)
        LedgerRepository.recordEntry("通勤", 60, 2.0)
        // Fourteen (day, ml) pairs ending with today; both entries land on today, 1.5 + 2.0 = 3.5.
        val rates = LedgerRepository.dailyRates14()
        assertEquals(14, rates.size)
        assertEquals(3.5, rates.last().second, 1e-9)
        assertTrue(rates.dropLast(1).all { it.second == 0.0 })
    }

    @Test
    fun unreadableRateHistoryGivesZeros() {
        MMKVStore.putString("xl_rate_history", "{broken")
        assertTrue(LedgerRepository.dailyRates14().all { it.second == 0.0 })
    }

    @Test
    fun slopeDaysUseTheMeanOfUseDaysOrFiveAndAHalf() {
        // With no use recorded the assumed rate is 5.5 a day, so 22 / 5.5 = 4; a negative stock
        // gives 0, not a negative count.
        assertEquals(4, LedgerRepository.slopeDaysLeft(22.0))
        assertEquals(0, LedgerRepository.slopeDaysLeft(-3.0))
        LedgerRepository.recordEntry("通勤", 60, 4.0)
        // One use day of 4 ml makes the mean 4, so 20 / 4 = 5.
        assertEquals(5, LedgerRepository.slopeDaysLeft(20.0))
    }
}
