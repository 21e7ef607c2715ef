/*
 * Shows the culture knowledge screen: a row of category tabs, built at runtime from
 * KnowledgeRepository.categories, above a RecyclerView of the selected category's articles.
 * currentCategoryId is the shared state. A tab click changes it, then rebuilds every tab and
 * resubmits the list, so tab colours and articles always match. Tapping an article opens
 * ArticleDetailActivity with its id, and the quiz button opens QuizActivity.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

/**
 * 文化知识库：分类标签切换 + 文章卡片列表。
 * 点击某文章 → ArticleDetailActivity，答题入口跳 QuizActivity。
 */
class KnowledgeActivity : AppCompatActivity() {

    /**
     * Starts on the first category, so categories must be non-empty; first() throws on an empty
     * list.
     */
    private var currentCategoryId: String = KnowledgeRepository.categories.first().id
    private lateinit var listAdapter: ArticleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge)

        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_quiz_entry).setOnClickListener {
            startActivity(Intent(this, QuizActivity::class.java))
        }

        // Must be assigned before renderArticles runs, since listAdapter is lateinit and
        // renderArticles reads it.
        listAdapter = ArticleListAdapter { article ->
            startActivity(
                Intent(this, ArticleDetailActivity::class.java)
                    .putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, article.id)
            )
        }
        findViewById<RecyclerView>(R.id.rv_articles).apply {
            layoutManager = LinearLayoutManager(this@KnowledgeActivity)
            adapter = listAdapter
        }

        buildCategoryChips()
        renderArticles()
    }

    private fun buildCategoryChips() {
        val rowHost = findViewById<android.widget.LinearLayout>(R.id.layout_category_chips)
        // Tabs are rebuilt on every selection change, so the old ones are cleared first; otherwise
        // each click would append a duplicate row.
        rowHost.removeAllViews()
        KnowledgeRepository.categories.forEachIndexed { idx, category ->
            val chip = TextView(this).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    dp(32)
                ).apply {
                    // The gap goes only before the second and later tabs, so the first sits flush
                    // with the row's start.
                    if (idx > 0) marginStart = dp(8)
                }
                gravity = android.view.Gravity.CENTER
                text = category.name
                textSize = 13f
                setPadding(dp(14), 0, dp(14), 0)
                val active = category.id == currentCategoryId
                setBackgroundResource(
                    if (active) R.drawable.bg_chip_orange else R.drawable.bg_chip_default
                )
                setTextColor(
                    ContextCompat.getColor(this@KnowledgeActivity,
                        if (active) R.color.text_on_brand else R.color.text_primary)
                )
                setOnClickListener {
                    // A tap on the already active tab does nothing, which skips a needless rebuild
                    // and list refresh.
                    if (currentCategoryId == category.id) return@setOnClickListener
                    currentCategoryId = category.id
                    buildCategoryChips()
                    renderArticles()
                }
            }
            rowHost.addView(chip)
        }
    }

    private fun renderArticles() {
        val items = KnowledgeRepository.articlesOf(currentCategoryId)
        listAdapter.submit(items, categoryName(currentCategoryId))
    }

    /**
     * Gives an empty name when the id matches no category.
     */
    private fun categoryName(id: String): String =
        KnowledgeRepository.categories.firstOrNull { it.id == id }?.name.orEmpty()

    /**
     * The result is truncated, not rounded: dp(8) at density 1.5 gives 12, and dp(32) at density
     * 2.75 gives 88.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
