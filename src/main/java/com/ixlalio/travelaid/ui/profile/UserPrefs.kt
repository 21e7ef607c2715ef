/*
 * Stores the user's theme, skin tone and font size choices as string keys in MMKV, and maps those
 * keys to platform values or display labels. Getters fall back to system theme, natural skin and
 * normal font when nothing is stored. Setters store any string without checking it, and each
 * mapping function treats an unknown key like its default, so a bad stored value never fails. A
 * new theme takes effect only when applyThemeDefault runs after setThemeMode.
 */
package com.ixlalio.travelaid.ui.profile

import androidx.appcompat.app.AppCompatDelegate
import com.ixlalio.travelaid.util.MMKVStore

/**
 * UserPrefs - 用户个性化偏好（皮肤色 / 主题 / 字体缩放）
 * 
 * 使用 MMKV 持久化存储，key 名以 user_ 前缀区分。
 */
object UserPrefs {

    // ── MMKV Keys ──
    private const val KEY_THEME = "user_theme_mode"
    private const val KEY_SKIN_TONE = "user_skin_tone"
    private const val KEY_FONT_SCALE = "user_font_scale"

    // ── 皮肤色类型 ──
    const val SKIN_FAIR = "fair"
    const val SKIN_NATURAL = "natural"
    /**
     * Shares its value with THEME_DARK; the two never clash because each is stored under its own
     * key.
     */
    const val SKIN_DARK_SKIN = "dark"

    // ── 字体缩放 ──
    const val FONT_SMALL = "small"
    const val FONT_NORMAL = "normal"
    const val FONT_LARGE = "large"

    // ── 主题模式 ──
    const val THEME_LIGHT = "light"
    const val THEME_DARK = "dark"
    const val THEME_SYSTEM = "system"

    // ═══════ 主题模式 ═══════

    fun getThemeMode(): String =
        MMKVStore.getString(KEY_THEME, THEME_SYSTEM)

    fun setThemeMode(mode: String) {
        MMKVStore.putString(KEY_THEME, mode)
    }

    /** 根据主题模式设置应用全局深色/浅色 */
    fun applyThemeDefault() {
        val mode = getThemeMode()
        // Any value other than light or dark, including an unknown stored string, falls back to
        // following the system.
        val nightMode = when (mode) {
            THEME_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            THEME_DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // AppCompat uses this as the process-wide default for its activities and recreates running
        // ones when the mode changes.
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    // ═══════ 皮肤色 ═══════

    fun getSkinTone(): String =
        MMKVStore.getString(KEY_SKIN_TONE, SKIN_NATURAL)

    fun setSkinTone(tone: String) {
        MMKVStore.putString(KEY_SKIN_TONE, tone)
    }

    /**
     * Works on the key passed in rather than the stored one; an unknown key gets the natural
     * label.
     */
    fun skinToneLabel(key: String): String = when (key) {
        SKIN_FAIR -> "偏白肤"
        SKIN_DARK_SKIN -> "偏深肤"
        else -> "自然肌"
    }

    // ═══════ 字体缩放 ═══════

    fun getFontScaleKey(): String =
        MMKVStore.getString(KEY_FONT_SCALE, FONT_NORMAL)

    fun setFontScale(key: String) {
        MMKVStore.putString(KEY_FONT_SCALE, key)
    }

    /** 将持久化的 key 映射为实际缩放值 */
    fun fontScaleValue(key: String): Float = when (key) {
        // Large gives 1.15, so a size of 16 scaled by it becomes 18.4; any unknown key gives 1.0.
        FONT_SMALL -> 0.85f
        FONT_LARGE -> 1.15f
        else -> 1.0f
    }
}
