/*
 * Runs the usage tab: a period toggle filters the cached ledger entries, a member list with an
 * add/edit sheet feeds an allocation graph and a weekly family-need hint, and a 14-day rate chart
 * drives a depletion forecast. The fields periodIndex and allEntries are shared by the toggle
 * callback, the loading coroutine, filtered, renderPeriod and bindRows. allEntries must be
 * replaced before the period summary and rows are drawn, so loadEntries draws them itself once the
 * load returns. Both the members and the entries are rebuilt when the view is created, when the
 * fragment is unhidden, and from the block passed to refreshWhenTabVisible in onResume.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.ledger.LedgerAnalytics
import com.ixlalio.travelaid.ui.ledger.LedgerRepository
import com.ixlalio.travelaid.ui.ledger.MemberShare
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import com.ixlalio.travelaid.ui.stock.ShadeRepository
import com.ixlalio.travelaid.ui.widget.AllocationGraphView
import com.ixlalio.travelaid.ui.widget.BottomSheetCard
import com.ixlalio.travelaid.ui.widget.NumberStepper
import com.ixlalio.travelaid.ui.widget.RateChartView
import com.ixlalio.travelaid.ui.widget.SegmentedToggle
import com.ixlalio.travelaid.ui.widget.TabPromoCard
import com.ixlalio.travelaid.util.refreshWhenTabVisible
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** 首页 · 用量 Tab */
class LedgerFragment : Fragment() {

