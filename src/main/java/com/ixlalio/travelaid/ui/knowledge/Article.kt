package com.ixlalio.travelaid.ui.knowledge

/**
 * 单篇科普文章数据模型。
 *
 * [ArticleSection.imageRes] 非空时详情页在该段落后展示对应 drawable;
 * [ArticleSection.stepIndex] 非空且段落标题非空 → 详情页该段位渲染为步骤条 + 标题。
 */
data class Article(
    val id: String,
    val categoryId: String,
    val title: String,
    val summary: String,
    val subtitle: String,
    val coverImageRes: Int,
    val readMinutes: Int,
    val sections: List<ArticleSection>,
)
