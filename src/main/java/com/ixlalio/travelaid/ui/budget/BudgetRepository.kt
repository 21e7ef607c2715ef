/*
 * Keeps a monthly budget limit in MMKV as JSON, keyed by the current yyyy-MM month. currentMonth
 * combines that limit with this month's spending from ReplenishRepository into a Budget.
 * setMonthLimit writes the JSON and sets a single global configured flag.
 */
package com.ixlalio.travelaid.ui.budget

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import com.ixlalio.travelaid.util.MMKVStore

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

object BudgetRepository {

    fun isConfigured(): Boolean = MMKVStore.getBoolean(XinliangMmkvKeys.Budget.CONFIGURED, false)

    fun currentMonth(): Budget {
        // Uses the device clock and default locale, so a limit set last month is not found this
        // month.
        val month = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())
        val raw = MMKVStore.getString(XinliangMmkvKeys.Budget.monthKey(month), "")
        val configured = isConfigured()
        // An empty, unparsable or field-less entry all give 0.0.
        val limit = if (raw.isNotEmpty()) {
            try {
                JSONObject(raw).optDouble("limitYuan", 0.0)
            } catch (_: Exception) { 0.0 }
        } else 0.0
        val spent = ReplenishRepository.spentThisMonth()
        // Until a limit is first set, the limit is 0, so any spending counts as over budget.
        return Budget(month, if (configured) limit else 0.0, spent)
    }

    fun setMonthLimit(limitYuan: Double) {
        val month = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())
        val key = XinliangMmkvKeys.Budget.monthKey(month)
        MMKVStore.putString(key, JSONObject().put("limitYuan", limitYuan).put("month", month).toString())
        MMKVStore.putBoolean(XinliangMmkvKeys.Budget.CONFIGURED, true)
    }
}
