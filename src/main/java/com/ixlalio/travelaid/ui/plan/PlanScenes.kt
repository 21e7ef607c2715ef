/*
 * Holds a fixed list of seven scenes, each mapping a key to its display label. labelOf returns the
 * raw key when no scene matches.
 */
package com.ixlalio.travelaid.ui.plan

object PlanScenes {
    data class Scene(val key: String, val label: String)
    val all = listOf(
        Scene("commute", "通勤"),
        Scene("daily", "日常"),
        Scene("outdoor", "户外"),
        Scene("beach", "海边"),
        Scene("ride", "骑行"),
        Scene("hike", "徒步"),
        Scene("camp", "露营"),
    )
    fun labelOf(key: String) = all.firstOrNull { it.key == key }?.label ?: key
}
