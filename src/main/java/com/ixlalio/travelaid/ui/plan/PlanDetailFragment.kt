/*
 * Shows one plan looked up by the id passed through newInstance: header text, a timeline and a
 * list built from the same segments, plus back and packing buttons. onViewCreated reads the id
 * from the arguments, fetches the plan from PlanRepository, and hands navigation to the nearest
 * PlanHost parent found through PlanNav. The fragment must be created with newInstance so that the
 * id argument exists.
 */
package com.ixlalio.travelaid.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.widget.SegmentTimelineView

/**
 * 计划详情：读 PlanRepository 真实数据；不伪造时间表。
 *   - 底部按钮：打开打包清单
 */
class PlanDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_plan_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no id argument the method returns early and the inflated layout stays unfilled; an
        // unknown id instead sends the user back home.
        val planId = requireArguments().getString(ARG_ID) ?: return
        val plan = PlanRepository.byId(planId) ?: run {
            PlanNav.findHost(this)?.popToHome()
            return
        }

        // The host is null when no parent fragment implements PlanHost; the back and packing
        // clicks then do nothing.
        val host = PlanNav.findHost(this)
        view.findViewById<TextView>(R.id.btn_back).setOnClickListener { host?.popToHome() }

        view.findViewById<TextView>(R.id.tv_title).text = plan.name
        view.findViewById<TextView>(R.id.tv_meta).text =
            "${PlanScenes.labelOf(plan.sceneKey)} · ${plan.durationMinutes()}分 · ${plan.planMl} ml"
        view.findViewById<SegmentTimelineView>(R.id.timeline)
            .setSegments(plan.segments)
        view.findViewById<RecyclerView>(R.id.rv_segments).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SegmentAdapter(plan.segments)
        }
        view.findViewById<TextView>(R.id.btn_pack)
            .setOnClickListener { host?.openPacking(plan.id) }
    }

    companion object {
        private const val ARG_ID = "plan_id"
        fun newInstance(planId: String): PlanDetailFragment = PlanDetailFragment().apply {
            arguments = bundleOf(ARG_ID to planId)
        }
    }

    private class SegmentAdapter(private val items: List<PlanSegment>) :
        RecyclerView.Adapter<SegmentAdapter.H>() {
        class H(v: View) : RecyclerView.ViewHolder(v)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H =
            H(LayoutInflater.from(parent.context).inflate(R.layout.item_plan_segment, parent, false))
        /**
         * Each row shows its start and end as clock text plus the segment's peak UV, then its
         * action line.
         */
        override fun onBindViewHolder(holder: H, position: Int) {
            val s = items[position]
            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                "${formatHour(s.startHour)} — ${formatHour(s.endHour)} · UV ${s.peakUv}"
            holder.itemView.findViewById<TextView>(R.id.tv_action).text = s.action
        }
        override fun getItemCount() = items.size
        /**
         * Splits fractional hours into whole hours and truncated minutes, so 8.25 gives 8 and 15
         * and prints "8:15", while 13.0 prints "13:00".
         */
        private fun formatHour(h: Double): String {
            val hh = h.toInt(); val mm = ((h - hh) * 60).toInt()
            return if (mm == 0) "$hh:00" else "$hh:${mm.toString().padStart(2, '0')}"
        }
    }
}
