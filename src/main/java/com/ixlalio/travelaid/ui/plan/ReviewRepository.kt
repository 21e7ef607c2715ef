/*
 * Keeps one JSON review per plan id in MMKVStore, so saving again for the same plan overwrites the
 * earlier review.
 */
package com.ixlalio.travelaid.ui.plan

import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONObject

/**
 * 复盘仓库：单 plan 单 review，MMKV。
 */
object ReviewRepository {

    fun save(r: OutingReview) {
        MMKVStore.putString(KEY_PREFIX + r.planId, r.toJson().toString())
    }

    fun load(planId: String): OutingReview? {
        val s = MMKVStore.getString(KEY_PREFIX + planId, "")
        if (s.isEmpty()) return null
        // Malformed stored JSON, or a failing fromJson, gives null instead of throwing.
        return try { OutingReview.fromJson(JSONObject(s)) } catch (_: Exception) { null }
    }

    private const val KEY_PREFIX = "xl_plan_review_"
}
