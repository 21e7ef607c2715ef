/*
 * Checks the monthly budget in BudgetRepository against purchases marked in ReplenishRepository,
 * with Robolectric supplying the Android runtime that MMKVStore needs. Each test sets the current
 * month's limit or writes its raw record, then reads currentMonth() and expects the limit, spent,
 * remaining and over-budget values to come from purchased items only.
 */
package com.ixlalio.travelaid.ledger

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.ui.budget.BudgetRepository
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BudgetRepositoryTest {

    /**
     * Derived from today's year and month in the default locale, which is the month the tests
     * expect currentMonth() to read.
     */
    private val monthKey = XinliangMmkvKeys.Budget.monthKey(SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date()))

    /**
     * Adds a 50 ml suggestion at the given price and marks it purchased, finding it by label, so
     * labels must differ within a test.
     */
    private fun buy(label: String, price: Double) {
        ReplenishRepository.addSuggestion(label, 50, price)
        ReplenishRepository.togglePurchased(ReplenishRepository.readAll().first { it.label == label }.id, true)
    }

    @Test
    fun aLimitCountsOnlyOnceABudgetWasConfigured() {
        // A record written straight to the store without setMonthLimit is expected to be ignored:
        // isConfigured stays false and the limit reads 0.
        MMKVStore.putString(monthKey, "{\"limitYuan\":80}")
        assertFalse(BudgetRepository.isConfigured())
        assertEquals(0.0, BudgetRepository.currentMonth().limitYuan, 0.0)
    }

    @Test
    fun purchasedReplenishmentsAreSpentAgainstTheLimit() {
        BudgetRepository.setMonthLimit(100.0)
        // Never purchased, so its 59 yuan must not count: spent is A's 59 alone, and 100 − 59
        // leaves 41.
        ReplenishRepository.addSuggestion("未购", 50, 59.0)
        buy("A", 59.0)
        var b = BudgetRepository.currentMonth()
        assertEquals(listOf(100.0, 59.0, 41.0), listOf(b.limitYuan, b.spentYuan, b.remainYuan))
        assertFalse(b.overBudget)
        // 59 + 99 = 158 exceeds 100, and remainYuan is expected to stop at 0 rather than show −58.
        buy("B", 99.0)
        b = BudgetRepository.currentMonth()
        assertTrue(b.overBudget)
        assertEquals(0.0, b.remainYuan, 0.0)
    }

    @Test
    fun anUnreadableRecordGivesNoLimit() {
        BudgetRepository.setMonthLimit(100.0)
        // Broken JSON over a valid limit is expected to read as no limit rather than throw.
        MMKVStore.putString(monthKey, "{oops")
        assertEquals(0.0, BudgetRepository.currentMonth().limitYuan, 0.0)
    }
}
