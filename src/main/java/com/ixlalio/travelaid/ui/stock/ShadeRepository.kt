package com.ixlalio.travelaid.ui.stock

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * 遮阳物品（帽子、遮阳伞、袖套）：每件带一个用量系数，出行需求 × 各系数之积。
 * 存于 "xl_shade_items"。
 */
object ShadeRepository {

    data class ShadeItem(val id: String, val label: String, val factor: Double)

    /** 各物品的用量系数；未知物品按 0.9。 */
    private fun factorOf(label: String): Double = when (label) {
        "帽子" -> 0.9
        "遮阳伞" -> 0.8
        "袖套" -> 0.85
        else -> 0.9
    }

    fun readAll(): List<ShadeItem> {
        val raw = MMKVStore.getString(XinliangMmkvKeys.Stock.SHADE, "[]")
        if (raw.isEmpty()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            // An unreadable entry is skipped, so the next save keeps the others.
            (0 until arr.length()).mapNotNull {
                runCatching {
                    val o = arr.getJSONObject(it)
                    ShadeItem(o.getString("id"), o.optString("label"), o.optDouble("factor", 1.0))
                }.getOrNull()
            }
        } catch (_: Exception) { emptyList() }
    }

    /** 同一物品只记一次。 */
    fun add(label: String) {
        val list = readAll()
        if (list.any { it.label == label }) return
        writeAll(list + ShadeItem(UUID.randomUUID().toString(), label, factorOf(label)))
    }

    fun remove(id: String) {
        writeAll(readAll().filter { it.id != id })
    }

    /** 各物品系数之积；没有物品时为 1.0。 */
    fun combinedFactor(): Double = readAll().fold(1.0) { acc, it -> acc * it.factor }

    private fun writeAll(list: List<ShadeItem>) {
        val arr = JSONArray()
        list.forEach { arr.put(JSONObject().put("id", it.id).put("label", it.label).put("factor", it.factor)) }
        MMKVStore.putString(XinliangMmkvKeys.Stock.SHADE, arr.toString())
    }
}
