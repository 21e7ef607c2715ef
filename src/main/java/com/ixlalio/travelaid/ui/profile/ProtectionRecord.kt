/*
 * Holds one protection-log entry and converts it to and from an org.json object with snake_case
 * keys, so the repository can store a list of entries as one JSON string. toJson and fromJson must
 * use the same key names, or stored entries will no longer read back.
 */
package com.ixlalio.travelaid.ui.profile

import org.json.JSONObject

/**
 * 防护日志记录。
 *
 * 记录字段：什么时候 / 在哪个场景 / 防护了多久 / 紫外线等级 /
 * 完成了多少项自查。
 */
data class ProtectionRecord(
    /** 唯一 id */
    val id: String,
    /** 记录时间（毫秒） */
    val timestamp: Long,
    /** 数据来源 */
    val source: String,
    /** 场景描述 */
    val sceneLabel: String,
    /** 本次防护时长（分钟） */
    val minutes: Int,
    /** 紫外线等级快照 */
    val uvLevel: Int,
    /** 自查完成数 */
    val checklistDone: Int,
    /** 自查总项数 */
    val checklistTotal: Int,
    /** 关联的 plan_id（如有） */
    val planId: String = ""
) {
    /**
     * Writes every field, including an empty planId, so a round trip through fromJson gives back
     * equal values.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("timestamp", timestamp)
        put("source", source)
        put("scene_label", sceneLabel)
        put("minutes", minutes)
        put("uv_level", uvLevel)
        put("checklist_done", checklistDone)
        put("checklist_total", checklistTotal)
        put("plan_id", planId)
    }

    companion object {
        /**
         * The opt getters never throw: a missing key, or a non-numeric value where a number is
         * expected, becomes "" or 0, so an entry without plan_id reads back with an empty planId.
         */
        fun fromJson(obj: JSONObject): ProtectionRecord = ProtectionRecord(
            id = obj.optString("id"),
            timestamp = obj.optLong("timestamp"),
            source = obj.optString("source"),
            sceneLabel = obj.optString("scene_label"),
            minutes = obj.optInt("minutes"),
            uvLevel = obj.optInt("uv_level"),
            checklistDone = obj.optInt("checklist_done"),
            checklistTotal = obj.optInt("checklist_total"),
            planId = obj.optString("plan_id")
        )
    }
}
