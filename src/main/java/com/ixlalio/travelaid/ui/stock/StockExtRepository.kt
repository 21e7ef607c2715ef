package com.ixlalio.travelaid.ui.stock

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONObject

/** 每支霜体的累计用量(ml)，以 {stockId: ml} 存于 "xl_stock_ext"。 */
object StockExtRepository {

    fun recordUse(stockId: String, ml: Double) {
        val obj = try {
            JSONObject(MMKVStore.getString(XinliangMmkvKeys.Stock.EXT, "{}").ifEmpty { "{}" })
        } catch (_: Exception) { JSONObject() }
        obj.put(stockId, obj.optDouble(stockId, 0.0) + ml)
        MMKVStore.putString(XinliangMmkvKeys.Stock.EXT, obj.toString())
    }
}
