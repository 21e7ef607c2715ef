/*
 * Stores sunburn-care data in MMKV under three kinds of keys: a per-day list of checked task ids,
 * a per-day skin self-assessment key, and one JSON array of events shared across days. Each day
 * key comes from todayKey, so every calendar day starts with an empty checklist and no assessment.
 * submitState links these parts: it saves the day's assessment and writes an event with its
 * severity and how many tasks were checked at that moment. The stage, latest-event and
 * yesterday/today comparison readers all build on allEvents, which returns events newest first.
 */
package com.ixlalio.travelaid.ui.heal

import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * 日晒修护养护数据（MMKV 持久化）。
 */
object RepairRepository {

    /**
     * Followed by a yyyy-MM-dd day key, so each day's checklist is stored under its own key and
     * earlier days stay stored.
     */
    private const val KEY_TASKS_PREFIX = "repair_tasks_"
    private const val KEY_STATE_PREFIX = "repair_state_"
    /**
     * One key holds every day's events as a single JSON array; submitState keeps at most one entry
     * per date.
     */
    private const val KEY_EVENTS = "repair_events"

    data class Stage(val id: Int, val label: String, val title: String, val detail: String)

    /** 日晒后恢复流程：降温 → 保湿修护 → 屏障重建 */
    val stages: List<Stage> = listOf(
        Stage(0, "D+0", "D+0 降温", "回到室内先降温，暂停一切功效型产品。冷敷 10–15 分钟，间隔重复。"),
        Stage(1, "D+1–2", "D+1–2 修护", "红斑仍在。每天 2–3 次保湿修护，停用去角质、刷酸与高浓度美白。"),
        Stage(2, "D+3–5", "D+3–5 屏障重建", "开始脱屑属正常过程。切勿撕拉，加强保湿，待屏障恢复再逐步恢复日晒。"),
    )

    /** 每日养护清单（勾选写入当日） */
    val careTasks: List<CareTask> = listOf(
        CareTask(0, "冷敷 12 分钟"),
        CareTask(1, "涂芦荟凝胶"),
        CareTask(2, "补水面膜"),
        CareTask(3, "停用功效品"),
        CareTask(4, "换棉质内衣"),
        CareTask(5, "不洗热水澡"),
        CareTask(6, "室内拉帘"),
        CareTask(7, "记一次复诊")
    )

    data class CareTask(val id: Int, val title: String)

    /** 当前修护阶段：按最近一次日晒记录的天数推算 */
    fun currentStage(): Stage {
        // The daily self-assessments after a sunburn form a run of consecutive days; the sunburn
        // date is the first day of the newest run, since the newest event is usually today.
        val events = allEvents()
        /**
         * Example: events dated 0, 1 and 3 days ago give gaps of 1 and then 2, so the run starts
         * at the event from 1 day ago and days becomes 1. With no events, indices is empty and
         * runStart is null.
         */
        val runStart = events.indices.firstOrNull { i -> i == events.lastIndex || daysSince(events[i + 1].date) - daysSince(events[i].date) > 1 }
        val latestSunburnDate = runStart?.let { events[it].date }
        /**
         * daysSince returns 0 for an unparseable key and a negative count for a future date, and
         * both cases land on stage 0 below.
         */
        val days = if (latestSunburnDate != null) daysSince(latestSunburnDate) else 0
        /**
         * 0 days or fewer maps to D+0, 1 to 2 days to D+1–2, and 3 or more to D+3–5, picked by
         * list position.
         */
        return when {
            days <= 0 -> stages[0]
            days <= 2 -> stages[1]
            else -> stages[2]
        }
    }

    /** 今日已勾选的修护任务 id 集合 */
    fun completedTasks(): Set<Int> {
        val raw = MMKVStore.getString(KEY_TASKS_PREFIX + todayKey())
        if (raw.isEmpty()) return emptySet()
        // Parts that are not integers are skipped, and the Set drops repeated ids.
        return raw.split(",").mapNotNull { it.toIntOrNull() }.toSet()
    }

    /** 切换某项任务完成状态 */
    fun setTaskDone(taskId: Int, done: Boolean) {
        val key = KEY_TASKS_PREFIX + todayKey()
        val current = completedTasks().toMutableSet()
        if (done) current.add(taskId) else current.remove(taskId)
        MMKVStore.putString(key, current.joinToString(","))
    }

    /** 今日养护完成度 0~1 */
    fun todayProgress(): Float = completedTasks().size.toFloat() / careTasks.size

    /** 清空今日清单 */
    fun resetToday() {
        MMKVStore.remove(KEY_TASKS_PREFIX + todayKey())
    }

    // ---------- 自评与事件 ----------

    /** 今天的皮肤自评；未记录时返回 null */
    fun todayState(): SkinState? {
        val raw = MMKVStore.getString(KEY_STATE_PREFIX + todayKey())
        // A stored key that matches no state maps to NONE through SkinState.of.
        return if (raw.isEmpty()) null else SkinState.of(raw)
    }

