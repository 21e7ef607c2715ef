/*
 * Estimates UV without network data. peakUv picks a noon peak from the saved season and weather,
 * and uvAt spreads it over daylight hours. The current value, the level and the low-UV windows are
 * all derived from uvAt.
 */
package com.ixlalio.travelaid.ui.solar

import com.ixlalio.travelaid.ui.profile.ProtectionProfilePrefs
import java.util.Calendar
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * 离线 UV 估算（仅供参考）：按季节峰值 × 天气系数，白天按正午对称的余弦曲线分布。
 * 季节与天气取自防晒档案；未保存档案时按当前月份定季节、按晴天算。
 */
object SolarRepository {

    /** UV 等级；阈值 ≤2 / ≤5 / ≤7 / ≤10 / >10。 */
    enum class Level(val label: String) {
        LOW("低"),
        MODERATE("中等"),
        HIGH("高"),
        VERY_HIGH("很高"),
        EXTREME("极高");

        companion object {
            /**
             * Checked top-down, so 5 is MODERATE and 6 is HIGH.
             */
            fun of(uv: Int): Level = when {
                uv <= 2 -> LOW
                uv <= 5 -> MODERATE
                uv <= 7 -> HIGH
                uv <= 10 -> VERY_HIGH
                else -> EXTREME
            }
        }
    }

    private const val SUNRISE = 6.0
    private const val SUNSET = 19.0
    private const val NOON = 12.5

    /** 当天 UV 峰值（正午）。 */
    private fun peakUv(): Double {
        val profile = ProtectionProfilePrefs.getProfile()
        // Calendar.MONTH is zero-based, hence the +1. With no saved season, July maps to summer.
        val season = profile?.season ?: when (Calendar.getInstance().get(Calendar.MONTH) + 1) {
            in 3..5 -> "spring"
            in 6..8 -> "summer"
            in 9..11 -> "autumn"
            else -> "winter"
        }
        val base = when (season) {
            "summer" -> 11.0
            "spring" -> 8.0
            "autumn" -> 6.0
            else -> 3.5
        }
        // Missing or unknown weather counts as clear sky. Summer with overcast gives 11.0 × 0.5 =
        // 5.5.
        val weather = when (profile?.weather) {
            "cloudy" -> 0.7
            "overcast" -> 0.5
            "rainy" -> 0.3
            else -> 1.0
        }
        return base * weather
    }

    /** 本地时刻（小时，含小数，7.5 = 07:30）的 UV 指数；日出前、日落后为 0。 */
    fun uvAt(hour: Double): Int {
        if (hour <= SUNRISE || hour >= SUNSET) return 0
        // Maps sunrise and sunset to −π/2 and π/2, so cos² falls to 0 at both ends and peaks at
        // noon. At 09:00 in sunny summer, x ≈ −0.846 and cos² ≈ 0.44, and 11 × 0.44 rounds to 5.
        val x = (hour - NOON) / (SUNSET - SUNRISE) * PI
        return (peakUv() * cos(x) * cos(x)).roundToInt().coerceAtLeast(0)
    }

    fun currentUv(): Int {
        val cal = Calendar.getInstance()
        return uvAt(cal.get(Calendar.HOUR_OF_DAY) + cal.get(Calendar.MINUTE) / 60.0)
    }

    fun currentLevel(): Level = Level.of(currentUv())

    /**
     * 白天 UV ≤ 2 的时段（半小时粒度），如 "06:00–09:00、16:00–19:00"；整个白天都低时为 "全天"。
     */
    fun bestWindowText(): String {
        val windows = mutableListOf<Pair<Double, Double>>()
        var t = SUNRISE
        while (t < SUNSET) {
            // Each half-hour slot is judged at its midpoint. A low slot is merged into the
            // previous window when that window ends exactly at t, and the equality holds because
            // multiples of 0.5 are exact doubles. A sunny summer peak of 11 yields 06:00–08:00 and
            // 17:00–19:00.
            if (uvAt(t + 0.25) <= 2) {
                val last = windows.lastOrNull()
                if (last != null && last.second == t) windows[windows.size - 1] = last.first to t + 0.5
                else windows.add(t to t + 0.5)
            }
            t += 0.5
        }
        if (windows.size == 1 && windows[0] == SUNRISE to SUNSET) return "全天"
        if (windows.isEmpty()) return "—"
        return windows.joinToString("、") { "${hhmm(it.first)}–${hhmm(it.second)}" }
    }

    private fun hhmm(h: Double): String {
        // Works in whole minutes: 7.5 becomes 450, printed as 07:30.
        val m = (h * 60).roundToInt()
        return "%02d:%02d".format(m / 60, m % 60)
    }
}
