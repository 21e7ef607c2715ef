/*
 * Builds a sunscreen and water schedule between two fractional hours. The reapply interval comes
 * from the peak UV, sampled every half hour. It is then scaled for skin type, scene and part-day
 * outings, and floored at 30 minutes. Reapply nodes fall on multiples of that interval and water
 * nodes on each full hour. Neither kind is placed at the start or the end, and the two are merged
 * by time.
 */
package com.ixlalio.travelaid.ui.plan

import com.ixlalio.travelaid.ui.profile.ProtectionProfilePrefs
import com.ixlalio.travelaid.ui.solar.SolarRepository
import java.util.UUID
import kotlin.math.roundToInt

/**
 * 出行时间表生成器：
 * 按起止时刻（小时浮点，含分，如 7.5 = 07:30）生成补涂与喝水节点。
 */
object NodePlanner {

    /** 主入口：返回按时刻排序的节点列表。 */
    fun plan(
        startHour: Double,
        endHour: Double,
        planMl: Double,
        sceneKey: String,          // "ride"/"beach" 会缩短补涂间隔
        spf: Int = 30,
        outdoorAllDay: Boolean = true
    ): List<PlanNode> {
        // For 7.5 to 12.0 this is 270; an end at or before the start gives 1, so neither loop adds
        // a node.
        val durationMin = ((endHour - startHour) * 60).coerceAtLeast(1.0)

        // 按区间内最强 UV 定补涂间隔
        val maxUv = generateSequence(startHour) { it + 0.5 }.takeWhile { it < endHour }
            .map { SolarRepository.uvAt(it) }.maxOrNull() ?: 0
        // The UV values are read at startHour, +0.5 and so on, below endHour, and an empty range
        // gives 0 and 180 minutes. A UV of exactly 10 falls to 60.
        var intervalMin = when {
            maxUv > 10 -> 45
            maxUv > 7  -> 60
            maxUv > 5  -> 90
            maxUv > 2  -> 120
            else       -> 180
        }.toDouble()

        // 肤色调节
        val skinMul = when (ProtectionProfilePrefs.getProfile()?.skin) {
            "fair" -> 0.8
            "dark" -> 1.2
            else   -> 1.0
        }
        // For example, a peak UV of 8 gives 60, and fair skin makes it 48.
        intervalMin *= skinMul

        // 骑行、海滩场景缩短间隔
        if (sceneKey == "ride" || sceneKey == "beach") {
            // For a beach scene, 48 becomes 40.8.
            intervalMin *= 0.85
        }

        // 非全天户外时间隔放宽 10%，最少 30 分钟
        val sunIntervalMin = if (outdoorAllDay) intervalMin else intervalMin * 1.1
        // The 30-minute floor is applied after all multipliers; UV 11, fair, beach gives 30.6.
        val upInterval = maxOf(30.0, sunIntervalMin)

        val nodes = mutableListOf<PlanNode>()

        // 1) 补涂节点
        var lastReapply = 0.0
        var cursorMin = upInterval
        // The test is strict, so with 270 minutes and a 60-minute interval, nodes fall at 60, 120,
        // 180 and 240.
        while (cursorMin < durationMin) {
            val atHour = startHour + cursorMin / 60.0
            // At a 45-minute interval, nodes fall at 45 and 90 (face and neck) and at 135 (whole
            // body).
            val target = if (lastReapply < 60) "脸+颈" else "全身"
            // Each node gets interval/duration of planMl, rounded to one decimal: 60/270 × 9 =
            // 2.0.
            val ml = (upInterval / durationMin * planMl).let { (it * 10).roundToInt() / 10.0 }
            nodes.add(
                PlanNode(
                    UUID.randomUUID().toString(),
                    atHour,
                    NodeKind.REAPPLY,
                    target,
                    ml,
                    false
                )
            )
            lastReapply = cursorMin
            cursorMin += upInterval
        }

        // 2) 喝水节点
        cursorMin = 60.0
        while (cursorMin < durationMin) {
            val atHour = startHour + cursorMin / 60.0
            nodes.add(
                PlanNode(
                    UUID.randomUUID().toString(),
                    atHour,
                    NodeKind.HYDRATE,
                    null,
                    0.0,
                    false
                )
            )
            cursorMin += 60.0
        }

        // sortedBy is stable, so a reapply node and a water node at the same time keep reapply
        // first.
        return nodes.sortedBy { it.atHour }
    }
}
