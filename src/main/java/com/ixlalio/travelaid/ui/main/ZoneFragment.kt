/*
 * Builds the exposure-zone and gear tab from ZoneRepository and GearRepository, with a skin
 * diagram, a per-zone list, per-segment budget cards, gear-slot shelter bars, own and companion
 * gear lists and a missing-gear card. Most sections are views created in code, and they are
 * rebuilt from scratch by clearing their container and adding fresh rows. Each tap on a zone,
 * cell, stepper, chip, slot or gear row writes to one of the two repositories and then calls
 * refreshAll. refreshAll re-reads both repositories and redraws every section inside the same view
 * tree. The fragment keeps no fields of its own, so the repositories carry all state from one tap
 * to the next.
 */
package com.ixlalio.travelaid.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.widget.SegmentProgressView
import com.ixlalio.travelaid.ui.widget.SkinMapView
import com.ixlalio.travelaid.ui.zone.ZoneRepository

/**
 * 暴露面与装备页。
 *
 * 皮肤示意图、暴露面分区列表、分段预算、装备槽覆盖、装备清单与同伴装备相互联动：
 * 任一处改动后在本页内重新绑定全部区块。
 */
class ZoneFragment : Fragment() {

    /**
     * Inflates fragment_zone without attaching it to the container, because the fragment machinery
     * adds the returned view itself. Every later findViewById in this class runs against this
     * tree.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zone, container, false)

    /**
     * Binds every section once, in the same order refreshAll later uses. The only difference is
     * that the skin map's toggle listener is installed here and nowhere else. refreshAll only
     * pushes new covered flags to the map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSkinMap(view)
        bindZoneList(view)
        bindBudget(view)
        bindShelter(view)
        bindGearList(view)
        bindCompanions(view)
        bindMissing(view)
    }

    // ── 皮肤示意图 ───────────────────────────────────────

    private fun bindSkinMap(view: View) {
        // The map gets a snapshot of six booleans, where index i is ZoneRepository.isCovered(i).
        // Zone ids are therefore read as 0 through 5 here, which matches the fixed 6 used in the
        // progress texts.
        val map = view.findViewById<SkinMapView>(R.id.skin_map)
        // 初始用仓库快照
        map.setCovered(BooleanArray(6) { ZoneRepository.isCovered(it) })
        // This listener is attached once and survives every refresh. A toggle writes through
        // ZoneRepository.toggle, then refreshAll redraws all sections, including a new covered
        // array for this same map.
        map.setOnZoneToggled { zoneId ->
            ZoneRepository.toggle(zoneId)
            refreshAll(view)
        }
    }

    // ── 暴露面区列表 ─────────────────────────────────────

    private fun bindZoneList(view: View) {
        val list = view.findViewById<LinearLayout>(R.id.layout_zone_list)
        // Clearing first is needed because refreshAll calls this method again after every tap.
        // Without it, the list would grow by a full set of zone rows each time.
        list.removeAllViews()
        // Builds one row per zone in ZoneRepository.zones order. The three flags are read once
        // when the row is built, so they stay correct only until the next rebuild.
        for (zone in ZoneRepository.zones) {
            val covered = ZoneRepository.isCovered(zone.id)
            val manualCovered = ZoneRepository.isManualCovered(zone.id)
            val gearImplied = ZoneRepository.isGearImplied(zone.id)
            // The whole row is the tap target. Tapping it toggles that zone and rebuilds the page,
            // so the check mark and source label show the new state on the next draw.
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(2) }
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(8), dp(10), dp(8), dp(10))
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_peach)
                setOnClickListener {
                    ZoneRepository.toggle(zone.id)
                    refreshAll(view)
                }
            }

            // 复选标记（对应 ZoneRepository.isCovered）
            val check = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(26), dp(26))
                gravity = Gravity.CENTER
                textSize = 13f
                // The mark follows isCovered alone, whether the coverage comes from manual marking
                // or from gear. The source label at the end of the row tells the two apart.
                text = if (covered) getString(R.string.symbol_check) else getString(R.string.symbol_circle)
                setTextColor(ContextCompat.getColor(requireContext(),
                    if (covered) R.color.text_on_brand else R.color.text_secondary))
                background = ContextCompat.getDrawable(requireContext(),
                    if (covered) R.drawable.bg_oval_orange_solid else R.drawable.bg_oval_peach)
            }

            val nameTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginStart = dp(10) }
                text = zone.name
                textSize = 14f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            }

            // Width 0 with weight 1 lets the note take all the space left after the check, name
            // and source. This pushes the source label to the row's right edge.
            val noteTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                ).apply { marginStart = dp(8) }
                text = zone.note
                textSize = 12f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            }

            val sourceTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginStart = dp(6) }
                // Manual coverage wins over gear. A zone that is both manually covered and
                // gear-implied shows the manual label. A zone with neither shows empty text.
                text = when {
                    manualCovered -> getString(R.string.zone_source_manual)
                    gearImplied -> getString(R.string.zone_source_gear)
                    else -> ""
                }
                textSize = 11f
                // Green is used only in the gear-only case, where gearImplied is true and
                // manualCovered is false. Every other combination uses the tertiary color,
                // including the manual label and the empty one.
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (gearImplied && !manualCovered) R.color.brand_green else R.color.text_tertiary,
                    ),
                )
            }

            row.addView(check)
            row.addView(nameTv)
            row.addView(noteTv)
            row.addView(sourceTv)
            list.addView(row)
        }

        // Both texts use a fixed 6 as the total rather than the size of zones. With 4 covered
        // zones, both format as 4 of 6.
        val count = ZoneRepository.coveredCount()
        view.findViewById<TextView>(R.id.tv_zone_progress)
            .text = getString(R.string.zone_progress_format, count, 6)
        view.findViewById<TextView>(R.id.tv_hero_ratio)
            .text = getString(R.string.zone_hero_ratio_format, count, 6)
    }

    // ── 预算式字段 ───────────────────────────────────────

    private fun bindBudget(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.layout_budget_bars)
        container.removeAllViews()
        // Segment states are read once per bind. Each carries its segment, covered and total
        // counts and uncovered zone names, and every control in that segment's card reads from
        // this same snapshot.
        val segmentStates = ZoneRepository.segmentStates()

        // Builds one card per segment, in the order segmentStates returns them. The index is used
        // only to decide the top gap.
        segmentStates.forEachIndexed { index, segmentState ->
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only cards after the first get a 10dp top gap. This lets the first card sit
                    // flush under the section header.
                    if (index > 0) topMargin = dp(10)
                }
                orientation = LinearLayout.VERTICAL
                setPadding(dp(10), dp(8), dp(10), dp(10))
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_peach)
            }

            val head = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val label = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                text = segmentState.segment.label
                textSize = 14f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            }
            head.addView(label)
            // The header runs left to right as: weighted label, count badge, minus/plus stepper,
            // then the fill or clear button.
            head.addView(buildCountBadge(segmentState))
            head.addView(buildBudgetStepper(view, segmentState))
            head.addView(buildSegmentActionButton(view, segmentState))

            // The bar has one cell per counted zone of the segment, and covered cells count as
            // progress. The fill color turns green only when covered equals total, and is orange
            // otherwise.
            val progress = SegmentProgressView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(12),
                ).apply { topMargin = dp(6) }
                setSegments(segmentState.total)
                setProgress(segmentState.covered)
                setColors(
                    ContextCompat.getColor(requireContext(), R.color.ring_track),
                    ContextCompat.getColor(
                        requireContext(),
                        if (segmentState.covered == segmentState.total) R.color.brand_green
                        else R.color.brand_orange,
                    ),
                    ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate),
                )
                // Per-cell colors are laid over the plain progress so that each cell shows how its
                // zone is covered. See segmentCellColors.
                setCellColors(segmentCellColors(segmentState))
                // A cell tap looks up the zone id at the same position in zoneIds. An index with
                // no zone id is ignored, and in that case no refresh runs either.
                setOnSegmentClick { cellIndex ->
                    val zoneId = segmentState.segment.zoneIds.getOrNull(cellIndex)
                    if (zoneId != null) {
                        ZoneRepository.toggle(zoneId)
                        refreshAll(view)
                    }
                }
            }
            row.addView(head)
            row.addView(progress)
            row.addView(buildZoneQuickActions(view, segmentState))
            container.addView(row)
        }

        // Uncovered names are gathered across all segments, in segment order. For example,
        // segments with [A] and [B, C] give "A · B · C". An empty result switches the summary to
        // the all-covered text.
        val uncovered = segmentStates.flatMap { it.uncoveredNames }
        view.findViewById<TextView>(R.id.tv_budget_summary).text =
            if (uncovered.isEmpty()) {
                getString(R.string.zone_budget_all_covered)
            } else {
                getString(R.string.zone_budget_uncovered_format, uncovered.joinToString(" · "))
            }
    }

    /**
     * Returns one color per cell for the segment bar: orange for manual coverage, green for
     * gear-only coverage, transparent otherwise. Manual is tested first, so a zone that is both
     * manual and gear-implied shows orange.
     */
    private fun segmentCellColors(segmentState: ZoneRepository.SegmentState): IntArray {
        val orange = ContextCompat.getColor(requireContext(), R.color.brand_orange)
        val green = ContextCompat.getColor(requireContext(), R.color.brand_green)
        // The labeled return gives cells past the end of the zone id list the value 0. That is the
        // same int as Color.TRANSPARENT, so those cells stay uncolored.
        return IntArray(segmentState.total) { cellIndex ->
            val zoneId = segmentState.segment.zoneIds.getOrNull(cellIndex) ?: return@IntArray 0
            when {
                ZoneRepository.isManualCovered(zoneId) -> orange
                ZoneRepository.isGearImplied(zoneId) -> green
                else -> Color.TRANSPARENT
            }
        }
    }

