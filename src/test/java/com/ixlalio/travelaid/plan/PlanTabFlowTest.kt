/*
 * Drives the plan tab through a started MainActivity under Robolectric by clicking real views.
 * Each test checks both the screen text and the repositories the screens write to. Every click
 * idles the main looper, so posted UI work finishes before the next lookup. The long test follows
 * one plan from wizard to DONE, including its ledger, record and stock side effects. The other two
 * check that a reopened timer counts from its first start, and that the wizard pushes the end hour
 * past a later start.
 */
package com.ixlalio.travelaid.plan

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.main.openTab
import com.ixlalio.travelaid.main.startMain
import com.ixlalio.travelaid.ui.ledger.LedgerRepository
import com.ixlalio.travelaid.ui.plan.PlanRepository
import com.ixlalio.travelaid.ui.plan.PlanStatus
import com.ixlalio.travelaid.ui.plan.ReviewRepository
import com.ixlalio.travelaid.ui.profile.ProtectionRecordRepository
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.widget.NumberStepper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** 计划 Tab 全程：向导建计划 → 最近列表 → 打包 → 计时（进行中卡片）→ 复盘 → DONE 并写账本/档案/扣库存。 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PlanTabFlowTest {

    /**
     * Set by each test from startMain().openTab, and read by every helper below.
     */
    private lateinit var root: View

    /**
     * Runs everything already queued on the main looper without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(id: Int) { root.findViewById<View>(id).performClick(); idle() }
    private fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
    /**
     * Reads only the RecyclerView's attached children, so rows below the screen would be missed.
     * The tall screen qualifier on the class keeps every row attached.
     */
    private fun rows(id: Int): List<View> =
        root.findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    @Test
    fun createPackTimeAndReviewAPlan() {
        CreamStockRepository.ensureSeed()
        // A real stock is added so the draft picks it over the samples; the stock deduction
        // asserted at the end then falls on a real tube.
        CreamStockRepository.addUserStock("户外霜", "面部", 50, 40, "2026-01-01", "2027-12-31", 2)
        root = startMain().openTab(R.id.tab_plan)
        // No plan exists yet, so the empty state is visible.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.plan_empty).visibility)

        // 向导：填名称，默认日常 9–12 点，生成后直接进详情
        click(R.id.btn_new_plan)
        assertEquals(View.GONE, root.findViewById<View>(R.id.plan_home).visibility)
        root.findViewById<EditText>(R.id.input_name).setText("周末公园")
        // The wizard fills the estimate before anything is saved.
        assertTrue(text(R.id.tv_estimate).isNotEmpty())
        click(R.id.btn_create)
        // single() also proves the create button saved exactly one plan.
        val plan = PlanRepository.readAll().single()
        assertEquals("周末公园", text(R.id.tv_title))
        assertEquals(plan.segments.size, rows(R.id.rv_segments).size)

        // 返回首页：最近列表里是这份草稿；点开它再去打包
        click(R.id.btn_back)
        val recent = rows(R.id.rv_recent).single()
        assertEquals("周末公园", recent.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("草稿", recent.findViewById<TextView>(R.id.tv_status).text.toString())
        recent.performClick(); idle()
        click(R.id.btn_pack)
        val packRows = rows(R.id.rv_pack)
        // One row per item from PlanRepository.packingItems; the start button stays disabled while
        // any item is unchecked.
        assertEquals(PlanRepository.packingItems(plan).size, packRows.size)
        assertTrue(!root.findViewById<View>(R.id.btn_start).isEnabled)
        packRows.forEach { it.findViewById<CheckBox>(R.id.check).performClick() }
        idle()
        // Checking every item leaves the status at PACKING, and the progress reads n / n.
        assertEquals(PlanStatus.PACKING, PlanRepository.byId(plan.id)!!.status)
        assertEquals("已打包 ${packRows.size} / ${packRows.size}", text(R.id.tv_pack_progress))

        // 出发：计划进行中，计时页显示剩余分钟
        click(R.id.btn_start)
        assertEquals(plan.id, PlanRepository.activePlan()?.id)
        assertEquals("周末公园", text(R.id.tv_plan_name))
        assertTrue(root.findViewById<View>(R.id.timer_ring).contentDescription.endsWith("分"))

        // 回首页看到进行中卡片，再从卡片回到计时并结束
        click(R.id.btn_back)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.card_active).visibility)
        assertEquals("周末公园", text(R.id.tv_active_title))
        // The default 9–12 window gives 180 minutes. The test clock has not moved, so nothing has
        // elapsed yet.
        assertEquals("180分", root.findViewById<View>(R.id.active_ring).contentDescription)
        click(R.id.btn_resume_timer)
        click(R.id.btn_end)
        // Ending at once reports the full planned 180 minutes.
        assertEquals("180 分钟", text(R.id.tv_minutes))
        val stockId = plan.stockIds.first()
        // Remaining ml is captured before submitting so the deduction can be compared.
        val before = CreamStockRepository.readAll().first { it.id == stockId }.remainMl
        click(R.id.btn_submit)

        // Submitting the review has to produce every effect checked below: DONE with a timestamp,
        // no active plan, a saved review, a ledger note, a protection record and less stock.
        val done = PlanRepository.byId(plan.id)!!
        assertEquals(PlanStatus.DONE, done.status)
        assertTrue(done.finishedAt > 0)
        assertEquals(null, PlanRepository.activePlan())
        assertNotNull(ReviewRepository.load(plan.id))
        assertEquals("计划复盘", LedgerRepository.readAll().first().note)
        assertEquals(plan.id, ProtectionRecordRepository.readAll().first().planId)
        assertTrue(CreamStockRepository.readAll().first { it.id == stockId }.remainMl < before)
        // 回到首页：卡片收起，列表里显示已完成
        assertEquals(View.GONE, root.findViewById<View>(R.id.card_active).visibility)
        assertEquals("已完成", rows(R.id.rv_recent).single().findViewById<TextView>(R.id.tv_status).text.toString())
    }

    /** The app's classes read the test's clock here, so five minutes can pass. */
    @Test
    @Config(instrumentedPackages = ["com.ixlalio.travelaid"])
    fun reopenedTimerCountsFromTheFirstStart() {
        // The plan is set ACTIVE directly, without packing, so the home card offers the timer
        // straight away.
        val plan = PlanRepository.createDraft("午后", "daily", 9.0, 12.0, emptyList())
        PlanRepository.updateStatus(plan.id, PlanStatus.ACTIVE)
        root = startMain().openTab(R.id.tab_plan)
        click(R.id.btn_resume_timer)
        assertEquals("180分", root.findViewById<View>(R.id.timer_ring).contentDescription)
        click(R.id.btn_back)
        // Advances the looper clock by five minutes while the timer screen is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        click(R.id.btn_resume_timer)
        // Reopening shows 175, five minutes fewer than the 180 shown on first opening, so the
        // countdown keeps running from the first start rather than restarting.
        assertEquals("175分", root.findViewById<View>(R.id.timer_ring).contentDescription)
    }

    @Test
    fun wizardStartPastTheEndPushesTheEndAlong() {
        root = startMain().openTab(R.id.tab_plan)
        click(R.id.btn_new_plan)
        val start = root.findViewById<NumberStepper>(R.id.step_start)
        // Child 2 of a NumberStepper is its plus button.
        repeat(4) { start.getChildAt(2).performClick() } // 9 → 13, past the end of 12
        // The end becomes start + 1, so the trip is one hour long.
        assertEquals(14, root.findViewById<NumberStepper>(R.id.step_end).value)
        assertEquals("13:00 — 14:00", text(R.id.tv_time_hint))
        click(R.id.btn_create)
        val plan = PlanRepository.readAll().single()
        assertEquals(listOf(13.0, 14.0), listOf(plan.startHour, plan.endHour))
        // No name was typed, so the saved name ends with a one-hour duration suffix.
        assertTrue(plan.name.endsWith(" · 1小时"))
    }
}
