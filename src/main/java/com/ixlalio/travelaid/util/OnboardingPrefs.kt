/*
 * Three independent one-way flags in MMKV. Each reads false until its mark function stores true,
 * and nothing here sets one back to false.
 */
package com.ixlalio.travelaid.util

/**
 * 首次启动流程的标志：隐私政策已同意、功能引导已完成、使用须知已展示，均存于 MMKV。
 */
object OnboardingPrefs {

    /**
     * These key strings name the stored data, so renaming one makes existing installs read false
     * again.
     */
    private const val KEY_PRIVACY_AGREED = "onboarding_privacy_agreed"
    private const val KEY_FEATURE_ONBOARDING_COMPLETED = "onboarding_feature_completed"
    private const val KEY_GUIDE_SHOWN = "onboarding_guide_shown"

    fun isPrivacyAgreed(): Boolean = MMKVStore.getBoolean(KEY_PRIVACY_AGREED, false)

    fun markPrivacyAgreed() = MMKVStore.putBoolean(KEY_PRIVACY_AGREED, true)

    fun isFeatureOnboardingCompleted(): Boolean = MMKVStore.getBoolean(KEY_FEATURE_ONBOARDING_COMPLETED, false)

    fun markFeatureOnboardingCompleted() = MMKVStore.putBoolean(KEY_FEATURE_ONBOARDING_COMPLETED, true)

    fun isGuideShown(): Boolean = MMKVStore.getBoolean(KEY_GUIDE_SHOWN, false)

    fun markGuideShown() = MMKVStore.putBoolean(KEY_GUIDE_SHOWN, true)
}
