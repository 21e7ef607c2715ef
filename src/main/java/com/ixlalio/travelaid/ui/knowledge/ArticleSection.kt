package com.ixlalio.travelaid.ui.knowledge

// ──────────────────────────────────────────────────────────────────────────────
// 数据模型
// ──────────────────────────────────────────────────────────────────────────────

/** 文章正文中的单个段落块，可包含标题、正文、列表、图片或提示 */
data class ArticleSection(
    /** 段落小标题，null 表示无小标题 */
    val heading: String?,
    /** 正文段落列表 */
    val paragraphs: List<String>,
    /** 列表项 */
    val bullets: List<String> = emptyList(),
    /** 配图资源 ID，null 表示纯文字段落 */
    val imageRes: Int? = null,
    /** 配图说明文字 */
    val imageCaption: String? = null,
    /** 步骤序号，null 表示不显示序号 */
    val stepIndex: Int? = null,
    /** 剂量提示列表 */
    val doseTips: List<String> = emptyList()
)
