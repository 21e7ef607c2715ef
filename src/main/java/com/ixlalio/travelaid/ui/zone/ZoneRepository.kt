/*
 * Tracks which of the six body zones count as protected and groups them into three segments for
 * summaries. Coverage is computed on every call from two sources: a manual bit mask in MMKV, and
 * the slots GearRepository reports as carried, mapped through slotZones. Nothing is cached, so a
 * change to either source shows on the next query.
 */
package com.ixlalio.travelaid.ui.zone

import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.util.MMKVStore

/**
 * 暴露面分区数据源：6 个分区（编号 0..5）按身体分成 3 段。
 * 覆盖 = 手动勾选 OR 装备推断（有在带装备的部位所遮挡的分区）。
 * 手动勾选以位掩码存于 MMKV；装备推断实时取自 [GearRepository]。
 */
object ZoneRepository {

    /** 分区：编号、名称、提示。 */
    data class Zone(val id: Int, val name: String, val note: String)

    /** 身体分段：标签 + 所含分区编号（按列表顺序）。 */
    data class Segment(val label: String, val zoneIds: List<Int>) {
        /**
         * Each id is looked up in zones, and an id with no zone is dropped. This list can
         * therefore be shorter than zoneIds, while SegmentState.total still counts zoneIds.
         */
        fun zoneList(): List<Zone> = zoneIds.mapNotNull { id -> zones.find { it.id == id } }
    }

    /** 分段快照：已覆盖数 / 总数 + 未覆盖分区名。 */
    data class SegmentState(
        val segment: Segment,
        val total: Int,
        val covered: Int,
        val uncoveredNames: List<String>
    )

    private const val KEY_MANUAL = "xl_zone_manual"

    val zones = listOf(
        Zone(0, "面部", "颧骨、鼻梁最易晒伤"),
        Zone(1, "颈部", "后颈常被漏涂"),
        Zone(2, "手臂", "前臂外侧直晒"),
        Zone(3, "手背", "洗手后需补涂"),
        Zone(4, "小腿", "短裤、裙装时外露"),
        Zone(5, "脚背", "穿凉鞋时注意")
    )

    private val segments = listOf(
        Segment("头颈", listOf(0, 1)),
        Segment("上肢", listOf(2, 3)),
        Segment("下肢", listOf(4, 5))
    )

    /** 装备部位（GearRepository.slots 的 id）→ 遮挡的分区。脚背没有对应装备，只能手动覆盖。 */
    private val slotZones = mapOf(
        0 to listOf(0, 1),      // 遮阳帽
        1 to listOf(0),         // 墨镜
        2 to listOf(2),         // 长袖
        3 to listOf(4),         // 长裤
        4 to listOf(0, 1, 2),   // 遮阳伞
        5 to listOf(3)          // 手套
    )

    private fun manualMask(): Int = MMKVStore.getInt(KEY_MANUAL, 0)

    /**
     * Bit n of the mask is zone n. With zones 0 and 3 ticked the mask is 9 (binary 1001), and
     * isManualCovered(3) tests 9 and 8.
     */
    fun isManualCovered(zoneId: Int): Boolean = manualMask() and (1 shl zoneId) != 0

    /** 有在带装备的部位遮住该分区。 */
    fun isGearImplied(zoneId: Int): Boolean =
        GearRepository.carryingSlotIds().any { zoneId in zonesOfSlot(it) }

    fun isCovered(zoneId: Int): Boolean = isManualCovered(zoneId) || isGearImplied(zoneId)

    /** 只改手动覆盖；装备推断的覆盖不受影响。 */
    fun setCovered(zoneId: Int, covered: Boolean) {
        val bit = 1 shl zoneId
        val mask = manualMask()
        // The whole mask is read, changed and written back. Covering zone 2 on mask 9 stores 13;
        // uncovering zone 0 after that stores 12.
        MMKVStore.putInt(KEY_MANUAL, if (covered) mask or bit else mask and bit.inv())
    }

    /** 切换手动覆盖。 */
    fun toggle(zoneId: Int) = setCovered(zoneId, !isManualCovered(zoneId))

    fun coveredCount(): Int = zones.count { isCovered(it.id) }

    /** 清除全部手动覆盖。 */
    fun clear() = MMKVStore.remove(KEY_MANUAL)

    fun segmentStates(): List<SegmentState> = segments.map { segment ->
        val list = segment.zoneList()
        SegmentState(
            segment = segment,
            total = segment.zoneIds.size,
            covered = segment.zoneIds.count { isCovered(it) },
            uncoveredNames = list.filter { !isCovered(it.id) }.map { it.name }
        )
    }

    /** 一键补齐：把段内未覆盖分区手动勾上。 */
    fun fillSegment(segment: Segment) {
        // Zones already covered by gear get no manual bit, so dropping that gear later uncovers
        // them again.
        segment.zoneIds.filter { !isCovered(it) }.forEach { setCovered(it, true) }
    }

    /** 一键清空：撤销段内手动覆盖（装备推断的保留）。 */
    fun clearSegment(segment: Segment) {
        // Clears every manual bit in the segment; zones implied by carried gear stay covered.
        segment.zoneIds.forEach { setCovered(it, false) }
    }

    /** 能遮住该段最多未覆盖分区的装备部位；没有任何部位能补时为 null。并列时取 slots 中靠前者。 */
    fun bestSlotForSegment(segment: Segment): Int? {
        // A carried slot's zones are already covered, so that slot scores 0 and is filtered out.
        // For the head-neck segment with nothing covered, slots 0 and 4 both score 2, and
        // maxByOrNull keeps whichever comes first in GearRepository.slots.
        val uncovered = segment.zoneIds.filter { !isCovered(it) }
        return GearRepository.slots
            .map { slot -> slot.id to zonesOfSlot(slot.id).count { it in uncovered } }
            .filter { it.second > 0 }
            .maxByOrNull { it.second }
            ?.first
    }

    fun zonesOfSlot(slotId: Int): List<Int> = slotZones[slotId] ?: emptyList()
}
