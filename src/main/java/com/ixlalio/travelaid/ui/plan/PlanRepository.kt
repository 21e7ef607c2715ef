/*
 * Keeps outing plans as one JSON array string in MMKV, plus a separate active-plan id and an id
 * counter. Every read goes through readAll, which parses the whole stored array again. Every write
 * goes through save, which reads the list, replaces the plan with the same id or puts a new one at
 * the front, then keeps at most 40. createDraft builds a plan from the planners and calculators
 * and saves it right away. Status changes keep the active id in step with the plan's status, and
 * PackListBuilder turns a plan into pack items using the stock, gear and prep repositories.
 */
package com.ixlalio.travelaid.ui.plan

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.solar.PrepChecklistRepository
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlin.random.Random
import org.json.JSONArray

object PlanRepository {

    /**
     * The random delay runs from 200 ms up to, but not including, 380 ms; the result is the same
     * as readAll.
     */
    suspend fun loadPlans(): List<OutingPlan> {
        delay(Random.nextLong(200, 380))
        return readAll()
    }

    fun readAll(): List<OutingPlan> {
        // A missing key yields "[]" and so an empty list; a stored empty string returns early
        // below.
        val raw = MMKVStore.getString(XinliangMmkvKeys.Plan.LIST, "[]")
        if (raw.isEmpty()) return emptyList()
        // An entry that fails to parse is skipped, so one bad entry doesn't cost the others at the
        // next save(); an array that fails to parse as a whole yields an empty list.
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).mapNotNull { runCatching { OutingPlan.fromJson(arr.getJSONObject(it)) }.getOrNull() }
        } catch (e: Exception) { emptyList() }
    }

    /**
     * Each call parses the full list again; with duplicate ids the one nearest the front, the most
     * recently added, wins.
     */
    fun byId(id: String): OutingPlan? = readAll().firstOrNull { it.id == id }

    /**
     * Returns null when no id is stored, when the id was trimmed from the list, or when the plan
     * is not ACTIVE; the stored id is left as it is in those cases.
     */
    fun activePlan(): OutingPlan? {
        val id = MMKVStore.getString(XinliangMmkvKeys.Plan.ACTIVE_ID, "")
        if (id.isEmpty()) return null
        return byId(id)?.takeIf { it.status == PlanStatus.ACTIVE }
    }

    fun setActive(id: String?) {
        // null is stored as "", which activePlan reads as "no active plan".
        MMKVStore.putString(XinliangMmkvKeys.Plan.ACTIVE_ID, id ?: "")
    }

    /** 新建草案：场景+时段+人数 → 推荐方量+梯次+槽位+仓库 */
    fun createDraft(
        name: String, sceneKey: String,
        startHour: Double, endHour: Double,
        memberIds: List<String>,
        spf: Int = 30, outdoorAllDay: Boolean = true,
        dateKey: String = todayKey(),
    ): OutingPlan {
        // toInt truncates: 9.0 to 10.51 gives 90.6 minutes, so 90. Short or reversed spans are
        // raised to 30, so 9.0 to 9.25 (15) becomes 30.
        val minutes = ((endHour - startHour) * 60).toInt().coerceAtLeast(30)
        // With no ids given, the first member from MemberShareRepository is used; if that list is
        // empty too, members stays empty and the calculator gets 0.
        val members = memberIds.ifEmpty { MemberShareRepository.readAll().take(1).map { it.id } }
        val ml = PlanMlCalculator.estimateMl(sceneKey, minutes, members.size)
        val segs = SegmentPlanner.plan(startHour, endHour)
        val nodes = NodePlanner.plan(startHour, endHour, ml, sceneKey, spf, outdoorAllDay)
        // Every member except the first goes to the gear matcher.
        val gear = PlanGearMatcher.recommendedSlots(sceneKey, minutes, members.drop(1))
        CreamStockRepository.ensureSeed()
        // 优先推荐非示例仓库；若全是示例则退回全部仓库，取前两件
        val realStocks = CreamStockRepository.readAll().filter { !it.sample }
        val stockPool = realStocks.ifEmpty { CreamStockRepository.readAll() }
        // At most two stock ids are taken; with no stocks at all the plan gets none.
        val stocks = stockPool.take(2).map { it.id }

        val plan = OutingPlan(
            id = nextId(), name = name, sceneKey = sceneKey, dateKey = dateKey,
            startHour = startHour, endHour = endHour, memberIds = members,
            planMl = ml, segments = segs, nodes = nodes,
            gearSlotIds = gear, stockIds = stocks,
            status = PlanStatus.DRAFT,
            packedItems = emptySet(),
            createdAt = System.currentTimeMillis(), finishedAt = 0,
            spf = spf, outdoorAllDay = outdoorAllDay,
        )
        // The new id is never in the list yet, so save puts this plan at the front.
        save(plan)
        return plan
    }

    fun save(plan: OutingPlan) {
        val list = readAll().toMutableList()
        val idx = list.indexOfFirst { it.id == plan.id }
        // New plans go to index 0, so the list runs newest first.
        if (idx >= 0) list[idx] = plan else list.add(0, plan)
        // When a 41st plan is added, the oldest is dropped; if that plan was active, activePlan
        // then returns null.
        writeAll(list.take(40))
    }

    /**
     * An unknown id returns without touching anything, including the active id.
     */
    fun updateStatus(id: String, status: PlanStatus, finishedAt: Long = 0) {
        val p = byId(id) ?: return
        // A finishedAt of 0 or less keeps the plan's existing value.
        save(p.copy(status = status, finishedAt = if (finishedAt > 0) finishedAt else p.finishedAt))
        if (status == PlanStatus.ACTIVE) setActive(id)
        if (status == PlanStatus.DONE || status == PlanStatus.ABANDONED) {
            // The active id is cleared only when it points at this plan, so finishing another plan
            // leaves it alone.
            if (MMKVStore.getString(XinliangMmkvKeys.Plan.ACTIVE_ID, "") == id) setActive(null)
        }
    }

    /**
     * Replaces the whole packed set and sets PACKING whatever the previous status was; the active
     * id is not changed.
     */
    fun setPacked(id: String, packed: Set<String>) {
        val p = byId(id) ?: return
        save(p.copy(packedItems = packed, status = PlanStatus.PACKING))
    }

    fun markNodeDone(planId: String, nodeId: String) {
        val p = byId(planId) ?: return
        // An unknown nodeId leaves every node as it was, but the plan is still saved.
        val nodes = p.nodes.map { if (it.id == nodeId) it.copy(done = true) else it }
        save(p.copy(nodes = nodes))
    }

    /* 清单项全集（涂抹 + 装备槽位 + 准备）*/
    fun packingItems(plan: OutingPlan): List<PackItem> =
        PackListBuilder.build(plan)

    data class PackItem(
        val id: String,        // 例 "cream:total" / "cream:<仓库id>" / "gear:<槽位id>" / "prep:<准备项id>"
        val group: String,     // cream | gear | prep
        val title: String,
        val subtitle: String,
    )

    object PackListBuilder {
        // Items come in this order: the total line, then stocks, gear slots and prep items. Stocks
        // follow CreamStockRepository's order, not the order of plan.stockIds. Stock ids that no
        // longer exist are dropped.
        fun build(plan: OutingPlan): List<PackItem> {
            val out = mutableListOf<PackItem>()
            // 方量总量
            out.add(PackItem("cream:total", "cream", "预计用量 ${plan.planMl} ml", "按本次计划匹配霜体"))
            // 计划关联的霜体
            val usedStocks = CreamStockRepository.readAll().filter { it.id in plan.stockIds }
            usedStocks.forEach {
                out.add(PackItem("cream:${it.id}", "cream", it.name, "剩余 ${it.remainMl} ml"))
            }
            plan.gearSlotIds.forEach { sid ->
                val slot = GearRepository.slots.firstOrNull { it.id == sid }
                // A slot id missing from GearRepository.slots still gets an item, with the generic
                // title.
                out.add(PackItem("gear:$sid", "gear", slot?.name ?: "装备", "建议携带"))
            }
            PrepChecklistRepository.items.forEach {
                out.add(PackItem("prep:${it.id}", "prep", it.title, it.hint))
            }
            return out
        }
    }

    private fun nextId(): String {
        // The counter is written before the id is returned, so ids are never reused even after
        // trimming; a counter of 7 gives "plan_8".
        val n = MMKVStore.getInt(XinliangMmkvKeys.Plan.COUNTER, 0) + 1
        MMKVStore.putInt(XinliangMmkvKeys.Plan.COUNTER, n)
        return "plan_$n"
    }

    /**
     * The date is formatted in the device's default time zone.
     */
    private fun todayKey(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    private fun writeAll(list: List<OutingPlan>) {
        val arr = JSONArray()
        list.forEach { arr.put(it.toJson()) }
        // The whole stored list is overwritten in one write.
        MMKVStore.putString(XinliangMmkvKeys.Plan.LIST, arr.toString())
    }
}
