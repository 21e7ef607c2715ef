/*
 * Checks the launcher's start sequence and its bottom navigation. A first start is expected to
 * show the privacy dialog, start OnboardingActivity for a result after agreement, and show the
 * guide dialog only once that result comes back; a later start skips all three and opens the plan
 * tab. The tab test sets all three OnboardingPrefs flags first, then selects each tab and expects
 * exactly one visible fragment, with all five fragments kept in the fragment manager.
 */
package com.ixlalio.travelaid.main

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.onboarding.OnboardingActivity
import com.ixlalio.travelaid.util.OnboardingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher (MainActivity): first start join and the five tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Starts the app the way the system does: the manifest's launcher activity, found through the package manager. */
    private fun start(): AppCompatActivity {
        // Resolves the launcher class at run time from the manifest, then idles so anything posted
        // during start-up has run before the test looks.
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Names of fragments that are not hidden; tabs switch by hiding, so one name means one tab is
     * showing.
     */
    private fun shownFragments(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filter { !it.isHidden }.map { it.javaClass.simpleName }

    @Test
    fun firstStart_privacyThenOnboardingThenGuide_nextStartGoesStraightToPlanTab() {
        val main = start()
        val privacy = ShadowDialog.getLatestDialog()
        assertNotNull(privacy.findViewById(R.id.btn_agree))
        assertTrue(privacy.isShowing)
        // The tick must come first, since agree is disabled until then.
        privacy.findViewById<CheckBox>(R.id.cb_agree).performClick()
        privacy.findViewById<View>(R.id.btn_agree).performClick()
        assertTrue(OnboardingPrefs.isPrivacyAgreed())

        // Agreeing opens the onboarding; the guide waits for it to close.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(OnboardingActivity::class.java.name, request.intent.component!!.className)
        // The latest dialog is still the privacy one, so the guide has not appeared while
        // onboarding runs.
        assertSame(privacy, ShadowDialog.getLatestDialog())
        // The requested intent is built into a real onboarding activity, skipped, and its result
        // code delivered to the launcher with receiveResult.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup().get()
        onboarding.findViewById<View>(R.id.tv_skip).performClick()
        shadowOf(main).receiveResult(request.intent, shadowOf(onboarding).resultCode, null)
        idle()

        // The guide appears only after the result arrives and the looper is idled.
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        assertNotNull(guide.findViewById(R.id.vp_guide))
        guide.findViewById<View>(R.id.tv_skip).performClick()
        idle()
        assertTrue(OnboardingPrefs.isGuideShown())
        assertFalse(main.isFinishing)
        // Skipping the guide leaves the launcher open on the plan tab alone.
        assertEquals(listOf("PlanFragment"), shownFragments(main))

        // Cleared so the checks below see only activities started by the second launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val again = start()
        // Still the old guide: the second start shows no new dialog and starts no activity.
        assertSame(guide, ShadowDialog.getLatestDialog())
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals(R.id.tab_plan, again.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        assertEquals(listOf("PlanFragment"), shownFragments(again))
    }

    @Test
    fun firstStart_disagreeFinishesTheActivity() {
        val main = start()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree).performClick()
        // Disagreeing finishes the launcher without recording agreement or starting onboarding.
        assertTrue(main.isFinishing)
        assertFalse(OnboardingPrefs.isPrivacyAgreed())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun eachTabShowsItsFragmentAndHidesTheOthers() {
        OnboardingPrefs.markPrivacyAgreed()
        OnboardingPrefs.markFeatureOnboardingCompleted()
        OnboardingPrefs.markGuideShown()
        val main = start()
        // With all three flags set, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog())
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        val tabs = listOf(
            R.id.tab_formula to "FormulaFragment",
            R.id.tab_ledger to "LedgerFragment",
            R.id.tab_stock to "StockFragment",
            R.id.tab_knowledge to "KnowledgeHubFragment",
            R.id.tab_plan to "PlanFragment"
        )
        // Plan comes last, so the loop also covers going back to the tab that was shown on start.
        for ((id, fragment) in tabs) {
            nav.selectedItemId = id
            idle()
            assertEquals(listOf(fragment), shownFragments(main))
        }
        // Tabs are kept, not replaced: coming back to one adds no second fragment.
        assertEquals(5, main.supportFragmentManager.fragments.size)
    }
}
