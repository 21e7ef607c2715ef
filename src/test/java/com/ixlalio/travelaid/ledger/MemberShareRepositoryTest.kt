/*
 * Checks MemberShareRepository's member list in MMKVStore: two sample members seeded on first
 * read, real members replacing them, edits turning a sample real, and weekNeedMl summing daily
 * rates over a week. Tests write the raw keys xl_members and xl_member_seeded_v1 to reach the
 * stored and broken cases.
 */
package com.ixlalio.travelaid.ledger

import com.ixlalio.travelaid.ui.ledger.MemberShare
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberShareRepositoryTest {

    @Test
    fun samplesAreSeededOnceAndNeverComeBack() {
        val seeded = MemberShareRepository.readAll()
        assertEquals(listOf("我", "孩子"), seeded.map { it.name })
        assertTrue(MemberShareRepository.hasOnlySamples())
        // 66.5 ml a week for the two samples, that is 9.5 ml a day between them over 7 days.
        assertEquals(66.5, MemberShareRepository.weekNeedMl(), 1e-9)
        seeded.forEach { MemberShareRepository.deleteMember(it.id) }
        // Deleting both leaves an empty list, so once seeding has happened a read does not seed
        // again.
        assertTrue(MemberShareRepository.readAll().isEmpty())
    }

    @Test
    fun storedMembersAreKeptWithoutSamples() {
        val own = MemberShare("m1", "爸爸", MemberShare.ROLE_OUTDOOR, 2, 6.0)
        // Written without the seeded flag, yet the stored list is expected back unchanged, with no
        // samples added.
        MMKVStore.putString("xl_members", JSONArray().put(own.toJson()).toString())
        assertEquals(listOf(own), MemberShareRepository.readAll())
    }

    @Test
    fun addingARealMemberDropsTheSamples() {
        MemberShareRepository.addMember("妈妈", MemberShare.ROLE_OUTDOOR, 6.0)
        val all = MemberShareRepository.readAll()
        assertEquals(1, all.size)
        // The expected icon follows the role: 2 here for ROLE_OUTDOOR, 0 for ROLE_OTHER in the
        // edit test.
        assertEquals(2, all[0].iconIndex)
        assertFalse(all[0].sample)
        // 6.0 ml a day × 7 = 42.0, with the dropped samples no longer counted.
        assertEquals(42.0, MemberShareRepository.weekNeedMl(), 1e-9)
    }

    @Test
    fun editingASampleMakesItReal() {
        val kid = MemberShareRepository.readAll().first { it.role == MemberShare.ROLE_CHILD }
        MemberShareRepository.updateMember(kid.id, "小宝", MemberShare.ROLE_OTHER, 3.0)
        val edited = MemberShareRepository.readAll().first { it.id == kid.id }
        // Besides the new name, role and rate, sample turns false and the icon index moves to 0.
        assertEquals(MemberShare(kid.id, "小宝", MemberShare.ROLE_OTHER, 0, 3.0, false), edited)
        // userMembers is expected to list only non-sample members, so the untouched sample is left
        // out.
        assertEquals(listOf(edited), MemberShareRepository.userMembers())
        assertFalse(MemberShareRepository.hasOnlySamples())
    }

    @Test
    fun anUnreadableStoreReadsAsEmpty() {
        // The seeded flag makes the truncated JSON be read instead of replaced by samples, and the
        // read is expected to give an empty list rather than throw.
        MMKVStore.putBoolean("xl_member_seeded_v1", true)
        MMKVStore.putString("xl_members", "[{\"id\":")
        assertTrue(MemberShareRepository.readAll().isEmpty())
    }
}
