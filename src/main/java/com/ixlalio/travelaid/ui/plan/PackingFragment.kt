/*
 * Shows the packing checklist for one plan and gates the start of the outing on it. onViewCreated
 * loads the plan's pack items and its saved packed ids into a set that it shares by reference with
 * the list adapter. Each checkbox toggle changes that set, then a callback saves a copy to
 * PlanRepository and refreshes the progress text and the start button. Starting saves once more,
 * marks the plan ACTIVE and asks the host to open the timer.
 */
package com.ixlalio.travelaid.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixlalio.travelaid.R

/** 出发前装备打包清单。 */
class PackingFragment : Fragment() {

    private var planId: String = ""
    /**
     * Ids of packed items, kept in insertion order and free of duplicates, so checking an item
     * twice counts once.
     */
    private val checked = linkedSetOf<String>()

    private var packItems: List<PlanRepository.PackItem> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_packing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        planId = requireArguments().getString(ARG_ID) ?: return
        val plan = PlanRepository.byId(planId) ?: run { PlanNav.findHost(this)?.popToHome(); return }
        val host = PlanNav.findHost(this)

        packItems = PlanRepository.packingItems(plan)
        // Cleared first so that a recreated view starts from the stored packed ids rather than
        // adding to the previous set.
        checked.clear(); checked.addAll(plan.packedItems)

        view.findViewById<View>(R.id.btn_back).setOnClickListener { host?.popToHome() }

        val tvProgress = view.findViewById<TextView>(R.id.tv_pack_progress)
        val btnStart = view.findViewById<TextView>(R.id.btn_start)
        val rv = view.findViewById<RecyclerView>(R.id.rv_pack)
        rv.layoutManager = LinearLayoutManager(requireContext())
        val adapter = PackAdapter(packItems, checked) {
            // toSet passes a copy, not the live set the adapter keeps changing.
            PlanRepository.setPacked(planId, checked.toSet())
            refreshProgress(tvProgress, btnStart)
        }
        rv.adapter = adapter

        refreshProgress(tvProgress, btnStart)
        btnStart.setOnClickListener {
            PlanRepository.setPacked(planId, checked.toSet())
            PlanRepository.updateStatus(planId, PlanStatus.ACTIVE)
            host?.openTimer(planId)
        }

        view.findViewById<View>(R.id.btn_back).setOnFocusChangeListener { _, _ ->
            val left = packItems.size - checked.size
            if (left > 0 && isRemoving) Toast.makeText(requireContext(), getString(R.string.plan_pack_missing, left), Toast.LENGTH_SHORT).show()
        }
    }

    private fun refreshProgress(tv: TextView, btn: TextView) {
        tv.text = getString(R.string.plan_pack_progress_fmt, checked.size, packItems.size)
        // Compares counts only. With 3 of 5 items checked the button stays disabled at half
        // opacity, and it enables once the count reaches 5.
        btn.isEnabled = checked.size >= packItems.size
        btn.alpha = if (btn.isEnabled) 1f else 0.5f
    }

    private class PackAdapter(
        private val items: List<PlanRepository.PackItem>,
        private val checked: MutableSet<String>,
        private val onToggle: () -> Unit,
    ) : RecyclerView.Adapter<PackAdapter.H>() {
        class H(v: View) : RecyclerView.ViewHolder(v)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H =
            H(LayoutInflater.from(parent.context).inflate(R.layout.item_pack_row, parent, false))
        override fun onBindViewHolder(holder: H, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tv_sub).text = item.subtitle
            holder.itemView.findViewById<CheckBox>(R.id.check).apply {
                // The listener is detached before isChecked is set, so binding a recycled row does
                // not fire the previous item's listener and change the set.
                setOnCheckedChangeListener(null)
                isChecked = item.id in checked
                setOnCheckedChangeListener { _, on ->
                    if (on) checked += item.id else checked -= item.id
                    onToggle()
                }
            }
        }
        override fun getItemCount() = items.size
    }

    companion object {
        private const val ARG_ID = "plan_id"
        fun newInstance(planId: String) = PackingFragment().apply {
            arguments = bundleOf(ARG_ID to planId)
        }
    }
}
