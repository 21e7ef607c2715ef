/*
 * Holds one cream entry and converts it to and from the JSONObject form that CreamStockRepository
 * stores, using the same key names in both directions.
 */
package com.ixlalio.travelaid.ui.stock

import org.json.JSONObject

/** 一支防晒霜（库存条目）；sample=true 为演示用示例，不可扣减。 */
data class CreamStock(
    val id: String,
    val name: String,
    val category: String,
    val capacityMl: Int,
    val remainMl: Int,
    val addedDate: String,   // yyyy-MM-dd
    val expireDate: String,  // yyyy-MM-dd
    val perUseMl: Int,
    val sample: Boolean = false,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("name", name).put("category", category)
        .put("capacityMl", capacityMl).put("remainMl", remainMl)
        .put("addedDate", addedDate).put("expireDate", expireDate)
        .put("perUseMl", perUseMl).put("sample", sample)

    companion object {
        // Only id is required, and a missing id throws. Other fields fall back to empty, zero or
        // false, and perUseMl defaults to 1 so a use still deducts something.
        fun fromJson(o: JSONObject) = CreamStock(
            id = o.getString("id"),
            name = o.optString("name"),
            category = o.optString("category"),
            capacityMl = o.optInt("capacityMl"),
            remainMl = o.optInt("remainMl"),
            addedDate = o.optString("addedDate"),
            expireDate = o.optString("expireDate"),
            perUseMl = o.optInt("perUseMl", 1),
            sample = o.optBoolean("sample"),
        )
    }
}
