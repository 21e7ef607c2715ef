/*
 * Models the article detail page's mixed text-and-image content as a closed set of block kinds, so
 * a when over ArticleDetailItem can cover every kind without an else branch.
 */
package com.ixlalio.travelaid.ui.knowledge

/** 文章详情页内容块（图文混排用） */
sealed class ArticleDetailItem {
    data class Heading(val text: String) : ArticleDetailItem()
    data class Subtitle(val text: String) : ArticleDetailItem()
    data class Paragraph(val text: String) : ArticleDetailItem()
    data class Image(val resId: Int, val caption: String?) : ArticleDetailItem()
    data class StepBar(val step: Int, val title: String) : ArticleDetailItem()
    data class Bullets(val items: List<String>) : ArticleDetailItem()
    data class DoseTips(val tips: List<String>) : ArticleDetailItem()
}
