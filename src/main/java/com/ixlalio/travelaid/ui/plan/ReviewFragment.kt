/*
 * Builds the post-outing review screen for one saved plan and records what actually happened. It
 * reads the plan id from the fragment arguments set by newInstance and loads the plan from
 * PlanRepository. It then fills a minutes slider from the plan's duration and two three-choice
 * toggles, each starting on its first choice. On submit it turns the selections into an
 * OutingReview, passes it with the plan to PlanReviewSubmit.submit, shows a toast and returns
 * home.
 */
package com.ixlalio.travelaid.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.widget.SegmentedToggle

/**
 * 复盘页：填写实际时长、补涂情况与红斑程度，提交后 popToHome。
 */
class ReviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the id argument setup stops here, so no click or slider listeners are attached.
        val id = requireArguments().getString(ARG_ID) ?: return
        // An id with no stored plan sends the user home at once instead of showing an empty form.
        val plan = PlanRepository.byId(id) ?: run { PlanNav.findHost(this)?.popToHome(); return }

        val host = PlanNav.findHost(this)
        view.findViewById<TextView>(R.id.btn_back).setOnClickListener { host?.popToHome() }

        // 实际分钟滑块
        val seek = view.findViewById<SeekBar>(R.id.seek_minutes)
        val tvMin = view.findViewById<TextView>(R.id.tv_minutes)
        // Max is set before progress; with the default max of 100, a 180-minute plan would be
        // clipped to 100.
        seek.max = 480
        seek.progress = plan.durationMinutes()
        tvMin.text = "${seek.progress} 分钟"
        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar, p: Int, fromUser: Boolean) {
                tvMin.text = "$p 分钟"
            }
            override fun onStartTrackingTouch(sb: SeekBar) {}
            override fun onStopTrackingTouch(sb: SeekBar) {}
        })

        // 补涂
        val togReapply = view.findViewById<SegmentedToggle>(R.id.toggle_reapply)
        // Label order must match reapplyVals index by index, because selectedIndex is used
        // directly as the list index.
        togReapply.setItems(listOf("按计划", "部分", "没补"), 0)
        // 红斑
        val togRedness = view.findViewById<SegmentedToggle>(R.id.toggle_redness)
        togRedness.setItems(listOf("无", "轻微", "明显"), 0)

        view.findViewById<TextView>(R.id.btn_submit).setOnClickListener {
            val reapplyVals = listOf("FULL", "PARTIAL", "NONE")
            val rednessVals = listOf("NONE", "MILD", "SEVERE")
            val mins = seek.progress
            // Scales the planned amount by the actual-to-planned time ratio. For example, 30 ml
            // planned for 120 minutes with the slider at 60 gives 30 × 0.5 = 15.0. The floor of 1
            // keeps a zero-minute plan from dividing by zero.
            val actualMl = plan.planMl * (mins.toDouble() / plan.durationMinutes().coerceAtLeast(1))
            val review = OutingReview(
                planId = plan.id,
                actualMinutes = mins,
                reapplyQuality = reapplyVals[togReapply.selectedIndex],
                redness = rednessVals[togRedness.selectedIndex],
                missedItems = emptyList(),
                actualMl = actualMl,
                reviewedAt = System.currentTimeMillis(),
            )
            // Submission happens before leaving, so the review is passed on even though the screen
            // closes right after.
            PlanReviewSubmit.submit(plan, review)
            Toast.makeText(requireContext(), R.string.plan_review_done, Toast.LENGTH_SHORT).show()
            host?.popToHome()
        }
    }

    companion object {
        private const val ARG_ID = "plan_id"
        /**
         * Use this factory so the plan id argument that onViewCreated requires is present.
         */
        fun newInstance(planId: String): ReviewFragment = ReviewFragment().apply {
            arguments = bundleOf(ARG_ID to planId)
        }
    }
}
