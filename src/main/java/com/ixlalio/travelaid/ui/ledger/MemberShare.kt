/*
 * Holds one member of a shared ledger with a daily ml allocation, and converts it to and from a
 * flat JSON object whose keys match the field names.
 */
package com.ixlalio.travelaid.ui.ledger

import org.json.JSONObject

/**
 * Ledger 多人共享 · 成员
 */
data class MemberShare(
    val id: String,
    val name: String,
    val role: String,            // 本人 / 儿童 / 户外家人 / 其他
    val iconIndex: Int,          // 图标索引
    val mlPerDay: Double,        // 日分配 ml
    val sample: Boolean = false  // 是否示例条目
) {
    fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("name", name).put("role", role)
        .put("iconIndex", iconIndex).put("mlPerDay", mlPerDay)
        .put("sample", sample)

    companion object {
        const val ROLE_SELF = "本人"
        const val ROLE_CHILD = "儿童"
        const val ROLE_OUTDOOR = "户外家人"
        const val ROLE_OTHER = "其他"

        val roleOptions = listOf(ROLE_SELF, ROLE_CHILD, ROLE_OUTDOOR, ROLE_OTHER)

        // Every field is optional: a missing id becomes an empty string, name falls back to 成员,
        // role to ROLE_SELF and mlPerDay to 5.0; role is not checked against roleOptions.
        fun fromJson(o: JSONObject) = MemberShare(
            id = o.optString("id"),
            name = o.optString("name", "成员"),
            role = o.optString("role", ROLE_SELF),
            iconIndex = o.optInt("iconIndex", 0),
            mlPerDay = o.optDouble("mlPerDay", 5.0),
            sample = o.optBoolean("sample", false)
        )
    }
}
