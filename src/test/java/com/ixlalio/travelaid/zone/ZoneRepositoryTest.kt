/*
 * Checks how ZoneRepository combines manually ticked zones with zones covered by carried gear from
 * GearRepository, and how it reports coverage per segment. Both repositories are shared
 * singletons, so each test starts from a cleared manual set and an empty gear list. A test then
 * sets gear with carrying or saveItems and ticks zones with toggle or setCovered. It then asserts
 * counts, per-segment states or suggestions. Zone ids 0 to 5 fall into three segments of two zones
 * each, and gear slots 0, 2 and 3 cover zones 0–1, 2 and 4.
 */
package com.ixlalio.travelaid.zone

import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.gear.GearRepository.GearItem
import com.ixlalio.travelaid.ui.gear.GearRepository.State
import com.ixlalio.travelaid.ui.zone.ZoneRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoneRepositoryTest {

    /**
     * Getters re-read segmentStates on each access, so head is always segment 0 and legs segment 2
     * of the current list.
     */
    private val head get() = ZoneRepository.segmentStates()[0].segment
    private val legs get() = ZoneRepository.segmentStates()[2].segment

    @Before
    fun reset() {
        // Manual coverage persists across tests in the singleton, so it must be wiped before each
        // test.
        ZoneRepository.clear()
        // Called with no slots, this saves an empty gear list, so no zone starts gear-covered.
        carrying()
    }

    /** 只让给定部位有在带装备。 */
    private fun carrying(vararg slotIds: Int) =
        GearRepository.saveItems(slotIds.map { GearItem("g$it", "件$it", it, State.CARRYING) })

    @Test
    fun toggleFlipsManualCoverageAndClearRemovesIt() {
        ZoneRepository.toggle(3)
        ZoneRepository.toggle(5)
        assertTrue(ZoneRepository.isCovered(3) && ZoneRepository.isManualCovered(5))
        // Zones 3 and 5 are both manually ticked, giving 2.
        assertEquals(2, ZoneRepository.coveredCount())
        ZoneRepository.toggle(3)
        assertFalse(ZoneRepository.isCovered(3))
        ZoneRepository.clear()
        assertEquals(0, ZoneRepository.coveredCount())
    }

    @Test
    fun carriedGearCoversItsZonesAndManualRemovalCannotUncoverThem() {
        // Slot 0 covers zones 0 and 1.
        carrying(0) // 遮阳帽 → 面部、颈部
        assertEquals(listOf(0, 1), ZoneRepository.zonesOfSlot(0))
        assertTrue(ZoneRepository.isGearImplied(0) && ZoneRepository.isGearImplied(1))
        assertFalse(ZoneRepository.isManualCovered(0))
        assertEquals(2, ZoneRepository.coveredCount())
        ZoneRepository.setCovered(0, true)
        ZoneRepository.setCovered(0, false)
        // A gear-covered zone stays covered even after its manual tick is removed.
        assertTrue(ZoneRepository.isCovered(0))
        // 同时手动 + 装备只算一次
        ZoneRepository.setCovered(1, true)
        // Zone 1 is covered by both gear and a manual tick but counts once, so the count stays 2,
        // not 3.
        assertEquals(2, ZoneRepository.coveredCount())
        // 已购未带不算遮挡
        GearRepository.saveItems(listOf(GearItem("g0", "帽", 0, State.OWNED)))
        // saveItems replaces the list with an OWNED item that is not carried, so only the manual
        // zone 1 remains.
        assertEquals(1, ZoneRepository.coveredCount())
    }

    @Test
    fun segmentStatesCountCoveredAndListUncoveredNamesInOrder() {
        carrying(2) // 长袖 → 手臂
        ZoneRepository.setCovered(5, true)
        val states = ZoneRepository.segmentStates()
        assertEquals(listOf("头颈", "上肢", "下肢"), states.map { it.segment.label })
        assertEquals(listOf(2, 2, 2), states.map { it.total })
        // Arms get zone 2 from gear, and legs get zone 5 from a manual tick.
        assertEquals(listOf(0, 1, 1), states.map { it.covered })
        assertEquals(listOf(listOf("面部", "颈部"), listOf("手背"), listOf("小腿")), states.map { it.uncoveredNames })
        assertEquals(listOf("小腿", "脚背"), legs.zoneList().map { it.name })
    }

    @Test
    fun fillSegmentCoversTheRestAndClearSegmentKeepsGearCoverage() {
        carrying(0, 3) // 帽遮头颈，长裤遮小腿
        ZoneRepository.fillSegment(legs)
        // Zone 4 is already covered by slot 3, so fillSegment only ticks zone 5.
        assertFalse(ZoneRepository.isManualCovered(4)) // 已被装备遮住的不再手动勾
        assertTrue(ZoneRepository.isManualCovered(5))
        ZoneRepository.setCovered(0, true)
        ZoneRepository.clearSegment(head)
        ZoneRepository.clearSegment(legs)
        assertFalse(ZoneRepository.isManualCovered(0) || ZoneRepository.isManualCovered(5))
        // Head stays 2/2 through gear after clearSegment, arms have no cover, and legs keep zone 4
        // from gear.
        assertEquals(listOf(2, 0, 1), ZoneRepository.segmentStates().map { it.covered })
    }

    @Test
    fun bestSlotIsTheOneCoveringMostUncoveredZonesOrNull() {
        // 头颈两区都未覆盖：帽与伞各遮两区，取 slots 中靠前的帽
        assertEquals(0, ZoneRepository.bestSlotForSegment(head))
        // 只剩颈部：墨镜只遮面部，不计入，仍是帽
        ZoneRepository.setCovered(0, true)
        // Only zone 1 is uncovered, and slot 0 still covers it.
        assertEquals(0, ZoneRepository.bestSlotForSegment(head))
        // 下肢只剩脚背：没有装备能遮
        carrying(3)
        // Slot 3 now covers zone 4 and no slot covers zone 5, so there is no suggestion.
        assertNull(ZoneRepository.bestSlotForSegment(legs))
        // 全部覆盖时也无建议
        ZoneRepository.setCovered(1, true)
        // Zones 0 and 1 are both covered manually, which leaves nothing to suggest.
        assertNull(ZoneRepository.bestSlotForSegment(head))
        // A slot with no zones yields an empty list, not null.
        assertEquals(emptyList<Int>(), ZoneRepository.zonesOfSlot(9))
    }
}
