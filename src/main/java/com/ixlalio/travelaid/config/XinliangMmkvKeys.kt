/*
 * Defines the MMKV key names in one place, grouped by feature area, so every reader and writer of
 * a value uses the same spelling. Fixed keys are constants, and keys that vary by month or scene
 * come from helper functions that append the varying part. Legacy holds the old names that
 * XinliangMmkvMigration reads, and each one maps to a Ledger key.
 */
package com.ixlalio.travelaid.config

/**
 * MMKV 键的集中定义。
 *
 * 规范：
 * - 新增键一律使用前缀 `xl_`（xinliang），与历史 `dose_*` 区分。
 *
 * 兼容：
 * - 首次启动时 [XinliangMmkvMigration] 将 `dose_*` 迁至 `xl_*`。
 */
object XinliangMmkvKeys {

    /** 已执行新键迁移的标记 */
    const val MIGRATED_V1 = "xl_mmkv_migrated_v1"


    /**
     * The first five keys are where the migration moves the Legacy values, one for each.
     */
    object Ledger {
        const val APPLY_LOG = "xl_dose_apply_log"
        const val APPLY_COUNT = "xl_dose_apply_count"
        const val APPLY_ML = "xl_dose_apply_ml"
        const val INTERVAL = "xl_dose_interval"
        const val LAST_APPLY = "xl_dose_last_apply"
        const val PLAN_REF_PREFIX = "xl_entry_plan_"
        const val SPEND_HISTORY = "xl_spend_history"
        const val RATE_HISTORY = "xl_rate_history"
    }

    object Budget {
        const val CONFIGURED = "xl_budget_configured"

        /**
         * For example, monthKey("202405") gives "xl_budget_202405". The argument is inserted
         * unchecked.
         */
        fun monthKey(yyyyMm: String) = "xl_budget_$yyyyMm"
    }

    object Stock {
        const val LIST = "xl_stock_list"
        const val COUNTER = "xl_counter_stock"
        const val EXT = "xl_stock_ext"
        const val SHADE = "xl_shade_items"
        fun defaultStock(sceneKey: String) = "xl_default_stock_$sceneKey"
        const val REPLENISH = "xl_replenish_list"
        const val EXPERIENCE_TAGS = "xl_experience_tags"
    }

    object Plan {
        const val REVIEW_PREFIX = "xl_plan_review_"
        const val PACKING_PREFIX = "xl_plan_packing_"
        const val COUNTER = "xl_counter_plan"
        const val LIST = "xl_plan_list"
        const val ACTIVE_ID = "xl_plan_active_id"
    }

    object Member {
        const val LIST = "xl_members"
        const val COUNTER = "xl_counter_member"
    }

    object Formula {
        const val PROFILE = "xl_formula_profile"
        const val SAVED = "xl_formula_saved"
        const val COUNTER = "xl_counter_formula"
    }

    /** 历史键名（仅迁移入口使用） */
    object Legacy {
        /**
         * Each name is the matching Ledger key without the "xl_" prefix.
         */
        const val APPLY_LOG = "dose_apply_log"
        const val APPLY_COUNT = "dose_apply_count"
        const val APPLY_ML = "dose_apply_ml"
        const val INTERVAL = "dose_interval"
        const val LAST_APPLY = "dose_last_apply"
    }
}
