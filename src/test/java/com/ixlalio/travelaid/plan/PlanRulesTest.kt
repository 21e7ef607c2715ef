/*
 * Pins the planning rules through their public calls: how PlanMlCalculator picks a matrix cell and
 * weights it by members, how PlanGearMatcher chooses gear slots, and how PlanRepository keeps its
 * plan list, the active id and draft defaults. These tests share the key-value store and
 * repository singletons with one another, so a test that depends on gear, members or stocks writes
 * that state before asserting. Expected millilitres are built from FormulaRepository.matrixMl
 * rather than literal figures, so these checks fail only when the chosen cell, the weighting or
 * the rounding changes.
 */
package com.ixlalio.travelaid.plan

import com.ixlalio.travelaid.ui.formula.FormulaRepository
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import com.ixlalio.travelaid.ui.plan.PlanGearMatcher
import com.ixlalio.travelaid.ui.plan.PlanMlCalculator
import com.ixlalio.travelaid.ui.plan.PlanRepository
import com.ixlalio.travelaid.ui.plan.PlanStatus
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class PlanRulesTest {

    /**
     * Rounds to one decimal place. For example, 12.345 becomes 123.45, then 123, then 12.3.
     * Because of the 1e-9 tolerance, the first assertion requires estimateMl to round its weighted
     * result in exactly this way.
     */
    private fun round1(v: Double) = (v * 10).roundToInt() / 10.0

    // ---- PlanMlCalculator ----

    @Test
    fun mlIsMatrixCellTimesRoleWeightsOfTheFirstMembers() {
        // 默认示例成员：本人 1.0 + 儿童 0.7；海边 = 行 2，90 分钟 = 列 2
        assertEquals(round1(FormulaRepository.matrixMl(2, 2) * 1.7), PlanMlCalculator.estimateMl("beach", 90, 2), 1e-9)
        // 多要的人数不存在时只算已存的两人；0 人按 1 人（本人）算
        assertEquals(PlanMlCalculator.estimateMl("beach", 90, 2), PlanMlCalculator.estimateMl("beach", 90, 4), 1e-9)
        // Asking for 4 people when two members are stored gives the same value as asking for 2.
        // Asking for 0 gives the bare cell, which is a weight of 1.0.
        assertEquals(FormulaRepository.matrixMl(2, 2), PlanMlCalculator.estimateMl("beach", 90, 0), 1e-9)
    }

    @Test
    fun mlMapsScenesAndDurationsOntoMatrixCells() {
        // 户外/露营/徒步同一行；未知场景与日常按通勤行；时长 ≤30/≤60/≤120/其余 → 列 0..3
        for (s in listOf("outdoor", "camp", "hike")) assertEquals(FormulaRepository.matrixMl(1, 0), PlanMlCalculator.estimateMl(s, 30, 1), 1e-9)
        // The column boundaries are inclusive: 31 minutes moves past the first column into column
        // 1, and 120 minutes still lands in column 2.
        assertEquals(FormulaRepository.matrixMl(0, 1), PlanMlCalculator.estimateMl("daily", 31, 1), 1e-9)
        // An unknown scene shares row 0 with "daily".
        assertEquals(FormulaRepository.matrixMl(0, 2), PlanMlCalculator.estimateMl("nowhere", 120, 1), 1e-9)
        // "ride" maps to row 3, and one minute over 120 reaches the last column.
        assertEquals(FormulaRepository.matrixMl(3, 3), PlanMlCalculator.estimateMl("ride", 121, 1), 1e-9)
    }

    @Test
    fun mlFallsBackToHeadCountWithoutStoredMembers() {
        // Deletes every stored member so no role weights are available. The expected value then
        // uses the requested head count of 3 as the multiplier: round1(cell × 3).
        MemberShareRepository.readAll().forEach { MemberShareRepository.deleteMember(it.id) }
        assertEquals(round1(FormulaRepository.matrixMl(3, 1) * 3), PlanMlCalculator.estimateMl("ride", 60, 3), 1e-9)
    }

    // ---- PlanGearMatcher ----

    @Test
    fun gearSlotsFollowSceneAndAddGlovesFromTwoHours() {
        // 119 versus 120 minutes is the boundary at which slot 5 joins the commute set.
        assertEquals(listOf(0, 1), PlanGearMatcher.recommendedSlots("commute", 119, emptyList()))
        assertEquals(listOf(0, 1, 5), PlanGearMatcher.recommendedSlots("commute", 120, emptyList()))
        // The hike scene swaps slot 1 for slots 2 and 3, and slot 5 is added because 150 minutes
        // is past the two-hour mark.
        assertEquals(listOf(0, 2, 3, 5), PlanGearMatcher.recommendedSlots("hike", 150, emptyList()))
        // 未知场景只给遮阳帽
        assertEquals(listOf(0), PlanGearMatcher.recommendedSlots("moon", 60, emptyList()))
    }

    @Test
    fun gearAddsCarriedCompanionItemsOnlyWhenCompanionsComeAlong() {
        // GearRepository 的内存缓存跨测试保留：先写入已知装备
        GearRepository.saveItems(listOf(
            GearRepository.GearItem("kid_hat", "儿童宽檐帽", 0, GearRepository.State.TODO, forCompanion = true),
            GearRepository.GearItem("kid_spf", "儿童低敏防晒", 2, GearRepository.State.CARRYING, forCompanion = true),
            GearRepository.GearItem("gloves", "手套", 5, GearRepository.State.CARRYING),
        ))
        // Only kid_spf brings a new slot (2), because it is CARRYING and marked forCompanion. The
        // carried gloves at slot 5 add nothing at 60 minutes, since they are not a companion item.
        assertEquals(listOf(0, 1, 2), PlanGearMatcher.recommendedSlots("commute", 60, listOf("kid")))
        assertEquals(listOf(0, 1), PlanGearMatcher.recommendedSlots("commute", 60, emptyList()))
        // 同伴装备未在带时不加入
        GearRepository.updateState("kid_spf", GearRepository.State.OWNED)
        // kid_spf is now OWNED, so naming a companion no longer adds slot 2.
        assertEquals(listOf(0, 1), PlanGearMatcher.recommendedSlots("commute", 60, listOf("kid")))
    }

    // ---- PlanRepository ----

    @Test
    fun saveKeepsNewestFirstCappedAtFortyAndReplacesInPlace() {
        // createDraft saves the base plan itself, so after the loop the list has held 42 plans.
        // The cap of 40 drops the two oldest: base and p0.
        val base = PlanRepository.createDraft("底稿", "daily", 9.0, 10.0, emptyList())
        repeat(41) { PlanRepository.save(base.copy(id = "p$it")) }
        val all = PlanRepository.readAll()
        assertEquals(40, all.size)
        // The list is newest first: index k holds p(40−k), which puts p20 at index 20.
        assertEquals("p40", all.first().id)
        // 最早的 p0 与更早的底稿都被挤出
        assertNull(PlanRepository.byId("p0"))
        assertNull(PlanRepository.byId(base.id))
        // Saving an id that already exists replaces the entry where it is. The size stays 40 and
        // the renamed plan keeps index 20 instead of moving to the front.
        PlanRepository.save(base.copy(id = "p20", name = "改名"))
        assertEquals(40, PlanRepository.readAll().size)
        assertEquals("改名", PlanRepository.readAll()[20].name)
    }

    @Test
    fun anUnreadableEntryCostsNoOtherPlanAtTheNextSave() {
        // Stores raw JSON with one plain entry and one whose segments array holds a bare number.
        // The save done by createDraft must drop only that unreadable entry and keep "旧计划" after
        // the new draft.
        MMKVStore.putString("xl_plan_list", """[{"id":"old","name":"旧计划"},{"id":"bad","segments":[1]}]""")
        PlanRepository.createDraft("新", "daily", 9.0, 10.0, emptyList())
        assertEquals(listOf("新", "旧计划"), PlanRepository.readAll().map { it.name })
    }

    @Test
    fun activePlanFollowsStatusAndDoneClearsOnlyItsOwnId() {
        // New drafts are not ACTIVE, so activePlan stays null until a status update.
        val a = PlanRepository.createDraft("甲", "beach", 9.0, 12.0, emptyList())
        val b = PlanRepository.createDraft("乙", "ride", 9.0, 12.0, emptyList())
        assertNull(PlanRepository.activePlan())
        PlanRepository.updateStatus(a.id, PlanStatus.ACTIVE)
        assertEquals(a.id, PlanRepository.activePlan()?.id)
        // 别的计划结束不动当前进行中的 id
        PlanRepository.updateStatus(b.id, PlanStatus.DONE, 123L)
        assertEquals(a.id, PlanRepository.activePlan()?.id)
        assertEquals(123L, PlanRepository.byId(b.id)!!.finishedAt)
        // 打包把状态改回 PACKING：不再算进行中，但存的 id 保留
        PlanRepository.setPacked(a.id, setOf("cream:total"))
        assertNull(PlanRepository.activePlan())
        // Reads the raw active-id key directly, to show the id survives even though activePlan()
        // returns null.
        assertEquals(a.id, MMKVStore.getString("xl_plan_active_id", ""))
        PlanRepository.updateStatus(a.id, PlanStatus.ACTIVE)
        // Setting ABANDONED on the plan that owns the stored id clears the key to an empty string.
        PlanRepository.updateStatus(a.id, PlanStatus.ABANDONED)
        assertEquals("", MMKVStore.getString("xl_plan_active_id", ""))
        // finishedAt 为 0 时保留旧值
        PlanRepository.updateStatus(b.id, PlanStatus.DONE)
        assertEquals(123L, PlanRepository.byId(b.id)!!.finishedAt)
    }

    @Test
    fun draftFallsBackToFirstMemberAndPrefersRealStocks() {
        // Read before the draft is created: with an empty member list, createDraft uses the first
        // stored member.
        val members = MemberShareRepository.readAll()
        CreamStockRepository.ensureSeed()
        val samples = CreamStockRepository.readAll().map { it.id }
        // 9.0 to 9.25 is a 15-minute trip. While only sample stocks exist, the draft takes the
        // first two of them.
        val onlySamples = PlanRepository.createDraft("示例", "daily", 9.0, 9.25, emptyList())
        assertEquals(listOf(members.first().id), onlySamples.memberIds)
        assertEquals(samples.take(2), onlySamples.stockIds)
        // 不足 30 分钟按 30 分钟估算
        assertEquals(PlanMlCalculator.estimateMl("daily", 30, 1), onlySamples.planMl, 1e-9)
        // Once one real stock exists, a draft lists only that stock and leaves the samples out.
        CreamStockRepository.addUserStock("真霜", "面部", 50, 50, "2026-01-01", "2027-01-01", 2)
        val real = CreamStockRepository.readAll().single { !it.sample }
        assertEquals(listOf(real.id), PlanRepository.createDraft("真", "daily", 9.0, 12.0, emptyList()).stockIds)
    }
}
