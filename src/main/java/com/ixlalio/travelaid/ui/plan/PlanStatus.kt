package com.ixlalio.travelaid.ui.plan

/** 行程卡的生命周期状态。 */
enum class PlanStatus { DRAFT, PACKING, ACTIVE, DONE, ABANDONED }
