/*
 * Runs the plan tab: a home screen listing recent plans and the active plan, and a container where
 * sub-screens (wizard, detail, packing, timer, review) replace the home. The PlanHost open methods
 * all go through showSub, which hides the home and pushes a child fragment. popToHome clears every
 * pushed child and brings the home back. While the fragment is resumed, a main-thread handler
 * redraws the active-plan card every 30 seconds.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.formula.FormulaRepository
import com.ixlalio.travelaid.ui.plan.OutingPlan
import com.ixlalio.travelaid.ui.plan.OutingTimerFragment
import com.ixlalio.travelaid.ui.plan.PackingFragment
import com.ixlalio.travelaid.ui.plan.PlanDetailFragment
import com.ixlalio.travelaid.ui.plan.PlanHost
import com.ixlalio.travelaid.ui.plan.PlanRepository
import com.ixlalio.travelaid.ui.plan.PlanScenes
import com.ixlalio.travelaid.ui.plan.PlanStatus
import com.ixlalio.travelaid.ui.plan.PlanWizardFragment
import com.ixlalio.travelaid.ui.plan.ReviewFragment
import com.ixlalio.travelaid.ui.plan.WizardPrefill
import com.ixlalio.travelaid.ui.widget.CountdownRingView
import com.ixlalio.travelaid.ui.widget.TabPromoCard
import com.ixlalio.travelaid.util.refreshWhenTabVisible

/**
 * 计划 Tab 根。子路由见 [PlanHost]。
 */
class PlanFragment : Fragment(), PlanHost {

