/*
 * Shows a sunscreen dose calculator, a reapply countdown, UV time slot cards, a usage ledger and
 * an outdoor timer, with one layout for standalone use and one for embedded use. Almost all data
 * comes from and goes back to DoseRepository; the outdoor timer runs through a fragment-scoped
 * OutdoorTimerViewModel whose LiveData drives the timer text and weekly stats. onViewCreated binds
 * every section once, and refreshLedger re-runs every bind except the chips and slot cards. Each
 * bind method clears its container and rebuilds the views from current state, so a click handler
 * updates the repository or a field and then calls its own bind again.
 */
package com.ixlalio.travelaid.ui.main

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.dose.DoseRepository
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerViewModel
import com.ixlalio.travelaid.util.EmbedScrollHelper
import kotlin.math.roundToInt

/** 防晒：静态计算器 + 补涂倒计时 + 计时户外 + 台账。 */
class DoseFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so it lasts across configuration changes while the
     * fragment stays in its host; refreshLedger asks it to recompute the weekly statistics.
     */
    private val timerVm: OutdoorTimerViewModel by viewModels() // 户外计时实例（常驻周统计）

    /**
     * The selected body scope and duration ids, which are DoseRepository ids and not list indexes.
     * They start at 1 for each new instance and are changed only by the chip callbacks in
     * bindChips.
     */
    private var scopeId: Int = 1
    private var durationId: Int = 1

    /** 内嵌模式：由参数 embed 决定，使用内嵌布局并显示区块标题 */
    private val embedMode: Boolean
        get() = arguments?.getBoolean(ARG_EMBED) == true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The two layouts must share every id that is looked up without a null check below, such
        // as tv_dose_value and btn_mark_apply, or findViewById fails with a null pointer error.
        val layout = if (embedMode) R.layout.fragment_dose_embed else R.layout.fragment_dose
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flattenIfEmbedded and the header labels apply only to the embedded layout; the
        // standalone layout uses the hero countdown and the week stats text views instead of
        // header extras.
        if (embedMode) {
            EmbedScrollHelper.flattenIfEmbedded(this)
            bindEmbedSectionHeaders(view)
        }
        bindChips(view)
        bindDoseResult(view)
        bindInterval(view)
        bindSlotCards(view)
        bindLedger(view)
        bindTimer(view)
    }

    /**
     * Re-reading the repository here keeps the countdown, last-apply text and ledger current after
     * the user returns to the screen.
     */
    override fun onResume() {
        super.onResume()
        refreshLedger()
    }

    /** 外部可调用：刷新防晒区 + 台账/计时区统计 */
    fun refreshLedger() {
        // The view is null before onCreateView and after the view is destroyed, so the view binds
        // are skipped then, but the timer stats are still refreshed.
        view?.let {
            bindDoseResult(it)
            bindInterval(it)
            bindLedger(it)
            bindTimer(it)
        }
        timerVm.refreshStats()
    }

    /** 内嵌首页模式：给五个区块绑定「编号 + 标题」 */
    private fun bindEmbedSectionHeaders(view: View) {
        bindSectionHeader(view, R.id.header_calculator, "01", getString(R.string.dose_embed_section_calculator))
        bindSectionHeader(view, R.id.header_reapply,    "02", getString(R.string.dose_embed_section_reapply))
        bindSectionHeader(view, R.id.header_uv,         "03", getString(R.string.dose_embed_section_uv))
        bindSectionHeader(view, R.id.header_ledger,     "04", getString(R.string.dose_embed_section_ledger))
        bindSectionHeader(view, R.id.header_timer,      "05", getString(R.string.dose_embed_section_timer))
    }

    /**
     * Missing header or child views are skipped without error, so a layout can omit any of the
     * five headers.
     */
    private fun bindSectionHeader(view: View, headerId: Int, badge: String, title: String) {
        val header = view.findViewById<View>(headerId) ?: return
        header.findViewById<TextView?>(R.id.tv_section_badge)?.text = badge
        header.findViewById<TextView?>(R.id.tv_section_title)?.text = title
    }

    /** 刷新区块标题右侧的摘要（如补涂剩余、户外次数/时长） */
    private fun setSectionExtra(view: View, headerId: Int, extra: String?) {
        // A null or blank extra hides the summary view instead of leaving old text visible; a
        // missing header makes the call do nothing.
        val tv = view.findViewById<View?>(headerId)?.findViewById<TextView?>(R.id.tv_section_extra) ?: return
        if (extra.isNullOrBlank()) {
            tv.visibility = View.GONE
        } else {
            tv.text = extra
            tv.visibility = View.VISIBLE
        }
    }

    // ---- 分段 Chip（内嵌模式下纵向排列）----
    private fun bindChips(view: View) {
        // Chip order and labels follow DoseRepository.bodyScopes and durations; embedded mode
        // stacks the chips vertically.
        renderChips(
            view.findViewById(R.id.layout_scope_chips),
            DoseRepository.bodyScopes.map { it.id to it.name },
            scopeId, vertical = embedMode
        ) {
            // A selection re-renders both chip groups, so the highlight moves, and recomputes the
            // dose; the interval and ledger sections are not touched here.
            scopeId = it
            bindChips(view)
            bindDoseResult(view)
        }
        renderChips(
            view.findViewById(R.id.layout_duration_chips),
            DoseRepository.durations.map { it.id to it.name },
            durationId, vertical = embedMode
        ) {
            durationId = it
            bindChips(view)
            bindDoseResult(view)
        }
    }

    /**
     * Rebuilds a single-choice chip row: one TextView per option pair, with the orange background
     * and brand text color on the option whose id equals selectedId. If no id matches, no chip is
     * highlighted.
     */
    private fun renderChips(
        container: LinearLayout,
        options: List<Pair<Int, String>>,
        selectedId: Int,
        vertical: Boolean = false,
        onSelect: (Int) -> Unit
    ) {
        // Clearing first matters because this runs again after every selection; without it each
        // click would append a duplicate set of chips.
        container.removeAllViews()
        options.forEachIndexed { index, (id, name) ->
            val selected = id == selectedId
            container.addView(TextView(requireContext()).apply {
                // Vertical chips are full width and 46dp tall, with an 8dp gap above every chip
                // but the first. Horizontal chips share the row equally through weight 1 and width
                // 0, with a 6dp start margin from the second chip on.
                layoutParams = if (vertical) {
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dp(46)
                    ).apply { if (index > 0) topMargin = dp(8) }
                } else {
                    LinearLayout.LayoutParams(0, dp(34), 1f).apply {
                        if (index > 0) marginStart = dp(6)
                    }
                }
                gravity = (if (vertical) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER)
                if (vertical) setPadding(dp(14), 0, dp(14), 0)
                text = name; textSize = 14f
                setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary
                    )
                )
                // The callback gets the option id, not the index, so reordering the repository
                // lists keeps selections valid.
                setOnClickListener { onSelect(id) }
            })
        }
    }

    // ---- 计算结果 ----
    private fun bindDoseResult(view: View) {
        // The pump count and palm text are derived from this same millilitre value, so all three
        // lines always agree with the current scope and duration.
        val ml = DoseRepository.singleDoseMl(scopeId, durationId)
        view.findViewById<TextView>(R.id.tv_dose_value).text = getString(R.string.fmt_ml, fmt(ml))
        view.findViewById<TextView>(R.id.tv_dose_pump).text =
            getString(
                R.string.dose_pump_format,
                DoseRepository.pumpCount(ml),
                DoseRepository.palmText(ml)
            )
        view.findViewById<TextView>(R.id.tv_dose_breakdown).text =
            DoseRepository.breakdownText(scopeId, durationId)
    }

    /**
     * Formats millilitres rounded to one decimal and drops a trailing ".0". For example 2.56
     * becomes 25.6, then 26, giving "2.6"; 10.799999999999999 gives "10.8"; 3.0 gives "3".
     */
    private fun fmt(v: Double): String {
        val r = (v * 10).roundToInt() / 10.0
        return if (r % 1.0 == 0.0) r.toInt().toString() else r.toString()
    }

    // ---- 补涂倒计时 ----
    private fun bindInterval(view: View) {
        // Rebuilds the interval chips on every call; a click stores the new interval in the
        // repository and then calls this method again, so the highlight, label and countdown all
        // follow.
        val chips = view.findViewById<LinearLayout>(R.id.layout_interval_chips)
        chips.removeAllViews()
        // Read once before the loop so every chip and the label compare against the same stored
        // interval.
        val current = DoseRepository.currentInterval()
        DoseRepository.intervals.forEach { min ->
            chips.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, dp(40), 1f).apply {
                    // The margin test uses the first index of the value, so only the first chip in
                    // the row has no start margin.
                    if (DoseRepository.intervals.indexOf(min) > 0) marginStart = dp(6)
                }
                gravity = Gravity.CENTER
                text = getString(R.string.fmt_minutes, min)
                textSize = 13f
                val sel = min == current
                setBackgroundResource(if (sel) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(), if (sel) R.color.text_on_brand else R.color.text_primary
                    )
                )
                setOnClickListener {
                    DoseRepository.setInterval(min)
                    bindInterval(view)
                }
            })
        }

        val intervalTitle = getString(R.string.dose_interval_label_format, current)
        view.findViewById<TextView?>(R.id.tv_interval_label)?.text = intervalTitle

        // The same countdown text goes to the header extra in embedded mode and to the hero
        // countdown view otherwise; the label above is set in both modes when the layout has it.
        if (embedMode) {
            // 倒计时并入「02 补涂计时」区块标题右侧
            setSectionExtra(view, R.id.header_reapply, "$intervalTitle · ${DoseRepository.countdownText()}")
        } else {
            view.findViewById<TextView?>(R.id.tv_hero_countdown)?.text = DoseRepository.countdownText()
        }

        // A negative value means no application has been recorded, which selects the "no record"
        // string instead of the minute count.
        val last = DoseRepository.minutesSinceApply()
        view.findViewById<TextView>(R.id.tv_last_apply).text =
            if (last < 0) getString(R.string.dose_no_apply_record)
            else getString(R.string.dose_last_apply_format, last)

        // The listener is replaced on each rebind rather than added, so one tap always marks
        // exactly one application.
        view.findViewById<Button>(R.id.btn_mark_apply).setOnClickListener {
            // The amount recorded in the ledger is the dose for the chips selected at tap time,
            // not a fixed amount; the interval and ledger are then rebuilt to show the new state
            // at once.
            val ml = DoseRepository.singleDoseMl(scopeId, durationId)
            DoseRepository.markApply()
            DoseRepository.recordApply(ml)
            Toast.makeText(requireContext(), getString(R.string.dose_toast_applied), Toast.LENGTH_SHORT).show()
            bindInterval(view)
            bindLedger(view)
        }
    }

    /**
     * Bound only from onViewCreated, since refreshLedger does not call it; the slot list changes
     * on screen only when the view is created again.
     */
    private fun bindSlotCards(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.layout_slot_cards)
        container.removeAllViews()
        for (slot in DoseRepository.slotCards()) {
            // Embedded mode uses a vertical card with title, UV line and note stacked; otherwise
            // one horizontal row with a fixed 92dp title, a 66dp UV column and a note that takes
            // the remaining width.
            val row = if (embedMode) {
                LinearLayout(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = dp(8) }
                    orientation = LinearLayout.VERTICAL
                    setPadding(dp(18), dp(12), dp(12), dp(12))
                    setBackgroundResource(R.drawable.bg_card_accent_start)
                    addView(TextView(requireContext()).apply {
                        text = slot.title
                        textSize = 14f
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                        paint.isFakeBoldText = true
                    })
                    addView(TextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = dp(4) }
                        text = getString(R.string.dose_uv_level_format, slot.uv, slot.level)
                        textSize = 13f
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_primary))
                    })
                    addView(TextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = dp(2) }
                        text = slot.note
                        textSize = 12f
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                        setLineSpacing(0f, 1.2f)
                    })
                }
            } else {
                LinearLayout(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = dp(6) }
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dp(10), dp(10), dp(10), dp(10))
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_peach)
                    addView(TextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(dp(92), LinearLayout.LayoutParams.WRAP_CONTENT)
                        text = slot.title; textSize = 13f
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                    })
                    addView(TextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(dp(66), LinearLayout.LayoutParams.WRAP_CONTENT)
                        text = getString(R.string.dose_uv_level_format, slot.uv, slot.level); textSize = 12f
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_orange))
                    })
                    addView(TextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        text = slot.note; textSize = 12f
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                    })
                }
            }
            container.addView(row)
        }
    }

    // ---- 台账（内嵌模式字号稍小）----
    private fun bindLedger(view: View) {
        // Shows three equal-width columns for weekly application count, total millilitres and
        // usable days, each a bold value above a small label.
        val stats = view.findViewById<LinearLayout>(R.id.layout_ledger_stats)
        stats.removeAllViews()
        val week = DoseRepository.weekApplyCount()
        val total = DoseRepository.totalMl()
        val days = DoseRepository.usableDays()
        listOf(
            getString(R.string.dose_stat_week_label) to getString(R.string.fmt_count, week),
            getString(R.string.dose_stat_total_label) to getString(R.string.fmt_ml, fmt(total)),
            getString(R.string.dose_stat_days_label) to getString(R.string.fmt_days, days)
        ).forEach { (label, value) ->
            stats.addView(LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(TextView(requireContext()).apply {
                    text = value
                    textSize = if (embedMode) 17f else 18f
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_primary))
                    setTypeface(null, Typeface.BOLD)
                })
                addView(TextView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = dp(2) }
                    text = label; textSize = 11f
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                })
            })
        }

        // The note always uses the dose for scope id 1 and duration id 1, the same ids the fields
        // start with, regardless of the current chip selection.
        val faceNeckHourMl = DoseRepository.singleDoseMl(1, 1)
        view.findViewById<TextView>(R.id.tv_ledger_note).text =
            getString(R.string.dose_ledger_note_format, fmt(faceNeckHourMl), days)

        // Resetting rebinds only the ledger; the reapply countdown and last-apply text keep their
        // values until the next call to bindInterval.
        view.findViewById<View>(R.id.btn_reset_ledger).setOnClickListener {
            DoseRepository.resetLedger()
            bindLedger(view)
        }
    }

    // ---- 计时户外 ----
    private fun bindTimer(view: View) {
        // Called from onViewCreated, from refreshLedger and after each save, so the observers of
        // an earlier call are removed before the new ones are registered.
        val timerTv = view.findViewById<TextView>(R.id.tv_timer)
        val toggleBtn = view.findViewById<Button>(R.id.btn_timer_toggle)
        listOf(timerVm.seconds, timerVm.running, timerVm.weeklyTrips).forEach { it.removeObservers(viewLifecycleOwner) }

        // The ViewModel's own formatSeconds turns the elapsed seconds into the display text.
        timerVm.seconds.observe(viewLifecycleOwner) { s -> timerTv.text = OutdoorTimerViewModel.formatSeconds(s) }
        timerVm.running.observe(viewLifecycleOwner) { r ->
            toggleBtn.text = getString(if (r) R.string.dose_timer_pause else R.string.dose_timer_resume)
        }
        // The stats text updates only when weeklyTrips emits; weeklyMinutes is read at that moment
        // and treated as 0 while it has no value.
        timerVm.weeklyTrips.observe(viewLifecycleOwner) {
            val minutes = timerVm.weeklyMinutes.value ?: 0
            val statsText = getString(R.string.dose_week_stats_format, it, minutes)
            if (embedMode) {
                setSectionExtra(view, R.id.header_timer, statsText)
            } else {
                view.findViewById<TextView?>(R.id.tv_week_stats)?.text = statsText
            }
        }

        toggleBtn.setOnClickListener { timerVm.toggle() }
        // Save hands the elapsed time to the ViewModel, confirms with a toast and then binds the
        // timer section again.
        view.findViewById<Button>(R.id.btn_timer_save).setOnClickListener {
            timerVm.save()
            Toast.makeText(requireContext(), getString(R.string.dose_toast_recorded_outdoor), Toast.LENGTH_SHORT).show()
            bindTimer(view)
        }
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2.75, dp(46) gives 126.5 and
     * returns 126.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    companion object {
        // The argument key read by embedMode; an absent key or a false value selects the
        // standalone layout.
        private const val ARG_EMBED = "embed"

        // Creates the embedded variant; any other construction, such as the plain constructor,
        // gives the standalone layout.
        fun newEmbedInstance(): DoseFragment = DoseFragment().apply {
            arguments = bundleOf(ARG_EMBED to true)
        }
    }
}