    /**
     * Shows covered over total using the same format string as the page's top progress text. When
     * covered equals total, the chip switches to the orange background with on-brand text.
     */
    private fun buildCountBadge(segmentState: ZoneRepository.SegmentState): TextView {
        val isComplete = segmentState.covered == segmentState.total
        return TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { marginEnd = dp(8) }
            text = getString(
                R.string.zone_progress_format,
                segmentState.covered,
                segmentState.total,
            )
            textSize = 12f
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isComplete) R.color.text_on_brand else R.color.text_secondary,
                ),
            )
            background = ContextCompat.getDrawable(
                requireContext(),
                if (isComplete) R.drawable.bg_chip_orange else R.drawable.bg_chip_default,
            )
            setPadding(dp(8), dp(3), dp(8), dp(3))
            // The segment label is spoken for this badge instead of the bare numbers.
            contentDescription = segmentState.segment.label
        }
    }

    /**
     * Builds a minus/plus pair that adds or removes coverage one zone at a time for this segment.
     * Each press rebuilds the page.
     */
    private fun buildBudgetStepper(
        view: View,
        segmentState: ZoneRepository.SegmentState,
    ): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { marginEnd = dp(6) }

        // Minus is enabled only while at least one zone in the segment is manually covered, so
        // gear-implied coverage cannot be stepped down here. Plus is enabled while covered is
        // still below total.
        val canRemove = segmentState.segment.zoneIds.any(ZoneRepository::isManualCovered)
        val canAdd = segmentState.covered < segmentState.total

        addView(
            budgetStepperButton(
                view = view,
                segmentState = segmentState,
                label = "−",
                contentDescription = "撤销一个手动覆盖",
                enabled = canRemove,
                increase = false,
            ),
        )
        addView(
            budgetStepperButton(
                view = view,
                segmentState = segmentState,
                label = "+",
                contentDescription = "增加一个分区覆盖",
                enabled = canAdd,
                increase = true,
            ),
        )
    }

    /**
     * Builds one stepper button. Its click handler reads coverage live from ZoneRepository rather
     * than from the counts in the segmentState snapshot.
     */
    private fun budgetStepperButton(
        view: View,
        segmentState: ZoneRepository.SegmentState,
        label: String,
        contentDescription: String,
        enabled: Boolean,
        increase: Boolean,
    ): TextView = TextView(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(dp(32), dp(32))
        gravity = Gravity.CENTER
        text = label
        textSize = 18f
        // A disabled view does not pass taps to its click listener, so a greyed button at 0.4
        // alpha does nothing when tapped.
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.4f
        this.contentDescription = contentDescription
        background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_chip_default)
        // Plus covers the first uncovered zone in zoneIds order, and minus uncovers the last
        // manually covered one. For example, with zoneIds [2, 3, 4], 2 gear-implied and 3 manual,
        // plus covers 4 and minus uncovers 3. If no zone qualifies, nothing is written but the
        // page still refreshes.
        setOnClickListener {
            val zoneIds = segmentState.segment.zoneIds
            if (increase) {
                zoneIds.firstOrNull { !ZoneRepository.isCovered(it) }
                    ?.let { ZoneRepository.setCovered(it, true) }
            } else {
                zoneIds.lastOrNull(ZoneRepository::isManualCovered)
                    ?.let { ZoneRepository.setCovered(it, false) }
            }
            refreshAll(view)
        }
    }

    /**
     * Builds one button per segment. It offers clear when the segment is complete and fill
     * otherwise, and the fill label includes the number of zones still open.
     */
    private fun buildSegmentActionButton(
        view: View,
        segmentState: ZoneRepository.SegmentState,
    ): View {
        // isComplete is fixed when the button is built, and the click branches on that value. For
        // example, total 3 and covered 1 shows a fill label with 2, and tapping calls fillSegment.
        val isComplete = segmentState.covered == segmentState.total
        return TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            text = if (isComplete) {
                getString(R.string.zone_budget_segment_clear)
            } else {
                getString(
                    R.string.zone_budget_segment_fill,
                    segmentState.total - segmentState.covered,
                )
            }
            textSize = 12f
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isComplete) R.color.text_secondary else R.color.text_on_brand,
                ),
            )
            background = ContextCompat.getDrawable(
                requireContext(),
                if (isComplete) R.drawable.bg_chip_default else R.drawable.bg_chip_orange,
            )
            setPadding(dp(10), dp(4), dp(10), dp(4))
            isClickable = true
            setOnClickListener {
                if (isComplete) {
                    ZoneRepository.clearSegment(segmentState.segment)
                } else {
                    ZoneRepository.fillSegment(segmentState.segment)
                }
                refreshAll(view)
            }
        }
    }

    /**
     * Builds the area under the bar: one hint line, then one horizontal row with a chip per zone
     * of the segment.
     */
    private fun buildZoneQuickActions(
        view: View,
        segmentState: ZoneRepository.SegmentState,
    ): View = LinearLayout(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { topMargin = dp(8) }
        orientation = LinearLayout.VERTICAL

        addView(
            TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // The hint comes from segmentHint. It shows a done text, or the uncovered names
                // with either a suggested gear slot or a manual prompt.
                text = segmentHint(segmentState)
                textSize = 11f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
            },
        )

        val row = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = dp(6) }
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // zoneList() supplies the segment's zones. Each chip shows the zone name in a covered or
        // uncovered format, and tapping it toggles only that zone and rebuilds.
        segmentState.segment.zoneList().forEach { zone ->
            val covered = ZoneRepository.isCovered(zone.id)
            row.addView(
                TextView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply { marginEnd = dp(6) }
                    setPadding(dp(10), dp(5), dp(10), dp(5))
                    text = getString(
                        if (covered) R.string.zone_budget_chip_covered
                        else R.string.zone_budget_chip_uncovered,
                        zone.name,
                    )
                    textSize = 12f
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (covered) R.color.text_on_brand else R.color.text_secondary,
                        ),
                    )
                    background = ContextCompat.getDrawable(
                        requireContext(),
                        if (covered) R.drawable.bg_chip_orange else R.drawable.bg_chip_default,
                    )
                    isClickable = true
                    setOnClickListener {
                        ZoneRepository.toggle(zone.id)
                        refreshAll(view)
                    }
                },
            )
        }
        addView(row)
    }

    /**
     * Returns the done text when covered equals total. Otherwise it joins the uncovered names with
     * "、" and asks ZoneRepository for a slot id. The id is matched against GearRepository.slots to
     * get a name; a null id, or an id with no matching slot, falls back to the manual hint.
     */
    private fun segmentHint(segmentState: ZoneRepository.SegmentState): String {
        if (segmentState.covered == segmentState.total) {
            return getString(R.string.zone_budget_segment_done, segmentState.segment.label)
        }
        val uncovered = segmentState.uncoveredNames.joinToString("、")
        val bestSlotName = ZoneRepository.bestSlotForSegment(segmentState.segment)
            ?.let { slotId -> GearRepository.slots.firstOrNull { it.id == slotId }?.name }
        return if (bestSlotName != null) {
            getString(
                R.string.zone_budget_segment_hint_gear,
                segmentState.segment.label,
                uncovered,
                bestSlotName,
            )
        } else {
            getString(R.string.zone_budget_segment_hint_manual, segmentState.segment.label, uncovered)
        }
    }

    // ── 避难所（装备槽 + 分层） ──────────────────────────

    private fun bindShelter(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.layout_shelter_slots)
        // Clearing first is needed because refreshAll calls this method again after every tap.
        // Without it, slot rows would pile up.
        container.removeAllViews()
        // Builds one row per gear slot in GearRepository.slots order. The state is read once via
        // slotState, and it sets the bar color, the spoken description and the status text.
        for (slot in GearRepository.slots) {
            val state = GearRepository.slotState(slot.id)
            val isCarrying = state == GearRepository.State.CARRYING
            val isOwned = state == GearRepository.State.OWNED
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(8) }
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(8), dp(6), dp(8), dp(6))
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_peach)
                // Tapping anywhere on the row moves every own item of this slot to the same next
                // state (see advanceSlotState), then rebuilds.
                setOnClickListener {
                    advanceSlotState(slot.id)
                    refreshAll(view)
                }
            }

            val name = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(64), ViewGroup.LayoutParams.WRAP_CONTENT)
                text = slot.name
                textSize = 13f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            }

            // 进度条：该槽占的百分比段 = slot.weight（100 格中点亮 weight 格，起点为前序各槽权重之和）
            val total = 100
            // start is the sum of the weights of all slots listed before this one. The loop stops
            // at the first slot whose id matches. For example, weights 30, 25, 20 give the third
            // slot start 55, so it lights cells 55 to 74.
            var start = 0
            for (s in GearRepository.slots) if (s.id != slot.id) start += s.weight else break
            val progress = SegmentProgressView(requireContext()).apply {
                // Weight 1 lets the bar fill the width left over by the fixed name, percent and
                // state columns, which are 64, 52 and 56 dp.
                layoutParams = LinearLayout.LayoutParams(0, dp(10)).apply { weight = 1f }
                setSegments(total)
                setGapPx(dp(1))
                setColors(
                    ContextCompat.getColor(requireContext(), R.color.ring_track),
                    ContextCompat.getColor(requireContext(), R.color.brand_orange),
                    ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate)
                )
                val color = when {
                    isCarrying -> ContextCompat.getColor(requireContext(), R.color.brand_orange)
                    isOwned -> ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate)
                    else -> Color.TRANSPARENT
                }
                // Only this slot's own span gets a color: orange when carrying, the moderate fill
                // when owned, transparent otherwise. All other cells stay transparent, so stacked
                // rows read as consecutive pieces of one 100-cell bar. Positions at 100 or beyond
                // do not exist in the array and are never drawn.
                setCellColors(IntArray(total) { i ->
                    if (i in start until start + slot.weight) color else Color.TRANSPARENT
                })
                // The spoken description names the slot, its weight and the same state text that
                // stateTv shows.
                contentDescription = getString(
                    R.string.zone_shelter_slot_desc,
                    slot.name,
                    slot.weight,
                    getString(
                        when {
                            isCarrying -> R.string.zone_gear_carrying
                            isOwned -> R.string.zone_gear_owned
                            else -> R.string.zone_gear_todo
                        }
                    )
                )
            }

            val weightTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(52), ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.END
                text = getString(R.string.fmt_percent, slot.weight)
                textSize = 12f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
            }

            // 状态文字（点击区域是整行，状态字作为可读反馈）
            val stateTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(56), ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.END
                text = when {
                    isCarrying -> getString(R.string.zone_gear_carrying)
                    isOwned -> getString(R.string.zone_gear_owned)
                    else -> getString(R.string.zone_gear_todo)
                }
                textSize = 12f
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        when {
                            isCarrying -> R.color.brand_orange
                            isOwned -> R.color.text_primary
                            else -> R.color.text_tertiary
                        }
                    )
                )
            }

            row.addView(name); row.addView(progress); row.addView(weightTv); row.addView(stateTv)
            container.addView(row)
        }

        // 避难所「X%」：装备槽加权覆盖率
        val slotCoveragePercent = GearRepository.coveragePercent()
        view.findViewById<TextView>(R.id.tv_shelter_percent)
            .text = getString(R.string.fmt_percent, slotCoveragePercent)
        // 顶部总进度：已覆盖部分为主段，待定权重接在其后作为次级段（上限 100）
        val pendingPercent = GearRepository.pendingWeight()
        // The primary fill runs from 0 to the covered percent. The secondary span starts there and
        // extends by pendingWeight, capped at 100. For example, 60 covered plus 50 pending draws
        // the secondary span from 60 to 100.
        view.findViewById<SegmentProgressView>(R.id.pv_shelter_total).apply {
            setSegments(100)
            setGapPx(dp(1))
            setProgress(slotCoveragePercent)
            setSecondaryStart(slotCoveragePercent)
            setSecondaryProgress((slotCoveragePercent + pendingPercent).coerceAtMost(100))
            setColors(
                ContextCompat.getColor(requireContext(), R.color.ring_track),
                ContextCompat.getColor(requireContext(), R.color.brand_orange),
                ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate)
            )
        }
        // The advice line under the bar is built by shelterAdvice from the same percent.
        view.findViewById<TextView>(R.id.tv_shelter_advice)
            .text = shelterAdvice(slotCoveragePercent)
    }

    /** 点装备槽：该槽下自有装备统一循环 TODO → OWNED → CARRYING → TODO。 */
    private fun advanceSlotState(slotId: Int) {
        // Reads the slot's own items. With none, it returns without writing anything, although the
        // caller still refreshes the page.
        val items = GearRepository.ownItemsOfSlot(slotId)
        if (items.isEmpty()) return
        val current = items.first().state
        val next = when (current) {
            GearRepository.State.TODO -> GearRepository.State.OWNED
            GearRepository.State.OWNED -> GearRepository.State.CARRYING
            GearRepository.State.CARRYING -> GearRepository.State.TODO
        }
        // Writes each item separately through updateState, in list order.
        for (item in items) GearRepository.updateState(item.id, next)
    }

    /** 建议补上权重最大的缺失槽，并给出补上后的百分比（上限 100）。 */
    private fun shelterAdvice(currentPercent: Int): String {
        // Picks the missing slot with the largest weight; on a tie, maxByOrNull keeps the first
        // one in missingSlots order. The suggested percent is current plus weight, capped at 100.
        // For example, 55 + 30 gives 85, and 80 + 30 gives 100.
        val missing = GearRepository.missingSlots().maxByOrNull { it.weight }
        return if (missing == null) {
            getString(R.string.zone_shelter_all_full)
        } else {
            getString(
                R.string.zone_shelter_add_item,
                missing.name,
                (currentPercent + missing.weight).coerceAtMost(100)
            )
        }
    }

    // ── 装备清单 ─────────────────────────────────────────

    private fun bindGearList(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.layout_gear_list)
        container.removeAllViews()
        // Keeps only items not marked forCompanion. bindCompanions takes the complementary filter,
        // so the two lists split allItems between them.
        val items = GearRepository.allItems().filter { !it.forCompanion }
        for (item in items) {
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(4) }
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(10), dp(10), dp(10), dp(10))
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_peach)
                setOnClickListener {
                    val next = when (item.state) {
                        GearRepository.State.TODO -> GearRepository.State.OWNED
                        GearRepository.State.OWNED -> GearRepository.State.CARRYING
                        GearRepository.State.CARRYING -> GearRepository.State.TODO
                    }
                    GearRepository.updateState(item.id, next)
                    refreshAll(view)
                }
            }

            val name = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                text = item.name
                textSize = 14f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            }

            val zonesTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = dp(8) }
                // The ids of the item's slot zones are mapped to zone names, and ids not found in
                // zones are dropped. A slot with no known zones leaves the label blank.
                val zoneNames = ZoneRepository.zonesOfSlot(item.slotId)
                    .mapNotNull { id -> ZoneRepository.zones.find { it.id == id }?.name }
                text = if (zoneNames.isNotEmpty()) zoneNames.joinToString("·") else ""
                textSize = 11f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
            }

            val stateTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(60), ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.END
                text = item.state.label
                textSize = 12f
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        when (item.state) {
                            GearRepository.State.TODO -> R.color.text_tertiary
                            GearRepository.State.OWNED -> R.color.text_primary
                            GearRepository.State.CARRYING -> R.color.brand_orange
                        }
                    )
                )
            }

            row.addView(name); row.addView(zonesTv); row.addView(stateTv)
            container.addView(row)
        }
    }

    // ── 同伴装备 ─────────────────────────────────────────

    private fun bindCompanions(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.layout_companion_list)
        container.removeAllViews()
        // With no companion items, a single placeholder line is added and the method returns
        // early. This skips the progress label, the bar and the item rows.
        val items = GearRepository.allItems().filter { it.forCompanion }
        if (items.isEmpty()) {
            container.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(6) }
                text = getString(R.string.zone_companion_empty)
                textSize = 13f; setLineSpacing(0f, 1.3f)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            })
            return
        }

        // 同伴进度：按覆盖百分比显示
        val covPercent = GearRepository.companionCoveragePercent()
        val progressLabel = TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(8) }
            text = getString(R.string.zone_companion_progress, covPercent)
            textSize = 11f
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
        }
        val progressBar = SegmentProgressView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(8)
            ).apply { topMargin = dp(6) }
            setSegments(100)               // 按百分比填充
            setProgress(covPercent)
            setColors(
                ContextCompat.getColor(requireContext(), R.color.ring_track),
                ContextCompat.getColor(requireContext(), R.color.brand_green),
                ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate)
            )
        }
        container.addView(progressLabel)
        container.addView(progressBar)

        for (item in items) {
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(4) }
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(10), dp(10), dp(10), dp(10))
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_peach)
                setOnClickListener {
                    val next = when (item.state) {
                        GearRepository.State.TODO -> GearRepository.State.OWNED
                        GearRepository.State.OWNED -> GearRepository.State.CARRYING
                        GearRepository.State.CARRYING -> GearRepository.State.TODO
                    }
                    GearRepository.updateState(item.id, next)
                    refreshAll(view)
                }
            }

            // 同伴标签（无标签时用默认标签）
            val roleTag = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(46), dp(24)).apply {
                    marginEnd = dp(8)
                }
                gravity = Gravity.CENTER
                // A null companionTag falls back to the default tag string.
                text = item.companionTag ?: getString(R.string.zone_companion_default_tag)
                textSize = 12f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.chip_peach_text))
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_guide_chip_tags)
            }

            val name = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                text = item.name
                textSize = 14f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            }

            val stateTv = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(60), ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.END
                text = item.state.label
                textSize = 12f
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (item.state == GearRepository.State.CARRYING) R.color.brand_orange
                        else R.color.text_secondary
                    )
                )
            }

            row.addView(roleTag); row.addView(name); row.addView(stateTv)
            container.addView(row)
        }
    }

    // ── 安全提示 ─────────────────────────────────────────

    private fun bindMissing(view: View) {
        // When missingSlots is empty, the card is set to GONE and takes no space. Otherwise it
        // becomes visible again and lists the missing slot names joined with "、".
        val missing = GearRepository.missingSlots()
        val card = view.findViewById<View>(R.id.card_missing)
        val tvText = view.findViewById<TextView>(R.id.tv_missing_text)
        if (missing.isEmpty()) {
            card.visibility = View.GONE
        } else {
            card.visibility = View.VISIBLE
            tvText.text = getString(
                R.string.zone_missing_format,
                missing.joinToString("、") { it.name }
            )
        }
    }

    // ── 联动刷新（tab 内，不整页重置） ────────────────────

    private fun refreshAll(view: View) {
        // Updates the skin map's flags without rebinding it, so the listener installed in
        // bindSkinMap stays in place. The other sections are then rebuilt in the same order as in
        // onViewCreated, all inside the existing view, without recreating the fragment.
        view.findViewById<SkinMapView>(R.id.skin_map).setCovered(
            BooleanArray(6) { ZoneRepository.isCovered(it) }
        )
        bindZoneList(view)
        bindBudget(view)
        bindShelter(view)
        bindGearList(view)
        bindCompanions(view)
        bindMissing(view)
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero. At density 2.75,
     * dp(10) gives 27 px and dp(1) gives 2 px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()
}
