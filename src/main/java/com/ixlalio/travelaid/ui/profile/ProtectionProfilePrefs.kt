/*
 * Stores a protection profile in MMKVStore as four string entries plus a saved flag, and defines
 * the string values for each dimension. saveProfile writes the four fields and then sets the flag.
 * getProfile requires the flag and all four fields to be non-empty, and clear removes every key,
 * including the flag. The constants are not checked on read or write, so any string is stored and
 * returned as given.
 */
package com.ixlalio.travelaid.ui.profile

import com.ixlalio.travelaid.util.MMKVStore

/**
 * 防晒档案偏好存储
 */
object ProtectionProfilePrefs {

    // ---- 皮肤类型 ----
    const val SKIN_FAIR = "fair"         // 白皙
    const val SKIN_NATURAL = "natural"   // 自然
    const val SKIN_DARK = "dark"         // 深色

    // ---- 季节 ----
    const val SEASON_SPRING = "spring"   // 春
    const val SEASON_SUMMER = "summer"   // 夏
    const val SEASON_AUTUMN = "autumn"   // 秋
    const val SEASON_WINTER = "winter"   // 冬

    // ---- 天气 ----
    const val WEATHER_SUNNY = "sunny"    // 晴
    const val WEATHER_CLOUDY = "cloudy"  // 多云
    const val WEATHER_RAINY = "rainy"    // 雨
    const val WEATHER_OVERCAST = "overcast" // 阴

    // ---- 时段 ----
    const val TIME_DAWN = "dawn"             // 黎明
    const val TIME_MORNING = "morning"       // 上午
    const val TIME_AFTERNOON = "afternoon"   // 下午
    const val TIME_EVENING = "evening"       // 傍晚
    const val TIME_NIGHT = "night"           // 夜晚

    private const val KEY_PROFILE_SKIN = "profile_skin"
    private const val KEY_PROFILE_SEASON = "profile_season"
    private const val KEY_PROFILE_WEATHER = "profile_weather"
    private const val KEY_PROFILE_TIME_SLOT = "profile_time_slot"
    /**
     * This flag marks whether a profile is stored; getProfile checks it before reading any field.
     */
    private const val KEY_PROFILE_SAVED = "profile_saved"

    fun isSaved(): Boolean {
        return MMKVStore.getBoolean(KEY_PROFILE_SAVED, false)
    }

    fun getProfile(): ProtectionProfile? {
        // Without the flag the profile counts as absent, and with the flag set, any empty field
        // still gives null instead of a partial profile.
        if (!isSaved()) return null
        val skin = MMKVStore.getString(KEY_PROFILE_SKIN)
        val season = MMKVStore.getString(KEY_PROFILE_SEASON)
        val weather = MMKVStore.getString(KEY_PROFILE_WEATHER)
        val timeSlot = MMKVStore.getString(KEY_PROFILE_TIME_SLOT)
        if (skin.isEmpty() || season.isEmpty()
            || weather.isEmpty() || timeSlot.isEmpty()
        ) return null
        return ProtectionProfile(skin, season, weather, timeSlot)
    }

    fun saveProfile(profile: ProtectionProfile) {
        MMKVStore.putString(KEY_PROFILE_SKIN, profile.skin)
        MMKVStore.putString(KEY_PROFILE_SEASON, profile.season)
        MMKVStore.putString(KEY_PROFILE_WEATHER, profile.weather)
        MMKVStore.putString(KEY_PROFILE_TIME_SLOT, profile.timeSlot)
        MMKVStore.putBoolean(KEY_PROFILE_SAVED, true)
    }

    /**
     * Because the flag is removed too, isSaved returns false and getProfile returns null
     * afterward.
     */
    fun clear() {
        MMKVStore.remove(KEY_PROFILE_SKIN)
        MMKVStore.remove(KEY_PROFILE_SEASON)
        MMKVStore.remove(KEY_PROFILE_WEATHER)
        MMKVStore.remove(KEY_PROFILE_TIME_SLOT)
        MMKVStore.remove(KEY_PROFILE_SAVED)
    }
}
