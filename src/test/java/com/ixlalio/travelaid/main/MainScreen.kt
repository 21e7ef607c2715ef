package com.ixlalio.travelaid.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.main.MainActivity
import com.ixlalio.travelaid.util.OnboardingPrefs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the launcher with its first start already done, so no dialog or onboarding shows. */
fun startMain(): MainActivity {
    OnboardingPrefs.markPrivacyAgreed()
    OnboardingPrefs.markFeatureOnboardingCompleted()
    OnboardingPrefs.markGuideShown()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Taps the tab on the bottom navigation and returns the page that shows (the other tabs' pages are hidden). */
fun MainActivity.openTab(tabId: Int): View {
    findViewById<BottomNavigationView>(R.id.bottom_nav).findViewById<View>(tabId).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val pages = findViewById<ViewGroup>(R.id.fragment_container)
    return (0 until pages.childCount).map { pages.getChildAt(it) }.single { it.visibility == View.VISIBLE }
}
