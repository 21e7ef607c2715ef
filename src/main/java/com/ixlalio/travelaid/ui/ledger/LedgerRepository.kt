/*
 * Keeps a local usage log and per-day ml totals in MMKV as JSON strings. recordEntry is the only
 * writer: it prepends to the capped log, bumps the running count and ml sum, then adds the ml to
 * today's rate-history row. Every query re-parses the stored JSON, so nothing is cached and each
 * call sees the latest write.
 */
package com.ixlalio.travelaid.ui.ledger

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * 本地使用账本
 *
 * 存储 key：xl_dose_apply_log（JSON 数组，最多保留 200 条）
 * 每日用量：xl_rate_history
 */
object LedgerRepository {

    /**
     * One logged use; at is the record time in epoch millis, and id is a random UUID string
     * assigned when recording.
     */
    data class Entry(
        val id: String,
        val at: Long,               // epoch millis
        val scene: String,
        val durationMin: Int,
        val ml: Double,
        val note: String
    )

    suspend fun loadEntries(): List<Entry> {
        /**
         * Suspends for a random 280–479 ms, then does the same synchronous read as readAll.
         */
        delay(Random.nextLong(280, 480))
        return readAll()
    }

    /** 同步读：按时间倒序 */
    fun readAll(): List<Entry> = readRaw().sortedByDescending { it.at }

    /** 记录一次使用 */
    fun recordEntry(scene: String, durationMin: Int, ml: Double, note: String = "") {
        val all = readRaw().toMutableList()
        val entry = Entry(UUID.randomUUID().toString(), System.currentTimeMillis(),
            scene, durationMin, ml, note)
        // The newest entry goes to index 0, so take(200) cuts from the tail: with 200 stored,
        // adding one gives 201 and the last is dropped.
        all.add(0, entry)
        writeRaw(all.take(200))
        // 累计次数与累计用量
        MMKVStore.putInt(XinliangMmkvKeys.Ledger.APPLY_COUNT,
            MMKVStore.getInt(XinliangMmkvKeys.Ledger.APPLY_COUNT, 0) + 1)
        // The count and ml sum are separate MMKV values, not derived from the log, so they keep
        // growing after the log hits its 200-entry cap.
        MMKVStore.putDouble(XinliangMmkvKeys.Ledger.APPLY_ML,
            MMKVStore.getDouble(XinliangMmkvKeys.Ledger.APPLY_ML, 0.0) + ml)
        appendDailyRate(ml)
    }

    /** 本周累计 ml（按自然周） */
    fun weekTotalMl(): Double {
        return readAll().filter { isThisWeek(it.at) }.sumOf { it.ml }
    }

    /** 本周使用次数 */
    fun weekEntryCount(): Int {
        return readAll().count { isThisWeek(it.at) }
    }

    /** 近 14 天 daily ml 趋势（无数据天填 0） */
    fun dailyRates14(): List<Pair<String, Double>> {
        val raw = MMKVStore.getString(XinliangMmkvKeys.Ledger.RATE_HISTORY, "[]")
        val map = mutableMapOf<String, Double>()
        try {
            // Malformed history JSON is swallowed, leaving the map empty so all 14 days report
            // 0.0; a day listed twice takes the later row.
            val arr = JSONArray(raw)
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                map[o.optString("day")] = o.optDouble("ml", 0.0)
            }
        } catch (_: Exception) {}
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val cal = Calendar.getInstance()
        val out = mutableListOf<Pair<String, Double>>()
        // Builds the list oldest first: i = 13 is 13 days ago and i = 0 is today, using the same
        // yyyy-MM-dd pattern that appendDailyRate writes so the keys match.
        for (i in 13 downTo 0) {
            cal.timeInMillis = System.currentTimeMillis()
            cal.add(Calendar.DAY_OF_YEAR, -i)
            val d = df.format(cal.time)
            out += d to (map[d] ?: 0.0)
        }
        return out
    }

    /** 基于近 14 天有用量日的均值预估剩余天数（无数据时按 5.5 ml/天） */
    fun slopeDaysLeft(remainMl: Double): Int {
        val rates = dailyRates14().mapNotNull { (_, v) -> if (v > 0.0) v else null }
        // Zero days are dropped first; if none remain, average() is NaN, fails the > 0 check and
        // falls back to 5.5. Rates 4 and 6 give 5, so 30 ml returns 6; with no data, 30 / 5.5
        // rounds to 5.
        val avg = rates.average().takeIf { it > 0.0 } ?: 5.5
        return (remainMl / avg).roundToInt().coerceAtLeast(0)
    }

    // ---------- 内部 ----------

    private fun appendDailyRate(ml: Double) {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = df.format(Date())
        val arr = JSONArray(MMKVStore.getString(XinliangMmkvKeys.Ledger.RATE_HISTORY, "[]"))
        var found = false
        // Today's row is changed in place inside the parsed array, so the whole array is written
        // back; a new day gets a fresh row at the end.
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            if (o.optString("day") == today) {
                o.put("ml", o.optDouble("ml", 0.0) + ml)
                found = true; break
            }
        }
        if (!found) {
            arr.put(
                JSONObject()
                    .put("day", today).put("ml", ml)
            )
        }
        MMKVStore.putString(XinliangMmkvKeys.Ledger.RATE_HISTORY, arr.toString())
    }

    private fun readRaw(): List<Entry> {
        val arr = JSONArray(MMKVStore.getString(XinliangMmkvKeys.Ledger.APPLY_LOG, "[]"))
        val out = ArrayList<Entry>(arr.length())
        for (i in 0 until arr.length()) {
            // Non-object elements are skipped; a missing id gets a fresh UUID on every read until
            // recordEntry rewrites the log.
            val o = arr.optJSONObject(i) ?: continue
            out.add(
                Entry(
                    id = o.optString("id", UUID.randomUUID().toString()),
                    at = o.optLong("at"),
                    scene = o.optString("scene", "通勤"),
                    durationMin = o.optInt("durationMin", 60),
                    ml = o.optDouble("ml"),
                    note = o.optString("note", "")
                )
            )
        }
        return out
    }

    private fun writeRaw(list: List<Entry>) {
        val arr = JSONArray()
        for (e in list) {
            arr.put(
                JSONObject()
                    .put("id", e.id).put("at", e.at)
                    .put("scene", e.scene).put("durationMin", e.durationMin)
                    .put("ml", e.ml).put("note", e.note)
            )
        }
        MMKVStore.putString(XinliangMmkvKeys.Ledger.APPLY_LOG, arr.toString())
    }

    /**
     * Week boundaries follow the default locale's first day of week. The week year, not the
     * calendar year, is compared, so a week that spans New Year stays one week.
     */
    private fun isThisWeek(at: Long): Boolean {
        val target = Calendar.getInstance().apply { timeInMillis = at }
        val now = Calendar.getInstance()
        return target.weekYear == now.weekYear &&
            target.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * Uses the fixed Chinese locale, month-day and 24-hour time, with no year.
     */
    fun formatTime(at: Long): String =
        SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(at))
}
