/*
 * Collects a scene, an hour range and a member count for a new plan, and shows a live ml estimate
 * as the user changes them. When the user confirms, it saves a draft through PlanRepository and
 * then opens that draft's detail. Optional prefill arrives as arguments built by newInstance.
 * onViewCreated applies it once, before any change listener is attached. The local refreshEstimate
 * reads all three inputs; each control's listener calls it, and it also runs once at setup.
 */
package com.ixlalio.travelaid.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import com.ixlalio.travelaid.ui.widget.NumberStepper
import com.ixlalio.travelaid.ui.widget.SegmentedToggle

/**
 * 行程向导：收集场景、时段、人数与名称 → PlanRepository.createDraft() 落草稿 → 打开详情。
 */
class PlanWizardFragment : Fragment() {

    /** 向导可选的 6 个场景。 */
    private val wizardScenes = listOf("daily", "beach", "commute", "outdoor", "hike", "ride")
    /**
     * These labels are index-aligned with wizardScenes, so the toggle's selectedIndex maps
     * straight back to a scene key.
     */
    private val wizardLabels = wizardScenes.map { PlanScenes.labelOf(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_plan_wizard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = PlanNav.findHost(this)
        view.findViewById<TextView>(R.id.btn_back).setOnClickListener { host?.popToHome() }

        val sceneToggle = view.findViewById<SegmentedToggle>(R.id.scene_toggle)
        sceneToggle.setItems(wizardLabels, 0)

        val stepStart = view.findViewById<NumberStepper>(R.id.step_start)
        // Each end bound sits one hour above the matching start bound, so the start+1 and end−1
        // pushes in the listeners stay within range. For example, start 20 gives end 21.
        stepStart.min = 6; stepStart.max = 20; stepStart.value = 9
        val stepEnd = view.findViewById<NumberStepper>(R.id.step_end)
        stepEnd.min = 7; stepEnd.max = 22; stepEnd.value = 12
        val stepMembers = view.findViewById<NumberStepper>(R.id.step_members)
        stepMembers.min = 1; stepMembers.max = 4
        // If there are no arguments, or no members key, the count is 1.
        stepMembers.value = arguments?.getInt("members", 1) ?: 1

        val inputName = view.findViewById<EditText>(R.id.input_name)
        arguments?.getString("name")?.let { inputName.setText(it) }
        // An unknown scene key gives indexOf -1, which is raised to 0 and selects daily.
        arguments?.getString("scene")?.let { s ->
            sceneToggle.selectedIndex = wizardScenes.indexOf(s).coerceAtLeast(0)
        }
        // The duration is added to the start as whole hours, at least 1 and capped at the end
        // maximum. From 9, 150 minutes gives 11 and 30 minutes gives 10. The -1 default skips this
        // step.
        arguments?.getInt("duration", -1)?.takeIf { it > 0 }?.let { dm ->
            stepEnd.value = (stepStart.value + (dm / 60).coerceAtLeast(1)).coerceAtMost(stepEnd.max)
        }

        val tvEst = view.findViewById<TextView>(R.id.tv_estimate)
        val tvTimeHint = view.findViewById<TextView>(R.id.tv_time_hint)

        // Writes only the two TextViews from the current selections.
        fun refreshEstimate() {
            val scene = wizardScenes[sceneToggle.selectedIndex]
            // The steppers keep the end after the start; the span is still floored at 60 minutes.
            // Example: 9 to 12 gives 180.
            val dur = (stepEnd.value - stepStart.value).coerceAtLeast(1) * 60
            tvTimeHint.text = "${stepStart.value}:00 — ${stepEnd.value}:00"
            val ml = PlanMlCalculator.estimateMl(scene, dur, stepMembers.value)
            tvEst.text = getString(R.string.formula_ml_format, ml)
        }
        sceneToggle.setOnSelect { refreshEstimate() }
        // Moving one stepper past the other pushes the other along, so the range never inverts.
        stepStart.setOnChange { if (stepEnd.value <= stepStart.value) stepEnd.value = stepStart.value + 1; refreshEstimate() }
        // This mirrors the start rule: lowering the end to the start or below drags the start down
        // to end − 1.
        stepEnd.setOnChange { if (stepStart.value >= stepEnd.value) stepStart.value = stepEnd.value - 1; refreshEstimate() }
        stepMembers.setOnChange { refreshEstimate() }
        // Fills the texts for the defaults and any prefill before the user touches anything.
        refreshEstimate()

        view.findViewById<TextView>(R.id.btn_create).setOnClickListener {
            val scene = wizardScenes[sceneToggle.selectedIndex]
            // A blank name falls back to the scene label plus the hour span. For example, 9 to 12
            // gives a 3小时 suffix.
            val name = inputName.text.toString().trim().ifEmpty {
                "${PlanScenes.labelOf(scene)} · ${(stepEnd.value - stepStart.value)}小时"
            }
            // Takes the first N stored members, so the list is shorter than the count when fewer
            // members are stored.
            val memberIds = MemberShareRepository.readAll()
                .take(stepMembers.value).map { it.id }
            // The draft is saved before navigation, so it is kept even if no host was found.
            val plan = PlanRepository.createDraft(
                name = name,
                sceneKey = scene,
                startHour = stepStart.value.toDouble(),
                endHour = stepEnd.value.toDouble(),
                memberIds = memberIds,
            )
            // 创建后直接进入详情页，不做提示。
            host?.openDetail(plan.id)
        }
    }

    companion object {
        /** 可携带预填参数创建向导。 */
        fun newInstance(prefill: WizardPrefill? = null): PlanWizardFragment =
            PlanWizardFragment().apply {
                // Without prefill, no arguments are set and the defaults stand. A null duration
                // becomes -1, which is ignored. A null member count becomes 1. A null name is
                // skipped.
                if (prefill != null) arguments = bundleOf(
                    "scene" to prefill.sceneKey,
                    "duration" to (prefill.durationMinutes ?: -1),
                    "members" to (prefill.memberCount ?: 1),
                    "name" to prefill.name,
                )
            }
    }
}
