/*
 * Checks OutdoorTimerRepository's stored counters directly, with no UI. It covers the weekly reset
 * done by bootstrap, turning the current run's seconds into whole minutes on save, and which trips
 * count toward the weekly, high-UV and total figures. It also checks the Monday-to-Sunday daily
 * list and OutdoorTimerViewModel.formatSeconds. The repository is an object, so each assertion
 * assumes the store starts empty for every test.
 */
package com.ixlalio.travelaid.dose

import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerViewModel
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 户外计时的周重置、折算与记次规则（每个测试都有新的 MMKV 存储） */
@RunWith(RobolectricTestRunner::class)
class OutdoorTimerRepositoryTest {

    private val repo = OutdoorTimerRepository

    @Test
    fun newWeekZeroesWeeklyCountersButKeepsTotal() {
        repo.recordTripFinished(30, highUv = true)
        repo.bootstrap()   // 同一周：不清零
        assertEquals(1, repo.getWeeklyTrips())

        // An old week id under this key makes the stored week look stale, so the next bootstrap
        // zeroes the weekly counters while the total survives.
        MMKVStore.putString("outdoor_week_id", "2000-W01")
        repo.bootstrap()
        assertEquals(0, repo.getWeeklyTrips())
        assertEquals(0, repo.getWeeklyMinutes())
        assertEquals(0, repo.getHighUvTrips())
        assertEquals(1, repo.getTotalTrips())
    }

    @Test
    fun saveRoundsSecondsUpToMinutesOnce() {
        assertEquals(0, repo.saveOutdoorCurrentRun())   // 没有计时：什么都不记
        assertEquals(0, repo.getTotalTrips())

        // A negative second count is clamped to 0.
        repo.setCurrentSeconds(-5)
        assertEquals(0, repo.getCurrentSeconds())
        repo.setCurrentSeconds(61)
        // 61 s rounds up to 2 minutes. The save also clears the current seconds, which is why a
        // second save finds nothing and returns 0.
        assertEquals(2, repo.saveOutdoorCurrentRun())
        assertEquals(0, repo.getCurrentSeconds())
        assertEquals(0, repo.saveOutdoorCurrentRun())   // 重复保存不重复计次
        assertEquals(1, repo.getWeeklyTrips())
        assertEquals(2, repo.getWeeklyMinutes())
        // The saved minutes are also added to today's entry in the week list.
        assertEquals(2, repo.currentWeekDailyMinutes().single { it.isToday }.minutes)
    }

    @Test
    fun tripWithoutMinutesRecordsNothingEvenAtHighUv() {
        // A trip with 0 minutes is dropped entirely, including its high-UV flag.
        repo.recordTripFinished(0, highUv = true)
        assertEquals(0, repo.getWeeklyTrips())
        assertEquals(0, repo.getHighUvTrips())

        repo.recordTripFinished(20, highUv = false)
        assertEquals(0, repo.getHighUvTrips())
        repo.recordTripFinished(15, highUv = true)
        assertEquals(2, repo.getWeeklyTrips())
        assertEquals(35, repo.getWeeklyMinutes())
        assertEquals(1, repo.getHighUvTrips())

        repo.recordHighUvTrip()   // 只加高 UV 次数
        assertEquals(2, repo.getHighUvTrips())
        assertEquals(2, repo.getWeeklyTrips())
    }

    @Test
    fun weekListRunsMondayToSunday() {
        val days = repo.currentWeekDailyMinutes()
        // The list has exactly seven entries with dayOfWeek values 1 to 7 in order, and exactly
        // one of them is flagged as today.
        assertEquals((1..7).toList(), days.map { it.dayOfWeek })
        assertEquals(1, days.count { it.isToday })
    }

    @Test
    fun timerTextShowsHoursOnlyWhenNeeded() {
        // 125 s is 2 min 5 s and gives "02:05". 3725 s is 1 h 2 min 5 s and gets the hour field in
        // front.
        assertEquals("02:05", OutdoorTimerViewModel.formatSeconds(125))
        assertEquals("01:02:05", OutdoorTimerViewModel.formatSeconds(3725))
    }
}
