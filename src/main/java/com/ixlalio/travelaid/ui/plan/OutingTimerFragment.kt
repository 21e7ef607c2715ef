/*
 * Shows a live countdown ring for one plan, whose id comes from the fragment arguments.
 * onViewCreated loads the plan, fixes a stored start time and wires the back and end buttons to
 * the host navigator. A main-thread runnable then redraws the ring and the next-node hint every
 * second while the fragment is resumed. Each redraw reads the plan again from PlanRepository, so
 * node changes made elsewhere show up on the next tick.
 */
package com.ixlalio.travelaid.ui.plan

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.widget.CountdownRingView
import com.ixlalio.travelaid.util.MMKVStore


/** 户外计时面板，展示行程上下文。 */
class OutingTimerFragment : Fragment() {

    private var planId: String = ""
    private var startedAt: Long = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every second on the main looper. The null view check skips drawing when no
     * view exists.
     */
    private val tick = object : Runnable {
        override fun run() {
            view?.let { refreshUi(it) }
            handler.postDelayed(this, 1_000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_outing_timer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        planId = requireArguments().getString(ARG_ID) ?: return
        // An unknown plan id sends the user back home instead of showing an empty timer.
        val plan = PlanRepository.byId(planId) ?: run { PlanNav.findHost(this)?.popToHome(); return }
        val host = PlanNav.findHost(this)

        OutdoorTimerRepository.bootstrap()
        // Start time is never more than one minute before now, however old the plan is. A plan
        // created an hour ago shows about one elapsed minute. The first value is stored per plan,
        // so rebuilding the view or opening the timer again keeps counting from it.
        val startKey = "xl_plan_timer_start_$planId"
        startedAt = MMKVStore.getLong(startKey, 0L).takeIf { it > 0 }
            ?: plan.createdAt.coerceAtLeast(System.currentTimeMillis() - 60_000).also { MMKVStore.putLong(startKey, it) }

        view.findViewById<TextView>(R.id.btn_back).setOnClickListener { host?.popToHome() }
        view.findViewById<TextView>(R.id.tv_plan_name).text = plan.name
        view.findViewById<TextView>(R.id.btn_end).setOnClickListener { host?.openReview(planId) }

        refreshUi(view)
    }

    override fun onResume() {
        super.onResume()
        handler.post(tick)
    }

    /**
     * Removing the pending tick here, paired with posting it in onResume, limits redraws to the
     * resumed state.
     */
    override fun onPause() {
        handler.removeCallbacks(tick)
        super.onPause()
    }

    private fun refreshUi(view: View) {
        val plan = PlanRepository.byId(planId) ?: return
        // Kept at least one minute, so the progress division below never divides by zero.
        val totalMin = maxOf(1, plan.durationMinutes())
        val elapsedSec = ((System.currentTimeMillis() - startedAt) / 1000L).toInt()
        // Whole elapsed minutes are subtracted and the result is floored at zero. With a 90-minute
        // plan and 125 seconds elapsed, 125 / 60 = 2, so the ring reads 88分.
        val remaining = (totalMin - elapsedSec / 60).coerceAtLeast(0)
        val ring = view.findViewById<CountdownRingView>(R.id.timer_ring)
        ring.setProgress(elapsedSec / 60f / totalMin)
        ring.setLabel("${remaining}分")
        val nextNode = plan.nodes.firstOrNull { !it.done }
        view.findViewById<TextView>(R.id.tv_node_hint).text = when (nextNode) {
            null -> getString(R.string.plan_timer_hint_default)
            else -> "下一${nextNode.kind.name} · ${nextNode.zone ?: "补水"}"
        }
    }

    companion object {
        private const val ARG_ID = "plan_id"
        fun newInstance(planId: String) = OutingTimerFragment().apply {
            arguments = bundleOf(ARG_ID to planId)
        }
    }
}
