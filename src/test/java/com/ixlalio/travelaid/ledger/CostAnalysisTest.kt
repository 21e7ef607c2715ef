/*
 * Opens CostAnalysisActivity under Robolectric after filling ReplenishRepository and
 * CreamStockRepository, then reads the rank rows and the idle-stock text from the laid-out views.
 * The ranking orders priced items by millilitres per yuan, and empty stores are expected to give
 * no rows and a dash.
 */
package com.ixlalio.travelaid.ledger

import android.widget.LinearLayout
import android.widget.TextView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.ledger.CostAnalysisActivity
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CostAnalysisTest {

    /**
     * setup() runs create, start and resume, so the views are filled before the test reads them.
     */
    private fun open() = Robolectric.buildActivity(CostAnalysisActivity::class.java).setup().get()

    @Test
    fun ranksReplenishItemsByMlPerYuanAndListsUnusedStock() {
        ReplenishRepository.addSuggestion("小瓶 50ml", 50, 59.0)
        ReplenishRepository.addSuggestion("家庭装 150ml", 150, 99.0)
        // A zero-price item is expected to be left out of the ranking, since ml per yuan would
        // divide by zero.
        ReplenishRepository.addSuggestion("赠品", 30, 0.0)
        // These two stocks differ only in the fourth argument, 50 against 20, and only this one is
        // expected in tv_idle.
        CreamStockRepository.addUserStock("新开封", "乳液", 50, 50, "2026-01-01", "2027-01-01", 2)
        CreamStockRepository.addUserStock("常用", "乳液", 50, 20, "2026-01-01", "2027-01-01", 2)
        val a = open()
        val rows = a.findViewById<LinearLayout>(R.id.rank_list)
        val shown = (0 until rows.childCount).map { i ->
            listOf(R.id.tv_title, R.id.tv_value).map { rows.getChildAt(i).findViewById<TextView>(it).text.toString() }
        }
        // 150 / 99 ≈ 1.52 shows as 1.5 and 50 / 59 ≈ 0.85 as 0.8, one decimal each, with the
        // higher ratio first.
        assertEquals(
            listOf(listOf("家庭装 150ml", "1.5 ml/元 · 150 ml ¥99"), listOf("小瓶 50ml", "0.8 ml/元 · 50 ml ¥59")),
            shown
        )
        assertEquals("新开封", a.findViewById<TextView>(R.id.tv_idle).text.toString())
    }

    @Test
    fun nothingToRankShowsADash() {
        val a = open()
        assertEquals(0, a.findViewById<LinearLayout>(R.id.rank_list).childCount)
        assertEquals("—", a.findViewById<TextView>(R.id.tv_idle).text.toString())
    }
}
