/*
 * Builds the knowledge hub tab: a promo card, a horizontal strip of scenario cards that each open
 * a fixed article, and a two-column grid that mixes matched articles with fixed tool shortcuts.
 * The search pill passes its query to KnowledgeRepository.search, stores the result in
 * visibleArticles and rebuilds only the grid. Grid cards come from HubEntry values: an entry with
 * an article id opens ArticleDetailActivity, and any other entry starts its activity class. Both
 * builders clear their container first, so they can run more than once on the same view.
 */
package com.ixlalio.travelaid.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout

import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.heal.HealHostActivity
import com.ixlalio.travelaid.ui.knowledge.Article
import com.ixlalio.travelaid.ui.knowledge.ArticleDetailActivity
import com.ixlalio.travelaid.ui.knowledge.KnowledgeActivity
import com.ixlalio.travelaid.ui.knowledge.KnowledgeRepository
import com.ixlalio.travelaid.ui.knowledge.QuizActivity
import com.ixlalio.travelaid.ui.knowledge.ToolboxActivity
import com.ixlalio.travelaid.ui.profile.AboutActivity
import com.ixlalio.travelaid.ui.profile.PrivacyAgreementActivity
import com.ixlalio.travelaid.ui.widget.SearchPill
import com.ixlalio.travelaid.ui.widget.TabPromoCard

/** 知识库：搜索 + 场景引导 + 知识/工具混合卡片。 */
class KnowledgeHubFragment : Fragment() {

    /**
     * Articles that can appear in the grid; only the first four are shown, and each search
     * replaces the list.
     */
    private var visibleArticles: List<Article> = KnowledgeRepository.search("")

    /**
     * Fixed shortcuts placed after the articles in the grid; their keywords text is displayed only
     * when descRes is 0.
     */
    private val toolEntries = listOf(
        HubEntry("工具箱", R.string.toolbox_entry_desc, "算", ToolboxActivity::class.java,
            keywords = "工具"),
        HubEntry("防护知识库", R.string.manual_entry_knowledge_desc, "读",
            KnowledgeActivity::class.java, keywords = "知识 用量"),
        HubEntry("六题快测", R.string.manual_entry_quiz_desc, "测", QuizActivity::class.java,
            keywords = "测验"),
        HubEntry("暴露面", R.string.zone_map_subtitle, "面", ZoneHostActivity::class.java, keywords = "暴露 装备"),
        HubEntry("晒后修复", R.string.manual_entry_heal_desc, "护", HealHostActivity::class.java,
            keywords = "修复"),
        HubEntry("防护档案", R.string.dossier_hero_subtitle, "档", DossierHostActivity::class.java, keywords = "档案 记录"),
        HubEntry("用量补涂", R.string.dose_calculator_subtitle, "量", DoseHostActivity::class.java, keywords = "用量 补涂 计时"),
        HubEntry("档案设置", R.string.settings_entry_desc, "设", PrivacyAgreementActivity::class.java,
            keywords = "设置"),
        HubEntry("关于备案", R.string.manual_entry_about_desc, "备", AboutActivity::class.java,
            keywords = "备案")
    )

    /**
     * Pairs of card title and article id; the id is passed unchanged as the EXTRA_ARTICLE_ID
     * extra.
     */
    private val scenarios = listOf(
        "通勤怎么涂" to "xl_commute_matrix",
        "一周要多少" to "xl_week_estimate",
        "三天出行带量" to "xl_trip_pack",
        "开瓶效期" to "xl_shelf_life",
        "多人怎么分" to "xl_family_split",
        "换季怎么调" to "xl_season_tune"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_knowledge_hub, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TabPromoCard.bind(view.findViewById(R.id.tab_promo_card), R.drawable.img_tab_promo_knowledge,
            R.string.tab_promo_knowledge_title, R.string.tab_promo_knowledge_subtitle)
        bindScenarios(view)
        view.findViewById<SearchPill>(R.id.search_pill).setOnQuery { query ->
            visibleArticles = KnowledgeRepository.search(query)
            bindGrid(view)
        }
        // Resets to the empty-query result each time the view is created, so a list filtered in an
        // earlier view of this fragment is not reused.
        visibleArticles = KnowledgeRepository.search("")
        bindGrid(view)
    }

    private fun bindScenarios(root: View) {
        val strip = root.findViewById<LinearLayout>(R.id.scenario_strip)
        // Clearing first keeps a second call from appending duplicate scenario cards.
        strip.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        scenarios.forEach { (title, id) ->
            val card = inflater.inflate(R.layout.item_knowledge_scenario, strip, false)
            card.findViewById<TextView>(R.id.tv_scenario_title).text = title
            // Every scenario card shows the same steps string; only the title and target article
            // differ.
            card.findViewById<TextView>(R.id.tv_scenario_steps).text =
                getString(R.string.knowledge_scenario_steps)
            card.setOnClickListener {
                startActivity(
                    Intent(requireContext(), ArticleDetailActivity::class.java)
                        .putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, id)
                )
            }
            strip.addView(card)
        }
    }

    private fun bindGrid(root: View) {
        val grid = root.findViewById<GridLayout>(R.id.knowledge_grid)
        // Clearing first lets each search rebuild the grid from scratch instead of appending to
        // it.
        grid.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        // At most four articles come before the tools. Fewer matches shift the tools up, e.g.
        // one article puts the first tool at row 0, col 1.
        val articleEntries = visibleArticles.take(4).map { article ->
            HubEntry(article.title, 0, "文", null, article.id, article.summary)
        }
        // With four matches and nine tools this gives 13 entries, filling rows 0 to 6, with one
        // card in the last row.
        val entries = articleEntries + toolEntries
        entries.forEachIndexed { index, entry ->
            val card = inflater.inflate(R.layout.item_knowledge_card, grid, false)
            card.findViewById<TextView>(R.id.tv_icon).text = entry.icon
            card.findViewById<TextView>(R.id.tv_title).text = entry.title
            // Article entries pass 0 as descRes and carry the article summary in keywords, so
            // their cards show the summary.
            val desc = if (entry.descRes != 0) getString(entry.descRes) else entry.keywords
            card.findViewById<TextView>(R.id.tv_desc).text = desc
            card.setOnClickListener {
                // articleId is tested first; article entries have no activity class and tool
                // entries have no article id, so each card takes exactly one branch.
                when {
                    entry.articleId != null -> {
                        startActivity(
                            Intent(requireContext(), ArticleDetailActivity::class.java)
                                .putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, entry.articleId)
                        )
                    }
                    entry.activityClass != null -> {
                        startActivity(Intent(requireContext(), entry.activityClass))
                    }
                }
            }
            // Row-major placement into two columns, e.g. index 5 gives row 2, col 1.
            val row = index / 2
            val col = index % 2
            val params = GridLayout.LayoutParams().apply {
                // Zero width with a column weight of 1f makes both columns share the grid width
                // equally.
                width = 0
                height = GridLayout.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(col, 1f)
                rowSpec = GridLayout.spec(row)
                setMargins(0, 0, 8, 8)
            }
            grid.addView(card, params)
        }
    }

    /**
     * One grid card: a descRes of 0 means there is no resource and keywords is shown instead, and
     * a non-null articleId makes the card open that article.
     */
    private data class HubEntry(
        val title: String,
        val descRes: Int,
        val icon: String,
        val activityClass: Class<*>?,
        val articleId: String? = null,
        val keywords: String
    )
}
