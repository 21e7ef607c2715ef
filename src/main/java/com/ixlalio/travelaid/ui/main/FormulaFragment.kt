/*
 * Shows offline estimates, a scene-by-duration amount matrix, a trip packing check and a weekly
 * usage summary. The fields sceneIndex, durationIndex and peopleCount hold the current selection.
 * The matrix and stepper callbacks update them, and the detail card, record, save, plan and trip
 * actions read them. checkTripPack stores its shortfall in lastShortMl, which the replenish button
 * reads when tapped. The weekly summary is re-read when the view is created, after a record, on
 * resume and when the fragment is unhidden.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.formula.FormulaRepository
import com.ixlalio.travelaid.ui.ledger.LedgerRepository
import com.ixlalio.travelaid.ui.plan.WizardPrefill
import com.ixlalio.travelaid.ui.solar.SolarRepository
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import com.ixlalio.travelaid.ui.stock.ShadeRepository
import com.ixlalio.travelaid.ui.widget.FormulaMatrixView
import com.ixlalio.travelaid.ui.widget.NumberStepper
import com.ixlalio.travelaid.ui.widget.TabPromoCard
import com.ixlalio.travelaid.util.refreshWhenTabVisible

/**
 * 配方：离线环境建议 + 场景×时长矩阵。
 */
class FormulaFragment : Fragment() {

