package com.ixlalio.travelaid.ui.ledger

import kotlin.math.roundToInt

object LedgerAnalytics {

    data class Forecast(
        val dailyMl: Double,
        val weekTotal: Double,
        val depleteDays: Int,
        val lowConfidence: Boolean
    )

    /** 用过去 14 天日均做线性外推，样本过少时用均值兜底。 */
    fun forecast(remainMl: Double, rates14: List<Double>): Forecast {
        /**
         * Keeps each day's original index as x, so skipped zero days leave gaps in the series.
         */
        val series = rates14.mapIndexed { i, v -> i.toDouble() to v }.filter { it.second > 0 }
        if (series.size < 7) {
            // An empty series averages NaN, so 5.0 is used instead.
            val mean = series.map { it.second }.average().takeUnless { it.isNaN() } ?: 5.0
            return Forecast(mean, mean * 7, (remainMl / mean).roundToInt(), true)
        }
        // Least-squares line y = a + b*x over (day index, ml), extrapolated beyond the last day
        // (today, the last index of rates14), wherever the kept samples end
        val n = rates14.lastIndex
        val mx = series.map { it.first }.average()
        val my = series.map { it.second }.average()
        val sxx = series.sumOf { (x, _) -> (x - mx) * (x - mx) }
        val sxy = series.sumOf { (x, y) -> (x - mx) * (y - my) }
        val b = if (sxx == 0.0) 0.0 else sxy / sxx
        val a = my - b * mx
        /**
         * Evaluated at x = n + 7, a week after the last day.
         */
        val daily = (a + b * (n + 7)).coerceAtLeast(0.0)
        var week = 0.0
        for (d in 1..7) week += (a + b * (n + d)).coerceAtLeast(0.0)
        /**
         * The 0.1 floor avoids dividing by zero, so 50 ml left gives 500 days.
         */
        return Forecast(daily, week, (remainMl / daily.coerceAtLeast(0.1)).roundToInt(), false)
    }

    /** 按 scene 前 4 个字符分组的用量占比（0..1）。 */
    fun sceneShare(entries: List<LedgerRepository.Entry>): Map<String, Double> {
        val total = entries.sumOf { it.ml }.coerceAtLeast(0.1)
        return entries.groupBy { it.scene.take(4) }
            .mapValues { (_, list) -> list.sumOf { l -> l.ml } / total }
    }
}
