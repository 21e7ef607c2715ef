/*
 * Builds the profile tab, where the user picks skin, season, weather and time-slot chips that are
 * saved through ProtectionProfilePrefs. The tab also shows weekly figures drawn from several
 * repositories, a short list of protection records, theme and font choices, copy and clear actions
 * for stored data, and links to other screens. onViewCreated binds every section once, and
 * onResume re-binds only the three data-driven sections; click listeners set on fixed rows stay in
 * place between binds. Each bind method empties its container and rebuilds it from current
 * repository state, so a repeated call replaces views instead of appending them.
 */
package com.ixlalio.travelaid.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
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
import androidx.fragment.app.Fragment
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.dose.DoseRepository
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.heal.RepairRepository
import com.ixlalio.travelaid.ui.knowledge.KnowledgeActivity
import com.ixlalio.travelaid.ui.knowledge.QuizActivity
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.profile.AboutActivity
import com.ixlalio.travelaid.ui.profile.ProtectionProfile
import com.ixlalio.travelaid.ui.profile.ProtectionProfilePrefs
import com.ixlalio.travelaid.ui.profile.ProtectionRecordRepository
import com.ixlalio.travelaid.ui.profile.UserPrefs
import com.ixlalio.travelaid.ui.solar.PrepChecklistRepository
import com.ixlalio.travelaid.ui.webview.WebViewActivity
import com.ixlalio.travelaid.ui.zone.ZoneRepository
import java.util.Calendar

/**
 * 底部「档案」Tab：
 * - 防护画像（肤色 / 季节 / 天气 / 时段）— 手动录入
 * - 本周统计（户外时长 / 遮蔽覆盖 / 涂抹次数 / 清单完成度）
 * - 防护记录列表
 * - 显示 / 外观设置（主题 / 字号）
 * - 数据管理（备份 / 清空）
 * - 手册 / 测验 / 关于
 */
class DossierFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_dossier, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProfile(view)
        bindWeekStats(view)
        bindRecordList(view)
        bindAppearance(view)
        bindPrivacy(view)
        bindAgreementRows(view)
    }

    /**
     * On first display this runs right after onViewCreated, so these three sections are bound
     * twice. Because each bind clears its container first, the second pass only replaces the views
     * built by the first.
     */
    override fun onResume() {
        super.onResume()
        view?.let {
            bindProfile(it)
            bindWeekStats(it)
            bindRecordList(it)
        }
    }

    // ---------- 画像 ----------

    private fun bindProfile(root: View) {
        // A null profile means nothing is saved yet. Each group then highlights its fallback key
        // (natural, summer, sunny, afternoon), the same fallbacks saveProfile writes, while the
        // hero line below shows the not-set text.
        val profile = ProtectionProfilePrefs.getProfile()

        // 肤色
        renderOptions(
            root.findViewById(R.id.layout_skin_options),
            listOf(
                "fair" to getString(R.string.protection_profile_skin_fair),
                "natural" to getString(R.string.protection_profile_skin_natural),
                "dark" to getString(R.string.protection_profile_skin_dark),
            ),
            selectedKey = profile?.skin ?: "natural",
        ) { saveProfile(root, skin = it) }

        // 季节
        renderOptions(
            root.findViewById(R.id.layout_season_options),
            listOf(
                "spring" to getString(R.string.dossier_season_short_spring),
                "summer" to getString(R.string.dossier_season_short_summer),
                "autumn" to getString(R.string.dossier_season_short_autumn),
                "winter" to getString(R.string.dossier_season_short_winter),
            ),
            selectedKey = profile?.season ?: "summer",
        ) { saveProfile(root, season = it) }

        // 天气
        renderOptions(
            root.findViewById(R.id.layout_weather_options),
            listOf(
                "sunny" to getString(R.string.dossier_weather_short_sunny),
                "cloudy" to getString(R.string.dossier_weather_short_cloudy),
                "overcast" to getString(R.string.dossier_weather_short_overcast),
                "rainy" to getString(R.string.dossier_weather_short_rainy),
            ),
            selectedKey = profile?.weather ?: "sunny",
        ) { saveProfile(root, weather = it) }

        // 时段
        renderOptions(
            root.findViewById(R.id.layout_time_options),
            listOf(
                "dawn" to getString(R.string.protection_profile_time_dawn),
                "morning" to getString(R.string.protection_profile_time_morning),
                "afternoon" to getString(R.string.protection_profile_time_afternoon),
                "evening" to getString(R.string.protection_profile_time_evening),
                "night" to getString(R.string.protection_profile_time_night),
            ),
            selectedKey = profile?.timeSlot ?: "afternoon",
        ) { saveProfile(root, timeSlot = it) }

        val heroSummary = root.findViewById<TextView>(R.id.tv_hero_summary)
        // Reads the prefs again, so the text reflects what saveProfile just stored. Only skin,
        // season and weather appear in the summary; the time slot is not shown.
        heroSummary.text = ProtectionProfilePrefs.getProfile()?.let {
            getString(
                R.string.dossier_profile_summary_format,
                skinLabel(it.skin), seasonLabel(it.season), weatherLabel(it.weather)
            )
        } ?: getString(R.string.dossier_profile_not_set)
    }

    /**
     * Merges one changed field into the stored profile. Each field takes the argument if given,
     * else the saved value, else a fixed default. Example: with no saved profile, tapping dark
     * skin stores skin=dark, season=summer, weather=sunny, timeSlot=afternoon.
     */
    private fun saveProfile(
        root: View,
        skin: String? = null,
        season: String? = null,
        weather: String? = null,
        timeSlot: String? = null,
    ) {
        val current = ProtectionProfilePrefs.getProfile()
        val updated = ProtectionProfile(
            skin = skin ?: current?.skin ?: "natural",
            season = season ?: current?.season ?: "summer",
            weather = weather ?: current?.weather ?: "sunny",
            timeSlot = timeSlot ?: current?.timeSlot ?: "afternoon",
        )
        ProtectionProfilePrefs.saveProfile(updated)
        // Redraws all four groups and the hero line so the tapped chip turns orange. Without this
        // step the old highlight and summary would stay on screen.
        bindProfile(root)
    }

    /** 水平平分按钮组，选中项使用橙色样式 */
    private fun renderOptions(
        container: LinearLayout,
        options: List<Pair<String, String>>,
        selectedKey: String,
        onSelect: (String) -> Unit,
    ) {
        // The container is emptied first, so calling this again for the same group replaces its
        // chips instead of adding a second row.
        container.removeAllViews()
        options.forEachIndexed { i, (key, label) ->
            val tv = TextView(requireContext()).apply {
                // Zero width with weight 1 gives every chip an equal share of the row. Every chip
                // except the first gets a 6dp start margin, so n chips have n-1 gaps.
                layoutParams = LinearLayout.LayoutParams(0, dp(34)).apply {
                    weight = 1f
                    if (i > 0) marginStart = dp(6)
                }
                gravity = Gravity.CENTER
                text = label
                textSize = 13f
                // The match is by key, not label. If selectedKey equals none of the keys, for
                // example an unexpected stored theme mode, no chip is highlighted.
                val selected = key == selectedKey
                setBackgroundResource(
                    if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default
                )
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (selected) R.color.text_on_brand else R.color.text_primary
                    )
                )
                // The callback receives the stable key, such as "dark", never the localized label,
                // so saved values do not depend on language.
                setOnClickListener { onSelect(key) }
            }
            container.addView(tv)
        }
    }

    /**
     * Any unknown key falls back to the natural label. The season and weather mappers below
     * likewise fall back to summer and sunny, and they use the full protection_profile strings
     * rather than the short chip strings.
     */
    private fun skinLabel(key: String) = when (key) {
        "fair" -> getString(R.string.protection_profile_skin_fair)
        "dark" -> getString(R.string.protection_profile_skin_dark)
        else -> getString(R.string.protection_profile_skin_natural)
    }

    private fun seasonLabel(key: String) = when (key) {
        "spring" -> getString(R.string.protection_profile_season_spring)
        "summer" -> getString(R.string.protection_profile_season_summer)
        "autumn" -> getString(R.string.protection_profile_season_autumn)
        "winter" -> getString(R.string.protection_profile_season_winter)
        else -> getString(R.string.protection_profile_season_summer)
    }

    private fun weatherLabel(key: String) = when (key) {
        "sunny" -> getString(R.string.protection_profile_weather_sunny)
        "cloudy" -> getString(R.string.protection_profile_weather_cloudy)
        "overcast" -> getString(R.string.protection_profile_weather_overcast)
        "rainy" -> getString(R.string.protection_profile_weather_rainy)
        else -> getString(R.string.protection_profile_weather_sunny)
    }

    // ---------- 本周统计 ----------

    private fun bindWeekStats(root: View) {
        val container = root.findViewById<LinearLayout>(R.id.layout_week_stats)
        // Cleared on every call because onResume and the clear button both rebind this section.
        container.removeAllViews()

        // Called before any weekly value is read, so the figures below are read only after the
        // outdoor timer repository has been bootstrapped.
        OutdoorTimerRepository.bootstrap()
        val weeklyTrips = OutdoorTimerRepository.getWeeklyTrips()
        val weeklyMinutes = OutdoorTimerRepository.getWeeklyMinutes()
        val weeklyChecklistPct = PrepChecklistRepository.weeklyPercent()
        val weeklyApplyCount = DoseRepository.weekApplyCount()
        val shelterPct = GearRepository.coveragePercent()

        // Column order on screen follows this list: outdoor minutes, shelter percent, apply count,
        // checklist percent. Each pair is a label and its already formatted value.
        val items = listOf(
            getString(R.string.dossier_stat_outdoor_label) to getString(R.string.fmt_minutes_short, weeklyMinutes),
            getString(R.string.dossier_stat_shelter_label) to getString(R.string.fmt_percent, shelterPct),
            getString(R.string.dossier_stat_apply_label) to getString(R.string.fmt_count, weeklyApplyCount),
            getString(R.string.dossier_stat_checklist_label) to getString(R.string.fmt_percent, weeklyChecklistPct),
        )

        items.forEach { (label, value) ->
            val col = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }
            col.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                text = value
                textSize = 18f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_orange))
                setTypeface(null, Typeface.BOLD)
            })
            col.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(2) }
                text = label
                textSize = 11f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            })
            container.addView(col)
        }

        // dossier_week_note_format receives six arguments in this order: trips, minutes, apply
        // count, zone count, the literal 6, and shelter percent. The string's placeholders must
        // follow that order.
        val zoneCount = ZoneRepository.coveredCount()
        root.findViewById<TextView>(R.id.tv_week_note).text = getString(
            R.string.dossier_week_note_format,
            weeklyTrips, weeklyMinutes, weeklyApplyCount, zoneCount, 6, shelterPct
        )
    }

    // ---------- 记录列表 ----------

    private fun bindRecordList(root: View) {
        val container = root.findViewById<LinearLayout>(R.id.layout_record_list)
        container.removeAllViews()

        val records = ProtectionRecordRepository.readAll()
        // The count shows the full number of records, while the list below draws at most 12. For
        // example, 20 stored records show a count of 20 but only 12 rows.
        root.findViewById<TextView>(R.id.tv_record_count).text = getString(R.string.fmt_items_count, records.size)

        // With no records, a single grey placeholder line replaces the list and the method returns
        // before any rows are built.
        if (records.isEmpty()) {
            container.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(6) }
                text = getString(R.string.dossier_record_empty)
                textSize = 13f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            })
            return
        }

        // Takes the first 12 in the order readAll returns them; no sorting happens here.
        records.take(12).forEach { r ->
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(6) }
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            // Each row has three columns: a fixed 46dp minutes column, a scene label that takes
            // the remaining width, and a fixed 80dp time column aligned to the end.
            row.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(46), LinearLayout.LayoutParams.WRAP_CONTENT)
                text = getString(R.string.fmt_minutes_short, r.minutes)
                textSize = 13f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_orange))
            })
            row.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                )
                text = r.sceneLabel
                textSize = 14f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            })
            row.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(80), LinearLayout.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.END
                text = formatTime(r.timestamp)
                textSize = 12f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
            })
            container.addView(row)
        }
    }

    /**
     * Formats as month-day hour:minute in the device's default time zone. Calendar.MONTH is
     * zero-based, hence the +1. For example, March 5 at 09:07 becomes "03-05 09:07".
     */
    private fun formatTime(ts: Long): String {
        val cal = Calendar.getInstance().apply { timeInMillis = ts }
        return String.format(
            "%02d-%02d %02d:%02d",
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE)
        )
    }

    // ---------- 外观 ----------

    private fun bindAppearance(root: View) {
        // 主题
        renderOptions(
            root.findViewById(R.id.layout_theme_options),
            listOf(
                "system" to getString(R.string.dossier_theme_system),
                "light" to getString(R.string.dossier_theme_light),
                "dark" to getString(R.string.dossier_theme_dark),
            ),
            selectedKey = UserPrefs.getThemeMode(),
        ) { key ->
            UserPrefs.setThemeMode(key)
            // The new mode is stored first, so applyThemeDefault reads the key that was just
            // saved. The redraw that follows moves the highlight to the chosen chip.
            UserPrefs.applyThemeDefault()
            bindAppearance(root)
        }

        // 字号
        renderOptions(
            root.findViewById(R.id.layout_font_options),
            listOf(
                "small" to getString(R.string.dossier_font_small),
                "normal" to getString(R.string.dossier_font_normal),
                "large" to getString(R.string.dossier_font_large),
            ),
            selectedKey = UserPrefs.getFontScaleKey(),
        ) { key ->
            UserPrefs.setFontScale(key)
            // The chips are not redrawn here because recreating the activity rebuilds this
            // fragment's view, which runs bindAppearance again with the new key.
            activity?.recreate()
        }
    }

    // ---------- 数据管理 ----------

    private fun bindPrivacy(root: View) {
        // "Backup" copies a text summary to the clipboard; no file is written.
        root.findViewById<View>(R.id.btn_backup_data).setOnClickListener {
            copyDataSummary()
        }
        root.findViewById<Button>(R.id.btn_clear_records).setOnClickListener {
            // Clears records, repair events, zones and the dose ledger. The profile, gear, prep
            // checklist and outdoor timer data are not cleared by this button. Only stats and the
            // record list are then rebound, since the profile section does not depend on the
            // cleared data.
            ProtectionRecordRepository.clearAll()
            RepairRepository.clearEvents()
            ZoneRepository.clear()
            DoseRepository.resetLedger()
            bindWeekStats(root)
            bindRecordList(root)
        }
    }

    private fun copyDataSummary() {
        // A null profile falls through both when blocks below, so the export shows the natural
        // skin and summer season labels.
        val profile = ProtectionProfilePrefs.getProfile()
        val summary = buildString {
            // The text is built in this order: title and export time, then profile, then this
            // week's figures, then all-time totals, with blank lines between sections.
            appendLine(getString(R.string.dossier_export_title))
            appendLine(getString(R.string.dossier_export_time, formatTime(System.currentTimeMillis())))
            appendLine()
            appendLine(getString(R.string.dossier_export_section_profile))
            // Skin uses export-specific strings, while season reuses the profile season strings.
            // Any key other than those listed, including "summer", lands in else.
            appendLine(getString(R.string.dossier_export_skin, when (profile?.skin) {
                "fair" -> getString(R.string.dossier_export_skin_fair)
                "dark" -> getString(R.string.dossier_export_skin_dark)
                else -> getString(R.string.dossier_export_skin_natural)
            }))
            appendLine(getString(R.string.dossier_export_season, when (profile?.season) {
                "spring" -> getString(R.string.protection_profile_season_spring)
                "autumn" -> getString(R.string.protection_profile_season_autumn)
                "winter" -> getString(R.string.protection_profile_season_winter)
                else -> getString(R.string.protection_profile_season_summer)
            }))
            appendLine()
            appendLine(getString(R.string.dossier_export_section_week))
            appendLine(getString(R.string.dossier_export_trips, OutdoorTimerRepository.getWeeklyTrips()))
            appendLine(getString(R.string.dossier_export_outdoor, OutdoorTimerRepository.getWeeklyMinutes()))
            appendLine(getString(R.string.dossier_export_apply, DoseRepository.weekApplyCount()))
            appendLine(getString(R.string.dossier_export_shelter, GearRepository.coveragePercent()))
            // The same literal 6 that the week note uses is passed here next to the covered zone
            // count.
            appendLine(getString(R.string.dossier_export_zone, ZoneRepository.coveredCount(), 6))
            appendLine(getString(R.string.dossier_export_checklist, PrepChecklistRepository.weeklyPercent()))
            appendLine()
            appendLine(getString(R.string.dossier_export_section_total))
            appendLine(getString(R.string.dossier_export_trips_total, OutdoorTimerRepository.getTotalTrips()))
            // totalMl is passed as a number; the format string shows it with one decimal.
            appendLine(getString(R.string.dossier_export_ml_total, DoseRepository.totalMl()))
            appendLine(getString(R.string.dossier_export_events, RepairRepository.allEvents().size))
        }

        // Replaces the current primary clip with plain text under a localized label, then confirms
        // the copy with a short toast.
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.dossier_export_clip_label), summary))
        Toast.makeText(
            requireContext(),
            getString(R.string.dossier_export_toast),
            Toast.LENGTH_SHORT,
        ).show()
    }

    // ---------- 手册 / 测验 / 关于 ----------

    private fun bindAgreementRows(root: View) {
        // The manual and quiz rows open their activities directly with explicit intents.
        root.findViewById<View>(R.id.row_manual).setOnClickListener {
            startActivity(Intent(requireContext(), KnowledgeActivity::class.java))
        }
        root.findViewById<View>(R.id.row_quiz).setOnClickListener {
            startActivity(Intent(requireContext(), QuizActivity::class.java))
        }
        // 隐私政策 / 用户协议：WebView 内打开
        root.findViewById<View>(R.id.row_privacy).setOnClickListener {
            // The privacy policy and user agreement open in WebViewActivity, each with a localized
            // title for the screen.
            WebViewActivity.start(
                requireContext(),
                "https://api.agreements.example/agreement/YOUR_APP_ID/privacy",
                getString(R.string.privacy_policy_title)
            )
        }
        root.findViewById<View>(R.id.row_agreement).setOnClickListener {
            WebViewActivity.start(
                requireContext(),
                "https://api.agreements.example/agreement/YOUR_APP_ID/user",
                getString(R.string.user_agreement_title)
            )
        }
        // 关于：跳转应用内关于页
        root.findViewById<View>(R.id.row_about).setOnClickListener {
            // The about row goes through AboutActivity's own start helper instead of building an
            // intent here.
            AboutActivity.start(requireContext())
        }
    }

    /**
     * Scales by screen density and truncates. For example, 6dp at density 2.75 gives 16.5, which
     * becomes 16px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
