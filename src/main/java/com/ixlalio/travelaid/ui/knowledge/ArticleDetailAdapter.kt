/*
 * Shows a flat list of ArticleDetailItem values, one row per item, with a different layout for
 * each item subtype. getItemViewType maps the subtype to a constant, onCreateViewHolder inflates
 * the layout for that constant, and onBindViewHolder casts the holder back by subtype. These three
 * mappings must therefore change together. Bullet and dose-tip rows create their TextViews at bind
 * time inside a container that is emptied first, because a recycled holder still holds the views
 * of its previous item.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

class ArticleDetailAdapter(
    private val items: List<ArticleDetailItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values only need to be distinct. They are read only by getItemViewType and
     * onCreateViewHolder.
     */
    private companion object {
        const val TYPE_SUBTITLE = 0
        const val TYPE_HEADING = 1
        const val TYPE_PARAGRAPH = 2
        const val TYPE_BULLETS = 3
        const val TYPE_IMAGE = 4
        const val TYPE_STEP = 5
        const val TYPE_DOSE_TIPS = 6
    }

    /**
     * This when is an expression with no else branch, so it must cover every ArticleDetailItem
     * subtype. A new subtype will not compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ArticleDetailItem.Subtitle   -> TYPE_SUBTITLE
        is ArticleDetailItem.Heading    -> TYPE_HEADING
        is ArticleDetailItem.Paragraph  -> TYPE_PARAGRAPH
        is ArticleDetailItem.Bullets    -> TYPE_BULLETS
        is ArticleDetailItem.Image      -> TYPE_IMAGE
        is ArticleDetailItem.StepBar    -> TYPE_STEP
        is ArticleDetailItem.DoseTips   -> TYPE_DOSE_TIPS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        // The else branch is never reached while every viewType comes from getItemViewType.
        // error() would throw IllegalStateException.
        return when (viewType) {
            TYPE_SUBTITLE   -> SubtitleVH(inf.inflate(R.layout.item_article_detail_subtitle, parent, false))
            TYPE_HEADING    -> HeadingVH(inf.inflate(R.layout.item_article_detail_heading, parent, false))
            TYPE_PARAGRAPH  -> ParagraphVH(inf.inflate(R.layout.item_article_detail_paragraph, parent, false))
            TYPE_BULLETS    -> BulletsVH(inf.inflate(R.layout.item_article_detail_bullet, parent, false))
            TYPE_IMAGE      -> ImageVH(inf.inflate(R.layout.item_article_detail_image, parent, false))
            TYPE_STEP       -> StepVH(inf.inflate(R.layout.item_article_detail_step, parent, false))
            TYPE_DOSE_TIPS  -> DoseTipsVH(inf.inflate(R.layout.item_article_detail_dose_tips, parent, false))
            else            -> error("unknown viewType=$viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on RecyclerView passing the holder created for this position's view
        // type. If the mappings above drift apart, this throws ClassCastException.
        when (val item = items[position]) {
            is ArticleDetailItem.Subtitle   -> (holder as SubtitleVH).bind(item)
            is ArticleDetailItem.Heading    -> (holder as HeadingVH).bind(item)
            is ArticleDetailItem.Paragraph  -> (holder as ParagraphVH).bind(item)
            is ArticleDetailItem.Bullets    -> (holder as BulletsVH).bind(item)
            is ArticleDetailItem.Image      -> (holder as ImageVH).bind(item)
            is ArticleDetailItem.StepBar    -> (holder as StepVH).bind(item)
            is ArticleDetailItem.DoseTips   -> (holder as DoseTipsVH).bind(item)
        }
    }

    class SubtitleVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tv: TextView = view.findViewById(R.id.tv_detail_subtitle)
        fun bind(item: ArticleDetailItem.Subtitle) { tv.text = item.text }
    }

    class HeadingVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tv: TextView = view.findViewById(R.id.tv_detail_heading)
        fun bind(item: ArticleDetailItem.Heading) { tv.text = item.text }
    }

    class ParagraphVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tv: TextView = view.findViewById(R.id.tv_detail_paragraph)
        fun bind(item: ArticleDetailItem.Paragraph) { tv.text = item.text }
    }

    class BulletsVH(view: View) : RecyclerView.ViewHolder(view) {
        private val container: LinearLayout = view.findViewById(R.id.layout_bullets)

        fun bind(item: ArticleDetailItem.Bullets) {
            // A recycled holder keeps the bullet views of the item it showed before, so they are
            // removed before new ones are added.
            container.removeAllViews()
            val ctx = container.context
            val textColor = ctx.getColor(R.color.text_primary)
            // For items ["a", "b", "c"] this builds three rows: the first has no top margin and
            // the next two get 4 dp each, so the gap appears only between lines.
            item.items.forEachIndexed { idx, line ->
                val tv = TextView(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (idx > 0) topMargin = ctx.dp(4)
                    }
                    // The 14 dp left padding indents the text, and the string resource formats
                    // each line before it is shown.
                    setPadding(ctx.dp(14), 0, 0, 0)
                    setTextColor(textColor)
                    textSize = 14f
                    setLineSpacing(0f, 1.25f)
                    text = ctx.getString(R.string.article_detail_bullet_format, line)
                }
                container.addView(tv)
            }
        }

        /**
         * Converts dp to pixels and drops the fraction. At density 2.75, 14 dp gives 38.5, which
         * becomes 38 px.
         */
        private fun Context.dp(value: Int): Int =
            (value * resources.displayMetrics.density).toInt()
    }

    /**
     * 用药要点：每条提示前缀中点 U+00B7，逐行垂直排列。
     */
    class DoseTipsVH(view: View) : RecyclerView.ViewHolder(view) {
        private val box: LinearLayout = view.findViewById(R.id.layout_dose_tips)
        fun bind(item: ArticleDetailItem.DoseTips) {
            // Old tip views are cleared for the same recycling reason as in BulletsVH.
            box.removeAllViews()
            val ctx = box.context
            val dot = "\u00B7"
            val color = ctx.getColor(R.color.brand_primary)
            // Unlike bullet rows, tip rows get no margins, padding or line spacing, and the text
            // is prefixed in code rather than through a string resource.
            item.tips.forEach { tip ->
                box.addView(
                    TextView(ctx).apply {
                        text = "$dot $tip"
                        setTextColor(color)
                        textSize = 13f
                    },
                )
            }
        }
    }

    class ImageVH(view: View) : RecyclerView.ViewHolder(view) {
        private val iv: ImageView = view.findViewById(R.id.iv_detail_image)
        private val tv: TextView = view.findViewById(R.id.tv_detail_image_caption)
        fun bind(item: ArticleDetailItem.Image) {
            iv.setImageResource(item.resId)
            // The caption visibility is set in both branches because a recycled holder may have
            // been hidden by an earlier item without a caption.
            if (item.caption.isNullOrBlank()) {
                tv.visibility = TextView.GONE
            } else {
                tv.visibility = TextView.VISIBLE
                tv.text = item.caption
            }
        }
    }

    class StepVH(view: View) : RecyclerView.ViewHolder(view) {
        private val num: TextView = view.findViewById(R.id.tv_step_num)
        private val title: TextView = view.findViewById(R.id.tv_step_title)
        fun bind(item: ArticleDetailItem.StepBar) {
            // The step is converted with toString so the number itself is shown, since the text
            // property takes a CharSequence and not an Int.
            num.text = item.step.toString()
            title.text = item.title
        }
    }
}
