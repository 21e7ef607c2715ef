/*
 * Stores replenishment suggestions as one JSON array string and rewrites the whole list on each
 * change. A suggestion starts unpurchased. togglePurchased stamps or clears the current month, and
 * spentThisMonth sums only items stamped with this month.
 */
package com.ixlalio.travelaid.ui.stock

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * 补货清单：存于 "xl_replenish_list"。勾选「已购」时记下购买月份，
 * 本月预算只累计本月标记已购的项。
 */
object ReplenishRepository {

    data class ReplenishItem(
        val id: String,
        val label: String,
        val capacityMl: Int,
        val priceYuan: Double,
        val purchased: Boolean,
        val purchasedMonth: String, // yyyy-MM；未购为空
    )

    fun readAll(): List<ReplenishItem> {
        /**
         * An empty string or an unparsable array reads as an empty list.
         */
        val raw = MMKVStore.getString(XinliangMmkvKeys.Stock.REPLENISH, "[]")
        if (raw.isEmpty()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            // An unreadable entry is skipped, so the next save keeps the others.
            (0 until arr.length()).mapNotNull {
                runCatching {
                    val o = arr.getJSONObject(it)
                    ReplenishItem(
                        o.getString("id"), o.optString("label"), o.optInt("capacityMl"),
                        o.optDouble("priceYuan", 0.0), o.optBoolean("purchased"), o.optString("purchasedMonth"),
                    )
                }.getOrNull()
            }
        } catch (_: Exception) { emptyList() }
    }

    /** 新建议排在最前。 */
    fun addSuggestion(label: String, capacityMl: Int, priceYuan: Double) {
        // A random UUID as the id keeps ids distinct without a stored counter.
        val item = ReplenishItem(UUID.randomUUID().toString(), label, capacityMl, priceYuan, false, "")
        writeAll(listOf(item) + readAll())
    }

    fun togglePurchased(id: String, purchased: Boolean) {
        writeAll(readAll().map {
            // Unticking clears the month, so the price leaves this month's total at once.
            if (it.id == id) it.copy(purchased = purchased, purchasedMonth = if (purchased) month() else "") else it
        })
    }

    /** 本月标记已购的补货价格之和。 */
    fun spentThisMonth(): Double {
        val m = month()
        // Items bought in an earlier month stay purchased but no longer count. Two items of 39.9
        // and 59.0 bought this month give 98.9.
        return readAll().filter { it.purchased && it.purchasedMonth == m }.sumOf { it.priceYuan }
    }

    // Same month format and locale as BudgetRepository.
    private fun month(): String = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())

    private fun writeAll(list: List<ReplenishItem>) {
        val arr = JSONArray()
        list.forEach {
            // Writes the same keys readAll reads, so a save and reload keep every field.
            arr.put(JSONObject().put("id", it.id).put("label", it.label).put("capacityMl", it.capacityMl)
                .put("priceYuan", it.priceYuan).put("purchased", it.purchased).put("purchasedMonth", it.purchasedMonth))
        }
        MMKVStore.putString(XinliangMmkvKeys.Stock.REPLENISH, arr.toString())
    }
}
