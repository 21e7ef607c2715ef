/*
 * Fixed page order for onboarding; the activity uses this list's size for the dot count and its
 * lastIndex to decide when the button finishes.
 */
package com.ixlalio.travelaid.ui.onboarding

import com.ixlalio.travelaid.R

object OnboardingPages {
    val PAGES = listOf(
        OnboardingPage(
            R.drawable.img_onboard_uv,
            R.string.onboard_uv_title,
            R.string.onboard_uv_desc
        ),
        OnboardingPage(
            R.drawable.img_onboard_prepare,
            R.string.onboard_prepare_title,
            R.string.onboard_prepare_desc
        ),
        OnboardingPage(
            R.drawable.img_onboard_record,
            R.string.onboard_record_title,
            R.string.onboard_record_desc
        )
    )
}
