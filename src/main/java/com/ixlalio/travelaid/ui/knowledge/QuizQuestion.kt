package com.ixlalio.travelaid.ui.knowledge

/**
 * 单题数据。
 */
data class QuizQuestion(
    val id: Int,
    val prompt: String,
    val options: List<String>,
    val correctIndex: Int,       // 0 起，A/B/C 对应 0/1/2
    val explanation: String      // 解析文字
)
