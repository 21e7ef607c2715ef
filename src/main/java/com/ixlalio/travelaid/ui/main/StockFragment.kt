/*
 * Fragment screen that shows sunscreen stock, a replenish list, shade items and the monthly
 * budget, and rebuilds every section through loadStock. onViewCreated wires the buttons, and each
 * handler that changes data writes to a repository and then calls loadStock. loadStock reads the
 * stock list once and hands that same list to the overview and list binders, while the replenish
 * and shade binders read their own repositories. The screen also reloads when the fragment is
 * unhidden and on resume. Adding stock and editing remaining volume both use the sheet_cream_add
 * layout, and the edit sheet hides every field except the remain stepper and the save button.
 */
package com.ixlalio.travelaid.ui.main

import android.content.Intent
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
import com.ixlalio.travelaid.ui.budget.BudgetRepository
import com.ixlalio.travelaid.ui.gear.GearFragment
import com.ixlalio.travelaid.ui.ledger.CostAnalysisActivity
import com.ixlalio.travelaid.ui.stock.CreamStock
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.stock.ReplenishRepository
import com.ixlalio.travelaid.ui.stock.ShadeRepository
import com.ixlalio.travelaid.ui.widget.BottomSheetCard
import com.ixlalio.travelaid.ui.widget.NumberStepper
import com.ixlalio.travelaid.ui.widget.SegmentedToggle
import com.ixlalio.travelaid.ui.widget.StockBarView
import com.ixlalio.travelaid.ui.widget.TabPromoCard
import com.ixlalio.travelaid.util.refreshWhenTabVisible
import java.util.Calendar
import kotlinx.coroutines.launch

