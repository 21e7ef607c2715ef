/*
 * Holds one month's limit and spending in yuan; remainYuan floors at zero (limit 500, spent 620
 * gives 0).
 */
package com.ixlalio.travelaid.ui.budget

data class Budget(
    val month: String,
    val limitYuan: Double,
    val spentYuan: Double
) {
    val remainYuan: Double get() = (limitYuan - spentYuan).coerceAtLeast(0.0)
    /**
     * Strictly greater, so spending exactly the limit is not over.
     */
    val overBudget: Boolean get() = spentYuan > limitYuan
}
