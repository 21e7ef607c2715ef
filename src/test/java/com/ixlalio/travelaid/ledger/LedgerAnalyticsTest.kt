package com.ixlalio.travelaid.ledger

import com.ixlalio.travelaid.ui.ledger.LedgerAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LedgerAnalyticsTest {

    @Test
    fun fewerThanSevenUseDaysFallBackToTheMeanWithLowConfidence() {
        // 3 days with use (zeros skipped): mean 4.0, 30 ml lasts 8 days (7.5 rounded)
        val f = LedgerAnalytics.forecast(30.0, listOf(0.0, 3.0, 0.0, 4.0, 5.0) + List(9) { 0.0 })
        assertTrue(f.lowConfidence)
        assertEquals(4.0, f.dailyMl, 1e-9)
        assertEquals(28.0, f.weekTotal, 1e-9)
        assertEquals(8, f.depleteDays)
    }

    @Test
    fun noUseAtAllAssumesFiveMlPerDay() {
        val f = LedgerAnalytics.forecast(50.0, List(14) { 0.0 })
        assertTrue(f.lowConfidence)
        assertEquals(5.0, f.dailyMl, 1e-9)
        assertEquals(10, f.depleteDays)
    }

    @Test
    fun sevenOrMoreUseDaysExtrapolateTheFittedLine() {
        // y = 2 + 0.5x over x = 0..9, days 10..13 without use; today is x = 13, so daily is
        // y(20) = 12 and the week sums y(14..20)
        val f = LedgerAnalytics.forecast(105.0, List(10) { 2 + 0.5 * it } + List(4) { 0.0 })
        assertFalse(f.lowConfidence)
        assertEquals(12.0, f.dailyMl, 1e-9)
        assertEquals((14..20).sumOf { 2 + 0.5 * it }, f.weekTotal, 1e-9)
        assertEquals(9, f.depleteDays)
    }

    @Test
    fun aFallingLineStopsAtZeroAndDividesByTheFloor() {
        // y = 10 - x over x = 0..8: every extrapolated day is below 0, so daily 0 and 50 / 0.1 days
        val f = LedgerAnalytics.forecast(50.0, List(9) { 10.0 - it } + List(5) { 0.0 })
        assertEquals(0.0, f.dailyMl, 1e-9)
        assertEquals(0.0, f.weekTotal, 1e-9)
        assertEquals(500, f.depleteDays)
    }
}
