/*
 * Checks the rules beneath the knowledge screens without UI. These are
 * KnowledgeRepository.search's field matching, QuizViewModel's pick, next and restart states, and
 * RepairRepository's stages, care tasks, daily events and day-to-day comparison. Repair tests
 * write raw JSON into repair_events through storeEvent, bypassing the repository, so the
 * repository must parse that shape: date, severity, label and doneCount. Today's repair keys are
 * removed before each test.
 */
package com.ixlalio.travelaid.knowledge

import com.ixlalio.travelaid.ui.heal.RepairRepository
import com.ixlalio.travelaid.ui.heal.RepairRepository.SkinState
import com.ixlalio.travelaid.ui.knowledge.KnowledgeRepository
import com.ixlalio.travelaid.ui.knowledge.QuizViewModel
import com.ixlalio.travelaid.util.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Rules the knowledge jobs rest on: article search, quiz scoring and the repair records. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeRulesTest {

    @Before
    fun clearRepair() {
        MMKVStore.remove("repair_events")
        MMKVStore.remove("repair_state_" + RepairRepository.todayKey())
        MMKVStore.remove("repair_tasks_" + RepairRepository.todayKey())
    }

    // ── KnowledgeRepository.search ──

    private fun ids(q: String) = KnowledgeRepository.search(q).map { it.id }

    @Test
    fun search_blankKeywordReturnsEveryArticle() {
        // A keyword of only spaces counts as blank and returns every one of totalCount articles.
        assertEquals(KnowledgeRepository.totalCount, KnowledgeRepository.search("   ").size)
    }

    @Test
    fun search_matchesTitleSummaryHeadingParagraph_onceEach_inDeclarationOrder() {
        // heading + paragraph, summary, paragraph, paragraph
        assertEquals(listOf("xl_commute_matrix", "xl_shelf_life", "xl_buy_size", "xl_trip_pack"), ids("库存"))
        assertEquals(listOf("xl_reapply_rule"), ids("什么时候"))
    }

    @Test
    fun search_skipsSubtitleTipsAndBullets() {
        assertEquals(emptyList<String>(), ids("喷雾"))      // only in a dose tip
        assertEquals(emptyList<String>(), ids("闹钟"))      // only in a subtitle
        assertEquals(emptyList<String>(), ids("前额"))      // only in a bullet
    }

    @Test
    fun search_trimsAndIgnoresLatinCase() {
        // Surrounding spaces are trimmed, and lower-case "spf" still finds its article.
        assertEquals(listOf("xl_commute_matrix"), ids("  spf "))
    }

    // ── QuizViewModel ──

    @Test
    fun quiz_onlyTheFirstPickCounts_andWrongPicksDoNotScore() {
        val vm = QuizViewModel()
        // Option 1 is correct for question 0. The second pick on the same question is ignored, so
        // answers keeps the first.
        vm.select(1)           // correct
        vm.select(0)           // ignored
        assertEquals(1, vm.score.value)
        assertEquals(mapOf(0 to 1), vm.answers.value)
        vm.next()
        // A wrong pick is still stored in answers but adds nothing to the score.
        vm.select(2)           // wrong
        assertEquals(1, vm.score.value)
        assertEquals(mapOf(0 to 1, 1 to 2), vm.answers.value)
    }

    @Test
    fun quiz_outOfRangePickIsIgnored_andNextWaitsForAPick() {
        val vm = QuizViewModel()
        // Option 3 is out of range, so nothing is selected. A next with no pick leaves the index
        // at 0.
        vm.select(3)
        assertNull(vm.selected.value)
        vm.next()
        assertEquals(0, vm.index.value)
    }

    @Test
    fun quiz_lastNextShowsResult_andRestartResets() {
        val vm = QuizViewModel()
        // After the last next the stage becomes RESULT, while the index stays at the last
        // question, total − 1.
        repeat(vm.total) { vm.select(1); vm.next() }
        assertEquals(QuizViewModel.Stage.RESULT, vm.stage.value)
        assertEquals(vm.total - 1, vm.index.value)
        assertEquals(vm.total, vm.score.value)
        vm.restart()
        assertEquals(QuizViewModel.Stage.PLAYING, vm.stage.value)
        assertEquals(listOf(0, 0), listOf(vm.index.value, vm.score.value))
        assertEquals(emptyMap<Int, Int>(), vm.answers.value)
    }

    // ── RepairRepository ──

    private fun daysAgo(n: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis() - n * 86_400_000L))

    /**
     * Replaces the whole event list with a single event.
     */
    private fun storeEvent(date: String, severity: Int) = MMKVStore.putString("repair_events",
        """[{"date":"$date","severity":$severity,"label":"x","doneCount":0}]""")

    @Test
    fun currentStage_followsDaysSinceLatestEvent() {
        // The stage follows the days since the latest event: 0 days gives stage 0, 2 days stage 1,
        // and 3 days stage 2.
        assertEquals(0, RepairRepository.currentStage().id)     // no event
        storeEvent(daysAgo(0), 1)
        assertEquals(0, RepairRepository.currentStage().id)
        storeEvent(daysAgo(2), 1)
        assertEquals(1, RepairRepository.currentStage().id)
        storeEvent(daysAgo(3), 1)
        assertEquals(2, RepairRepository.currentStage().id)
        // A self-assessment each day since: the count runs from the first day, not from today.
        MMKVStore.putString("repair_events", (1..3).joinToString(",", "[", "]") { """{"date":"${daysAgo(it)}"}""" })
        RepairRepository.submitState(SkinState.RED)
        assertEquals(2, RepairRepository.currentStage().id)
        storeEvent(daysAgo(2), 1)
        RepairRepository.submitState(SkinState.RED)
        assertEquals(0, RepairRepository.currentStage().id)      // a gap starts a new sunburn
    }

    @Test
    fun careTasks_tickAndUntick_giveProgress() {
        // Ticking 2 and 5 and then unticking 2 leaves {5}. Progress is 1 of 8 tasks.
        RepairRepository.setTaskDone(2, true)
        RepairRepository.setTaskDone(5, true)
        RepairRepository.setTaskDone(2, false)
        assertEquals(setOf(5), RepairRepository.completedTasks())
        assertEquals(1f / 8, RepairRepository.todayProgress())
        RepairRepository.resetToday()
        assertTrue(RepairRepository.completedTasks().isEmpty())
    }

    @Test
    fun submitState_keepsOneEventPerDay_withTasksDoneAtThatMoment() {
        RepairRepository.setTaskDone(0, true)
        // The second submit on the same day replaces the first event, taking PEEL's label and the
        // 2 tasks done by then.
        RepairRepository.submitState(SkinState.RED)
        RepairRepository.setTaskDone(1, true)
        RepairRepository.submitState(SkinState.PEEL)
        val events = RepairRepository.allEvents()
        assertEquals(1, events.size)
        assertEquals(listOf("开始脱屑", "2"), listOf(events[0].label, events[0].doneCount.toString()))
        assertEquals(SkinState.PEEL, RepairRepository.todayState())
    }

    @Test
    fun dailyConclusion_comparesTodayWithYesterdayBySeverity() {
        assertEquals("先做一次晒后自评，这里会生成对比。", RepairRepository.dailyCompareConclusion())
        // Yesterday has severity 2. Each submit below replaces today's event and compares its
        // severity with 2.
        storeEvent(daysAgo(1), 2)                      // yesterday: PEEL
        RepairRepository.submitState(SkinState.RED)    // 1 < 2
        assertEquals("症状在减轻，保持现在的节奏。", RepairRepository.dailyCompareConclusion())
        RepairRepository.submitState(SkinState.BLISTER) // 3 > 2
        assertEquals("比昨天加重，优先降温并减少户外暴露。", RepairRepository.dailyCompareConclusion())
        RepairRepository.submitState(SkinState.PEEL)
        assertEquals("和昨天持平，继续按清单护理。", RepairRepository.dailyCompareConclusion())
        // The text shows yesterday's label and task count, then today's label.
        assertTrue(RepairRepository.dailyCompareText().startsWith("昨天：x，处理 0 项／今天：开始脱屑"))
    }

    @Test
    fun unreadableRecords_fallBackToEmptyAndNone() {
        // Stored text that is not JSON reads as no events, and an unknown state key maps to NONE.
        MMKVStore.putString("repair_events", "not json")
        assertTrue(RepairRepository.allEvents().isEmpty())
        assertEquals(SkinState.NONE, SkinState.of("gone"))
    }
}
