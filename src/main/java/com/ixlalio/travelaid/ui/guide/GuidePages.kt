/*
 * Holds the fixed, ordered list of guide pages that the dialog hands to the adapter, each pairing
 * an icon, a title, a description and a tag-array resource. The dot count and the last-page check
 * use the separate page-count constant, so it has to match the list size.
 */
package com.ixlalio.travelaid.ui.guide

import com.ixlalio.travelaid.R

/**
 * ##（使用须知）所有页面的数据源。
 */
object GuidePages {
    /**
     * List index is the ViewPager2 position, so the first entry shows first and the last one gets
     * the start label.
     */
    val PAGES: List<GuidePage> = listOf(
        GuidePage(
            iconRes = R.drawable.ic_guide_target,
            titleRes = R.string.guide_title_1,
            descRes = R.string.guide_desc_1,
            tagsRes = R.array.guide_tags_1
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_clipboard_check,
            titleRes = R.string.guide_title_2,
            descRes = R.string.guide_desc_2,
            tagsRes = R.array.guide_tags_2
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_sunscreen,
            titleRes = R.string.guide_title_3,
            descRes = R.string.guide_desc_3,
            tagsRes = R.array.guide_tags_3
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_clipboard,
            titleRes = R.string.guide_title_4,
            descRes = R.string.guide_desc_4,
            tagsRes = R.array.guide_tags_4
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_bulb,
            titleRes = R.string.guide_title_5,
            descRes = R.string.guide_desc_5,
            tagsRes = R.array.guide_tags_5
        )
    )

    /** 总页数。 */
    const val TOTAL_PAGES: Int = 5
}
