/*
 * Keeps outdoor statistics in MMKVStore under string keys: weekly minutes, weekly trips, weekly
 * high-UV trips, total trips, per-day minutes and a pending seconds counter. bootstrap zeroes the
 * weekly keys when the stored week id differs from the current ISO week, and every write method
 * calls it first so new amounts land in the current week. Per-day minutes are keyed by date and
 * never reset, so currentWeekDailyMinutes simply reads the seven date keys from Monday to Sunday.
 */
package com.ixlalio.travelaid.ui.outdoor

import com.ixlalio.travelaid.util.MMKVStore

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 外出：本周数据（外出时长、次数）+ 自然周重置计数。
 */
object OutdoorTimerRepository {

    private const val KEY_WEEKLY_TRIPS = "outdoor_weekly_trips"
    private const val KEY_OUTDOOR_MINUTES = "outdoor_minutes_outdoor"
    private const val KEY_TOTAL_TRIPS = "outdoor_total_trips"
    private const val KEY_WEEKLY_HIGH_UV_COUNT = "outdoor_weekly_high_uv_count"
    private const val KEY_WEEK_ID = "outdoor_week_id"

    private const val KEY_OUTDOOR_CURRENT_SECONDS = "outdoor_current_seconds"

    fun bootstrap() {
        val storedWeek = MMKVStore.getString(KEY_WEEK_ID, "")
        val currentWeek = currentWeekId()
        // A stored id that is still empty also differs from the current week, so the first run
        // writes the id and zeroes the counters.
        if (storedWeek != currentWeek) {
            MMKVStore.putString(KEY_WEEK_ID, currentWeek)
            // Total trips is left out of the reset and keeps counting across weeks.
            MMKVStore.putInt(KEY_WEEKLY_TRIPS, 0)
            MMKVStore.putInt(KEY_OUTDOOR_MINUTES, 0)
            MMKVStore.putInt(KEY_WEEKLY_HIGH_UV_COUNT, 0)
        } else if (storedWeek.isEmpty()) {
            MMKVStore.putString(KEY_WEEK_ID, currentWeek)
        }
    }

    fun getCurrentSeconds(): Int = MMKVStore.getInt(KEY_OUTDOOR_CURRENT_SECONDS, 0)

    fun setCurrentSeconds(sec: Int) {
        // Negative values are stored as 0.
        MMKVStore.putInt(KEY_OUTDOOR_CURRENT_SECONDS, sec.coerceAtLeast(0))
    }

    /**
     * 保存本次外出运动：将当前已运动秒数折算为分钟累加至本周外出时长（向上取整，至少 1 分钟），并计一次出行。
     * @return 本次折算后的分钟数，若无时长则 0
     */
    fun saveOutdoorCurrentRun(): Int {
        bootstrap()
        val sec = getCurrentSeconds()
        if (sec <= 0) return 0
        // Rounds up: 1 s gives 1, 60 s gives 1, 61 s gives (61+59)/60 = 2 minutes.
        val minutes = (sec + 59) / 60
        // Clearing the pending seconds first makes a repeated call return 0 and add nothing.
        MMKVStore.putInt(KEY_OUTDOOR_CURRENT_SECONDS, 0)
        MMKVStore.putInt(KEY_OUTDOOR_MINUTES, getOutdoorMinutes() + minutes)
        MMKVStore.putInt(KEY_WEEKLY_TRIPS, getWeeklyTrips() + 1)
        MMKVStore.putInt(KEY_TOTAL_TRIPS, getTotalTrips() + 1)
        addDailyMinutes(minutes)
        return minutes
    }

    fun getWeeklyTrips(): Int = MMKVStore.getInt(KEY_WEEKLY_TRIPS, 0)

    fun getOutdoorMinutes(): Int = MMKVStore.getInt(KEY_OUTDOOR_MINUTES, 0)

    fun getWeeklyMinutes(): Int = getOutdoorMinutes()

    fun getTotalTrips(): Int = MMKVStore.getInt(KEY_TOTAL_TRIPS, 0)

    /** 本周高 UV 出门次数。 */
    fun getHighUvTrips(): Int = MMKVStore.getInt(KEY_WEEKLY_HIGH_UV_COUNT, 0)

    fun recordHighUvTrip() {
        bootstrap()
        MMKVStore.putInt(KEY_WEEKLY_HIGH_UV_COUNT, getHighUvTrips() + 1)
    }

    /** 累计时长、出行次数；[highUv] 为 true 时另记一次高 UV 出行 */
    fun recordTripFinished(minutes: Int, highUv: Boolean) {
        bootstrap()
        // The week check still runs for zero or negative minutes, but nothing is recorded.
        if (minutes <= 0) return
        MMKVStore.putInt(KEY_OUTDOOR_MINUTES, getOutdoorMinutes() + minutes)
        MMKVStore.putInt(KEY_WEEKLY_TRIPS, getWeeklyTrips() + 1)
        MMKVStore.putInt(KEY_TOTAL_TRIPS, getTotalTrips() + 1)
        addDailyMinutes(minutes)
        if (highUv) recordHighUvTrip()
    }

    private const val KEY_DAILY_MINUTES_PREFIX = "outdoor_daily_minutes_"

    /**
     * The key is the prefix plus the local date in yyyy-MM-dd form, the same form
     * currentWeekDailyMinutes builds.
     */
    private fun addDailyMinutes(minutes: Int) {
        if (minutes <= 0) return
        val k = KEY_DAILY_MINUTES_PREFIX + todayKey()
        MMKVStore.putInt(k, MMKVStore.getInt(k, 0) + minutes)
    }

    /** 本周（周一至周日）每日外出分钟数 */
    data class DayMinutes(
        val dayOfWeek: Int,
        val dateText: String,
        val minutes: Int,
        val isToday: Boolean
    )

    fun currentWeekDailyMinutes(): List<DayMinutes> {
        val cal = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
        cal.timeInMillis = System.currentTimeMillis()
        val dow = cal.get(Calendar.DAY_OF_WEEK)
        /**
         * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Monday (2) gives 0, Saturday (7)
         * gives 5 and Sunday (1) gives 6 days back to Monday.
         */
        val offsetToMonday = (dow + 5) % 7
        cal.add(Calendar.DAY_OF_YEAR, -offsetToMonday)
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val fmtShow = SimpleDateFormat("MM-dd", Locale.CHINA)
        val today = todayKey()
        return (0..6).map { i ->
            val c = cal.clone() as Calendar
            c.add(Calendar.DAY_OF_YEAR, i)
            val key = fmt.format(c.time)
            val label = fmtShow.format(c.time)
            val m = MMKVStore.getInt(KEY_DAILY_MINUTES_PREFIX + key, 0)
            // dayOfWeek runs from 1 for Monday to 7 for Sunday; isToday compares the same date
            // keys that addDailyMinutes writes.
            DayMinutes(i + 1, label, m, key == today)
        }
    }

    /** 自然周：ISO 周编号（周一开始，首周至少 4 天），格式 "yyyy-Www" */
    private fun currentWeekId(): String {
        val cal = Calendar.getInstance(Locale.US).apply {
            firstDayOfWeek = Calendar.MONDAY
            minimalDaysInFirstWeek = 4
            timeInMillis = System.currentTimeMillis()
        }
        // weekYear is used rather than the calendar year because the first days of January can
        // belong to the last week of the previous year under these rules.
        val y = cal.weekYear
        val w = cal.get(Calendar.WEEK_OF_YEAR)
        return String.format(Locale.US, "%04d-W%02d", y, w)
    }

    private fun todayKey(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
