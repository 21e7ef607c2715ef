/*
 * Holds a review of a finished outing and converts it to and from a JSON object with snake_case
 * keys. toJson and fromJson must use the same key names, or saved reviews read back with default
 * values.
 */
package com.ixlalio.travelaid.ui.plan

import org.json.JSONArray
import org.json.JSONObject

/** 户外行程回顾档。 */
data class OutingReview(
    val planId: String,
    val actualMinutes: Int,
    val reapplyQuality: String,
    val redness: String,
    val missedItems: List<String>,
    val actualMl: Double,
    val reviewedAt: Long,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("plan_id", planId)
        .put("actual_minutes", actualMinutes)
        .put("reapply_quality", reapplyQuality)
        .put("redness", redness)
        .put("missed_items", JSONArray(missedItems))
        .put("actual_ml", actualMl)
        .put("reviewed_at", reviewedAt)

    companion object {
        // Each optX call falls back to an org.json default when a key is missing or has the wrong
        // type, so reading never throws. A missing missed_items array yields an empty list.
        fun fromJson(o: JSONObject): OutingReview = OutingReview(
            planId = o.optString("plan_id"),
            actualMinutes = o.optInt("actual_minutes"),
            reapplyQuality = o.optString("reapply_quality"),
            redness = o.optString("redness"),
            missedItems = buildList {
                val arr = o.optJSONArray("missed_items")
                if (arr != null) for (i in 0 until arr.length()) add(arr.optString(i))
            },
            actualMl = o.optDouble("actual_ml"),
            reviewedAt = o.optLong("reviewed_at"),
        )
    }
}
