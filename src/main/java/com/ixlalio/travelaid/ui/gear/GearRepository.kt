/*
 * Keeps the gear list as a JSON array in MMKV behind an in-memory cache and derives all coverage
 * figures from it. Reads go through allItems, which loads once and caches; writes go through
 * saveItems, which rewrites the whole array and replaces the cache, keeping both in step.
 * Coverage, pending and missing queries combine the fixed slot weights with slotState, counting
 * only non-companion items except in the companion queries.
 */
package com.ixlalio.travelaid.ui.gear

import com.ixlalio.travelaid.util.MMKVStore

import org.json.JSONArray
import org.json.JSONObject

/**
 * 装备数据源：6 个部位（带覆盖权重） + 逐件装备，以 JSON 存于 MMKV。
 * 覆盖度按部位权重求和：有在带件的部位计入。
 * 逐件状态（owned/carrying/todo）+ 伴侣标记 + 缺件清单 + 文案。
 */
object GearRepository {

    enum class State(val key: String, val label: String) {
        OWNED("owned", "已购"),
        CARRYING("carrying", "在带"),
        TODO("todo", "待补");
        companion object { fun of(key: String): State = values().firstOrNull { it.key == key } ?: TODO }
    }

    /** 部位：编号、名称、覆盖权重。 */
    data class Slot(val id: Int, val name: String, val weight: Int)

    /** 可买装备。forCompanion=true 表示是给伴侣准备的。 */
    data class GearItem(
        val id: String,
        val name: String,
        val slotId: Int,
        val state: State,
        val forCompanion: Boolean = false,
        val companionTag: String? = null
    )

    /** 部位及其覆盖权重（权重和=100）。 */
    val slots = listOf(
        Slot(0, "遮阳帽", 18),
        Slot(1, "墨镜", 10),
        Slot(2, "长袖", 22),
        Slot(3, "长裤", 20),
        Slot(4, "遮阳伞", 18),
        Slot(5, "手套", 12)
    )

    private const val KEY_ITEMS = "gear_items"

    /** 首次启动时的默认种子。 */
    private val defaultItems = listOf(
        GearItem("g_hat", "遮阳帽", 0, State.OWNED),
        GearItem("g_glass", "墨镜", 1, State.OWNED),
        GearItem("g_shirt", "防晒长袖", 2, State.OWNED),
        GearItem("g_pants", "轻薄长裤", 3, State.TODO),
        GearItem("g_umbrella", "折叠遮阳伞", 4, State.TODO),
        GearItem("g_glove", "冰袖手套", 5, State.TODO),
        GearItem("g_kid_hat", "儿童宽檐帽", 0, State.TODO, forCompanion = true, companionTag = "娃"),
        GearItem("g_kid_spf", "儿童低敏防晒", 2, State.TODO, forCompanion = true, companionTag = "娃")
    )

    /**
     * Null until the first read; after that every query is served from memory.
     */
    private var cache: List<GearItem>? = null

    /** 读全部 gear；首次为空时写入并返回默认种子。 */
    fun allItems(): List<GearItem> {
        cache?.let { return it }
        val raw = MMKVStore.getString(KEY_ITEMS)
        // An empty stored string seeds and persists the defaults; a string that fails to parse
        // yields the defaults without writing them back.
        val items = if (raw.isEmpty()) defaultItems.also { saveItems(it) } else parse(raw)
        cache = items
        return items
    }

    fun saveItems(items: List<GearItem>) {
        val arr = JSONArray()
        items.forEach { g ->
            arr.put(JSONObject()
                .put("id", g.id)
                .put("name", g.name)
                .put("slotId", g.slotId)
                .put("state", g.state.key)
                .put("forCompanion", g.forCompanion)
                .put("companionTag", g.companionTag ?: ""))
        }
        // The whole list is written each time, so callers must pass the complete list.
        MMKVStore.putString(KEY_ITEMS, arr.toString())
        cache = items
    }

    fun updateState(id: String, state: State) {
        val cur = allItems()
        // Every item with a matching id changes; an unknown id saves the list unchanged.
        val updated = cur.map { if (it.id == id) it.copy(state = state) else it }
        saveItems(updated)
    }

    fun addItem(item: GearItem) {
        val cur = allItems()
        // No id check, so adding an existing id leaves two items that updateState and removeItem
        // then treat together.
        saveItems(cur + item)
    }

    fun removeItem(id: String) {
        saveItems(allItems().filter { it.id != id })
    }

