/*
 * Pins DoseRepository's behaviour through its public calls: dose size per area and duration, pump
 * and palm rounding, the countdown and today check, usable days left in a bottle, and the apply
 * log's size limit and reset.
 */
package com.ixlalio.travelaid.dose

import com.ixlalio.travelaid.ui.dose.DoseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 用量公式、补涂计时与台账的规则（每个测试都有新的 MMKV 存储） */
@RunWith(RobolectricTestRunner::class)
class DoseRepositoryTest {

    /**
     * One minute in milliseconds.
     */
    private val min = 60_000L

    @Test
    fun doseGrowsOnlyBeyondOneHourAndUnknownIdsFallBack() {
        assertEquals(1.2, DoseRepository.singleDoseMl(0, 0), 0.0)   // 面部 30 分钟：不加量
        assertEquals(1.2, DoseRepository.singleDoseMl(0, 1), 0.0)   // 面部 1 小时：不加量
        assertEquals(4.2, DoseRepository.singleDoseMl(1, 3), 0.0)   // 面＋颈 3 小时：1.92 × 2.2
        assertEquals(1.2, DoseRepository.singleDoseMl(99, -1), 0.0) // 未知 id 取第一项
        assertEquals("面部 2.6ml · 总量 4.2ml", DoseRepository.breakdownText(1, 3))
    }

    @Test
    fun pumpsAndPalmsRound() {
        assertEquals(3, DoseRepository.pumpCount(1.2))
        assertEquals(0, DoseRepository.pumpCount(0.1))
        assertEquals("2 个掌心", DoseRepository.palmText(1.0))
        assertEquals("半个掌心 × 5（约 2.5 掌心）", DoseRepository.palmText(1.3))
    }

    @Test
    fun countdownWithoutRecordShowsFullIntervalAndStopsAtZeroWhenDue() {
        val now = 1_700_000_000_000L
        // With no apply recorded, minutesSinceApply returns -1 and the countdown shows the whole
        // default interval.
        assertEquals(-1, DoseRepository.minutesSinceApply(now))
        assertEquals("120:00", DoseRepository.countdownText(now))
        DoseRepository.setInterval(150)
        DoseRepository.markApply(now - 30 * min)
        assertEquals(30, DoseRepository.minutesSinceApply(now))
        // A 150-minute interval minus 30 minutes elapsed leaves 120:00, the same text as with no
        // record.
        assertEquals("120:00", DoseRepository.countdownText(now))
        // 200 minutes after the apply is 50 minutes past due, and the countdown holds at 00:00
        // rather than going negative.
        assertEquals("00:00", DoseRepository.countdownText(now + 200 * min))
    }

    @Test
    fun appliedTodayOnlyForAnApplicationToday() {
        assertFalse(DoseRepository.appliedToday())
        // 26 hours back falls on an earlier calendar day at any time of day.
        DoseRepository.markApply(System.currentTimeMillis() - 26 * 60 * min)
        assertFalse(DoseRepository.appliedToday())
        // With no argument, the test expects markApply to stamp the current time.
        DoseRepository.markApply()
        assertTrue(DoseRepository.appliedToday())
    }

    @Test
    fun usableDaysCountTheCurrentBottle() {
        assertEquals(0, DoseRepository.usableDays())
        DoseRepository.recordApply(62.0)
        assertEquals(6, DoseRepository.usableDays())   // 本瓶已用 12 ml → 38 / 6
        DoseRepository.recordApply(38.0)
        assertEquals(8, DoseRepository.usableDays())   // 正好 100 ml：整瓶 50 / 6
    }

    @Test
    fun logKeepsNewestFiftyWhileTotalsKeepGrowingUntilReset() {
        // A last-apply time and an interval are set before the log is filled, so the reset below
        // can be shown to leave them alone.
        DoseRepository.markApply(5_000L)
        DoseRepository.setInterval(90)
        // 52 entries at 1000 … 52000 ms, two more than the log keeps.
        for (i in 1..52) DoseRepository.recordApply(1.0, at = i * 1000L)
        val log = DoseRepository.recentApplyEntries(limit = 100)
        assertEquals(50, log.size)
        assertEquals(52_000L, log.first().at)   // 最新在前
        assertEquals(3_000L, log.last().at)     // 最早的两条被裁掉
        // The count and total reach 52 while the log holds 50, so neither is taken from the
        // trimmed log's length.
        assertEquals(52, DoseRepository.weekApplyCount())
        assertEquals(52.0, DoseRepository.totalMl(), 1e-9)

        DoseRepository.resetLedger()
        assertEquals(0, DoseRepository.weekApplyCount())
        assertEquals(0.0, DoseRepository.totalMl(), 0.0)
        assertTrue(DoseRepository.recentApplyEntries().isEmpty())
        // 上次涂抹时间与补涂间隔保留
        assertEquals(5_000L, DoseRepository.lastApplyAt())
        assertEquals(90, DoseRepository.currentInterval())
    }
}
