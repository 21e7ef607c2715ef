/*
 * Shows a coverage ring fed by GearRepository.coveragePercent and a grid with one tile per slot
 * showing that slot's aggregate state. A tile click advances one item's state in the repository,
 * then the whole view is rebuilt from repository data, so the fragment keeps no state of its own.
 */
package com.ixlalio.travelaid.ui.gear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout

import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.widget.CoverageRingView

/**
 * 装备页：覆盖度环 + 各部位状态格（已购/在带/待补），点击部位格循环切换状态。
 */
class GearFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gear, container, false)

    /**
     * Rebinds on every return so repository changes show up; on first display this runs after
     * onViewCreated, so bind runs twice.
     */
    override fun onResume() {
        super.onResume()
        view?.let { bind(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(view)
    }

    private fun bind(view: View) {
        val percent = GearRepository.coveragePercent()
        view.findViewById<CoverageRingView>(R.id.coverage_ring).setPercent(percent)

        val grid = view.findViewById<GridLayout>(R.id.gear_grid)
        // Needed because bind runs repeatedly; without it each rebind would append another full
        // set of tiles.
        grid.removeAllViews()
        GearRepository.slots.forEach { slot ->
            val tile = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_gear_slot, grid, false) as TextView
            val state = GearRepository.slotState(slot.id)
            tile.text = "${slot.name}\n${state.label}"
            tile.setOnClickListener { cycleSlot(slot.id) }
            // Width 0 with column weight 1 makes the tiles share the row width equally rather than
            // size to their text.
            val lp = GridLayout.LayoutParams().apply {
                width = 0
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            }
            grid.addView(tile, lp)
        }
    }

    private fun cycleSlot(slotId: Int) {
        val items = GearRepository.ownItemsOfSlot(slotId)
        // 循环该 slot 下首件的状态（OWNED → CARRYING → TODO → OWNED）
        val target = items.firstOrNull() ?: return
        // Only the first own item moves, even though the tile shows the slot's aggregate; a slot
        // with no own items returned above, so its click does nothing.
        val next = when (target.state) {
            GearRepository.State.OWNED -> GearRepository.State.CARRYING
            GearRepository.State.CARRYING -> GearRepository.State.TODO
            GearRepository.State.TODO -> GearRepository.State.OWNED
        }
        GearRepository.updateState(target.id, next)
        view?.let { bind(it) }
    }
}
