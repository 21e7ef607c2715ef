package com.ixlalio.travelaid.ui.stock

import com.ixlalio.travelaid.App
import com.ixlalio.travelaid.R

/**
 * 成本分析：补货清单按「每元 ml = 容量 ÷ 成交价」排行（越大越划算），以及闲置的霜体。
 */
object StockCostRepository {

    data class RankRow(val name: String, val hint: String, val mlPerYuan: Double)

    /** 有价格的补货项，每元 ml 从高到低 */
    fun valueRank(): List<RankRow> = ReplenishRepository.readAll()
        .filter { it.priceYuan > 0 }
        .map {
            val perYuan = it.capacityMl / it.priceYuan
            RankRow(it.label, App.instance.getString(R.string.cost_rank_value, perYuan, it.capacityMl, it.priceYuan), perYuan)
        }
        .sortedByDescending { it.mlPerYuan }

    /** 闲置：真实录入、还从没用过（余量仍等于容量）的霜体 */
    fun idleStocks(): List<CreamStock> = CreamStockRepository.userStocks().filter { it.remainMl >= it.capacityMl }
}
