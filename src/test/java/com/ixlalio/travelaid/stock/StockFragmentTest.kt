/*
 * Drives the stock tab of MainActivity under Robolectric. It checks the cream cards, summary
 * texts, shade rows, budget line, gear grid and replenish list against the repositories behind
 * them. @Before removes the stock, shade, replenish and budget keys, including this month's budget
 * key, so each test starts from the seeded samples. Gear is not reset, so the gear test writes its
 * own items. Tests either seed repositories before start(), or change them afterwards and call
 * reshow() so the page reads them again. Bottom sheets are reached through the latest dialog.
 */
package com.ixlalio.travelaid.stock

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.main.openTab
import com.ixlalio.travelaid.main.startMain
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.main.MainActivity
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import com.ixlalio.travelaid.ui.stock.ShadeRepository
import com.ixlalio.travelaid.ui.widget.CoverageRingView
import com.ixlalio.travelaid.ui.widget.NumberStepper
import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 库存页：启动 MainActivity，在底部导航点开库存 Tab。 */
@RunWith(RobolectricTestRunner::class)
class StockFragmentTest {

    private lateinit var root: View
    private lateinit var activity: MainActivity

    @Before
    fun reset() {
        // The month string is passed to monthKey so that the current month's budget entry is the
        // one removed.
        val month = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())
        listOf(
            XinliangMmkvKeys.Stock.LIST, XinliangMmkvKeys.Stock.COUNTER, XinliangMmkvKeys.Stock.SHADE,
            XinliangMmkvKeys.Stock.REPLENISH, XinliangMmkvKeys.Budget.CONFIGURED, XinliangMmkvKeys.Budget.monthKey(month),
        ).forEach { MMKVStore.remove(it) }
    }

    /**
     * Must run before any view helper, since root and activity are lateinit.
     */
    private fun start() {
        activity = startMain()
        root = activity.openTab(R.id.tab_stock)
    }

    /** 切到计划 Tab 再切回本 Tab，页面重新加载。 */
    private fun reshow() {
        activity.openTab(R.id.tab_plan)
        activity.openTab(R.id.tab_stock)
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun click(v: View) { v.performClick(); idle() }
    /**
     * Returns every child of a plain ViewGroup, with no recycling involved.
     */
    private fun children(id: Int) = root.findViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
    private fun cards() = children(R.id.stock_list)
    private fun cardText(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()
    /**
     * Reaches the sheet's root through its save button, so the same helper serves both the add
     * sheet and the edit sheet.
     */
    private fun sheet(): View = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save_stock).rootView
    private fun date(daysAhead: Int): String {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysAhead) }
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
    }
    /**
     * Seeds the samples first, so each real tube is added next to them just as on a fresh install.
     */
    private fun addReal(name: String, cap: Int, rem: Int, expire: String = date(300), perUse: Int = 2) {
        CreamStockRepository.ensureSeed()
        CreamStockRepository.addUserStock(name, "乳液", cap, rem, date(0), expire, perUse)
    }

    // ---- 用户的一次操作 ----

    @Test
    fun addTubeInSheet_listsItAndUpdatesSummary() {
        start()
        click(root.findViewById(R.id.btn_add_stock))
        val s = sheet()
        click(s.findViewById<NumberStepper>(R.id.step_remain).getChildAt(2)) // 「+」 at the default 50 ml capacity
        // After one press the remain equals the default 50 ml capacity.
        assertEquals(50, s.findViewById<NumberStepper>(R.id.step_remain).value)
        s.findViewById<EditText>(R.id.et_name).setText("小金瓶")
        s.findViewById<NumberStepper>(R.id.step_capacity).setValue(60)
        s.findViewById<NumberStepper>(R.id.step_remain).setValue(40)
        click(s.findViewById(R.id.btn_save_stock))

        assertEquals(1, cards().size) // 真实霜体出现后示例不再列出
        assertEquals("小金瓶 · 乳液", cardText(cards()[0], R.id.tv_name))
        assertEquals("剩余 40 / 60 ml", cardText(cards()[0], R.id.tv_remain))
        // The summary counts only the real tube.
        assertEquals("共 1 支 · 剩余 40 ml", text(R.id.tv_stock_summary))
        assertEquals(View.GONE, root.findViewById<View>(R.id.btn_clear_sample).visibility)
    }

    @Test
    fun anUnreadableStockEntryCostsNoOtherAtTheNextSave() {
        // The second entry has no id. The save triggered by addReal must drop it, keep "旧乳", and
        // put the new tube first.
        MMKVStore.putString(XinliangMmkvKeys.Stock.LIST, """[{"id":"old","name":"旧乳"},{"name":"无 id"}]""")
        addReal("新乳", 50, 40)
        assertEquals(listOf("新乳", "旧乳"), CreamStockRepository.readAll().map { it.name })
    }

    @Test
    fun editRemainInSheet_updatesCard() {
        addReal("日常乳", 50, 45)
        start()
        click(cards()[0].findViewById(R.id.btn_edit_remain))
        val s = sheet()
        // The edit sheet hides the capacity stepper, so only the remaining ml can change.
        assertEquals(View.GONE, s.findViewById<View>(R.id.step_capacity).visibility)
        s.findViewById<NumberStepper>(R.id.step_remain).setValue(12)
        click(s.findViewById(R.id.btn_save_stock))
        assertEquals("剩余 12 / 50 ml", cardText(cards()[0], R.id.tv_remain))
        assertEquals(12.0, CreamStockRepository.totalUserRemain(), 0.0)
    }

    @Test
    fun clearSamples_leavesEmptyList() {
        start()
        // Only the two seeded samples are listed, each with its sample badge.
        assertEquals(2, cards().size)
        assertEquals(View.VISIBLE, cards()[0].findViewById<View>(R.id.tv_sample_badge).visibility)
        click(root.findViewById(R.id.btn_clear_sample))
        assertEquals("已清除示例霜体", ShadowToast.getTextOfLatestToast())
        // An empty list shows a single placeholder TextView instead of cards.
        assertEquals(listOf("还没有库存，先录入一支防晒吧"), cards().map { (it as TextView).text.toString() })
        assertEquals("共 0 支 · 剩余 0 ml", text(R.id.tv_stock_summary))
        assertEquals(View.GONE, root.findViewById<View>(R.id.btn_clear_sample).visibility)
    }

    @Test
    fun addAndRemoveShadeItem() {
        start()
        click(root.findViewById(R.id.btn_add_shade_hat))
        val rows = children(R.id.shade_list)
        assertEquals(1, rows.size)
        assertEquals("帽子", cardText(rows[0], R.id.tv_shade_label))
        assertEquals("用量 ×0.90", cardText(rows[0], R.id.tv_shade_factor))
        // With only a hat, the combined factor is 0.9; with no items it falls back to 1.0.
        assertEquals(0.9, ShadeRepository.combinedFactor(), 1e-9)
        click(rows[0].findViewById(R.id.btn_remove_shade))
        assertTrue(children(R.id.shade_list).isEmpty())
        assertEquals(1.0, ShadeRepository.combinedFactor(), 0.0)
    }

    @Test
    fun saveBudget_showsRemaining() {
        start()
        assertEquals("还没设置本月预算", text(R.id.tv_budget))
        val step = root.findViewById<NumberStepper>(R.id.step_budget)
        // The stepper starts at 200 while no budget is saved.
        assertEquals(200, step.value) // 未设置时从 200 起
        step.setValue(300)
        click(root.findViewById(R.id.btn_save_budget))
        assertEquals("本月预算剩余 ¥300", text(R.id.tv_budget))
    }

    @Test
    fun toggleGearSlot_changesCoverage() {
        // GearRepository caches its list across tests: seed the gear this test relies on.
        GearRepository.saveItems(listOf(GearRepository.GearItem("g_hat", "遮阳帽", 0, GearRepository.State.OWNED)))
        start()
        val ring = root.findViewById<CoverageRingView>(R.id.coverage_ring)
        val before = ring.percent
        val grid = root.findViewById<GridLayout>(R.id.gear_grid)
        val hat = grid.getChildAt(0) as TextView
        assertEquals("遮阳帽\n已购", hat.text.toString())
        click(hat)
        // Tapping moves the hat from owned to carrying, and the ring rises by 18.
        assertEquals(before + 18, root.findViewById<CoverageRingView>(R.id.coverage_ring).percent)
        assertEquals("遮阳帽\n在带", (grid.getChildAt(0) as TextView).text.toString())
    }

    // ---- 规则与分支 ----

    @Test
    fun samplesCountOnlyWithoutRealStock() {
        start()
        // 只有示例：示例计入，并显示提示
        assertEquals("共 2 支 · 剩余 122 ml", text(R.id.tv_stock_summary))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_sample_note).visibility)
        assertTrue(CreamStockRepository.hasOnlySamples())
        // 有真实霜体：示例不计入也不列出
        addReal("A", 30, 30)
        addReal("B", 30, 20)
        reshow()
        // The real tubes hold 30 + 20 = 50 ml. totalRemain still adds the 122 sample ml, giving
        // 172.
        assertEquals("共 2 支 · 剩余 50 ml", text(R.id.tv_stock_summary))
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_sample_note).visibility)
        assertEquals(50.0, CreamStockRepository.totalUserRemain(), 0.0)
        assertEquals(172.0, CreamStockRepository.totalRemain(), 0.0)
    }

    @Test
    fun useOnce_deductsRealStockButNotSamples() {
        start()
        click(cards()[0].findViewById(R.id.btn_use_once))
        assertEquals("示例霜体不能扣减，请先录入真实霜体", ShadowToast.getTextOfLatestToast())
        // The sample card keeps its 32 ml.
        assertEquals("剩余 32 / 50 ml", cardText(cards()[0], R.id.tv_remain))

        addReal("A", 30, 3, perUse = 2)
        reshow()
        // A real tube with 3 ml and 2 ml per use: the first use leaves 1 ml, and the second is
        // clamped at 0.
        click(cards()[0].findViewById(R.id.btn_use_once))
        assertEquals("剩余 1 / 30 ml", cardText(cards()[0], R.id.tv_remain))
        click(cards()[0].findViewById(R.id.btn_use_once))
        assertEquals("剩余 0 / 30 ml", cardText(cards()[0], R.id.tv_remain)) // 不扣成负数
    }

    @Test
    fun expiryWarning_onlyForRealStockWithin30Days() {
        addReal("远期", 30, 30, expire = date(200))
        start()
        // Expiry 200 days out gives no warning.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_expire_warn).visibility)

        addReal("已过期", 30, 30, expire = date(-3))
        addReal("临期", 30, 30, expire = date(20))
        addReal("日期乱填", 30, 30, expire = "明年")
        // Both the expired tube and the one within 30 days are listed. The tube with an unparsable
        // date and the one 200 days out are not.
        assertEquals(listOf("已过期", "临期"), CreamStockRepository.expiringSoon().map { it.name })
        reshow()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_expire_warn).visibility)
        // The banner names only the first expiring tube.
        assertEquals("「已过期」即将过期，建议优先用完或补货", text(R.id.tv_expire_warn))
    }

    @Test
    fun budgetOver_whenPurchasedReplenishExceedsLimit() {
        // An unbought 99-yuan suggestion; the budget ignores it until it is marked bought.
        ReplenishRepository.addSuggestion("补货 150ml", 150, 99.0)
        start()
        val step = root.findViewById<NumberStepper>(R.id.step_budget)
        step.setValue(50)
        click(root.findViewById(R.id.btn_save_budget))
        assertEquals("本月预算剩余 ¥50", text(R.id.tv_budget)) // 未购不计入
        click(children(R.id.replenish_list)[0].findViewById(R.id.btn_replenish_buy))
        // Marking it bought makes spending 99 against a budget of 50, which switches the line to
        // the over-budget text.
        assertEquals("已超预算：本月花费 ¥99 / 预算 ¥50", text(R.id.tv_budget))
    }

    @Test
    fun replenishToggle_countsOnlyThisMonthsPurchases() {
        start()
        // With no suggestions, a single placeholder TextView is shown.
        assertEquals(listOf("补货清单为空"), children(R.id.replenish_list).map { (it as TextView).text.toString() })

        ReplenishRepository.addSuggestion("出行补货 30ml", 30, 59.0)
        reshow()
        val row = children(R.id.replenish_list)[0]
        assertEquals("出行补货 30ml · 30 ml", cardText(row, R.id.tv_replenish_label))
        assertEquals("¥59", cardText(row, R.id.tv_replenish_price))
        assertEquals("标记已购", cardText(row, R.id.btn_replenish_buy))
        // The buy button toggles: one tap adds 59 to this month's spend, and a second tap removes
        // it.
        click(row.findViewById(R.id.btn_replenish_buy))
        assertEquals("已购", cardText(children(R.id.replenish_list)[0], R.id.btn_replenish_buy))
        assertEquals(59.0, ReplenishRepository.spentThisMonth(), 0.0)
        click(children(R.id.replenish_list)[0].findViewById(R.id.btn_replenish_buy))
        assertEquals(0.0, ReplenishRepository.spentThisMonth(), 0.0)

        // 上个月勾选的已购不计入本月
        MMKVStore.putString(
            XinliangMmkvKeys.Stock.REPLENISH,
            """[{"id":"r1","label":"旧","capacityMl":50,"priceYuan":80,"purchased":true,"purchasedMonth":"2000-01"}]""",
        )
        assertEquals(0.0, ReplenishRepository.spentThisMonth(), 0.0)
    }
}