    /**
     * Selected toggle segment: 0 is this week, 1 this month, 2 this quarter, and any other value
     * shows all entries. Being a field, it is passed back to setItems when the view is rebuilt.
     */
    private var periodIndex = 0
    /**
     * Every loaded entry; filtered() narrows it per period. It stays empty until the first load
     * finishes, so choosing a period before then shows a zero total and the empty panel.
     */
    private var allEntries: List<LedgerRepository.Entry> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ledger, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_record,
            R.string.tab_promo_ledger_title,
            R.string.tab_promo_ledger_subtitle,
        )

        val toggle = view.findViewById<SegmentedToggle>(R.id.period_toggle)
        // Passing periodIndex keeps the previous selection when the view is recreated.
        toggle.setItems(listOf("本周", "本月", "本季", "全部"), periodIndex)
        toggle.setOnSelect { i ->
            periodIndex = i
            renderPeriod(view)
            bindRows(view, filtered())
        }

        // The safe call skips wiring when the layout has no such button.
        view.findViewById<View>(R.id.btn_go_formula)?.setOnClickListener {
            (activity as? MainActivity)?.selectTab(R.id.tab_plan)
        }

        // A null member opens the sheet in add mode.
        view.findViewById<TextView>(R.id.btn_add_member).setOnClickListener { showMemberSheet(null) { refreshMembers(view) } }

        refreshMembers(view)
        loadEntries(view)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // view can be null while hidden changes arrive, so the refresh only runs when a view
        // exists.
        if (!hidden) view?.let {
            refreshMembers(it)
            loadEntries(it)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshWhenTabVisible {
            refreshMembers(it)
            loadEntries(it)
        }
    }

    /**
     * Public so the whole member section (graph, sample note, list, family hint) can be redrawn in
     * one call.
     */
    fun refreshMembers(view: View) {
        val members = MemberShareRepository.readAll()
        // The graph gets real members, or every member when none is real; [sample A, real B] gives
        // [B] and [sample A] gives [A].
        val showMembers = members.filter { !it.sample }.ifEmpty { members }
        view.findViewById<AllocationGraphView>(R.id.allocation_graph).setMembers(showMembers)
        // The note shows only when the list is non-empty and all members are samples; an empty
        // list hides it.
        val onlySample = members.isEmpty().not() && members.all { it.sample }
        view.findViewById<TextView>(R.id.tv_member_sample_note).visibility =
            if (onlySample) View.VISIBLE else View.GONE
        bindMembers(view, members)
        bindFamilyNeed(view)
    }

    private fun bindFamilyNeed(view: View) {
        // Weekly need is the member week need scaled by the combined shade factor, e.g. 50 ml ×
        // 1.4 = 70 ml.
        val shadeFactor = ShadeRepository.combinedFactor()
        val familyWeekNeedMl = MemberShareRepository.weekNeedMl() * shadeFactor
        val stock = CreamStockRepository.totalUserRemain()
        view.findViewById<TextView>(R.id.tv_family_week_need).text =
            getString(R.string.member_family_week, familyWeekNeedMl)
        val hint = view.findViewById<TextView>(R.id.tv_family_stock_hint)
        // Drops a listener left from an earlier shortfall; only the shortfall branch sets one.
        hint.setOnClickListener(null)
        // With no user stock the empty-stock text is shown and the method returns, so no tap
        // action is added.
        if (stock <= 0) {
            hint.text = getString(R.string.stock_list_empty)
            return
        }
        val gap = familyWeekNeedMl - stock
        if (gap <= 0) {
            // Daily need is the weekly need over 7, floored at 0.1 so a zero need cannot divide by
            // zero: need 70, stock 100 gives 10 ml a day and 10 days; need 0 gives 1000 days.
            val daysLeft = stock / (familyWeekNeedMl / 7).coerceAtLeast(0.1)
            hint.text = getString(R.string.member_family_ok, stock.toInt(), daysLeft.toInt())
        } else {
            // Need 70 and stock 40 give a 30 ml gap; tapping adds a suggestion named with the
            // rounded gap, shows a toast and switches to the stock tab.
            hint.text = getString(R.string.member_family_short, gap)
            hint.setOnClickListener {
                ReplenishRepository.addSuggestion("家庭补货 ${gap.roundToInt()}ml", 50, 59.0)
                Toast.makeText(
                    requireContext(),
                    R.string.formula_trip_replenish_added,
                    Toast.LENGTH_SHORT,
                ).show()
                (activity as? MainActivity)?.selectTab(R.id.tab_stock)
            }
        }
    }

    private fun loadEntries(view: View) {
        // The coroutine runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before the load returns.
        viewLifecycleOwner.lifecycleScope.launch {
            allEntries = LedgerRepository.loadEntries()
            renderPeriod(view)
            bindRows(view, filtered())
        }

        // The chart and forecast below do not read allEntries, so they do not wait for the
        // coroutine.
        val chart = view.findViewById<RateChartView>(R.id.rate_chart)
        // Only the second value of each daily pair is plotted.
        val rates = LedgerRepository.dailyRates14().map { it.second }
        chart.setValues(rates)

        // Falls back to the overall remaining stock when the user stock is zero or less; user 0
        // and total 200 give 200.
        val userStock = CreamStockRepository.totalUserRemain().takeIf { it > 0 }
            ?: CreamStockRepository.totalRemain()
        // 预测与当前统计范围（周/月/季/全部）无关，按 14 天日均用量计算。
        val forecast = LedgerAnalytics.forecast(
            userStock,
            LedgerRepository.dailyRates14().map { it.second },
        )
        val depleteDays = forecast.depleteDays
        // Both texts show the same day count; lowConfidence only picks the wording.
        view.findViewById<TextView>(R.id.tv_slope_hint).text =
            if (forecast.lowConfidence) {
                getString(R.string.ledger_forecast_low_confidence, depleteDays)
            } else {
                getString(R.string.ledger_slope_days, depleteDays)
            }
    }

    private fun filtered(): List<LedgerRepository.Entry> {
        return when (periodIndex) {
            0 -> allEntries.filter { isThisWeek(it.at) }
            1 -> allEntries.filter { isThisMonth(it.at) }
            2 -> allEntries.filter { isThisQuarter(it.at) }
            else -> allEntries
        }
    }

    private fun renderPeriod(view: View) {
        val list = filtered()
        // Period total, e.g. entries of 3, 4 and 3 ml give 10 ml.
        val total = list.sumOf { it.ml }
        view.findViewById<TextView>(R.id.tv_period_total).text =
            getString(R.string.formula_ml_format, total)
        // Average per entry, rounded below to one decimal: 10 ml over 3 entries is 3.333, then
        // 33.33, rounded to 33, giving 3.3. An empty list shows 0 entries and 0.0.
        val avgPerEntry = if (list.isNotEmpty()) total / list.size.coerceAtLeast(1) else 0.0
        view.findViewById<TextView>(R.id.tv_period_meta).text =
            getString(
                R.string.ledger_period_meta,
                list.size,
                ((avgPerEntry * 10).roundToInt() / 10.0),
            )
    }

    private fun bindMembers(view: View, members: List<MemberShare>) {
        val container = view.findViewById<LinearLayout>(R.id.member_list)
        // Rows are rebuilt from scratch on every refresh, so stale listeners never survive.
        container.removeAllViews()
        // 有真实成员时隐藏示例成员；只有示例成员时照常显示
        val showMembers = if (members.any { !it.sample }) members.filter { !it.sample } else members
        if (showMembers.isEmpty()) {
            container.addView(TextView(requireContext()).apply {
                text = getString(R.string.member_empty_hint)
            })
            return
        }
        val inflater = LayoutInflater.from(requireContext())
        for (m in showMembers) {
            val row = inflater.inflate(R.layout.item_member_share, container, false)
            row.findViewById<TextView>(R.id.tv_member).text = m.name
            row.findViewById<TextView>(R.id.tv_role).text = m.role
            // Shown daily use is the member's ml per day times the weight of its role.
            val daily = m.mlPerDay * MemberShareRepository.roleWeight(m.role)
            row.findViewById<TextView>(R.id.tv_ml).text =
                getString(R.string.ledger_member_daily, daily)
            row.findViewById<TextView>(R.id.tv_sample_member).visibility =
                if (m.sample) View.VISIBLE else View.GONE
            // Sample rows get no edit or delete actions; real rows capture their own member for
            // both.
            if (m.sample) {
                row.findViewById<TextView>(R.id.btn_edit_member).visibility = View.GONE
                row.findViewById<TextView>(R.id.btn_delete_member).visibility = View.GONE
            } else {
                row.findViewById<TextView>(R.id.btn_edit_member).setOnClickListener {
                    showMemberSheet(m) { refreshMembers(view) }
                }
                row.findViewById<TextView>(R.id.btn_delete_member).setOnClickListener {
                    // After deleting, refreshMembers redraws the graph and family hint too, not
                    // just this list.
                    MemberShareRepository.deleteMember(m.id)
                    refreshMembers(view)
                }
            }
            container.addView(row)
        }
    }

    private fun showMemberSheet(existing: MemberShare?, onDone: () -> Unit) {
        BottomSheetCard.show(
            this,
            R.layout.sheet_member_edit,
        ) { content, dialog ->
            content.findViewById<TextView>(R.id.tv_sheet_member_title).text =
                getString(
                    if (existing == null) R.string.member_add_title else R.string.member_edit_title,
                )
            val nameInput = content.findViewById<EditText>(R.id.et_member_name)
            val roleToggle = content.findViewById<SegmentedToggle>(R.id.role_toggle)
            // Defaults for add mode: first role and 5 ml, within a stepper range of 1 to 30.
            roleToggle.setItems(MemberShare.roleOptions, 0)
            val mlStepper = content.findViewById<NumberStepper>(R.id.step_member_ml)
            mlStepper.min = 1
            mlStepper.max = 30
            mlStepper.value = 5
            existing?.let {
                nameInput.setText(it.name)
                // indexOf gives -1 for a role not in the options, which is coerced to the first
                // option.
                roleToggle.setItems(MemberShare.roleOptions, MemberShare.roleOptions.indexOf(it.role).coerceAtLeast(0))
                // The amount is rounded and kept at least 1, so 0.4 ml opens as 1.
                mlStepper.value = it.mlPerDay.roundToInt().coerceAtLeast(1)
            }
            content.findViewById<TextView>(R.id.btn_save_member).setOnClickListener {
                // A blank or whitespace-only name is saved as the default name.
                val name = nameInput.text.toString().trim().ifEmpty { "成员" }
                val role = MemberShare.roleOptions[roleToggle.selectedIndex]
                val ml = mlStepper.value.toDouble()
                if (existing == null) MemberShareRepository.addMember(name, role, ml)
                else MemberShareRepository.updateMember(existing.id, name, role, ml)
                // The sheet closes before onDone so the caller redraws after the save.
                dialog.dismiss()
                onDone()
            }
        }
    }

    private fun bindRows(view: View, entries: List<LedgerRepository.Entry>) {
        val container = view.findViewById<LinearLayout>(R.id.ledger_rows)
        val empty = view.findViewById<View>(R.id.ledger_empty_panel)
        container.removeAllViews()
        if (entries.isEmpty()) {
            // The empty panel may be missing from the layout, hence the safe calls.
            empty?.visibility = View.VISIBLE
            container.visibility = View.GONE
            return
        }
        empty?.visibility = View.GONE
        container.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(requireContext())
        // At most the first 30 entries are drawn, in the order given.
        for (e in entries.take(30)) {
            val row = inflater.inflate(R.layout.item_ledger_row, container, false)
            row.findViewById<TextView>(R.id.tv_scene).text = e.scene
            row.findViewById<TextView>(R.id.tv_meta).text =
                "${e.durationMin} 分钟 · ${LedgerRepository.formatTime(e.at)}"
            row.findViewById<TextView>(R.id.tv_ml).text =
                getString(R.string.formula_ml_format, e.ml)
            container.addView(row)
        }
    }

    /**
     * A week matches when the week year and WEEK_OF_YEAR are equal, so a week that spans New Year
     * stays one week. Week boundaries follow the default locale's first day of the week.
     */
    private fun isThisWeek(at: Long): Boolean {
        // Both calendars use the default time zone and locale.
        val cal = Calendar.getInstance().apply { timeInMillis = at }
        val now = Calendar.getInstance()
        return cal.weekYear == now.weekYear &&
            cal.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR)
    }

    private fun isThisMonth(at: Long): Boolean {
        val cal = Calendar.getInstance().apply { timeInMillis = at }
        val now = Calendar.getInstance()
        // The year must match as well, so the same month of an earlier year is excluded.
        return cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            cal.get(Calendar.MONTH) == now.get(Calendar.MONTH)
    }

    private fun isThisQuarter(at: Long): Boolean {
        val cal = Calendar.getInstance().apply { timeInMillis = at }
        val now = Calendar.getInstance()
        if (cal.get(Calendar.YEAR) != now.get(Calendar.YEAR)) return false
        // MONTH is zero-based, so dividing by 3 gives quarters 0 to 3: May (4) and June (5) are
        // both 1, July (6) is 2.
        val q = cal.get(Calendar.MONTH) / 3
        val nq = now.get(Calendar.MONTH) / 3
        return q == nq
    }
}
