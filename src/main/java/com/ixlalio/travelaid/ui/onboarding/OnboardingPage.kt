/*
 * Holds the image and text resource ids for one onboarding page.
 */
package com.ixlalio.travelaid.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnboardingPage(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int
)