    /**
     * Set in onViewCreated and read later by navigation and the tick. While it is null, showSub
     * and popToHome return without doing anything.
     */
    private var homeView: View? = null
    private val tickHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so it repeats until onPause removes it. Each run only redraws
     * the active card, not the recent list.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            homeView?.let { refreshActive(it) }
            tickHandler.postDelayed(this, 30_000L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeView = view
        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_solar,
            R.string.tab_promo_plan_title,
            R.string.tab_promo_plan_subtitle,
        )
        // Filled once when the view is created; it is not refreshed on resume or tick.
        view.findViewById<TextView>(R.id.tv_env_line).text = FormulaRepository.envLine()
        view.findViewById<TextView>(R.id.btn_new_plan).setOnClickListener { openWizard() }
        view.findViewById<TextView>(R.id.btn_resume_timer).setOnClickListener {
            // Does nothing when there is no active plan.
            PlanRepository.activePlan()?.let { p -> openTimer(p.id) }
        }
        refreshHome(view)
    }

    override fun onResume() {
        super.onResume()
        refreshWhenTabVisible { refreshHome(it) }
        // post runs the first tick right away, so the active card is current on resume before the
        // 30-second cycle starts.
        tickHandler.post(tickRunnable)
    }

    override fun onPause() {
        // Without this removal, the runnable would keep rescheduling itself while the fragment is
        // not visible.
        tickHandler.removeCallbacks(tickRunnable)
        super.onPause()
    }

    override fun openWizard(prefill: WizardPrefill?) {
        showSub(PlanWizardFragment.newInstance(prefill))
    }

    override fun openDetail(planId: String) {
        showSub(PlanDetailFragment.newInstance(planId))
    }

    override fun openPacking(planId: String) {
        showSub(PackingFragment.newInstance(planId))
    }

    override fun openTimer(planId: String) {
        showSub(OutingTimerFragment.newInstance(planId))
    }

    override fun openReview(planId: String) {
        showSub(ReviewFragment.newInstance(planId))
    }

    override fun popToHome() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the pop is synchronous.
        // All sub-screens are gone before the home is made visible and refreshed.
        childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val v = homeView ?: return
        v.findViewById<View>(R.id.plan_sub_container).visibility = View.GONE
        v.findViewById<View>(R.id.plan_home).visibility = View.VISIBLE
        refreshHome(v)
    }

    private fun showSub(fragment: Fragment) {
        val v = homeView ?: return
        v.findViewById<View>(R.id.plan_home).visibility = View.GONE
        v.findViewById<View>(R.id.plan_sub_container).visibility = View.VISIBLE
        // replace keeps only one sub-screen in the container. Each one still adds a "plan_sub"
        // back stack entry, which popToHome clears all at once.
        childFragmentManager.beginTransaction()
            .replace(R.id.plan_sub_container, fragment)
            .addToBackStack("plan_sub")
            .commit()
    }

    private fun refreshHome(view: View) {
        // Reads the repository again on each call and builds a new adapter, so the list reflects
        // the latest saved plans.
        val plans = PlanRepository.readAll()
        val empty = view.findViewById<TextView>(R.id.plan_empty)
        val rv = view.findViewById<RecyclerView>(R.id.rv_recent)
        if (plans.isEmpty()) {
            empty.visibility = View.VISIBLE
            // Clearing the adapter empties any list left from an earlier refresh.
            rv.adapter = null
        } else {
            empty.visibility = View.GONE
            rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = RecentAdapter(plans) { openDetail(it.id) }
        }
        // Called last so the active card is redrawn on every home refresh, not only on ticks.
        refreshActive(view)
    }

    private fun refreshActive(view: View) {
        val card = view.findViewById<View>(R.id.card_active)
        val active = PlanRepository.activePlan()
        if (active == null) {
            card.visibility = View.GONE
            return
        }
        card.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_active_title).text = active.name
        // Uses list order: the first node not marked done counts as next, even if a later node is
        // done.
        val nextNode = active.nodes.firstOrNull { !it.done }
        view.findViewById<TextView>(R.id.tv_active_sub).text = if (nextNode != null) {
            "下一节点 ${nextNode.kind.name} · ${formatHour(nextNode.atHour)}"
        } else {
            getString(R.string.plan_timer_hint_default)
        }
        // The floor of 1 keeps the division below from dividing by zero. Example: a 90-minute plan
        // created 30 minutes ago gives progress 30/90 ≈ 0.33 and the label "60分". At 200 minutes
        // elapsed is capped to 90, so progress is 1 and the label is "0分".
        val durMin = active.durationMinutes().coerceAtLeast(1)
        // Minutes since the plan was created, capped at its duration
        val elapsedMin = ((System.currentTimeMillis() - active.createdAt) / 60_000).toInt()
            .coerceAtMost(durMin)
        view.findViewById<CountdownRingView>(R.id.active_ring).apply {
            setProgress(elapsedMin.toFloat() / durMin)
            setLabel("${durMin - elapsedMin}分")
        }
    }

    /**
     * Turns a fractional hour into clock text by truncation, without padding the hour. For
     * example, 9.5 gives hh 9 and mm 30, so "9:30", and 14.0 gives "14:00".
     */
    private fun formatHour(h: Double): String {
        val hh = h.toInt()
        val mm = ((h - hh) * 60).toInt()
        return if (mm == 0) "${hh}:00" else "${hh}:${mm.toString().padStart(2, '0')}"
    }

    /**
     * Holds the list it was given; it is rebuilt on refresh rather than updated in place.
     */
    private class RecentAdapter(
        private val items: List<OutingPlan>,
        private val onClick: (OutingPlan) -> Unit,
    ) : RecyclerView.Adapter<RecentAdapter.Holder>() {

        class Holder(v: View) : RecyclerView.ViewHolder(v)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan_recent, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val plan = items[position]
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = plan.name
            holder.itemView.findViewById<TextView>(R.id.tv_meta).text =
                "${PlanScenes.labelOf(plan.sceneKey)} · ${plan.durationMinutes()}分 · ${plan.planMl}ml"
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = statusLabel(holder.itemView, plan.status)
            holder.itemView.setOnClickListener { onClick(plan) }
        }

        /**
         * Shows no more than the first 8 plans, in the order readAll returned them.
         */
        override fun getItemCount() = items.size.coerceAtMost(8)

        private fun statusLabel(v: View, status: PlanStatus): String = when (status) {
            PlanStatus.DRAFT -> v.context.getString(R.string.plan_status_draft)
            PlanStatus.PACKING -> v.context.getString(R.string.plan_status_packing)
            PlanStatus.ACTIVE -> v.context.getString(R.string.plan_status_active)
            PlanStatus.DONE -> v.context.getString(R.string.plan_status_done)
            // ABANDONED plans show the same label as DONE.
            PlanStatus.ABANDONED -> v.context.getString(R.string.plan_status_done)
        }
    }
}
