/*
 * Computes reference sunscreen amounts in ml from a scene index and a duration index, and turns
 * them into palm and pump hints. Multi-person amounts are the single-person amount times a clamped
 * head count. Saved formulas live as one JSON array string in MMKVStore under a single key, newest
 * first. They are read through readSaved and written through writeSaved. The reapply interval and
 * the environment line follow the current UV from SolarRepository, and recordCurrent forwards the
 * computed amount to LedgerRepository.
 */
package com.ixlalio.travelaid.ui.formula

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.ui.dose.DoseRepository
import com.ixlalio.travelaid.ui.ledger.LedgerRepository
import com.ixlalio.travelaid.ui.solar.SolarRepository
import com.ixlalio.travelaid.util.MMKVStore
import kotlinx.coroutines.delay
import org.json.JSONArray
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * UV 配方数据层：场景 × 时长 的参考用量(ml)、已存配方与补涂间隔。
 * 联动 [DoseRepository] / [SolarRepository] / [LedgerRepository]。
 */
object FormulaRepository {

    val scenes: List<String> = listOf("通勤", "户外", "海边", "骑行", "徒步", "日常")
    val durationMinutes: List<Int> = listOf(30, 60, 120, 180, 240)

    fun matrixMl(sceneIndex: Int, durationIndex: Int, people: Int = 1): Double {
        val base = matrixMlBase(sceneIndex, durationIndex)
        // people is clamped to 1..4, so 0 or a negative count is treated as one person and 6 as
        // four.
        val mult = people.coerceIn(1, 4)
        // The already rounded base is rounded again to one decimal after scaling; for example, a
        // base of 2.3 for 3 people gives 6.9.
        return (base * mult * 10).roundToInt() / 10.0
    }

    /** 场景 × 时长 的单人参考用量(ml)，保留一位小数 */
    fun matrixMlBase(sceneIndex: Int, durationIndex: Int): Double {
        // Scene indices outside 0..5 take the multiplier at the nearest end, while bodyIdx below
        // still tests the raw index.
        val mult = when (sceneIndex.coerceIn(0, 5)) {
            0 -> 1.6; 1 -> 4.0; 2 -> 7.5; 3 -> 2.2; 4 -> 5.5; else -> 1.2
        }
        // A duration index outside the list falls back to 60 minutes instead of throwing.
        val minutes = durationMinutes.getOrElse(durationIndex) { 60 }
        val bodyIdx = if (sceneIndex == 1 || sceneIndex == 2) 2 else 1 // 户外/海边 用更大的部位范围
        // The single dose follows the dose rule for the column's minutes, 240 included (each hour
        // past 60 adds 0.6 of the base). It is scaled by the scene multiplier divided by the
        // scope's factor, then rounded to one decimal.
        return (DoseRepository.singleDoseMlForMinutes(bodyIdx, minutes) * (mult / DoseRepository.bodyScopes[bodyIdx].factor) * 10).roundToInt() / 10.0
    }

    fun palmHint(ml: Double): String = DoseRepository.palmText(ml)
    fun pumpHint(ml: Double): String = "${DoseRepository.pumpCount(ml)} 泵"

    fun envLine(): String {
        val uv = SolarRepository.currentUv()
        val level = SolarRepository.currentLevel()
        return "今日 UV $uv · ${level.label}"
    }

    suspend fun loadSaved(): List<SavedFormula> {
        // Waits 200 to 399 ms before reading, since the upper bound of nextLong is exclusive.
        delay(Random.nextLong(200, 400))
        return readSaved()
    }

    fun readSaved(): List<SavedFormula> {
        val raw = MMKVStore.getString(XinliangMmkvKeys.Formula.SAVED, "[]")
        // The default is an empty array, so this branch only catches a stored empty string.
        if (raw.isEmpty()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { SavedFormula.fromJson(arr.getJSONObject(it)) }
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun saveFormula(name: String, sceneIndex: Int, durationIndex: Int) {
        // The stored ml is the one-person amount for the chosen cells.
        val ml = matrixMl(sceneIndex, durationIndex)
        val item = SavedFormula(
            id = UUID.randomUUID().toString(),
            name = name,
            sceneIndex = sceneIndex,
            durationIndex = durationIndex,
            ml = ml,
            updatedAt = System.currentTimeMillis()
        )
        // Reads the current list, puts the new item first and keeps 20 items, so the oldest entry
        // is dropped when a 21st would be stored.
        val list = readSaved().toMutableList()
        list.add(0, item)
        writeSaved(list.take(20))
    }

    fun reapplyIntervalMinutes(): Int {
        val uv = SolarRepository.currentUv()
        // Higher UV gives shorter intervals; for example, UV 6 fails the first two tests and gets
        // 90 minutes.
        return when {
            uv <= 2 -> 180
            uv <= 5 -> 120
            uv <= 7 -> 90
            uv <= 10 -> 60
            else -> 45
        }
    }

    /**
     * Uses the single-person commute amount at duration index 1, which is 60 minutes.
     */
    fun todayEstimateMl(): Double = matrixMlBase(0, 1) // 通勤约 60 分钟

    fun recordCurrent(sceneIndex: Int, durationIndex: Int, note: String = "") {
        val ml = matrixMl(sceneIndex, durationIndex)
        // Unlike matrixMl, the direct list indexing here throws for indices outside the scene or
        // duration lists.
        LedgerRepository.recordEntry(
            scenes[sceneIndex],
            durationMinutes[durationIndex],
            ml,
            note
        )
    }

    /**
     * Replaces the whole stored value with the serialized list rather than merging it.
     */
    private fun writeSaved(list: List<SavedFormula>) {
        val arr = JSONArray()
        list.forEach { arr.put(it.toJson()) }
        MMKVStore.putString(XinliangMmkvKeys.Formula.SAVED, arr.toString())
    }

}