    /** 覆盖度环分数：该部位有"自己带"的装备 → 该部位权重计入。 */
    fun coveragePercent(): Int {
        val carrying = carryingSlotIds()
        // Each slot counts once however many items it carries: carrying the hat (18) and long
        // sleeves (22) gives 40.
        return slots.filter { carrying.contains(it.id) }.sumOf { it.weight }
    }

    /** 我带着的部位（自己带、非伴侣物）。 */
    fun carryingSlotIds(): Set<Int> {
        return ownItems()
            .filter { it.state == State.CARRYING }
            .map { it.slotId }
            .toSet()
    }

    /** 伴侣装备中在带件所在的部位。 */
    fun companionCarryingSlotIds(): Set<Int> {
        return allItems().filter { it.forCompanion && it.state == State.CARRYING }.map { it.slotId }.toSet()
    }

    fun companionCoveragePercent(): Int {
        return companionCarryingSlotIds().let { c -> slots.filter { c.contains(it.id) }.sumOf { it.weight } }
    }

    /** 我带的（非伴侣）装备。 */
    fun ownItems(): List<GearItem> = allItems().filter { !it.forCompanion }

    /** 部位状态：有在带件=CARRYING，否则有已购件=OWNED，否则 TODO。 */
    fun slotState(slotId: Int): State {
        val states = ownItemsOfSlot(slotId).map { it.state }
        return when {
            states.contains(State.CARRYING) -> State.CARRYING
            states.contains(State.OWNED) -> State.OWNED
            else -> State.TODO
        }
    }

    /** 某部位下自己的（非伴侣）装备。 */
    fun ownItemsOfSlot(slotId: Int): List<GearItem> {
        return allItems().filter { it.slotId == slotId && !it.forCompanion }
    }

    /** 该部位的覆盖权重 = 该部位最高状态件。在带=满权，已购=一半，待补=0。 */
    fun slotCoveredWeight(slotId: Int): Int {
        val weight = slots.firstOrNull { it.id == slotId }?.weight ?: return 0
        return when (slotState(slotId)) {
            State.CARRYING -> weight
            // Integer division rounds down: sunglasses weight 10 gives 5, gloves weight 12 gives
            // 6.
            State.OWNED -> weight / 2
            State.TODO -> 0
        }
    }

    /** 待点亮部位（已购未带）。 */
    fun pendingSlots(): List<Slot> {
        return slots.filter { slotState(it.id) == State.OWNED }
    }

    /** 待点亮部位权重和。 */
    fun pendingWeight(): Int {
        // With the default seed, hat, sunglasses and long sleeves are OWNED, so this is 18 + 10 +
        // 22 = 50.
        return slots.filter { slotState(it.id) == State.OWNED }.sumOf { it.weight }
    }

    /** 缺件部位（未"自己带"）。 */
    fun missingSlots(): List<Slot> {
        val c = carryingSlotIds()
        // OWNED slots count as missing too, since only CARRYING removes a slot; the default seed
        // yields all six.
        return slots.filter { !c.contains(it.id) }
    }

    /** 待准备部位（TODO，没准备过）。 */
    fun needBuySlots(): List<Slot> {
        return slots.filter { slotState(it.id) == State.TODO }
    }

    /** 统计文案：还差 N 件。 */
    fun missingText(): String {
        val c = missingSlots()
        return if (c.isEmpty()) "装备齐了" else "还差 ${c.size} 件：" + c.joinToString("、") { it.name }
    }

    /** 预估：该部位（未带）改为在带后覆盖度升到多少（封顶 100）。 */
    fun projectedPercent(slotId: Int): Int {
        val base = coveragePercent()
        val carried = carryingSlotIds()
        // An already carried slot, or an unknown id (weight 0), returns the current percent; base
        // 40 with pants (20) projected gives 60.
        if (carried.contains(slotId)) return base
        val w = slots.firstOrNull { it.id == slotId }?.weight ?: 0
        return (base + w).coerceAtMost(100)
    }

    private fun parse(raw: String): List<GearItem> {
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                GearItem(
                    id = o.optString("id"),
                    name = o.optString("name"),
                    slotId = o.optInt("slotId", 0),
                    state = State.of(o.optString("state")),
                    forCompanion = o.optBoolean("forCompanion", false),
                    companionTag = o.optString("companionTag").let { if (it.isEmpty()) null else it }
                )
            }
        } catch (e: Exception) {
            // Any parse error discards the whole stored list in favour of the seed.
            defaultItems
        }
    }
}
