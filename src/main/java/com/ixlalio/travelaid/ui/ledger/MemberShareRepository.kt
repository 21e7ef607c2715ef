/*
 * Keeps the member list as one JSON array string under a single MMKV key, with a separate boolean
 * flag so the two sample members are seeded at most once. Reads go through readAll, which runs the
 * seeding check before parsing. Each change reads the whole list, transforms it in memory and
 * writes the full array back through writeAll. Sample members stand in until a real member is
 * added, and adding one removes them.
 */
package com.ixlalio.travelaid.ui.ledger

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONArray
import java.util.UUID

/**
 * 家庭/户外成员份额（MMKV），多人比例分摊用
 */
object MemberShareRepository {

    private const val KEY = XinliangMmkvKeys.Member.LIST
    /**
     * Once this flag is true, seeding is skipped, so deleting every member leaves an empty list
     * instead of bringing the samples back.
     */
    private const val SEEDED = "xl_member_seeded_v1"

    fun readAll(): List<MemberShare> {
        ensureSeedIfNeeded()
        return parseList(MMKVStore.getString(KEY, "[]"))
    }

    /** 仅家人/户外成员（不含示例） */
    fun userMembers(): List<MemberShare> = readAll().filter { !it.sample }

    fun hasOnlySamples(): Boolean {
        val all = readAll()
        return all.isNotEmpty() && all.all { it.sample }
    }

    fun weekNeedMl(): Double {
        // Real members win, and samples count only when there are no real members. With only the
        // samples (5.5 and 4.0), the result is (5.5 + 4.0) × 7 = 66.5.
        val source = readAll().filter { !it.sample }.ifEmpty { readAll().filter { it.sample } }
        return source.sumOf { it.mlPerDay * 7 }
    }

    fun ensureSeedIfNeeded() {
        if (MMKVStore.getBoolean(SEEDED, false)) return
        // Data that is already stored is kept, and the flag is only marked, so seeding never
        // overwrites existing members.
        if (parseList(MMKVStore.getString(KEY, "[]")).isNotEmpty()) {
            MMKVStore.putBoolean(SEEDED, true)
            return
        }
        writeAll(defaultSamples())
        MMKVStore.putBoolean(SEEDED, true)
    }

    /**
     * 添加真实家人/户外成员；若当前有示例成员，则先清除示例再添加
     */
    fun addMember(name: String, role: String, mlPerDay: Double) {
        clearSamplesIfAddingReal()
        // This filter also drops samples, so the new list holds only real members plus the one
        // being added.
        val list = readAll().filter { !it.sample }.toMutableList()
        list += MemberShare(
            id = UUID.randomUUID().toString(),
            name = name,
            role = role,
            iconIndex = roleIcon(role),
            mlPerDay = mlPerDay,
            sample = false
        )
        writeAll(list)
    }

    fun updateMember(id: String, name: String, role: String, mlPerDay: Double) {
        val list = readAll().map {
            // Editing a sample turns it into a real member, so it survives clearSamples and later
            // additions.
            if (it.id == id) it.copy(name = name, role = role, iconIndex = roleIcon(role), mlPerDay = mlPerDay, sample = false)
            else it
        }
        writeAll(list)
    }

    fun deleteMember(id: String) {
        writeAll(readAll().filter { it.id != id })
    }

    /** 清除示例成员 */
    fun clearSamples() {
        writeAll(readAll().filter { !it.sample })
    }

    private fun clearSamplesIfAddingReal() {
        if (readAll().any { it.sample }) {
            writeAll(readAll().filter { !it.sample })
        }
    }

    /**
     * Unknown roles fall back to the same weight as ROLE_SELF.
     */
    fun roleWeight(role: String): Double = when (role) {
        MemberShare.ROLE_SELF -> 1.0
        MemberShare.ROLE_CHILD -> 0.7
        MemberShare.ROLE_OUTDOOR -> 1.1
        else -> 1.0
    }

    private fun roleIcon(role: String): Int = when (role) {
        MemberShare.ROLE_SELF -> 0
        MemberShare.ROLE_CHILD -> 1
        MemberShare.ROLE_OUTDOOR -> 2
        else -> 0
    }

    private fun defaultSamples(): List<MemberShare> = listOf(
        MemberShare(UUID.randomUUID().toString(), "我", MemberShare.ROLE_SELF, 0, 5.5, sample = true),
        MemberShare(UUID.randomUUID().toString(), "孩子", MemberShare.ROLE_CHILD, 1, 4.0, sample = true)
    )

    private fun parseList(raw: String): List<MemberShare> {
        // A malformed array or a bad entry makes the whole list come back empty, not partly
        // parsed.
        if (raw.isEmpty() || raw == "[]") return emptyList()
        return try {
            val arr = JSONArray(raw)
            List(arr.length()) { MemberShare.fromJson(arr.getJSONObject(it)) }
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun writeAll(list: List<MemberShare>) {
        val arr = JSONArray()
        list.forEach { arr.put(it.toJson()) }
        // Replaces the stored value as a whole, and no merge takes place.
        MMKVStore.putString(KEY, arr.toString())
    }
}
