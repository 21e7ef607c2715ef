/*
 * Works out sunscreen doses from a body scope and an outing length, and keeps a reapply timer and
 * a usage ledger in MMKV. The dose helpers are plain arithmetic over the static tables below. The
 * timer reads the stored last-apply time and interval. recordApply updates the count, the total ml
 * and a JSON log together, while markApply only sets the timer's timestamp, so callers must call
 * both to keep the two in step.
 */
package com.ixlalio.travelaid.ui.dose

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

/** 出行防晒用量 / 消耗台账，MMKV 持久化 */
object DoseRepository {

    data class BodyScope(val id: Int, val name: String, val factor: Double)
    data class DurationScope(val id: Int, val name: String, val minutes: Int)

    val bodyScopes = listOf(
        BodyScope(0, "仅面部", 1.0),
        BodyScope(1, "面＋颈", 1.6),
        BodyScope(2, "全身", 7.5),
        BodyScope(3, "儿童全身", 5.0),
    )

    val durations = listOf(
        DurationScope(0, "30 分钟", 30),
        DurationScope(1, "1 小时", 60),
        DurationScope(2, "2 小时", 120),
        DurationScope(3, "3 小时", 180),
    )

    val intervals = listOf(90, 120, 150)

    fun singleDoseMl(scopeId: Int, durationId: Int): Double {
        /**
         * An unknown durationId falls back to the first entry, which is 30 minutes.
         */
        val dur = durations.firstOrNull { it.id == durationId } ?: durations[0]
        return singleDoseMlForMinutes(scopeId, dur.minutes)
    }

    /** [singleDoseMl] for any minutes, also those that are no duration choice (the formula matrix's 240). */
    fun singleDoseMlForMinutes(scopeId: Int, minutes: Int): Double {
        val scope = bodyScopes.firstOrNull { it.id == scopeId } ?: bodyScopes[0]
        val base = scope.factor * 1.2
        // Only minutes beyond the first hour add to the dose. For example, 180 minutes gives extra
        // 120 and a multiplier of 1 + 2 × 0.6 = 2.2. With scope 1 the base is 1.6 × 1.2 = 1.92, so
        // the result is 4.224, rounded to 4.2 ml.
        val extra = max(0, minutes - 60)
        val ml = base * (1 + extra / 60.0 * 0.6)
        return (ml * 10).roundToInt() / 10.0
    }

    /** 湿泵次数：约 0.4 ml / 泵，取最接近整数 */
    fun pumpCount(ml: Double): Int = (ml / 0.4).roundToInt().let { max(0, it) }

    fun palmText(ml: Double): String {
        // Rounds to the nearest half palm. For example, 1.2 ml becomes 2.4, rounds to 5 halves,
        // gives 2.5 palms and takes the "half palm × 5" branch.
        val palms = (ml / 0.5 * 2).roundToInt() / 2.0
        return if (palms % 1.0 == 0.0) "${palms.toInt()} 个掌心"
        else "半个掌心 × ${(palms * 2).toInt()}（约 $palms 掌心）"
    }

    fun breakdownText(scopeId: Int, durationId: Int): String {
        val dur = durations.firstOrNull { it.id == durationId } ?: durations[0]
        val extra = max(0, dur.minutes - 60)
        val durationMul = 1 + extra / 60.0 * 0.6
        val total = singleDoseMl(scopeId, durationId)
        // The face figure always uses the face factor 1.0 times the duration multiplier, whatever
        // the scope. The total comes from the chosen scope.
        return "面部 ${(durationMul * 1.2 * 10).roundToInt() / 10.0}ml · 总量 ${total}ml"
    }

    // --- 补涂间隔 ---
    private const val KEY_INTERVAL = XinliangMmkvKeys.Ledger.INTERVAL
    /**
     * Returns 120 when nothing is stored. setInterval does not check that the value is one of
     * intervals.
     */
    fun currentInterval(): Int = MMKVStore.getInt(KEY_INTERVAL, 120)
    fun setInterval(minutes: Int) = MMKVStore.putInt(KEY_INTERVAL, minutes)

    // --- 上次涂抹时间（MMKV 持久化）---
    private const val KEY_LAST_APPLY = XinliangMmkvKeys.Ledger.LAST_APPLY
    fun lastApplyAt(): Long = MMKVStore.getLong(KEY_LAST_APPLY, 0L)
    fun markApply(at: Long = System.currentTimeMillis()) {
        MMKVStore.putLong(KEY_LAST_APPLY, at)
    }
    /** 距上次涂抹已过分钟；从未涂抹为 -1 */
    fun minutesSinceApply(now: Long = System.currentTimeMillis()): Int {
        val last = lastApplyAt()
        // A stored value of zero or less means the user has never applied.
        if (last <= 0) return -1
        return ((now - last) / 60_000L).toInt()
    }
    /** 下次补涂时刻 = 上次涂抹 + 间隔 */
    fun nextApplyAt(now: Long = System.currentTimeMillis()): Long {
        // With no apply recorded, the deadline is counted from now, so the countdown shows a full
        // interval.
        val last = lastApplyAt().takeIf { it > 0 } ?: now
        return last + currentInterval() * 60_000L
    }
    fun countdownText(now: Long = System.currentTimeMillis()): String {
        // Clamped so that an overdue deadline shows 00:00. Minutes are not wrapped into hours, so
        // 150 minutes prints as "150:00".
        val secs = (nextApplyAt(now) - now).coerceAtLeast(0) / 1000L
        return String.format("%02d:%02d", secs / 60, secs % 60)
    }

