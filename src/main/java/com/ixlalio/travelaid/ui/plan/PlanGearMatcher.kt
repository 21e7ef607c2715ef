/*
 * Picks the gear slot ids a plan should cover and scores a set of slots by their weights, both
 * against GearRepository data.
 */
package com.ixlalio.travelaid.ui.plan

import com.ixlalio.travelaid.ui.gear.GearRepository

object PlanGearMatcher {

    /** 按场景推荐 slot 列表（id 按 GearRepository 里的定义）*/
    fun recommendedSlots(sceneKey: String, durationMinutes: Int, companionMemberIds: List<String>): List<Int> {
        // Unknown scene keys fall back to slot 0 alone; hike at 150 minutes keeps 0, 2, 3 and 5,
        // since slot 5 is already in its list.
        val baseSlots = sceneSlots[sceneKey]?.toMutableList() ?: mutableListOf(0)
        // 时长 ≥ 120 分钟时补上 slot 5
        if (durationMinutes >= 120 && !baseSlots.contains(5)) baseSlots += 5
        // 同行成员有携带的 forCompanion gear 自动加入
        val companionSlots = companionMemberIds.flatMap { mid ->
            GearRepository.allItems().filter { it.forCompanion && it.state == GearRepository.State.CARRYING }
                .map { it.slotId }
        }
        // distinct drops slots repeated across the base list and each member's copy of the carried
        // companion slots; an empty member list adds none.
        return (baseSlots + companionSlots).distinct().sorted()
    }

    /** 覆盖分计算 —— 携带的 slot weight 和 */
    fun coverageGain(slotIds: List<Int>): Int =
        GearRepository.slots.filter { slotIds.contains(it.id) }.sumOf { it.weight }

    /** 固定 场景→slot 映射 */
    private val sceneSlots: Map<String, List<Int>> = mapOf(
        "commute" to listOf(0, 1),
        "beach" to listOf(0, 1, 2, 4),
        "hike" to listOf(0, 2, 3, 5),
        "ride" to listOf(0, 1, 5),
        "camp" to listOf(0, 2, 4),
        "daily" to listOf(0),
        "outdoor" to listOf(0, 2),
    )
}
