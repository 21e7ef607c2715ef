/*
 * Runs the knowledge area as a user would: hub search, the toolbox converter sheet, the category
 * list and article detail, a quiz played twice, the sun-repair screen, and the about screen.
 * idle() flushes the main looper, and children() and allTexts() flatten view trees into lists.
 * openNext() launches the article intent an activity asked for. The @Before method removes the
 * repair keys so the heal test sees an empty log.
 */
package com.ixlalio.travelaid.knowledge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.main.openTab
import com.ixlalio.travelaid.main.startMain
import com.ixlalio.travelaid.ui.heal.HealHostActivity
import com.ixlalio.travelaid.ui.heal.RepairRepository
import com.ixlalio.travelaid.ui.knowledge.ArticleDetailActivity
import com.ixlalio.travelaid.ui.knowledge.KnowledgeActivity
import com.ixlalio.travelaid.ui.knowledge.QuizActivity
import com.ixlalio.travelaid.ui.knowledge.ToolboxActivity
import com.ixlalio.travelaid.ui.profile.AboutActivity
import com.ixlalio.travelaid.ui.widget.NumberStepper
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** One run of each knowledge-area job, as a user does it. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeJobsTest {

    @Before
    fun clearRepair() {
        // The state and task keys carry today's key as a suffix, so only today's entries are
        // removed.
        MMKVStore.remove("repair_events")
        MMKVStore.remove("repair_state_" + RepairRepository.todayKey())
        MMKVStore.remove("repair_tasks_" + RepairRepository.todayKey())
    }

    @Test
    fun hub_searchAndOpenArticle() {
        val host = startMain()
        val hub = host.openTab(R.id.tab_knowledge)
        // Typing fires the search, and the idle lets the grid rebuild before its cards are read.
        hub.findViewById<EditText>(R.id.search_pill).setText("毛巾")
        idle()
        val cards = hub.findViewById<GridLayout>(R.id.knowledge_grid).children()
        // One matching article, then the tools move up behind it.
        assertEquals(listOf("什么时候该补涂", "工具箱"),
            cards.take(2).map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        // The click starts the article detail through an intent, which openNext picks up.
        cards[0].performClick()
        assertEquals("什么时候该补涂", openNext(host).findViewById<TextView>(R.id.tv_detail_title).text)
    }

    @Test
    fun toolbox_computesAnAmount() {
        // The first row of the tool list is the amount converter.
        val box = Robolectric.buildActivity(ToolboxActivity::class.java).setup().get()
        val row = box.findViewById<LinearLayout>(R.id.tool_list).getChildAt(0) as TextView
        assertEquals("用量换算", row.text)
        row.performClick()
        idle()
        // Tapping the row shows a dialog, read back as the latest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val out = sheet.findViewById<TextView>(R.id.tv_out)
        // Pumps are shown as whole numbers and palms with one decimal.
        assertEquals("15 泵 · 4.8 掌心", out.text)          // 12 ml to start
        val stepper = sheet.findViewById<NumberStepper>(R.id.step_ml)
        // Child 0 of the stepper is the minus button, and two clicks take 12 ml down to 10 ml.
        repeat(2) { stepper.getChildAt(0).performClick() }  // minus twice: 10 ml
        assertEquals("12 泵 · 4.0 掌心", out.text)
    }

    @Test
    fun knowledgeList_filterCategory_openArticle() {
        val list = Robolectric.buildActivity(KnowledgeActivity::class.java).setup().get()
        val chips = list.findViewById<LinearLayout>(R.id.layout_category_chips)
        // The chip is found by its label rather than by index, so chip order does not matter.
        chips.children().first { (it as TextView).text == "补涂与损耗" }.performClick()
        idle()
        val rv = list.findViewById<RecyclerView>(R.id.rv_articles)
        assertEquals(listOf("什么时候该补涂", "损耗算进速记", "换季怎么调档案"),
            rv.children().map { it.findViewById<TextView>(R.id.tv_article_title).text.toString() })
        assertEquals("补涂与损耗 · 3 分钟读完",
            rv.getChildAt(0).findViewById<TextView>(R.id.tv_article_meta).text.toString())

        rv.getChildAt(0).performClick()
        val detail = openNext(list)
        assertEquals("什么时候该补涂", detail.findViewById<TextView>(R.id.tv_detail_title).text)
        val texts = allTexts(detail.findViewById(R.id.rv_detail))
        // allTexts descends into every item of the detail list, so it collects headings, step
        // numbers, dose tips and bullets alike.
        assertTrue(texts.containsAll(listOf("看时长与活动，不靠闹钟死记", "1", "时间阈值", "· 补涂用量 = 当次矩阵毫升",
            "• 出汗后前额、鼻梁优先补")))
    }

    @Test
    fun quiz_answeredToItsScore() {
        val quiz = Robolectric.buildActivity(QuizActivity::class.java).setup().get()
        val next = quiz.findViewById<TextView>(R.id.btn_next)
        repeat(6) { i ->
            assertEquals("第 ${i + 1} / 6 题", quiz.findViewById<TextView>(R.id.tv_progress).text)
            // The last answer is wrong (A); every other correct answer is B.
            quiz.findViewById<View>(if (i == 5) R.id.btn_option_a else R.id.btn_option_b).performClick()
            idle()
            // The explanation appears right after a pick, before next is pressed.
            assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.layout_explain).visibility)
            next.performClick()
            idle()
        }
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.card_result).visibility)
        assertEquals("5 / 6", quiz.findViewById<TextView>(R.id.tv_score).text)
        assertEquals("掌握得不错，看看错题解析就更稳了。", quiz.findViewById<TextView>(R.id.tv_comment).text)
        // Rebuilt on each call from the review rows, reading the first TextView in each row.
        val marks = { quiz.findViewById<LinearLayout>(R.id.layout_review).children()
            .map { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() } }
        assertEquals(listOf("✓", "✓", "✓", "✓", "✓", "✕"), marks())

        // Again, every answer wrong: no mark of the last round stays
        quiz.findViewById<View>(R.id.btn_restart).performClick()
        repeat(6) {
            quiz.findViewById<View>(R.id.btn_option_a).performClick()
            next.performClick()
            idle()
        }
        assertEquals("0 / 6", quiz.findViewById<TextView>(R.id.tv_score).text)
        assertEquals(List(6) { "✕" }, marks())
    }

    @Test
    fun healScreen_pickState_tickTask_eventLogged() {
        val host = Robolectric.buildActivity(HealHostActivity::class.java).setup().get()
        idle()
        val root = host.findViewById<View>(R.id.single_fragment_container)
        root.findViewById<LinearLayout>(R.id.layout_state_options).children()
            .first { (it as TextView).text == "泛红发热" }.performClick()
        (root.findViewById<LinearLayout>(R.id.layout_care_list).getChildAt(0) as CheckBox).performClick()

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.card_risk).visibility)
        assertEquals("泛红发热：先冷敷降温，暂停功效型产品。", root.findViewById<TextView>(R.id.tv_risk_text).text)
        assertEquals("已完成 1 / 8 · 还差 7 项", root.findViewById<TextView>(R.id.tv_care_progress).text)
        val today = RepairRepository.todayKey()
        val log = allTexts(root.findViewById(R.id.layout_event_log))
        // substring(5) drops the first five characters of the day key. "处理 0 项" appears because
        // the event was stored when the state was picked, before the task was ticked.
        assertEquals(listOf("${today.substring(5)}　泛红发热　处理 0 项"), log)
        assertEquals("今天已记录，明天回来可以看对比。", root.findViewById<TextView>(R.id.tv_daily_conclusion).text)
        // Task 0 counts as done although the logged event says 0, so the log keeps the count from
        // the moment of the pick.
        assertEquals(setOf(0), RepairRepository.completedTasks())
    }

    @Test
    fun about_showsVersionAndFeatures() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("版本 1.0", about.findViewById<TextView>(R.id.tv_about_version).text)
        val features = allTexts(about.findViewById(R.id.layout_about_features))
        assertEquals(5, features.size)
        assertEquals("· 知识库：科普文章、快测与晒后修复", features.last())
        assertEquals("示例运营方", about.findViewById<TextView>(R.id.tv_company_name).text)
        // The block is hidden, so only its visibility is checked.
        assertEquals(View.GONE, about.findViewById<View>(R.id.block_icp).visibility)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    /**
     * Any TextView is taken as a leaf, so buttons and checkboxes add their text and are not
     * searched further.
     */
    private fun allTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children().flatMap { allTexts(it) }
        else -> emptyList()
    }

    /** Starts the activity the given one asked for, as the system would. */
    private fun openNext(from: Activity): Activity {
        // nextStartedActivity hands back the intent the activity started most recently, and its
        // target class is checked before launching it.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, intent.component!!.className)
        // Building with that intent passes its extras to the detail screen. The idle lets the
        // detail list bind before it is read.
        return Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get().also { idle() }
    }
}
