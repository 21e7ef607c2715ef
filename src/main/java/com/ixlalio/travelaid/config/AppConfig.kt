/*
 * Compile-time settings for the company name, contact and licence fields, the splash countdown in
 * seconds, and the agreement, privacy, about and business links. These are const values, which
 * Kotlin inlines at each use, so changing one means rebuilding every module that reads it.
 */
package com.ixlalio.travelaid.config

/**
 * 应用级可编辑配置（法务文案、资质信息等）
 */
object AppConfig {

    const val COMPANY_NAME = "示例企业"
    const val CONTACT_EMAIL = ""
    const val ICP_LICENSE = ""

    /** 开屏倒计时秒数 */
    const val SPLASH_COUNTDOWN_SECONDS = 3

    // ---------- 协议/政策/隐私与开屏外链 ----------

    /** 用户服务协议 */
    const val USER_AGREEMENT_URL = "https://api.app-demo.example/agreement/YOUR_APP_ID/user"

    /** 隐私政策 */
    const val PRIVACY_POLICY_URL = "https://api.app-demo.example/agreement/YOUR_APP_ID/privacy"

    /** “关于我们”链接 */
    @Deprecated("Use AboutActivity instead of WebView for about page")
    const val ABOUT_US_URL = "https://api.app-demo.example/about"

    /** “商务合作”链接 */
    const val BUSINESS_COOPERATION_URL = "https://api.app-demo.example/business"
}