    // --- 台账 ---
    private const val KEY_APPLY_COUNT = XinliangMmkvKeys.Ledger.APPLY_COUNT
    private const val KEY_APPLY_ML = XinliangMmkvKeys.Ledger.APPLY_ML
    private const val KEY_APPLY_LOG = XinliangMmkvKeys.Ledger.APPLY_LOG

    /**
     * Does not update the last-apply time that the countdown uses.
     */
    fun recordApply(ml: Double, at: Long = System.currentTimeMillis()) {
        MMKVStore.putInt(
            KEY_APPLY_COUNT,
            MMKVStore.getInt(KEY_APPLY_COUNT, 0) + 1,
        )
        MMKVStore.putDouble(
            KEY_APPLY_ML,
            MMKVStore.getDouble(KEY_APPLY_ML, 0.0) + ml,
        )
        appendApplyLog(at, ml)
    }

    data class ApplyEntry(val at: Long, val ml: Double)

    fun recentApplyEntries(limit: Int = 30): List<ApplyEntry> {
        val arr = JSONArray(MMKVStore.getString(KEY_APPLY_LOG, "[]"))
        val list = mutableListOf<ApplyEntry>()
        for (i in 0 until arr.length()) {
            // Elements that are not objects are skipped rather than failing the read.
            val o = arr.optJSONObject(i) ?: continue
            list.add(ApplyEntry(o.optLong("at"), o.optDouble("ml")))
        }
        return list.sortedByDescending { it.at }.take(limit)
    }

    fun formatApplyTime(at: Long): String =
        SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(at))

    private fun appendApplyLog(at: Long, ml: Double) {
        val arr = JSONArray(MMKVStore.getString(KEY_APPLY_LOG, "[]"))
        arr.put(JSONObject().put("at", at).put("ml", ml))
        // 只保留最近 50 条，避免无限膨胀
        val trimmed = JSONArray()
        // Keeps the newest 50 entries in insertion order. For example, 51 entries give start 1,
        // which drops the oldest one.
        val start = max(0, arr.length() - 50)
        for (i in start until arr.length()) trimmed.put(arr.get(i))
        MMKVStore.putString(KEY_APPLY_LOG, trimmed.toString())
    }

    /**
     * Returns the count built up by recordApply since the last resetLedger.
     */
    fun weekApplyCount(): Int = MMKVStore.getInt(KEY_APPLY_COUNT, 0)
    fun totalMl(): Double = MMKVStore.getDouble(KEY_APPLY_ML, 0.0)

    /** 50ml 瓶还能撑多少天（粗算） */
    fun usableDays(): Int {
        val total = totalMl()
        if (total <= 0) return 0
        // Uses only what remains in the current 50 ml bottle, at 6 ml per day. For example, 62 ml
        // gives a remainder of 12, so (50 − 12) / 6 = 6.33, which rounds to 6.
        return ((50.0 - total % 50.0) / 6.0).roundToInt().coerceAtLeast(0)
    }

    /** 今天是否已涂抹（基于 lastApplyAt） */
    fun appliedToday(): Boolean {
        val last = MMKVStore.getLong(KEY_LAST_APPLY, 0L)
        if (last <= 0) return false
        // Compares calendar days in the device's default time zone.
        val c1 = Calendar.getInstance().apply { timeInMillis = last }
        val c2 = Calendar.getInstance()
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    /** 重置台账 */
    fun resetLedger() {
        // Clears only the ledger. The last-apply time and the interval stay as they are.
        MMKVStore.putInt(KEY_APPLY_COUNT, 0)
        MMKVStore.putDouble(KEY_APPLY_ML, 0.0)
        MMKVStore.putString(KEY_APPLY_LOG, "[]")
    }

    // --- 不同时段 ---
    // 各时段紫外线的静态数据
    data class SlotCard(val title: String, val uv: Int, val level: String, val note: String)

    fun slotCards() = listOf(
        SlotCard("清晨 6–9", 3, "低", "露水与雾气削弱直射"),
        SlotCard("上午 9–12", 6, "中等", "两小时后开始变强"),
        SlotCard("正午 12–15", 11, "极强", "一天里最险的一段"),
        SlotCard("下午 15–18", 7, "强", "仍未回落到安全线"),
        SlotCard("傍晚 18–21", 2, "低", "角度低、路径长"),
    )

    /**
     * The list is never empty, so the fallbacks are not reached. The lowest UV is the evening card
     * with uv 2, and the highest is midday with uv 11.
     */
    fun betterSlot(): SlotCard = slotCards().minByOrNull { it.uv } ?: slotCards()[0]
    fun worseSlot(): SlotCard = slotCards().maxByOrNull { it.uv } ?: slotCards()[2]
}
