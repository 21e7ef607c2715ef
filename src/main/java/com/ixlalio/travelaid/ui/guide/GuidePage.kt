package com.ixlalio.travelaid.ui.guide

/**
 * ##（使用须知）每页的展示数据。
 *
 * - [iconRes]：图标资源。
 * - [titleRes]：标题文字资源。
 * - [descRes]：描述文字资源。
 * - [tagsRes]：标签数组资源（0..N 项）。
 */
data class GuidePage(
    val iconRes: Int,
    val titleRes: Int,
    val descRes: Int,
    val tagsRes: Int
)
