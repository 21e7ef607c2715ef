/*
 * Exercises the formula tab inside the main activity, opened through the shared startMain and
 * openTab helpers. The tests touch FormulaMatrixView, the people stepper, the trip check with its
 * replenish button, and saving a formula. tapCell turns a scene and duration pair into pixel
 * coordinates and dispatches a down/up pair, so it depends on the matrix already having a
 * laid-out, non-zero size.
 */
package com.ixlalio.travelaid.formula

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.main.openTab
import com.ixlalio.travelaid.main.startMain
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlalio.travelaid.ui.formula.FormulaRepository
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import com.ixlalio.travelaid.ui.widget.FormulaMatrixView
import com.ixlalio.travelaid.ui.widget.NumberStepper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 在矩阵上点一格（场景 × 时长），与 [FormulaTabTest] 的台账用例共用。 */
fun tapCell(matrix: FormulaMatrixView, scene: Int, duration: Int) {
    // 列 = 场景名 + 5 个时长，行 = 表头 + 6 个场景，均等分
    val x = matrix.width / 6f * (duration + 1.5f)
    val y = matrix.height / 7f * (scene + 1.5f)
    // Both events share one timestamp and one position, so the pair reads as a tap with no
    // movement.
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // The events go straight to the view's dispatchTouchEvent without passing through the
        // window.
        matrix.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }
}

@RunWith(RobolectricTestRunner::class)
class FormulaTabTest {

    @Test
    fun pickingSceneDurationAndPeopleShowsTheAmount() {
        val root = startMain().openTab(R.id.tab_formula)
        // Scene 2 and duration 4 are the seaside, 240-minute cell used in the amount comment
        // below.
        tapCell(root.findViewById(R.id.formula_matrix), 2, 4)
        // 「+」是步进器的第三个子视图：1 → 2 人
        root.findViewById<NumberStepper>(R.id.step_people).getChildAt(2).performClick()
        // 海边 × 240 分：全身 7.5 × 1.2 × (1 + 3 × 0.6) = 25.2 ml，2 人 50.4（180 分为 39.6）
        assertEquals(root.context.getString(R.string.formula_ml_format, 50.4), root.findViewById<TextView>(R.id.tv_result_ml).text.toString())
        // Selecting a cell makes the detail card visible.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.detail_card).visibility)
    }

    @Test
    fun tripCheckWithOnlySampleStockSuggestsAReplenish() {
        // Seeds only the sample cream, so the trip check has no other stock to count.
        CreamStockRepository.ensureSeed()
        val main = startMain()
        val root = main.openTab(R.id.tab_formula)
        root.findViewById<View>(R.id.btn_check_trip).performClick()
        // The replenish button stores an entry and also moves the bottom navigation to the stock
        // tab, as the assertion after the label shows.
        root.findViewById<View>(R.id.btn_add_replenish).performClick()
        // 只有示例霜：通勤 60 分 1.9 ml × 3 天全算缺口，不足 30 ml → 建议 30 ml 装
        assertEquals(root.context.getString(R.string.formula_trip_replenish_label, 30), ReplenishRepository.readAll().single().label)
        assertEquals(R.id.tab_stock, main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
    }

    @Test
    fun savingAFormulaStoresTheSelectedCell() {
        val root = startMain().openTab(R.id.tab_formula)
        tapCell(root.findViewById(R.id.formula_matrix), 4, 2)
        root.findViewById<View>(R.id.btn_save_formula).performClick()
        val saved = FormulaRepository.readSaved().single()
        // The saved name joins the scene name and the duration in minutes, and the cell's indexes
        // are stored with it.
        assertEquals("徒步·120分", saved.name)
        assertEquals(listOf(4, 2), listOf(saved.sceneIndex, saved.durationIndex))
        assertEquals(root.context.getString(R.string.formula_save_ok), ShadowToast.getTextOfLatestToast())
    }
}
