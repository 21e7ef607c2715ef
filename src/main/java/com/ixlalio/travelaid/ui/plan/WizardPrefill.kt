package com.ixlalio.travelaid.ui.plan

/**
 * Wizard 入口参数预填，字段均可空。
 */
data class WizardPrefill(
    val sceneKey: String? = null,
    val durationMinutes: Int? = null,
    val memberCount: Int? = null,
    val name: String? = null,
)
