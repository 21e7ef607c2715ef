/*
 * Renders each guide page as one ViewPager2 page. onCreateViewHolder inflates one page layout per
 * holder. onBindViewHolder then passes the page at that position to the holder's bind, which sets
 * the icon, title and description from their resource ids and joins the tag array into one line.
 * The item count comes from the list passed in, not from the page-count constant.
 */
package com.ixlalio.travelaid.ui.guide

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.databinding.ItemNewUserGuidePageBinding

/**
 * ##（使用须知）各页内容对应的 [RecyclerView.Adapter]。
 *
 * 数据源是 [GuidePage] 列表；持有 binding 复用 [ItemNewUserGuidePageBinding]。
 * 每页绑定 icon / title / desc / tags（多标签用分隔符资源拼接）。
 */
class NewUserGuideAdapter(private val pages: List<GuidePage>) :
    RecyclerView.Adapter<NewUserGuideAdapter.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // Not attached to the parent, because the RecyclerView inside ViewPager2 adds the returned
        // view itself.
        val binding = ItemNewUserGuidePageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(pages[position])
    }

    override fun getItemCount(): Int = pages.size

    /** 单页 ViewHolder。 */
    inner class PageViewHolder(
        private val binding: ItemNewUserGuidePageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(page: GuidePage) {
            val ctx = binding.root.context
            binding.ivIcon.setImageResource(page.iconRes)
            binding.tvTitle.setText(page.titleRes)
            binding.tvDesc.setText(page.descRes)

            // 把 string-array 拼成单行显示。
            val tagsArray = ctx.resources.getStringArray(page.tagsRes)
            // An empty tag array gives an empty string and a single tag gives just that tag; with
            // three tags the separator appears twice.
            binding.tvTags.text = tagsArray.joinToString(
                separator = ctx.getString(R.string.guide_tag_separator)
            )
        }
    }
}
