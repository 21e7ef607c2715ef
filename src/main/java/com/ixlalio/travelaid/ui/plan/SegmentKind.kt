package com.ixlalio.travelaid.ui.plan

/**
 * 行程段类型：
 *
 * - [EXPOSURE]：暴露段，按 UV 等级给出行动建议
 * - [SHADE_SEEK]：UV ≥8 且段长 ≥1h 时，在段中点附加的寻荫段
 * - [REST]：UV ≤2 且段长 ≥1h，可以长时间停留
 */
enum class SegmentKind { EXPOSURE, SHADE_SEEK, REST }
