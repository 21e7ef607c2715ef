/*
 * Counts how many of the fixed pre-outing items were done on a given day, using the ids stored
 * under that day's key. It also rolls the last seven days into a percentage.
 */
package com.ixlalio.travelaid.ui.solar

import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 出门前三件事（准备清单）。每天完成的项以逗号分隔的 id 存于 "xl_prep_done_<yyyy-MM-dd>"。
 */
object PrepChecklistRepository {

    data class Item(val id: String, val title: String, val hint: String)

    val items: List<Item> = listOf(
        Item("cream", "涂好防晒霜", "出门前 15 分钟涂一次完整用量"),
        Item("shade", "带上帽子或遮阳伞", "正午前后尽量遮阴"),
        Item("glasses", "戴上墨镜", "护住眼睛和眼周皮肤"),
    )

    private fun keyOf(day: Calendar): String =
        "xl_prep_done_" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)

    private fun doneCount(day: Calendar): Int {
        /**
         * A missing key reads as the empty default, and ids not among items are ignored. Counting
         * over items caps each day at items.size.
         */
        val ids = MMKVStore.getString(keyOf(day), "").split(",").toSet()
        return items.count { it.id in ids }
    }

    fun todayDoneCount(): Int = doneCount(Calendar.getInstance())

    /** 最近 7 天（含今天）完成项占全部项的百分比，0..100。 */
    fun weeklyPercent(): Int {
        var done = 0
        for (i in 0 until 7) {
            done += doneCount(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -i) })
        }
        // Integer division rounds down: 14 of the 21 possible ticks gives 1400 / 21 = 66.
        return done * 100 / (items.size * 7)
    }
}
