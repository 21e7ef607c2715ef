/*
 * Drives the dossier screen in DossierHostActivity: profile options, theme, font size, copying the
 * data summary, and clearing records. open() keeps the ActivityController, so after a theme or
 * font option makes AppCompat recreate the activity, controller.get() returns the new instance for
 * the assertions. tearDown destroys whichever instance is current. Data seeded through the
 * repositories before open() shows on the first bind. Other checks reach the dose host's font
 * scale, the clipboard and the latest toast.
 */
package com.ixlalio.travelaid.dossier

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.dose.DoseRepository
import com.ixlalio.travelaid.ui.main.DoseHostActivity
import com.ixlalio.travelaid.ui.main.DossierHostActivity
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.profile.ProtectionProfilePrefs
import com.ixlalio.travelaid.ui.profile.ProtectionRecord
import com.ixlalio.travelaid.ui.profile.ProtectionRecordRepository
import com.ixlalio.travelaid.ui.profile.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 档案页的五件事：设画像看摘要、换主题、换字号、复制数据摘要、清空记录。 */
@RunWith(RobolectricTestRunner::class)
class DossierScreenTest {

    /**
     * Holds the controller of the activity opened last. Tests read the recreated activity through
     * it after a theme or font change.
     */
    private var controller: ActivityController<DossierHostActivity>? = null

    private fun open(): AppCompatActivity {
        val c = Robolectric.buildActivity(DossierHostActivity::class.java).setup()
        controller = c
        shadowOf(Looper.getMainLooper()).idle()
        return c.get()
    }

    /**
     * 每个测试结束时销毁活动：AppCompatDelegate 的静态活动表跨测试留存，未销毁的旧活动会在
     * setDefaultNightMode 时被一并重建，而其窗口属于上一个测试已重置的主循环，重建即失败。
     */
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun AppCompatActivity.tapOption(groupId: Int, index: Int) {
        // Options are picked by child index. The idle lets the save, the redraw or an AppCompat
        // recreate finish before the caller asserts.
        findViewById<LinearLayout>(groupId).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setProfileAndReadSummary() {
        val a = open()
        assertEquals("尚未设置防护画像，点选下方选项即可保存", a.text(R.id.tv_hero_summary))

        a.tapOption(R.id.layout_skin_options, 0)     // 白皙
        a.tapOption(R.id.layout_season_options, 3)   // 冬
        // Only skin and season are tapped. The saved profile still holds "sunny" and "afternoon",
        // so untouched fields are stored with those values.
        assertEquals("白皙肤色 · 冬季 · 晴天", a.text(R.id.tv_hero_summary))
        val saved = ProtectionProfilePrefs.getProfile()!!
        assertEquals(listOf("fair", "winter", "sunny", "afternoon"),
            listOf(saved.skin, saved.season, saved.weather, saved.timeSlot))
    }

    @Test
    fun switchTheme() {
        val a = open()
        // The unselected light option's text color is captured before the switch, so the same
        // option can be compared after the recreate.
        val light = (a.findViewById<LinearLayout>(R.id.layout_theme_options).getChildAt(1) as TextView).currentTextColor
        a.tapOption(R.id.layout_theme_options, 2)    // 深色
        assertEquals("dark", UserPrefs.getThemeMode())
        // Besides storing "dark", the option sets AppCompat's process-wide default night mode,
        // which recreates the open activity.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // AppCompat 重建了活动：新活动以深色配置启动，档案页仍在，深色选项高亮
        val b = controller!!.get()
        assertNotSame(a, b)
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            b.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val dark = b.findViewById<LinearLayout>(R.id.layout_theme_options).getChildAt(2) as TextView
        // The selected option's text uses the text_on_brand color.
        assertEquals(ContextCompat.getColor(b, R.color.text_on_brand), dark.currentTextColor)
        // 未选中的选项用主文字色：浅色下是深字，深色下换成浅字
        val lightOption = b.findViewById<LinearLayout>(R.id.layout_theme_options).getChildAt(1) as TextView
        // Luminance below 0.2 before the switch and above 0.7 after it shows that the unselected
        // text went from dark to light.
        assertTrue(Color.luminance(light) < 0.2f && Color.luminance(lightOption.currentTextColor) > 0.7f)
    }

    @Test
    fun largeFontScalesTheRecreatedScreenAndOtherHosts() {
        val a = open()
        // Reads the first font chip's textSize in pixels, so sizes can be compared across the old
        // and new activity instances.
        val chip = { act: AppCompatActivity -> (act.findViewById<LinearLayout>(R.id.layout_font_options).getChildAt(0) as TextView).textSize }
        val normal = chip(a)
        a.tapOption(R.id.layout_font_options, 2)     // 大
        val b = controller!!.get()
        assertNotSame(a, b)
        // The large option yields fontScale 1.15, and the chip grows by more than a factor of 1.1.
        assertEquals(1.15f, b.resources.configuration.fontScale, 0.001f)
        assertTrue(chip(b) > normal * 1.1f)
        // A different host built after the change also starts with scale 1.15, so the setting
        // reaches screens beyond the one that changed it.
        val dose = Robolectric.buildActivity(DoseHostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.15f, dose.resources.configuration.fontScale, 0.001f)
    }

    @Test
    fun copyDataSummaryToClipboard() {
        // Data is seeded before open() so the summary includes it. No profile is set, so the
        // summary shows skin "自然" and season "夏季".
        OutdoorTimerRepository.recordTripFinished(45, highUv = false)
        DoseRepository.recordApply(9.6)
        DoseRepository.recordApply(1.2)              // 9.6 + 1.2 = 10.799999999999999
        val a = open()
        a.findViewById<TextView>(R.id.btn_backup_data).performClick()

        val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = cm.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith("【出行防晒】数据摘要"))
        listOf("肤色：自然", "季节：夏季", "出行：1 次", "户外：45 分钟", "涂抹：2 次",
            "出行总数：1 次", "防晒用量：10.8 ml").forEach { assertTrue(clip, clip.contains(it)) }
        assertEquals("数据摘要已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearRecords() {
        ProtectionRecordRepository.add(
            ProtectionRecord("r1", System.currentTimeMillis(), "outdoor", "户外计时", 12, 0, 0, 0)
        )
        DoseRepository.recordApply(1.2)
        val a = open()
        // One protection record and one dose apply exist, but the count label shows 1, so it
        // counts protection records only.
        assertEquals("共 1 条", a.text(R.id.tv_record_count))

        // One click clears both the protection records and the dose applies. The list then holds
        // only its empty-state text as its first child.
        a.findViewById<TextView>(R.id.btn_clear_records).performClick()

        assertEquals("共 0 条", a.text(R.id.tv_record_count))
        val list = a.findViewById<LinearLayout>(R.id.layout_record_list)
        assertEquals("暂无防护记录，完成一次户外计时后会出现在这里", (list.getChildAt(0) as TextView).text)
        assertEquals(0, DoseRepository.weekApplyCount())
        // 周统计随之重绘：涂抹次数归零
        val applyCol = a.findViewById<LinearLayout>(R.id.layout_week_stats).getChildAt(2) as LinearLayout
        assertEquals("0 次", (applyCol.getChildAt(0) as TextView).text)
    }
}
