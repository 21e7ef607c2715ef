/*
 * Checks how SolarRepository maps UV values to levels, its profile-driven UV curve and its
 * best-window text. Also checks how PrepChecklistRepository counts done items from per-day store
 * keys. @Before clears the saved profile so each test starts from the profile it writes.
 */
package com.ixlalio.travelaid.solar

import com.ixlalio.travelaid.ui.profile.ProtectionProfile
import com.ixlalio.travelaid.ui.profile.ProtectionProfilePrefs
import com.ixlalio.travelaid.ui.solar.PrepChecklistRepository
import com.ixlalio.travelaid.ui.solar.SolarRepository
import com.ixlalio.travelaid.ui.solar.SolarRepository.Level
import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SolarRepositoryTest {

    @Before
    fun reset() = ProtectionProfilePrefs.clear()

    private fun profile(season: String, weather: String) =
        ProtectionProfilePrefs.saveProfile(ProtectionProfile("natural", season, weather, "morning"))

    @Test
    fun levelThresholds() {
        // The pairs on either side of each boundary show the bands change at 3, 6, 8 and 11.
        assertEquals(
            listOf(Level.LOW, Level.LOW, Level.MODERATE, Level.MODERATE, Level.HIGH, Level.HIGH,
                Level.VERY_HIGH, Level.VERY_HIGH, Level.EXTREME),
            listOf(0, 2, 3, 5, 6, 7, 8, 10, 11).map { Level.of(it) },
        )
    }

    @Test
    fun uvCurve_peaksAtNoonAndIsZeroAtNight() {
        profile("summer", "sunny")
        // A summer sunny profile peaks at 11 around midday and is zero at 5:00 and 20:00.
        assertEquals(11, SolarRepository.uvAt(12.5))
        assertEquals(0, SolarRepository.uvAt(5.0))
        assertEquals(0, SolarRepository.uvAt(20.0))
        assertTrue(SolarRepository.uvAt(9.0) < SolarRepository.uvAt(11.0))
        assertEquals("06:00–08:00、17:00–19:00", SolarRepository.bestWindowText())
    }

    @Test
    fun weatherAndSeasonLowerTheCurve() {
        profile("summer", "rainy")
        // Rain cuts the summer peak to 3; winter overcast gives 2.
        assertEquals(3, SolarRepository.uvAt(12.5))
        profile("winter", "overcast")
        assertEquals(2, SolarRepository.uvAt(12.5))
        // Once the curve stays low, the best-window text becomes the whole day.
        assertEquals("全天", SolarRepository.bestWindowText())
    }

    @Test
    fun checklist_todayAndWeekFromDailyRecords() {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val old = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }
        // Today's record holds two known ids plus one unknown id, so only two count toward the
        // done total.
        MMKVStore.putString("xl_prep_done_" + fmt.format(today.time), "cream,glasses,unknown")
        MMKVStore.putString("xl_prep_done_" + fmt.format(yesterday.time), "cream,shade,glasses")
        MMKVStore.putString("xl_prep_done_" + fmt.format(old.time), "cream,shade,glasses") // 超出 7 天不计
        assertEquals(3, PrepChecklistRepository.items.size)
        assertEquals(2, PrepChecklistRepository.todayDoneCount())
        // Seven days × 3 items = 21 possible. Today's 2 plus yesterday's 3 make 5, and integer
        // division gives 500 / 21 = 23.
        assertEquals(5 * 100 / 21, PrepChecklistRepository.weeklyPercent())
    }
}
