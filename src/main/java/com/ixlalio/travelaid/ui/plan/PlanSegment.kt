/*
 * Holds one risk time span and round-trips it through org.json, writing snake_case keys and
 * storing the kind by its enum name.
 */
package com.ixlalio.travelaid.ui.plan

import org.json.JSONObject

/**
 * 一个风险时段：起止小时、峰值 UV、类型、建议动作。
 * 可与 JSON 互相转换；类型无法识别时按 [SegmentKind.EXPOSURE] 处理。
 */
data class PlanSegment(
    val startHour: Double,
    val endHour: Double,
    val peakUv: Int,
    val kind: SegmentKind,
    val action: String,
) {
    /**
     * Because kind is written by name, renaming a SegmentKind constant makes older JSON fall back
     * to EXPOSURE when read.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("start_hour", startHour)
        .put("end_hour", endHour)
        .put("peak_uv", peakUv)
        .put("kind", kind.name)
        .put("action", action)

    companion object {
        // The opt getters never throw on missing keys: missing hours read as NaN and a missing
        // peak_uv as 0, while an unknown kind makes valueOf throw and runCatching turns that into
        // EXPOSURE.
        fun fromJson(json: JSONObject): PlanSegment = PlanSegment(
            startHour = json.optDouble("start_hour"),
            endHour = json.optDouble("end_hour"),
            peakUv = json.optInt("peak_uv"),
            kind = runCatching { SegmentKind.valueOf(json.optString("kind")) }
                .getOrDefault(SegmentKind.EXPOSURE),
            action = json.optString("action"),
        )
    }
}
