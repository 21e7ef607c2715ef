/*
 * Keeps the cream list as one JSON string: every change reads the whole list, maps or filters it
 * and writes it back through writeAll. Samples are seeded only while the key is absent, so
 * whichever write comes first decides whether they ever appear. Samples are left out of user
 * totals and expiry checks.
 */
package com.ixlalio.travelaid.ui.stock

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray

/**
 * 防晒霜库存：JSON 数组存于 "xl_stock_list"。
 * 首次读取时写入示例条目；示例只用于演示界面，扣减只对真实录入的霜体生效。
 */
object CreamStockRepository {

    /** 效期剩余不超过该天数即算临期（"接近 30 天时优先用完或补货"）。 */
    private const val EXPIRE_SOON_DAYS = 30

    /** 首次使用时写入示例；清除示例后列表仍存在（可能为空），不会再次写入。 */
    fun ensureSeed() {
        if (MMKVStore.contains(XinliangMmkvKeys.Stock.LIST)) return
        val today = dateOf(Calendar.getInstance())
        val expire = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        writeAll(
            listOf(
                CreamStock("sample_1", "示例 · 清爽防晒乳", "乳液", 50, 32, today, dateOf(expire), 2, sample = true),
                CreamStock("sample_2", "示例 · 防晒喷雾", "喷雾", 150, 90, today, dateOf(expire), 3, sample = true),
            )
        )
    }

    fun readAll(): List<CreamStock> {
        val raw = MMKVStore.getString(XinliangMmkvKeys.Stock.LIST, "[]")
        // An empty stored string reads as no entries, and a string that is not a JSON array also
        // yields an empty list.
        if (raw.isEmpty()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            // An unreadable entry is skipped, so the next save keeps the others.
            (0 until arr.length()).mapNotNull { runCatching { CreamStock.fromJson(arr.getJSONObject(it)) }.getOrNull() }
        } catch (_: Exception) { emptyList() }
    }

    /** 库存页读取入口：先补种示例，再读全部。 */
    suspend fun loadAll(): List<CreamStock> {
        ensureSeed()
        return readAll()
    }

    /** 真实录入（非示例）的霜体。 */
    fun userStocks(): List<CreamStock> = readAll().filter { !it.sample }

    /**
     * Sums the integer millilitres first and converts once; remains of 40 and 15 give 55.0.
     */
    fun totalUserRemain(): Double = userStocks().sumOf { it.remainMl }.toDouble()

    fun totalRemain(): Double = readAll().sumOf { it.remainMl }.toDouble()

    /** 列表非空且全部为示例。 */
    fun hasOnlySamples(): Boolean = readAll().let { it.isNotEmpty() && it.all { s -> s.sample } }

    /** 真实霜体中效期已过或 30 天内到期的，最早到期在前；日期无法解析的不计。 */
    fun expiringSoon(): List<CreamStock> {
        // Dates are compared as yyyy-MM-dd strings, which sort like the dates themselves, and
        // re-formatting each parsed date gives every entry that fixed form. Creams already past
        // their date also fall at or before the limit, so they are included.
        val limit = dateOf(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, EXPIRE_SOON_DAYS) })
        return userStocks()
            .mapNotNull { s -> parseDate(s.expireDate)?.let { dateOf(it) to s } }
            .filter { it.first <= limit }
            .sortedBy { it.first }
            .map { it.second }
    }

    fun clearSamples() {
        writeAll(readAll().filter { !it.sample })
    }

    /** 记一次使用：按该支的单次用量扣减，最少扣到 0；示例不扣。 */
    fun recordUse(stockId: String) {
        writeAll(readAll().map {
            // A perUseMl of 3 with 2 ml left gives 0, not −1.
            if (it.id == stockId && !it.sample) it.copy(remainMl = (it.remainMl - it.perUseMl).coerceAtLeast(0)) else it
        })
    }

    /** 直接改剩余量，限制在 0..容量。 */
    fun updateRemain(stockId: String, remainMl: Int) {
        writeAll(readAll().map {
            // This applies to samples too. With capacity 50, a request of 80 stores 50 and −5
            // stores 0.
            if (it.id == stockId) it.copy(remainMl = remainMl.coerceIn(0, it.capacityMl)) else it
        })
    }

    /** 录入一支真实霜体，排在最前。 */
    fun addUserStock(
        name: String, category: String, capacityMl: Int, remainMl: Int,
        addedDate: String, expireDate: String, perUseMl: Int,
    ) {
        // Seeds first, so a user's first entry does not create the key and stop the samples from
        // ever being written.
        ensureSeed()
        // The counter is bumped and saved before the entry, so ids keep rising even after entries
        // are removed.
        val n = MMKVStore.getInt(XinliangMmkvKeys.Stock.COUNTER, 0) + 1
        MMKVStore.putInt(XinliangMmkvKeys.Stock.COUNTER, n)
        val stock = CreamStock(
            "stock_$n", name, category, capacityMl, remainMl.coerceIn(0, capacityMl),
            addedDate, expireDate, perUseMl,
        )
        writeAll(listOf(stock) + readAll())
    }

    private fun parseDate(s: String): Calendar? = try {
        // Non-lenient, so an impossible date such as month 13 fails and the entry is left out
        // rather than rolled over.
        val f = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
        Calendar.getInstance().apply { time = f.parse(s.trim())!! }
    } catch (_: Exception) { null }

    private fun dateOf(c: Calendar): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(c.timeInMillis))

    private fun writeAll(list: List<CreamStock>) {
        val arr = JSONArray()
        list.forEach { arr.put(it.toJson()) }
        MMKVStore.putString(XinliangMmkvKeys.Stock.LIST, arr.toString())
    }
}
