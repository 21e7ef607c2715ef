/*
 * Checks two planners that both read the UV curve of the saved protection profile. SegmentPlanner
 * splits a time range into UV segments, and NodePlanner schedules reapply and hydration nodes.
 * @Before saves a summer, sunny, natural-skin profile, and tests that need other conditions
 * overwrite it before planning.
 */
package com.ixlalio.travelaid.plan

import com.ixlalio.travelaid.ui.plan.NodeKind
import com.ixlalio.travelaid.ui.plan.NodePlanner
import com.ixlalio.travelaid.ui.plan.SegmentKind
import com.ixlalio.travelaid.ui.plan.SegmentPlanner
import com.ixlalio.travelaid.ui.profile.ProtectionProfile
import com.ixlalio.travelaid.ui.profile.ProtectionProfilePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** UV 取自离线估算：夏季晴天正午峰值 11（10:00 约 7–8，12:00–13:00 为 11）。 */
@RunWith(RobolectricTestRunner::class)
class PlannerRulesTest {

    /**
     * Overwrites the whole saved profile; the last field stays "morning" in every test.
     */
    private fun profile(season: String, weather: String = "sunny", skin: String = "natural") =
        ProtectionProfilePrefs.saveProfile(ProtectionProfile(skin, season, weather, "morning"))

    @Before
    fun summer() = profile("summer")

    // ---- SegmentPlanner ----

    @Test
    fun segmentsMergeHalfHourSlicesOfOneLevelAndKeepAShortTail() {
        // 9–10 has a single UV level and merges into one segment. The 0.2-hour tail from 10.0 to
        // 10.2 is kept as its own segment at UV 8.
        val s = SegmentPlanner.plan(9.0, 10.2)
        assertEquals(listOf(9.0 to 10.0, 10.0 to 10.2), s.map { it.startHour to it.endHour })
        assertEquals(listOf(7, 8), s.map { it.peakUv })
        assertEquals(listOf("建议戴帽或用伞", "尽量找遮阴"), s.map { it.action })
        // UV ≥ 8 但不足 1 小时：不加寻荫段
        assertTrue(s.all { it.kind == SegmentKind.EXPOSURE })
    }

    @Test
    fun longHighUvSegmentsGetAShadeSliceAtTheirMiddle() {
        val s = SegmentPlanner.plan(10.0, 14.0)
        assertEquals(listOf(10.0, 10.5, 11.5, 12.25, 13.5), s.map { it.startHour })
        assertEquals(
            listOf(SegmentKind.EXPOSURE, SegmentKind.SHADE_SEEK, SegmentKind.EXPOSURE, SegmentKind.SHADE_SEEK, SegmentKind.EXPOSURE),
            s.map { it.kind },
        )
        // The second shade slice runs 12.25–12.75: half an hour centred on 12.5, the midpoint of
        // the 11.5–13.5 span.
        assertEquals(12.75, s[3].endHour, 1e-9)
        assertEquals("必须转移", s[2].action)
    }

    @Test
    fun lowUvIsRestOnlyFromOneHour() {
        // 1.5 hours of low UV becomes REST; the half-hour range from 6.5 to 7.0 stays EXPOSURE.
        val rest = SegmentPlanner.plan(6.5, 8.0).single()
        assertEquals(SegmentKind.REST, rest.kind)
        assertEquals("光线弱，适合长时间停留", rest.action)
        val short = SegmentPlanner.plan(6.5, 7.0).single()
        assertEquals(SegmentKind.EXPOSURE, short.kind)
        assertEquals("无需特别处理", short.action)
    }

    @Test
    fun emptyOrReversedRangeHasNoSegments() {
        assertTrue(SegmentPlanner.plan(10.0, 10.0).isEmpty())
        // A zero-length range and a reversed range both produce an empty list.
        assertTrue(SegmentPlanner.plan(12.0, 9.0).isEmpty())
    }

    // ---- NodePlanner ----

    private fun firstReapply(scene: String = "daily", allDay: Boolean = true) =
        NodePlanner.plan(9.0, 17.0, 30.0, scene, outdoorAllDay = allDay).first { it.kind == NodeKind.REAPPLY }.atHour

    @Test
    fun reapplyIntervalFollowsPeakUvOfTheTrip() {
        // 峰值 11 / 8 / 6 / 4 / 1 → 45 / 60 / 90 / 120 / 180 分钟
        val cases = listOf("summer" to "sunny", "spring" to "sunny", "autumn" to "sunny", "winter" to "sunny", "winter" to "rainy")
        // Each case overwrites the profile, then measures the first reapply in minutes after the
        // 9:00 start. toInt truncates, so a fractional interval would round down.
        val minutes = cases.map { (season, weather) -> profile(season, weather); ((firstReapply() - 9.0) * 60).toInt() }
        assertEquals(listOf(45, 60, 90, 120, 180), minutes)
    }

    @Test
    fun skinSceneAndPartDayScaleTheInterval() {
        profile("summer", skin = "fair")
        // Fair skin at peak 11 turns 45 minutes into 36 (×0.8).
        assertEquals(9.0 + 36 / 60.0, firstReapply(), 1e-9)
        // 骑行/海滩 ×0.85，非全天户外再 ×1.1
        assertEquals(9.0 + 30.6 / 60.0, firstReapply("ride"), 1e-9)
        // 36 × 0.85 = 30.6, and × 1.1 for a part-day trip = 33.66.
        assertEquals(9.0 + 33.66 / 60.0, firstReapply("ride", allDay = false), 1e-9)
        profile("summer", skin = "dark")
        // Dark skin turns 45 into 54 (×1.2), and hike adds no scene factor. Beach then gives 54 ×
        // 0.85 = 45.9.
        assertEquals(9.0 + 54 / 60.0, firstReapply("hike"), 1e-9)
        assertEquals(9.0 + 45.9 / 60.0, firstReapply("beach"), 1e-9)
    }

    @Test
    fun nodesAlternateReapplyAndHourlyHydrationBeforeTheEnd() {
        // Over 11–14, reapply nodes fall every 45 minutes (11.75, 12.5, 13.25) and hydration nodes
        // on the hour (12.0, 13.0). Each reapply gets 45/180 of 30 ml = 7.5 ml.
        val n = NodePlanner.plan(11.0, 14.0, 30.0, "daily")
        assertEquals(listOf(11.75, 12.0, 12.5, 13.0, 13.25), n.map { it.atHour })
        val reapply = n.filter { it.kind == NodeKind.REAPPLY }
        // 最后一次补涂距出发不足 60 分钟时只涂脸+颈；每次用量 = 间隔占比 × 计划量
        assertEquals(listOf("脸+颈", "脸+颈", "全身"), reapply.map { it.zone })
        assertTrue(reapply.all { it.ml == 7.5 && !it.done })
        assertTrue(n.filter { it.kind == NodeKind.HYDRATE }.all { it.zone == null && it.ml == 0.0 })
        assertTrue(NodePlanner.plan(10.0, 10.0, 30.0, "daily").isEmpty())
    }
}