    /**
     * These are indexes into FormulaRepository.scenes and durationMinutes. Only the matrix cell
     * callback changes them after the defaults of scene 0 and duration 1.
     */
    private var sceneIndex: Int = 0
    private var durationIndex: Int = 1
    /**
     * Mirrors the people stepper, so it stays within 1..4. It starts at 1, matching the stepper's
     * initial value.
     */
    private var peopleCount: Int = 1
    /**
     * Shortfall in ml from the latest trip check, or 0.0 when stock covers the need.
     */
    private var lastShortMl: Double = 0.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_formula, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_manual,
            R.string.tab_promo_formula_title,
            R.string.tab_promo_formula_subtitle
        )
        // 环境建议
        view.findViewById<TextView>(R.id.tv_env_line).text = "离线估算 · 科普参考 · " + FormulaRepository.envLine()
        // These lines are filled once per view creation and are not refreshed with the summary.
        view.findViewById<TextView>(R.id.tv_best_window).text = getString(R.string.formula_env_best, SolarRepository.bestWindowText())
        view.findViewById<TextView>(R.id.tv_reapply_gap).text = getString(R.string.formula_env_reapply, FormulaRepository.reapplyIntervalMinutes())
        view.findViewById<TextView>(R.id.tv_today_ml).text = getString(R.string.formula_env_today, FormulaRepository.todayEstimateMl())

        // 矩阵选择
        val matrix = view.findViewById<FormulaMatrixView>(R.id.formula_matrix)
        // The limits and initial value are set before the matrix reads getValue, so the matrix
        // starts with one person.
        val stepPeople = view.findViewById<NumberStepper>(R.id.step_people)
        stepPeople.setMin(1)
        stepPeople.setMax(4)
        stepPeople.setValue(1)
        // Seeding the matrix from the fields keeps its highlighted cell consistent with the detail
        // shown by the first showDetail call.
        matrix.setSelectedScene(sceneIndex)
        matrix.setSelectedDuration(durationIndex)
        matrix.setPeopleCount(stepPeople.getValue())
        // Each step updates the field and the matrix before recomputing, so showDetail uses the
        // new count.
        stepPeople.setOnChange { people ->
            peopleCount = people
            matrix.setPeopleCount(people)
            showDetail(view)
        }
        matrix.setOnCellSelected { s, d ->
            sceneIndex = s; durationIndex = d
            showDetail(view)
        }
        view.findViewById<TextView>(R.id.btn_record).setOnClickListener {
            // Only scene and duration are recorded, not peopleCount. The summary is refreshed
            // afterwards so the weekly totals include this entry.
            FormulaRepository.recordCurrent(sceneIndex, durationIndex)
            Toast.makeText(requireContext(), R.string.formula_record_ok, Toast.LENGTH_SHORT).show()
            refreshSummary(view)
        }

        // 一键收藏
        view.findViewById<TextView>(R.id.btn_save_formula).setOnClickListener {
            // The label is scene plus minutes. For example, a duration of 60 gives "<scene>·60分",
            // the same label the plan prefill builds.
            val name = FormulaRepository.scenes[sceneIndex] + "·" + FormulaRepository.durationMinutes[durationIndex] + "分"
            FormulaRepository.saveFormula(name, sceneIndex, durationIndex)
            Toast.makeText(requireContext(), R.string.formula_save_ok, Toast.LENGTH_SHORT).show()
        }
        view.findViewById<TextView>(R.id.btn_create_plan).setOnClickListener {
            // Indexes 0 to 4 map to named suffixes, and any other index falls back to "daily".
            val suffix = when (sceneIndex) {
                0 -> "commute"; 1 -> "outdoor"; 2 -> "beach"; 3 -> "ride"; 4 -> "hike"; else -> "daily"
            }
            val prefill = WizardPrefill(
                suffix,
                FormulaRepository.durationMinutes[durationIndex],
                peopleCount,
                FormulaRepository.scenes[sceneIndex] + "·" + FormulaRepository.durationMinutes[durationIndex] + "分"
            )
            (activity as? MainActivity)?.selectTab(R.id.tab_plan)
            // The tab is selected first, then the plan fragment is looked up by tag. If the
            // activity is not MainActivity or no fragment has that tag, the ?. chain skips
            // openWizard.
            val plan = activity
                ?.supportFragmentManager
                ?.findFragmentByTag("tag_plan") as? PlanFragment
            plan?.openWizard(prefill)
        }

        // 出行清单
        val stepDays = view.findViewById<NumberStepper>(R.id.step_trip_days)
        // Trip length is limited to 1..14 days and defaults to 3.
        stepDays.setMin(1); stepDays.setMax(14); stepDays.setValue(3)
        view.findViewById<TextView>(R.id.btn_check_trip).setOnClickListener {
            checkTripPack(view, stepDays.getValue())
        }
        // The detail card and summary are filled before any user interaction.
        showDetail(view)
        refreshSummary(view)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The weekly summary is re-read whenever this tab is shown again after being hidden.
            refreshWhenTabVisible { refreshSummary(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tab 可见时刷新本周汇总
        refreshWhenTabVisible { refreshSummary(it) }
    }

    /**
     * The card is made visible on every call. The amount depends on all three selection fields,
     * and the hint joins the pump and palm hints for that amount.
     */
    private fun showDetail(view: View) {
        view.findViewById<View>(R.id.detail_card).visibility = View.VISIBLE
        val ml = FormulaRepository.matrixMl(sceneIndex, durationIndex, peopleCount)
        view.findViewById<TextView>(R.id.tv_result_ml).text = getString(R.string.formula_ml_format, ml)
        view.findViewById<TextView>(R.id.tv_result_hint).text =
            FormulaRepository.pumpHint(ml) + " · " + FormulaRepository.palmHint(ml)
    }

    private fun checkTripPack(view: View, days: Int) {
        // This check uses the two-argument matrixMl, so peopleCount does not affect it. For
        // example, base 10, shade factor 1.5 and 3 days give a need of 45.
        val base = FormulaRepository.matrixMl(sceneIndex, durationIndex)
        val shade = ShadeRepository.combinedFactor()
        val need = base * shade * days
        // The shade note is appended only when at least one shade entry exists.
        val shadeNote = if (ShadeRepository.readAll().isNotEmpty())
            getString(R.string.formula_trip_shade_note) else ""

        val totalUserRemain = CreamStockRepository.totalUserRemain()
        val tvTrip = view.findViewById<TextView>(R.id.tv_trip_result)
        // The listener is replaced on every check rather than added.
        val btnReplenish = view.findViewById<TextView>(R.id.btn_add_replenish)
        // The listener reads this check's lastShortMl when tapped. Tiers: short 25 gives 30,
        // short 60 gives 50, short 100 gives 150. The 99.0 value applies only to the 150 tier,
        // because it is the only quantity of 100 or more.
        btnReplenish.setOnClickListener {
            val qty = when {
                lastShortMl < 30 -> 30
                lastShortMl < 80 -> 50
                else -> 150
            }
            ReplenishRepository.addSuggestion(
                getString(R.string.formula_trip_replenish_label, qty),
                qty,
                if (qty >= 100) 99.0 else 59.0
            )
            Toast.makeText(requireContext(), R.string.formula_trip_replenish_added, Toast.LENGTH_SHORT).show()
            (activity as? MainActivity)?.selectTab(R.id.tab_stock)
        }

        // If there is no user stock and only samples, the whole need is shown as not covered and
        // is what the replenish button sizes its suggestion from.
        if (totalUserRemain <= 0 && CreamStockRepository.hasOnlySamples()) {
            tvTrip.text = getString(R.string.formula_trip_no_real_stock, need, days) + shadeNote
            btnReplenish.visibility = View.VISIBLE
            lastShortMl = need
            return
        }

        // For example, a need of 45 against 20 ml remaining gives a shortfall of 25, so the button
        // stays visible.
        val short = need - totalUserRemain
        if (short <= 0.0) {
            // When stock covers the need, the stock with the largest remainMl is named, or "—" if
            // there are no user stocks.
            val best = CreamStockRepository.userStocks().maxByOrNull { it.remainMl }?.name ?: "—"
            tvTrip.text = getString(R.string.formula_trip_ok, need, days, best) + shadeNote
            btnReplenish.visibility = View.GONE
            lastShortMl = 0.0
        } else {
            lastShortMl = short
            tvTrip.text = getString(R.string.formula_trip_short, need, totalUserRemain, short) + shadeNote
            btnReplenish.visibility = View.VISIBLE
        }
    }

    private fun refreshSummary(view: View) {
        // Both values come straight from the ledger and are not cached here.
        val week = LedgerRepository.weekTotalMl()
        view.findViewById<TextView>(R.id.tv_week_ml).text = getString(R.string.formula_ml_format, week)
        view.findViewById<TextView>(R.id.tv_week_count).text =
            getString(R.string.formula_week_entries, LedgerRepository.weekEntryCount())
    }
}
