/*
 * Holds one saved formula and converts it to and from the JSON object that FormulaRepository keeps
 * in its stored array.
 */
package com.ixlalio.travelaid.ui.formula

import org.json.JSONObject

/** 已保存的配方：场景、时长与参考用量(ml)。 */
data class SavedFormula(
    val id: String,
    val name: String,
    val sceneIndex: Int,
    val durationIndex: Int,
    val ml: Double,
    val updatedAt: Long
) {
    /**
     * These keys must match the names read in fromJson, or saved fields come back as defaults.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("name", name)
        .put("sceneIndex", sceneIndex)
        .put("durationIndex", durationIndex)
        .put("ml", ml)
        .put("updatedAt", updatedAt)

    companion object {
        // Missing fields fall back to defaults: name to 我的配方, durationIndex to 1 (the 60-minute
        // column), ml to 0.0 and updatedAt to the time of reading.
        fun fromJson(o: JSONObject) = SavedFormula(
            id = o.optString("id"),
            name = o.optString("name", "我的配方"),
            sceneIndex = o.optInt("sceneIndex", 0),
            durationIndex = o.optInt("durationIndex", 1),
            ml = o.optDouble("ml", 0.0),
            updatedAt = o.optLong("updatedAt", System.currentTimeMillis())
        )
    }
}