/** 防晒库存、补货清单、遮阳物品与月度预算 */
class StockFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_stock, container, false)

    /**
     * Wires every control once per view creation and then does the first load. The click handlers
     * capture this view and pass it to loadStock.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TabPromoCard.bind(view.findViewById(R.id.tab_promo_card), R.drawable.img_tab_promo_dose, R.string.tab_promo_stock_title, R.string.tab_promo_stock_subtitle)

        // The child fragment manager restores GearFragment after recreation, so this check keeps a
        // second instance from being placed in gear_host.
        if (childFragmentManager.findFragmentById(R.id.gear_host) == null) {
            childFragmentManager.beginTransaction().replace(R.id.gear_host, GearFragment()).commit()
        }

        view.findViewById<TextView>(R.id.btn_cost_analysis).setOnClickListener {
            startActivity(Intent(requireContext(), CostAnalysisActivity::class.java))
        }

        view.findViewById<TextView>(R.id.btn_add_stock).setOnClickListener { showAddSheet() }
        view.findViewById<TextView>(R.id.btn_clear_sample).setOnClickListener {
            CreamStockRepository.clearSamples()
            Toast.makeText(requireContext(), R.string.stock_clear_sample_ok, Toast.LENGTH_SHORT).show()
            loadStock(view)
        }

        // The budget stepper allows 50 to 2000. Its starting value is the current month's limit
        // truncated to an int and raised to at least 200, so a limit of 120.7 shows 200.
        val stepBudget = view.findViewById<NumberStepper>(R.id.step_budget)
        stepBudget.setMin(50)
        stepBudget.setMax(2000)
        stepBudget.value = BudgetRepository.currentMonth().limitYuan.toInt().coerceAtLeast(200)
        view.findViewById<TextView>(R.id.btn_save_budget).setOnClickListener {
            // Saves the stepper value as the month limit, then reloads so the budget line shows
            // the new figure.
            BudgetRepository.setMonthLimit(stepBudget.value.toDouble())
            Toast.makeText(requireContext(), R.string.stock_budget_saved, Toast.LENGTH_SHORT).show()
            loadStock(view)
        }

        // Each shade button adds an item with a fixed label and then reloads. The three handlers
        // differ only in that label.
        view.findViewById<TextView>(R.id.btn_add_shade_hat).setOnClickListener {
            ShadeRepository.add("帽子")
            loadStock(view)
        }
        view.findViewById<TextView>(R.id.btn_add_shade_umbrella).setOnClickListener {
            ShadeRepository.add("遮阳伞")
            loadStock(view)
        }
        view.findViewById<TextView>(R.id.btn_add_shade_sleeve).setOnClickListener {
            ShadeRepository.add("袖套")
            loadStock(view)
        }

        loadStock(view)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view can be null if visibility changes after the view is destroyed, so the reload
        // only runs while a view exists.
        if (!hidden) view?.let { loadStock(it) }
    }

    override fun onResume() {
        super.onResume()
        refreshWhenTabVisible { loadStock(it) }
    }

    private fun loadStock(root: View) {
        // The coroutine runs on the view lifecycle scope and is cancelled when the view is
        // destroyed. The overview and the list share the one snapshot `all`, so their counts
        // agree.
        viewLifecycleOwner.lifecycleScope.launch {
            val all = CreamStockRepository.loadAll()
            bindOverview(root, all)
            bindList(root, all)
            bindReplenish(root)
            bindShade(root)
        }
    }

    private fun bindOverview(root: View, all: List<CreamStock>) {
        // Samples count only when there is no real stock. With real items of 30 ml and 20 ml plus
        // a 50 ml sample, the summary shows 2 items and 50 ml. With only the sample, it shows 1
        // and 50. With nothing, it shows 0 and 0.
        val realStocks = all.filter { !it.sample }
        val hasSample = all.any { it.sample }
        val count = if (realStocks.isNotEmpty()) realStocks.size else all.size
        val remain = (if (realStocks.isNotEmpty()) realStocks else all).sumOf { it.remainMl }
        root.findViewById<TextView>(R.id.tv_stock_summary).text =
            getString(R.string.stock_summary, count, remain)

        val warn = root.findViewById<TextView>(R.id.tv_expire_warn)
        // Only the first item from expiringSoon is named in the warning. The warning is hidden
        // when that list is empty.
        val exp = CreamStockRepository.expiringSoon().firstOrNull()
        if (exp != null) {
            warn.visibility = View.VISIBLE
            warn.text = getString(R.string.stock_expire_warn, exp.name)
        } else warn.visibility = View.GONE

        val sampleNote = root.findViewById<TextView>(R.id.tv_sample_note)
        // The if chain below sets the final visibility and the text. The note is visible with
        // stock_sample_only only when samples exist and there is no real stock.
        sampleNote.visibility = if (hasSample && realStocks.isEmpty()) View.VISIBLE else View.GONE
        if (realStocks.isNotEmpty()) sampleNote.visibility = View.GONE
        else if (hasSample) {
            sampleNote.visibility = View.VISIBLE
            sampleNote.text = getString(R.string.stock_sample_only)
        } else sampleNote.visibility = View.GONE

        val budget = BudgetRepository.currentMonth()
        // Precedence is an unconfigured budget first, then over budget (spent and limit), and
        // otherwise the remaining amount.
        root.findViewById<TextView>(R.id.tv_budget).text = when {
            !BudgetRepository.isConfigured() -> getString(R.string.stock_budget_unset)
            budget.overBudget -> getString(R.string.stock_budget_over, budget.spentYuan, budget.limitYuan)
            else -> getString(R.string.stock_budget_remain, budget.remainYuan)
        }

        // Clearing samples is offered under the same condition as the sample note: samples exist
        // and no real stock does.
        root.findViewById<TextView>(R.id.btn_clear_sample).visibility =
            if (hasSample && realStocks.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun bindShade(root: View) {
        val container = root.findViewById<LinearLayout>(R.id.shade_list)
        // loadStock runs many times, so clearing first keeps rows from piling up. An empty shade
        // list leaves the container blank, with no placeholder.
        container.removeAllViews()
        val items = ShadeRepository.readAll()
        if (items.isEmpty()) return
        val inflater = LayoutInflater.from(requireContext())
        for (item in items) {
            val row = inflater.inflate(R.layout.item_shade_row, container, false)
            row.findViewById<TextView>(R.id.tv_shade_label).text = item.label
            row.findViewById<TextView>(R.id.tv_shade_factor).text =
                getString(R.string.shade_factor_fmt, item.factor)
            // Each row captures its own item id, so removal targets that row's item. The list is
            // then rebuilt.
            row.findViewById<TextView>(R.id.btn_remove_shade).setOnClickListener {
                ShadeRepository.remove(item.id)
                loadStock(root)
            }
            container.addView(row)
        }
    }

    private fun bindList(root: View, all: List<CreamStock>) {
        val container = root.findViewById<LinearLayout>(R.id.stock_list)
        container.removeAllViews()
        // Real stock is listed when any exists. Otherwise the samples are listed, and if there are
        // none, a plain placeholder TextView is added.
        val items = all.filter { !it.sample }.ifEmpty { all }
        if (items.isEmpty()) {
            val empty = TextView(requireContext())
            empty.text = getString(R.string.stock_list_empty)
            container.addView(empty)
            return
        }
        val inflater = LayoutInflater.from(requireContext())
        for (stock in items) {
            val card = inflater.inflate(R.layout.item_stock_card, container, false)
            card.findViewById<TextView>(R.id.tv_name).text = "${stock.name} · ${stock.category}"
            card.findViewById<TextView>(R.id.tv_expire).text = getString(R.string.stock_expire, stock.expireDate)
            val bar = card.findViewById<StockBarView>(R.id.stock_bar)
            bar.setCapacity(stock.capacityMl)
            bar.setRemain(stock.remainMl)
            card.findViewById<TextView>(R.id.tv_remain).text =
                getString(R.string.stock_remain_fmt, stock.remainMl, stock.capacityMl)
            card.findViewById<TextView>(R.id.tv_sample_badge).visibility =
                if (stock.sample) View.VISIBLE else View.GONE

            card.findViewById<TextView>(R.id.btn_use_once).setOnClickListener {
                // Sample cards refuse use-once with a toast, and return@ skips recordUse and the
                // reload.
                if (stock.sample) {
                    Toast.makeText(requireContext(), R.string.stock_sample_action_block, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                CreamStockRepository.recordUse(stock.id)
                Toast.makeText(requireContext(), R.string.stock_use_ok, Toast.LENGTH_SHORT).show()
                loadStock(root)
            }
            card.findViewById<TextView>(R.id.btn_edit_remain).setOnClickListener {
                // The edit sheet gets a reload as its completion callback, so the card shows the
                // new remaining volume after saving.
                showRemainSheet(stock) { loadStock(root) }
            }
            container.addView(card)
        }
    }

    private fun bindReplenish(root: View) {
        val container = root.findViewById<LinearLayout>(R.id.replenish_list)
        container.removeAllViews()
        val items = ReplenishRepository.readAll()
        if (items.isEmpty()) {
            val empty = TextView(requireContext())
            empty.text = getString(R.string.stock_replenish_empty)
            container.addView(empty)
            return
        }
        val inflater = LayoutInflater.from(requireContext())
        for (item in items) {
            val row = inflater.inflate(R.layout.item_replenish_row, container, false)
            row.findViewById<TextView>(R.id.tv_replenish_label).text =
                getString(R.string.stock_replenish_item, item.label, item.capacityMl)
            row.findViewById<TextView>(R.id.tv_replenish_price).text =
                getString(R.string.stock_replenish_price, item.priceYuan)
            val buy = row.findViewById<TextView>(R.id.btn_replenish_buy)
            // The label reflects purchased as read at bind time. A click sends the opposite of
            // that captured state, and the reload rebinds the rows so the next click uses fresh
            // state.
            buy.text = getString(if (item.purchased) R.string.stock_replenish_bought else R.string.stock_replenish_mark)
            buy.setOnClickListener {
                ReplenishRepository.togglePurchased(item.id, !item.purchased)
                loadStock(root)
            }
            container.addView(row)
        }
    }

    private fun showAddSheet() {
        // Builds the add sheet. The category labels come from resources, and their order defines
        // the index read back on save.
        BottomSheetCard.show(this, R.layout.sheet_cream_add) { sheet, dialog ->
            val cats = listOf(
                getString(R.string.stock_cat_lotion),
                getString(R.string.stock_cat_spray),
                getString(R.string.stock_cat_stick),
                getString(R.string.stock_cat_other)
            )
            val toggle = sheet.findViewById<SegmentedToggle>(R.id.category_toggle)
            // Index 0, the lotion category, is selected by default.
            toggle.setItems(cats, 0)
            val stepCap = sheet.findViewById<NumberStepper>(R.id.step_capacity)
            val stepRemain = sheet.findViewById<NumberStepper>(R.id.step_remain)
            val stepPer = sheet.findViewById<NumberStepper>(R.id.step_per_use)
            // Capacity runs from 10 to 500 and starts at 50. Remaining starts equal to capacity,
            // and the dose per use runs from 1 to 30.
            stepCap.setMin(10)
            stepCap.setMax(500)
            stepCap.setValue(50)
            stepRemain.setMin(0)
            // Remain starts bounded by the default capacity; the listener below follows changes.
            stepRemain.setMax(stepCap.value)
            stepRemain.setValue(50)
            stepPer.setMin(1)
            stepPer.setMax(30)
            stepPer.setValue(1)
            // Keeps remaining at or below capacity. If capacity drops to 30 while remaining is 50,
            // the remain maximum becomes 30 and its value is pulled down to 30.
            stepCap.setOnChange {
                stepRemain.setMax(stepCap.value)
                if (stepRemain.value > stepCap.value) stepRemain.setValue(stepCap.value)
            }
            sheet.findViewById<TextView>(R.id.btn_save_stock).setOnClickListener {
                // A blank or whitespace-only name falls back to stock_default_name.
                val name = sheet.findViewById<EditText>(R.id.et_name).text.toString().trim()
                    .ifEmpty { getString(R.string.stock_default_name) }
                val cat = cats[toggle.selectedIndex]
                // The expiry text is stored as typed after trimming. A blank field becomes the
                // date one year from today.
                val expire = sheet.findViewById<EditText>(R.id.et_expire).text.toString().trim()
                    .ifEmpty { defaultExpire() }
                val cap = stepCap.value
                val rem = stepRemain.value
                // Today's date is formatted as yyyy-MM-dd in the default locale and passed to
                // addUserStock with the other values.
                val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                    .format(java.util.Date())
                CreamStockRepository.addUserStock(name, cat, cap, rem, today, expire, stepPer.value)
                dialog.dismiss()
                // The fragment view may be gone by the time the sheet is saved, so the reload only
                // runs while it exists.
                view?.let { loadStock(it) }
            }
        }
    }

    /**
     * Reuses the add layout and hides every input except the remain stepper. The save button is
     * relabelled to stock_edit_remain.
     */
    private fun showRemainSheet(item: CreamStock, onDone: () -> Unit) {
        BottomSheetCard.show(this, R.layout.sheet_cream_add) { sheet, dialog ->
            sheet.findViewById<EditText>(R.id.et_name).visibility = View.GONE
            sheet.findViewById<SegmentedToggle>(R.id.category_toggle).visibility = View.GONE
            sheet.findViewById<NumberStepper>(R.id.step_capacity).visibility = View.GONE
            val stepRemain = sheet.findViewById<NumberStepper>(R.id.step_remain)
            // The stepper starts at the item's current remaining volume, with bounds from 0 to the
            // item's capacity.
            stepRemain.setValue(item.remainMl)
            stepRemain.setMin(0)
            stepRemain.setMax(item.capacityMl)
            sheet.findViewById<NumberStepper>(R.id.step_per_use).visibility = View.GONE
            sheet.findViewById<EditText>(R.id.et_expire).visibility = View.GONE
            sheet.findViewById<TextView>(R.id.btn_save_stock).text = getString(R.string.stock_edit_remain)
            sheet.findViewById<TextView>(R.id.btn_save_stock).setOnClickListener {
                // Writes only the new remaining volume for this id, closes the sheet and then runs
                // the caller's callback.
                CreamStockRepository.updateRemain(item.id, stepRemain.value)
                dialog.dismiss()
                onDone()
            }
        }
    }

    /**
     * Adds one calendar year to the current time and formats it in the same yyyy-MM-dd pattern the
     * add sheet uses for today's date.
     */
    private fun defaultExpire(): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, 1)
        return java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(cal.time)
    }
}
