/*
 * Drives the sunscreen dose screen in DoseHostActivity under Robolectric by clicking chips and
 * buttons and then reading the resulting TextViews. Each test builds a fresh activity through
 * open(). The first test computes a dose, marks two applies, checks the ledger columns and the
 * stored entries, and then resets the ledger. The second test runs the outdoor timer on the
 * looper's virtual clock and saves the run. It then checks the week label and the stored
 * protection record, and confirms that only one observer is bound to the timer's seconds.
 */
package com.ixlalio.travelaid.dose

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.dose.DoseRepository
import com.ixlalio.travelaid.ui.main.DoseHostActivity
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerViewModel
import com.ixlalio.travelaid.ui.profile.ProtectionRecordRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 防晒页的两件事：算用量并标记涂抹看台账；开始再结束户外计时。 */
@RunWith(RobolectricTestRunner::class)
class DoseScreenTest {

    private fun open(): AppCompatActivity {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // whatever the hosted fragment posted during those steps, so the first assertion sees
        // bound text.
        val activity = Robolectric.buildActivity(DoseHostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** 台账三列中第 [i] 列的数值 */
    private fun AppCompatActivity.ledgerValue(i: Int): String {
        // Each child of the ledger row is a vertical column with its value TextView first. Below,
        // index 0 is the apply count, 1 is the total ml and 2 is the days left.
        val col = findViewById<LinearLayout>(R.id.layout_ledger_stats).getChildAt(i) as LinearLayout
        return (col.getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun computeDoseMarkApplyAndSeeLedger() {
        val a = open()
        // 选「儿童全身」+「2 小时」：5.0 × 1.2 × 1.6 = 9.6 ml
        a.findViewById<LinearLayout>(R.id.layout_scope_chips).getChildAt(3).performClick()
        a.findViewById<LinearLayout>(R.id.layout_duration_chips).getChildAt(2).performClick()
        assertEquals("9.6 ml", a.text(R.id.tv_dose_value))
        assertEquals("约 24 泵 · 19 个掌心", a.text(R.id.tv_dose_pump))
        assertEquals("还没有涂抹记录", a.text(R.id.tv_last_apply))
        assertEquals("0 次", a.ledgerValue(0))

        a.findViewById<TextView>(R.id.btn_mark_apply).performClick()
        // The apply record reaches the labels only after the looper runs, so asserting before this
        // idle would read the old text.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("距上次涂抹 0 分钟", a.text(R.id.tv_last_apply))
        assertEquals("1 次", a.ledgerValue(0))
        // 再选「仅面部」+「30 分钟」(1.2 ml) 涂一次：9.6 + 1.2 在 double 中是 10.799999999999999
        a.findViewById<LinearLayout>(R.id.layout_scope_chips).getChildAt(0).performClick()
        a.findViewById<LinearLayout>(R.id.layout_duration_chips).getChildAt(0).performClick()
        a.findViewById<TextView>(R.id.btn_mark_apply).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 次", a.ledgerValue(0))
        // The label shows 10.8 although the double sum is 10.799999999999999, so the total is
        // displayed rounded to one decimal.
        assertEquals("10.8 ml", a.ledgerValue(1))
        // 50 − 10.8 = 39.2 ml，每天 6 ml → 7 天
        assertEquals("7 天", a.ledgerValue(2))
        // Each entry keeps the ml of its own apply rather than a running sum. Comparing sets
        // ignores the order of the entries.
        assertEquals(setOf(9.6, 1.2), DoseRepository.recentApplyEntries().map { it.ml }.toSet())

        // No idle follows this click: the asserted reset shows at once.
        a.findViewById<TextView>(R.id.btn_reset_ledger).performClick()
        assertEquals("0 次", a.ledgerValue(0))
    }

    @Test
    fun startAndStopOutdoorTimer() {
        val a = open()
        assertEquals("00:00", a.text(R.id.tv_timer))
        // After the toggle starts the run, its label switches to the pause wording.
        a.findViewById<TextView>(R.id.btn_timer_toggle).performClick()
        assertEquals("暂停", a.text(R.id.btn_timer_toggle))

        // idleFor moves the paused main looper's clock ahead by 61 s and runs the timer's delayed
        // ticks on the way. The display reads minutes:seconds, so 61 s shows as 01:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("01:01", a.text(R.id.tv_timer))

        a.findViewById<TextView>(R.id.btn_timer_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("00:00", a.text(R.id.tv_timer))
        assertEquals("开始", a.text(R.id.btn_timer_toggle))
        // 61 秒向上取整为 2 分钟，记入本周统计和防护记录
        assertEquals("本周户外 1 次 · 2 分钟", a.text(R.id.tv_week_stats))
        val record = ProtectionRecordRepository.readAll().single()
        assertEquals(2, record.minutes)
        assertEquals("户外计时", record.sceneLabel)
        // 已停表：再过一分钟也不走
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("00:00", a.text(R.id.tv_timer))
        // Bound at start, at resume and after the save: still one observer of the seconds
        val seconds = ViewModelProvider(a.supportFragmentManager.fragments.single())[OutdoorTimerViewModel::class.java].seconds
        // mObservers is a private field of androidx LiveData, read here by reflection. Its size()
        // counts the registered observers, so a bind that adds an observer without removing the
        // old one would push the count above 1.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(seconds)
        assertEquals(1, observers.javaClass.getMethod("size").invoke(observers))
    }
}
