/*
 * Drives ZoneHostActivity under Robolectric and checks that tapping the skin map updates the zone
 * list, the progress counters and the budget views. The repositories are reset first so that all
 * coverage comes from the taps. Each tap is a down/up touch pair sent to SkinMapView, followed by
 * draining the main looper so the UI refresh runs before the asserts. The helpers read views by
 * position inside the list and budget layouts.
 */
package com.ixlalio.travelaid.zone

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.main.ZoneHostActivity
import com.ixlalio.travelaid.ui.widget.SkinMapView
import com.ixlalio.travelaid.ui.zone.ZoneRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZoneScreenTest {

    @Before
    fun reset() {
        // The only saved item is OWNED, not carried, so no zone starts gear-covered.
        ZoneRepository.clear()
        // 无在带装备：覆盖只来自手动勾选
        GearRepository.saveItems(listOf(GearRepository.GearItem("g_hat", "遮阳帽", 0, GearRepository.State.OWNED)))
    }

    @Test
    fun tappingTheFaceOnTheSkinMapUpdatesListAndBudget() {
        val activity = Robolectric.buildActivity(ZoneHostActivity::class.java).setup().get()
        // Drains work posted during setup so the views show their first state.
        shadowOf(Looper.getMainLooper()).idle()
        val map = activity.findViewById<SkinMapView>(R.id.skin_map)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Each zone row is read as its TextViews in order: mark, name, hint and a coverage-source
        // label.
        fun zoneRowTexts(i: Int) = (activity.findViewById<LinearLayout>(R.id.layout_zone_list).getChildAt(i) as LinearLayout)
            .let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
        // Reads the second child of the first row inside the first budget bar, which holds the
        // covered/total badge.
        fun firstBudgetBadge() = ((activity.findViewById<LinearLayout>(R.id.layout_budget_bars).getChildAt(0) as LinearLayout)
            .getChildAt(0) as LinearLayout).getChildAt(1) as TextView
        fun tap(x: Float, y: Float) {
            val t = SystemClock.uptimeMillis()
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            // The looper must be drained after the up event, or the refreshed texts would not be
            // visible yet.
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("0/6", text(R.id.tv_zone_progress))
        assertEquals(listOf("○", "面部", "颧骨、鼻梁最易晒伤", ""), zoneRowTexts(0))

        // 面部在示意图顶部正中
        tap(map.width / 2f, map.height * 0.1f)

        assertEquals(listOf("✓", "面部", "颧骨、鼻梁最易晒伤", "手动"), zoneRowTexts(0))
        assertEquals("1/6", text(R.id.tv_zone_progress))
        assertEquals("已覆盖 1 / 6 区", text(R.id.tv_hero_ratio))
        assertEquals("1/2", firstBudgetBadge().text.toString())
        // The summary lists the five still-uncovered zones in zone order.
        assertEquals("未覆盖：颈部 · 手臂 · 手背 · 小腿 · 脚背", text(R.id.tv_budget_summary))
        assertEquals(true, ZoneRepository.isManualCovered(0))

        // 再点一次取消
        tap(map.width / 2f, map.height * 0.1f)
        assertEquals("0/6", text(R.id.tv_zone_progress))
        assertEquals("0/2", firstBudgetBadge().text.toString())
    }
}
