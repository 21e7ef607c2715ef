/*
 * Looks up the article whose id arrives in the launching intent, and closes the screen at once if
 * none is found. Otherwise it flattens the article into one ordered list of display items and
 * hands that list to ArticleDetailAdapter in a vertical list. Each section adds, in this order, a
 * step bar or a heading, its paragraphs, dose tips, bullets and image, so the screen follows the
 * section order.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

class ArticleDetailActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ARTICLE_ID = "article_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_detail)

        // A missing extra becomes an empty id instead of null, and the null check below handles
        // the failed lookup.
        val articleId = intent.getStringExtra(EXTRA_ARTICLE_ID) ?: ""
        val article = KnowledgeRepository.findById(articleId)
        // The return is needed because finish() does not stop onCreate, and the code after it
        // would dereference a null article.
        if (article == null) {
            finish()
            return
        }

        findViewById<TextView>(R.id.tv_detail_title).text = article.title
        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        val items = mutableListOf<ArticleDetailItem>()
        // The subtitle is always the first row, even when it is empty.
        items += ArticleDetailItem.Subtitle(article.subtitle)
        article.sections.forEach { section ->
            val step = section.stepIndex
            val heading = section.heading
            // A step bar needs both a step number and a non-blank heading. A blank heading matches
            // neither branch, so with stepIndex 2 and heading null the section starts straight
            // with its paragraphs.
            if (step != null && !heading.isNullOrBlank()) {
                items += ArticleDetailItem.StepBar(step, heading)
            } else if (!heading.isNullOrBlank()) {
                items += ArticleDetailItem.Heading(heading)
            }
            section.paragraphs.forEach { items += ArticleDetailItem.Paragraph(it) }
            if (section.doseTips.isNotEmpty()) {
                items += ArticleDetailItem.DoseTips(section.doseTips)
            }
            if (section.bullets.isNotEmpty()) {
                items += ArticleDetailItem.Bullets(section.bullets)
            }
            // The image comes last in its section. Its caption may be null, and ImageVH then hides
            // the caption view.
            section.imageRes?.let {
                items += ArticleDetailItem.Image(it, section.imageCaption)
            }
        }

        val rv = findViewById<RecyclerView>(R.id.rv_detail)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = ArticleDetailAdapter(items)
    }
}
