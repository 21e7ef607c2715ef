/*
 * Tests FormulaRepository's amount rules and its stored lists. matrixMlBase gives the one-person
 * amount for a scene index and a duration index. matrixMl scales it by the number of people,
 * clamped to 1 to 4, and rounds to one decimal. The tests also cover fallbacks for unknown
 * indexes, the growth across duration columns, the cap of 20 saved formulas kept newest first,
 * unreadable saved data, and recordCurrent writing a LedgerRepository entry.
 */
package com.ixlalio.travelaid.formula

import com.ixlalio.travelaid.ui.formula.FormulaRepository
import com.ixlalio.travelaid.ui.ledger.LedgerRepository
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class FormulaRepositoryTest {

    @Test
    fun peopleAreClampedToOneToFour() {
        val base = FormulaRepository.matrixMlBase(2, 3)
        assertTrue(base > 0)
        // 9 people clamp to 4. The expected value is base × 4 rounded to one decimal through ×10,
        // roundToInt and ÷10; a base of 2.26 gives 90.4 → 90 → 9.0.
        assertEquals((base * 4 * 10).roundToInt() / 10.0, FormulaRepository.matrixMl(2, 3, 9), 1e-9)
        // 0 people clamps up to 1, giving the base amount.
        assertEquals(base, FormulaRepository.matrixMl(2, 3, 0), 1e-9)
    }

    @Test
    fun scenesFollowTheirMultipliersAndOutOfRangeIndicesFallBack() {
        // 海边 7.5 > 徒步 5.5 > 户外 4.0 > 骑行 2.2 > 通勤 1.6 > 日常 1.2 at the same duration
        val row = listOf(2, 4, 1, 3, 0, 5).map { FormulaRepository.matrixMlBase(it, 2) }
        assertEquals(row.sortedDescending(), row)
        // Scene index 9 is out of range and gives the same amount as index 5.
        assertEquals(FormulaRepository.matrixMlBase(5, 2), FormulaRepository.matrixMlBase(9, 2), 1e-9)
        // an unknown duration index counts as 60 minutes
        assertEquals(FormulaRepository.matrixMlBase(0, 1), FormulaRepository.matrixMlBase(0, 7), 1e-9)
        // 30 and 60 minutes need the same; from there each column needs more than the one before, 240 included
        val hike = (0..4).map { FormulaRepository.matrixMlBase(4, it) }
        assertEquals(hike[0], hike[1], 1e-9)
        // distinct().sorted() equals the list only when every value is larger than the one before
        // it, so this checks strict growth from 60 minutes on.
        assertEquals(hike.drop(1).distinct().sorted(), hike.drop(1))
    }

    @Test
    fun savedFormulasKeepTheNewest20First() {
        // 21 saves create f0 to f20. With the cap at 20, the oldest, f0, is dropped.
        repeat(21) { FormulaRepository.saveFormula("f$it", 1, 2) }
        val saved = FormulaRepository.readSaved()
        assertEquals(20, saved.size)
        assertEquals("f20", saved.first().name)
        assertEquals("f1", saved.last().name)
        // The stored ml matches the two-argument matrixMl for the same cell.
        assertEquals(FormulaRepository.matrixMl(1, 2), saved.first().ml, 1e-9)
    }

    @Test
    fun unreadableSavedFormulasReadAsEmpty() {
        // Both text that is not JSON and an empty value read as an empty list rather than failing.
        MMKVStore.putString("xl_formula_saved", "not json")
        assertTrue(FormulaRepository.readSaved().isEmpty())
        MMKVStore.putString("xl_formula_saved", "")
        assertTrue(FormulaRepository.readSaved().isEmpty())
    }

    @Test
    fun recordingTheCurrentCellWritesALedgerEntry() {
        FormulaRepository.recordCurrent(3, 0, "晨骑")
        val e = LedgerRepository.readAll().single()
        // Scene index 3 is recorded as "骑行", and duration index 0 as 30 minutes.
        assertEquals(listOf("骑行", "30", "晨骑"), listOf(e.scene, e.durationMin.toString(), e.note))
        assertEquals(FormulaRepository.matrixMl(3, 0), e.ml, 1e-9)
    }
}
