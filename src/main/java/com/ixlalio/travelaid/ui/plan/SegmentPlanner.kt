/*
 * Turns an activity's hour range into UV advice segments. It samples UV every half hour, merges
 * runs of adjacent samples that share a SolarRepository level, and labels each run REST or
 * EXPOSURE with advice text. Long high-UV runs also get a half-hour SHADE_SEEK segment at their
 * midpoint. The list is sorted by start hour.
 */
package com.ixlalio.travelaid.ui.plan

import com.ixlalio.travelaid.ui.solar.SolarRepository

/**
 * UV 窗口段落规划。
 *
 * 输入：活动 startHour / endHour（本地小时，可含小数）。
 * 输出：按 UV 等级边界切分的段落列表 + 每段行动建议，按起点排序。
 *
 * 算法：
 * 1. 取 [startHour, endHour] 范围内 0.5h 粒度采样 UV；
 * 2. 连续同 [SolarRepository.Level] 段落合并，取段内 UV 峰值；
 * 3. 给每段加 [SegmentKind] + 行动文案。
 */
object SegmentPlanner {

    fun plan(startHour: Double, endHour: Double): List<PlanSegment> {
        // An empty or reversed range gives an empty list.
        if (endHour <= startHour) return emptyList()
        // 0.5h 采样：(起点, 终点, 中点 UV 等级)
        val samples = mutableListOf<Triple<Double, Double, SolarRepository.Level>>()
        var t = startHour
        // The 0.01 margin avoids a tiny leftover sample from floating-point drift. The last sample
        // may be short: 9.0 to 10.2 gives 9–9.5, 9.5–10 and 10–10.2.
        while (t < endHour - 0.01) {
            val to = (t + 0.5).coerceAtMost(endHour)
            val uv = SolarRepository.uvAt((t + to) / 2)
            samples.add(Triple(t, to, SolarRepository.Level.of(uv)))
            t = to
        }
        // 合并同 Level 连续段
        val merged = mutableListOf<PlanSegment>()
        var i = 0
        while (i < samples.size) {
            // Samples keep only the level, so UV is computed again at each midpoint to find the
            // run's peak.
            var peakUv = SolarRepository.uvAt((samples[i].first + samples[i].second) / 2)
            val level = samples[i].third
            var last = i
            // 取本段 UV 峰值
            while (last + 1 < samples.size && samples[last + 1].third == level) {
                last++
                peakUv = peakUv.coerceAtLeast(
                    SolarRepository.uvAt((samples[last].first + samples[last].second) / 2)
                )
            }
            val startH = samples[i].first
            val endH = samples[last].second
            val durationH = endH - startH
            val kind = when {
                // A low-UV run shorter than an hour becomes EXPOSURE with level-based advice.
                peakUv <= 2 && durationH >= 1.0 -> SegmentKind.REST
                else -> SegmentKind.EXPOSURE
            }
            merged.add(
                PlanSegment(
                    startHour = startH,
                    endHour = endH,
                    peakUv = peakUv,
                    kind = kind,
                    action = when (kind) {
                        SegmentKind.REST -> "光线弱，适合长时间停留"
                        else -> actionForLevel(SolarRepository.Level.of(peakUv))
                    },
                )
            )
            // UV ≥ 8 且段长 ≥ 1h：在段中点追加半小时 SHADE_SEEK 段
            if (peakUv >= 8 && durationH >= 1.0) {
                // This segment overlaps its parent rather than splitting it: a run from 11 to 13
                // adds 11.75–12.25.
                val mid = (startH + endH) / 2
                merged.add(
                    PlanSegment(
                        startHour = mid - 0.25,
                        endHour = mid + 0.25,
                        peakUv = peakUv,
                        kind = SegmentKind.SHADE_SEEK,
                        action = "转移到阴凉处或室内，等 UV 降下来再继续",
                    )
                )
            }
            i = last + 1
        }
        // Sorting places each SHADE_SEEK segment after its parent, since it starts later.
        return merged.sortedBy { it.startHour }
    }

    private fun actionForLevel(level: SolarRepository.Level): String = when (level) {
        SolarRepository.Level.LOW -> "无需特别处理"
        SolarRepository.Level.MODERATE -> "正常活动即可"
        SolarRepository.Level.HIGH -> "建议戴帽或用伞"
        SolarRepository.Level.VERY_HIGH -> "尽量找遮阴"
        SolarRepository.Level.EXTREME -> "必须转移"
    }
}
