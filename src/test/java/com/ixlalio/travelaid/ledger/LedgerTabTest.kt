/*
 * Drives the ledger tab of MainActivity end to end: records a use on the formula tab and checks
 * the ledger rows, totals, rate chart and forecast; switches the period toggle; and adds and edits
 * a member through the bottom sheet. Every test starts through startMain, so no first-start dialog
 * gets in the way, and every visit to the ledger tab idles the main looper long enough for its
 * delayed load to land. Expected texts are built from the same string resources and repository
 * values the screen uses, so they follow changes to those.
 */
package com.ixlalio.travelaid.ledger

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.formula.tapCell
import com.ixlalio.travelaid.main.openTab
import com.ixlalio.travelaid.main.startMain
import com.ixlalio.travelaid.ui.formula.FormulaRepository
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import com.ixlalio.travelaid.ui.main.MainActivity
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.widget.NumberStepper
import com.ixlalio.travelaid.ui.widget.RateChartView
import com.ixlalio.travelaid.ui.widget.SegmentedToggle
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class LedgerTabTest {

    /**
     * 600 ms covers the longest load delay with room to spare; reading the views earlier would see
     * the state from before the load.
     */
    private fun MainActivity.showLedger(): View = openTab(R.id.tab_ledger).also {
        // 账本异步加载（280–479 ms）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun recordingAUseShowsTheRowAndTheRates() {
        val main = startMain()
        // If the tab kept stale data from this first visit, the checks after the recorded use
        // would fail.
        main.showLedger() // shown once before the use: the chart and the forecast must follow it
        val formula = main.openTab(R.id.tab_formula)
        // tapCell and matrixMl take the same (1, 2) pair, so the expected dose follows whatever
        // that cell holds.
        tapCell(formula.findViewById(R.id.formula_matrix), 1, 2)
        formula.findViewById<View>(R.id.btn_record).performClick()
        assertEquals("1 次", text(formula, R.id.tv_week_count))
        val ml = FormulaRepository.matrixMl(1, 2)

        val root = main.showLedger()
        val rows = root.findViewById<LinearLayout>(R.id.ledger_rows)
        assertEquals(1, rows.childCount)
        assertEquals("户外", text(rows.getChildAt(0), R.id.tv_scene))
        assertEquals(root.context.getString(R.string.formula_ml_format, ml), text(rows.getChildAt(0), R.id.tv_ml))
        assertEquals(root.context.getString(R.string.formula_ml_format, ml), text(root, R.id.tv_period_total))
        assertEquals(View.GONE, root.findViewById<View>(R.id.ledger_empty_panel).visibility)
        // 今天的用量是 14 天曲线的最后一点；只有 1 天数据 → 按均值估算
        assertEquals(String.format("%.1f", ml), root.findViewById<RateChartView>(R.id.rate_chart).contentDescription.split(" ").last())
        // The forecast divides the user's own stock, or the overall total when that is 0 or less,
        // by the day's dose and rounds to whole days.
        val stock = CreamStockRepository.totalUserRemain().takeIf { it > 0 } ?: CreamStockRepository.totalRemain()
        assertEquals(root.context.getString(R.string.ledger_forecast_low_confidence, (stock / ml).roundToInt()), text(root, R.id.tv_slope_hint))
    }

    @Test
    fun switchingThePeriodListsThatPeriodsRows() {
        val now = System.currentTimeMillis()
        // Seeds the raw log with one entry now and one 400 days back; only the recent one is
        // listed until the period is widened.
        MMKVStore.putString("xl_dose_apply_log",
            """[{"id":"a","at":$now,"scene":"户外","ml":3.0},{"id":"b","at":${now - 400 * 86_400_000L},"scene":"海边","ml":5.0}]""")
        val root = startMain().showLedger()
        val rows = root.findViewById<LinearLayout>(R.id.ledger_rows)
        assertEquals(1, rows.childCount)
        // Child 3 of the toggle is the all-time option, and the list is then expected newest
        // first.
        root.findViewById<SegmentedToggle>(R.id.period_toggle).getChildAt(3).performClick() // 全部
        assertEquals(listOf("户外", "海边"), (0 until rows.childCount).map { text(rows.getChildAt(it), R.id.tv_scene) })
    }

    @Test
    fun addingAndEditingAMemberInTheSheet() {
        val root = startMain().showLedger()
        root.findViewById<View>(R.id.btn_add_member).performClick()
        var sheet = ShadowDialog.getLatestDialog()
        assertEquals("添加成员", text(sheet.window!!.decorView, R.id.tv_sheet_member_title))
        sheet.findViewById<EditText>(R.id.et_member_name).setText("妈妈")
        // Child 2 of role_toggle picks the role that the list below shows as 户外家人.
        sheet.findViewById<SegmentedToggle>(R.id.role_toggle).getChildAt(2).performClick()
        val step = sheet.findViewById<NumberStepper>(R.id.step_member_ml)
        // Two taps on child 2 of the stepper; the saved rate then shows as 7.7 ml/天 in the list.
        step.getChildAt(2).performClick(); step.getChildAt(2).performClick()
        sheet.findViewById<View>(R.id.btn_save_member).performClick()
        assertFalse(sheet.isShowing)

        val list = root.findViewById<LinearLayout>(R.id.member_list)
        assertEquals(1, list.childCount)
        assertEquals(listOf("妈妈", "户外家人", "7.7 ml/天"), listOf(R.id.tv_member, R.id.tv_role, R.id.tv_ml).map { text(list.getChildAt(0), it) })
        // With a real member saved the sample note is hidden and the allocation graph gives that
        // member the whole share.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_member_sample_note).visibility)
        assertEquals("妈妈 100%", root.findViewById<View>(R.id.allocation_graph).contentDescription)

        list.getChildAt(0).findViewById<View>(R.id.btn_edit_member).performClick()
        sheet = ShadowDialog.getLatestDialog()
        assertEquals("编辑成员", text(sheet.window!!.decorView, R.id.tv_sheet_member_title))
        assertEquals("妈妈", sheet.findViewById<EditText>(R.id.et_member_name).text.toString())
        // The sheet opens at 7 although the list shows 7.7, and saving without touching the
        // stepper stores 7.0, so an edit writes back the stepper's whole value.
        assertEquals(7, sheet.findViewById<NumberStepper>(R.id.step_member_ml).value)
        sheet.findViewById<EditText>(R.id.et_member_name).setText("外婆")
        sheet.findViewById<SegmentedToggle>(R.id.role_toggle).getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.btn_save_member).performClick()

        assertEquals(listOf("外婆", "本人", "7.0 ml/天"), listOf(R.id.tv_member, R.id.tv_role, R.id.tv_ml).map { text(list.getChildAt(0), it) })
        // single() also proves the edit replaced the member rather than adding a second one.
        val m = MemberShareRepository.readAll().single()
        assertEquals(listOf("外婆", "本人", "7.0"), listOf(m.name, m.role, m.mlPerDay.toString()))
    }
}
