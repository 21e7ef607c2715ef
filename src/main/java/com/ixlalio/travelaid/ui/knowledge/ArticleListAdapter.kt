/*
 * Lists one category's articles: submit replaces the list and the category name, each bound row
 * shows its article plus that shared name, and tapping a row passes its article to the onClick
 * callback given at construction.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

/** 分类下文章列表适配器 */
internal class ArticleListAdapter(
    private val onClick: (Article) -> Unit
) : RecyclerView.Adapter<ArticleListAdapter.VH>() {

    private var items: List<Article> = emptyList()
    private var categoryName: String = ""

    /**
     * Swaps the whole list without diffing, so notifyDataSetChanged rebinds every visible row; the
     * category name travels with the list because every row's meta line shows it.
     */
    fun submit(newItems: List<Article>, newCategoryName: String) {
        items = newItems
        categoryName = newCategoryName
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_article_list_item, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], categoryName)
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val thumb: ImageView = view.findViewById(R.id.iv_article_thumb)
        private val title: TextView = view.findViewById(R.id.tv_article_title)
        private val summary: TextView = view.findViewById(R.id.tv_article_summary)
        private val meta: TextView = view.findViewById(R.id.tv_article_meta)

        fun bind(article: Article, category: String) {
            thumb.setImageResource(article.coverImageRes)
            title.text = article.title
            summary.text = article.summary
            // 元信息：分类名 + 阅读分钟数
            meta.text = itemView.context.getString(
                R.string.knowledge_article_meta_format,
                category,
                article.readMinutes
            )
            // The listener is set again on every bind, so a recycled holder reports the article it
            // now shows.
            itemView.setOnClickListener { onClick(article) }
        }
    }
}
