/*
 * Estimates a plan's ml from a scene-by-duration matrix in FormulaRepository, scaled by the summed
 * role weights of the stored member shares.
 */
package com.ixlalio.travelaid.ui.plan

import com.ixlalio.travelaid.ui.formula.FormulaRepository
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import kotlin.math.roundToInt

object PlanMlCalculator {

    /** 场景 → 矩阵行索引 */
    private fun sceneIndex(key: String): Int = when (key) {
        "commute" -> 0
        "outdoor",
        "camp",
        "hike" -> 1
        "beach" -> 2
        "ride" -> 3
        else -> 0
    }

    /**
     * 基础克数：矩阵查表 × Σ(角色加权)
     * 只取前 memberCount 个成员；权重和不为正时改乘人数
     */
    fun estimateMl(sceneKey: String, durationMinutes: Int, memberCount: Int): Double {
        val base = FormulaRepository.matrixMl(sceneIndex(sceneKey), durationIndex(durationMinutes))
        val weightSum = MemberShareRepository.readAll()
            .take(memberCount.coerceAtLeast(1))
            .map { MemberShareRepository.roleWeight(it.role) }
            .sum()
            .takeIf { it > 0.0 } ?: memberCount.coerceAtLeast(1).toDouble()
        // Rounds to one decimal: a base of 20.37 with weights 1.0 and 0.5 gives 30.555, which
        // times 10 rounds to 306, so the result is 30.6.
        return (base * weightSum * 10).roundToInt() / 10.0
    }

    /**
     * Bucket bounds are inclusive: 30 maps to 0, 90 to 2, and anything over 120 to 3.
     */
    private fun durationIndex(minutes: Int): Int = when {
        minutes <= 30  -> 0
        minutes <= 60  -> 1
        minutes <= 120 -> 2
        else           -> 3
    }
}
