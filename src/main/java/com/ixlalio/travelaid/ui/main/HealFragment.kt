/*
 * Drives the after-sun repair screen by reading from RepairRepository and building its rows in
 * code. onViewCreated wires the two risk buttons, builds the care checklist once and calls
 * refresh. Choosing a skin state writes it to the repository and calls refresh again. Ticking a
 * care task writes it and redraws only the progress line. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.databinding.FragmentHealBinding
import com.ixlalio.travelaid.ui.heal.RepairRepository
import com.ixlalio.travelaid.ui.heal.RepairRepository.SkinState

/**
 * 晒后修复页：当前阶段 + 修复时间线、今日皮肤自评与风险提示、每日养护清单、
 * 今日/昨日对比与自评记录。数据全部来自 [RepairRepository]。
 */
class HealFragment : Fragment() {

    /**
     * Non-null only while the view exists. Click handlers capture the local b rather than reading
     * this field.
     */
    private var binding: FragmentHealBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHealBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // 居家护理 → 滚到养护清单；就医 → 弹出就医信号说明
        b.btnRiskCare.setOnClickListener { b.root.smoothScrollTo(0, b.cardCareList.top) }
        b.btnRiskDoctor.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.heal_doctor_title)
                .setMessage(R.string.heal_doctor_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        bindCareList(b)
        refresh(b)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be collected while the fragment itself stays
        // alive.
        binding = null
    }

    /** 自评提交或勾选任务后重绑除清单外的全部区块。 */
    private fun refresh(b: FragmentHealBinding) {
        val stage = RepairRepository.currentStage()
        b.tvHeroStage.text = getString(R.string.heal_stage_current_format, stage.title)
        b.tvHeroSubtitle.text = stage.detail
        bindTimeline(b, stage)
        bindStateOptions(b)
        bindRisk(b)
        bindCareProgress(b)
        b.tvDailyCompare.text = RepairRepository.dailyCompareText()
        b.tvDailyConclusion.text = RepairRepository.dailyCompareConclusion()
        bindEventLog(b)
    }

    private fun bindTimeline(b: FragmentHealBinding, current: RepairRepository.Stage) {
        // Cleared first because each refresh calls this again; without it, every refresh would
        // append another full set of stages.
        b.layoutStageTimeline.removeAllViews()
        RepairRepository.stages.forEach { stage ->
            val active = stage.id == current.id
            b.layoutStageTimeline.addView(rowText(stage.title, if (active) 15f else 14f).apply {
                setBackgroundResource(if (active) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(color(if (active) R.color.text_on_brand else R.color.text_secondary))
            })
        }
    }

    private fun bindStateOptions(b: FragmentHealBinding) {
        b.layoutStateOptions.removeAllViews()
        val today = RepairRepository.todayState()
        SkinState.values().forEach { state ->
            val chosen = state == today
            b.layoutStateOptions.addView(rowText(state.label, 14f).apply {
                setBackgroundResource(if (chosen) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(color(if (chosen) R.color.text_on_brand else R.color.text_primary))
                // Submitting calls refresh, so the chips, the risk card and the other sections
                // redraw from the new repository data.
                setOnClickListener {
                    RepairRepository.submitState(state)
                    refresh(b)
                }
            })
        }
    }

    /** 未自评时隐藏风险卡；出现水疱才给出就医入口。 */
    private fun bindRisk(b: FragmentHealBinding) {
        val state = RepairRepository.todayState()
        b.cardRisk.visibility = if (state == null) View.GONE else View.VISIBLE
        if (state == null) return
        b.tvRiskText.text = getString(
            when (state) {
                SkinState.NONE -> R.string.heal_risk_none
                SkinState.RED -> R.string.heal_risk_red
                SkinState.PEEL -> R.string.heal_risk_peel
                SkinState.BLISTER -> R.string.heal_risk_blister
            }
        )
        b.btnRiskDoctor.visibility = if (state == SkinState.BLISTER) View.VISIBLE else View.GONE
    }

    private fun bindCareList(b: FragmentHealBinding) {
        // Called only from onViewCreated; refresh leaves it alone, so ticking boxes never
        // recreates them.
        b.layoutCareList.removeAllViews()
        val done = RepairRepository.completedTasks()
        RepairRepository.careTasks.forEach { task ->
            b.layoutCareList.addView(CheckBox(requireContext()).apply {
                text = task.title
                textSize = 14f
                setTextColor(color(R.color.text_primary))
                // Set before the listener is attached, so restoring saved ticks does not call
                // setTaskDone.
                isChecked = task.id in done
                setOnCheckedChangeListener { _, checked ->
                    RepairRepository.setTaskDone(task.id, checked)
                    // Only the progress line is redrawn after a tick; the rest of the screen stays
                    // as it was.
                    bindCareProgress(b)
                }
            })
        }
    }

    private fun bindCareProgress(b: FragmentHealBinding) {
        val total = RepairRepository.careTasks.size
        val done = RepairRepository.completedTasks().size
        // The all-done wording depends on todayProgress reaching 1, while the remaining count is
        // total minus done. With 5 tasks and 2 done, 3 is passed as the remaining count.
        val tail = if (RepairRepository.todayProgress() >= 1f) getString(R.string.heal_care_all_done)
        else getString(R.string.heal_care_remaining, total - done)
        b.tvCareProgress.text = getString(R.string.heal_care_count_format, done, total) + " · " + tail
    }

    private fun bindEventLog(b: FragmentHealBinding) {
        b.layoutEventLog.removeAllViews()
        val events = RepairRepository.allEvents()
        // With no events, a single grey placeholder row stands in for the list.
        if (events.isEmpty()) {
            b.layoutEventLog.addView(rowText(getString(R.string.heal_log_empty), 13f).apply {
                setTextColor(color(R.color.text_tertiary))
            })
            return
        }
        events.forEach { e ->
            val line = "${RepairRepository.displayDate(e.date)}　${e.label}　处理 ${e.doneCount} 项"
            b.layoutEventLog.addView(rowText(line, 13f).apply { setTextColor(color(R.color.text_primary)) })
        }
    }

    /**
     * Every row gets full-width layout params, a 6dp top gap and 12dp/8dp padding. Callers set
     * only the text colour and background.
     */
    private fun rowText(value: String, size: Float) = TextView(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = dp(6) }
        setPadding(dp(12), dp(8), dp(12), dp(8))
        text = value
        textSize = size
    }

    private fun color(res: Int) = ContextCompat.getColor(requireContext(), res)

    /**
     * Converts dp to pixels and truncates: at density 2.75, dp(6) is 16.5 and becomes 16.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