    /** 提交今日自评，并记入当日事件 */
    fun submitState(state: SkinState) {
        MMKVStore.putString(KEY_STATE_PREFIX + todayKey(), state.key)
        val events = allEvents().toMutableList()
        // Removing today's entry first means a second submission on the same day overwrites the
        // earlier one.
        events.removeAll { it.date == todayKey() }
        // doneCount is a snapshot taken at submission; tasks ticked later change it only on the
        // next submit.
        events.add(SkinEvent(todayKey(), state.severity, state.label, completedTasks().size))
        // Fixed-width yyyy-MM-dd strings sort in the same order as the dates, so sorting
        // descending puts the newest first.
        saveEvents(events.sortedByDescending { it.date })
    }

    fun allEvents(): List<SkinEvent> {
        val raw = MMKVStore.getString(KEY_EVENTS)
        if (raw.isEmpty()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // A missing field falls back to an empty string or 0.
                SkinEvent(
                    date = o.optString("date"),
                    severity = o.optInt("severity", 0),
                    label = o.optString("label"),
                    doneCount = o.optInt("doneCount", 0)
                )
            }.sortedByDescending { it.date }
        } catch (e: Exception) {
            // Malformed stored JSON yields no events instead of throwing.
            emptyList()
        }
    }

    private fun saveEvents(events: List<SkinEvent>) {
        val arr = JSONArray()
        events.forEach {
            arr.put(
                JSONObject()
                    .put("date", it.date)
                    .put("severity", it.severity)
                    .put("label", it.label)
                    .put("doneCount", it.doneCount)
            )
        }
        MMKVStore.putString(KEY_EVENTS, arr.toString())
    }

    /**
     * Picks the newest event because allEvents sorts newest first.
     */
    fun latestEvent(): SkinEvent? = allEvents().firstOrNull()

    fun clearEvents() {
        MMKVStore.remove(KEY_EVENTS)
        // 只清事件，不清当日皮肤自评
    }

    /** 今日/昨日皮肤对比 */
    fun dailyCompareText(): String {
        val all = allEvents()
        val todayDate = todayKey()
        val yesterdayDate = yesterdayKey()
        val today = all.firstOrNull { it.date == todayDate }
        val yesterday = all.firstOrNull { it.date == yesterdayDate }
        val todayLine = today?.let { "今天：${it.label}，处理 ${it.doneCount} 项" } ?: "今天：还没有记录"
        val yesterdayLine = yesterday?.let { "昨天：${it.label}，处理 ${it.doneCount} 项" } ?: "昨天：没有记录"
        // Yesterday's line comes first, and the two lines are joined with a full-width slash.
        return "$yesterdayLine／$todayLine"
    }

    /** 对比结论 */
    fun dailyCompareConclusion(): String {
        val all = allEvents()
        val today = all.firstOrNull { it.date == todayKey() }
        val yesterday = all.firstOrNull { it.date == yesterdayKey() }
        if (today == null) return "先做一次晒后自评，这里会生成对比。"
        if (yesterday == null) return "今天已记录，明天回来可以看对比。"
        return when {
            // Compares severity, not labels: with RED 1, PEEL 2 and BLISTER 3, moving from BLISTER
            // yesterday to PEEL today counts as easing.
            today.severity < yesterday.severity -> "症状在减轻，保持现在的节奏。"
            today.severity > yesterday.severity -> "比昨天加重，优先降温并减少户外暴露。"
            else -> "和昨天持平，继续按清单护理。"
        }
    }

    fun todayKey(): String = formatDate(System.currentTimeMillis())

    fun yesterdayKey(): String = formatDate(System.currentTimeMillis() - 24L * 3600 * 1000)

    /**
     * Uses the device's default time zone, so a new day key begins at local midnight.
     */
    private fun formatDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))

    /** 日期展示：01-15 */
    fun displayDate(dateKey: String): String {
        // Strings shorter than yyyy-MM-dd are returned unchanged; otherwise only the month and day
        // fields are kept, as MM-dd.
        if (dateKey.length < 10) return dateKey
        return dateKey.substring(5, 7) + "-" + dateKey.substring(8, 10)
    }

    /** 距某个日期的天数 */
    fun daysSince(dateKey: String): Int {
        return try {
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            // The parsed date is local midnight and the division truncates, so any time today
            // gives 0 and any time yesterday gives 1.
            val start = fmt.parse(dateKey) ?: return 0
            val today = Calendar.getInstance().timeInMillis
            ((today - start.time) / (24L * 3600 * 1000)).toInt()
        } catch (e: Exception) {
            0
        }
    }

    data class SkinEvent(
        val date: String,
        val severity: Int,
        val label: String,
        val doneCount: Int
    )

    /**
     * key is the string persisted per day; severity drives the daily comparison and does not
     * follow declaration order.
     */
    enum class SkinState(val key: String, val label: String, val severity: Int) {
        NONE("none", "无变化", 0),
        RED("red", "泛红发热", 1),
        BLISTER("blister", "出现水疱", 3),
        PEEL("peel", "开始脱屑", 2);

        companion object {
            /**
             * A key that matches no state falls back to NONE.
             */
            fun of(key: String): SkinState =
                values().firstOrNull { it.key == key } ?: NONE
        }
    }
}
