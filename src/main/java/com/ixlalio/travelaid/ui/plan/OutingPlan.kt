/*
 * Stores one outing plan (its time window, members, water target, segments, nodes, gear, stock,
 * packing state and sun settings) and converts it to and from org.json objects. toJson writes
 * every field under a fixed snake_case key, and fromJson reads the same keys back. Segments and
 * nodes are converted by their own toJson/fromJson, so this file relies on those types using
 * matching formats. When a key is missing, fromJson fills in a default value and does not fail.
 */
package com.ixlalio.travelaid.ui.plan

import org.json.JSONArray
import org.json.JSONObject

/** 一份完整规划：时间 + 分段 + 节点 + 物资 */
data class OutingPlan(
    val id: String,
    val name: String,
    val sceneKey: String,
    val dateKey: String,
    val startHour: Double,   // 出门时间（小时）
    val endHour: Double,     // 结束时间
    val memberIds: List<String>,
    val planMl: Double,      // 全程计划补水量
    val segments: List<PlanSegment>,
    val nodes: List<PlanNode>,
    val gearSlotIds: List<Int>,
    val stockIds: List<String>,
    val status: PlanStatus,
    val packedItems: Set<String>,
    val createdAt: Long,
    val finishedAt: Long,
    /** 整趟防晒倾向 SPF */
    val spf: Int = 30,
    /** 整趟是否按全程户外 */
    val outdoorAllDay: Boolean = true,
) {
    /** 行程时长（分钟），不小于 0 */
    fun durationMinutes(): Int = ((endHour - startHour) * 60).toInt().coerceAtLeast(0)

    /**
     * Status is stored by its enum name, and the packed set is written as a plain array, so its
     * order follows the set's iteration order.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("name", name)
        .put("scene_key", sceneKey)
        .put("date_key", dateKey)
        .put("start_hour", startHour)
        .put("end_hour", endHour)
        .put("members", JSONArray().apply { memberIds.forEach { put(it) } })
        .put("plan_ml", planMl)
        .put("segments", JSONArray().apply { segments.forEach { put(it.toJson()) } })
        .put("nodes", JSONArray().apply { nodes.forEach { put(it.toJson()) } })
        .put("gear_slots", JSONArray().apply { gearSlotIds.forEach { put(it) } })
        .put("stock_ids", JSONArray().apply { stockIds.forEach { put(it) } })
        .put("status", status.name)
        .put("packed", JSONArray().apply { packedItems.forEach { put(it) } })
        .put("created_at", createdAt)
        .put("finished_at", finishedAt)
        .put("spf", spf)
        .put("outdoor_all_day", outdoorAllDay)

    companion object {
        // A missing array gives an empty list. Each index is within range, so optString never hits
        // a missing slot.
        private fun JSONArray?.strList(): List<String> =
            if (this == null) emptyList() else List(length()) { optString(it) }

        // Same as strList, but an element that can't be read as an int becomes 0.
        private fun JSONArray?.intList(): List<Int> =
            if (this == null) emptyList() else List(length()) { optInt(it) }

        // Defaults for missing keys: scene "daily", 9.0 to 12.0 hours, 0 ml, SPF 30, all-day
        // outdoor, and status DRAFT.
        fun fromJson(o: JSONObject): OutingPlan {
            // Segment and node elements use getJSONObject, so a non-object element throws
            // JSONException and the whole parse fails.
            val segArr = o.optJSONArray("segments")
            val nodeArr = o.optJSONArray("nodes")
            val packedArr = o.optJSONArray("packed")
            // A missing status makes optString return "", so valueOf throws, and runCatching turns
            // this into DRAFT. The same happens for any unknown name. Packed items go through
            // toSet, so duplicates collapse.
            return OutingPlan(
                id = o.optString("id"),
                name = o.optString("name"),
                sceneKey = o.optString("scene_key", "daily"),
                dateKey = o.optString("date_key"),
                startHour = o.optDouble("start_hour", 9.0),
                endHour = o.optDouble("end_hour", 12.0),
                memberIds = o.optJSONArray("members").strList(),
                planMl = o.optDouble("plan_ml", 0.0),
                segments = (0 until (segArr?.length() ?: 0)).map { PlanSegment.fromJson(segArr!!.getJSONObject(it)) },
                nodes = (0 until (nodeArr?.length() ?: 0)).map { PlanNode.fromJson(nodeArr!!.getJSONObject(it)) },
                gearSlotIds = o.optJSONArray("gear_slots").intList(),
                stockIds = o.optJSONArray("stock_ids").strList(),
                status = runCatching { PlanStatus.valueOf(o.optString("status")) }
                    .getOrDefault(PlanStatus.DRAFT),
                packedItems = (0 until (packedArr?.length() ?: 0)).map { packedArr!!.optString(it) }.toSet(),
                createdAt = o.optLong("created_at"),
                finishedAt = o.optLong("finished_at"),
                spf = o.optInt("spf", 30),
                outdoorAllDay = o.optBoolean("outdoor_all_day", true),
            )
        }
    }
}
