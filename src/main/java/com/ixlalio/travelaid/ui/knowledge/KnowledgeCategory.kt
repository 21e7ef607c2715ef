package com.ixlalio.travelaid.ui.knowledge

/** 文化知识库分类 —— id / 名称 / 标语. */
data class KnowledgeCategory(val id: String, val name: String, val tagline: String)
