/*
 * Holds one plan node and converts it to and from a JSON object with snake_case keys.
 */
package com.ixlalio.travelaid.ui.plan

import org.json.JSONObject

/** 单个计划节点，可与 JSON 互转 */
data class PlanNode(
    val id: String,
    val atHour: Double,
    val kind: NodeKind,
    val zone: String?,
    val ml: Double,
    val done: Boolean
) {
    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("at_hour", atHour)
        .put("kind", kind.name)
        .put("zone", zone ?: "")
        .put("ml", ml)
        .put("done", done)

    companion object {
        // A null zone is written as an empty string and read back as null; an unrecognised kind
        // becomes REAPPLY, and missing numbers read as NaN.
        fun fromJson(o: JSONObject): PlanNode = PlanNode(
            id = o.optString("id"),
            atHour = o.optDouble("at_hour"),
            kind = runCatching { NodeKind.valueOf(o.optString("kind")) }.getOrElse { NodeKind.REAPPLY },
            zone = o.optString("zone").takeIf { it.isNotEmpty() },
            ml = o.optDouble("ml"),
            done = o.optBoolean("done")
        )
    }
}
