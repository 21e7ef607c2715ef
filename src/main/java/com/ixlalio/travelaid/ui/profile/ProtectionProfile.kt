package com.ixlalio.travelaid.ui.profile

/**
 * 防晒档案数据模型（四维度）
 */
data class ProtectionProfile(
    val skin: String,       // fair / natural / dark
    val season: String,     // spring / summer / autumn / winter
    val weather: String,    // sunny / cloudy / rainy / overcast
    val timeSlot: String    // dawn / morning / afternoon / evening / night
)
