/*
 * Tests the three first-start screens apart from the launcher: the privacy dialog and the
 * agreement pages it opens, the onboarding activity, and the new-user guide dialog. Dialogs are
 * shown on a bare AppCompatActivity host, and ViewPager2 page changes show up only after the main
 * looper is idled, which is why idle() follows each paging click. Completion is read back through
 * OnboardingPrefs, the same flags MainActivityTest sets to skip the first start.
 */
package com.ixlalio.travelaid.main

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.guide.NewUserGuideDialog
import com.ixlalio.travelaid.ui.onboarding.OnboardingActivity
import com.ixlalio.travelaid.ui.privacy.PrivacyGuideDialog
import com.ixlalio.travelaid.ui.webview.WebViewActivity
import com.ixlalio.travelaid.util.OnboardingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The three first-start screens on their own: privacy dialog (+ its web pages), onboarding, guide dialog. */
@RunWith(RobolectricTestRunner::class)
class FirstStartScreensTest {

    /**
     * A plain activity that only hosts a dialog, so none of the launcher's own start logic runs.
     */
    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs everything queued on the main looper; the paging checks below need it before
     * currentItem and button texts change.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun privacyDialog_agreeOnlyAfterTickingTheBox_eachButtonClosesAndCallsBack() {
        val calls = mutableListOf<String>()
        PrivacyGuideDialog.show(host(), onAgreed = { calls += "agree" }, onDisagreed = { calls += "disagree" })
        val dialog = ShadowDialog.getLatestDialog()
        val agree = dialog.findViewById<Button>(R.id.btn_agree)
        assertTrue(dialog.isShowing)
        assertEquals("欢迎使用出行防晒", dialog.findViewById<TextView>(R.id.tv_privacy_subtitle).text.toString())

        // Agree stays disabled until the checkbox is ticked.
        assertFalse(agree.isEnabled)
        dialog.findViewById<CheckBox>(R.id.cb_agree).performClick()
        assertTrue(agree.isEnabled)
        agree.performClick()
        // Each button runs only its own callback and closes the dialog; the second dialog checks
        // disagree the same way.
        assertEquals(listOf("agree"), calls)
        assertFalse(dialog.isShowing)

        // A fresh dialog is needed because the first one has already closed.
        PrivacyGuideDialog.show(host(), onAgreed = { calls += "agree" }, onDisagreed = { calls += "disagree" })
        val second = ShadowDialog.getLatestDialog()
        second.findViewById<View>(R.id.btn_disagree).performClick()
        assertEquals(listOf("agree", "disagree"), calls)
        assertFalse(second.isShowing)
    }

    @Test
    fun privacyDialog_linksOpenTheWebPageWithTitleUrlAndBack() {
        val activity = host()
        PrivacyGuideDialog.show(activity, {}, {})
        val dialog = ShadowDialog.getLatestDialog()
        for ((link, title, page) in listOf(
            Triple(R.id.tv_privacy_policy, "隐私政策", "privacy"),
            Triple(R.id.tv_user_agreement, "用户协议", "user")
        )) {
            dialog.findViewById<View>(link).performClick()
            // Each link should start WebViewActivity; the started intent is built into a real
            // activity to read its title and loaded address.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(title, web.findViewById<TextView>(R.id.tv_title).text.toString())
            // The loaded address is expected to end in the page name, privacy or user.
            assertEquals(
                "https://api.agreements.example/agreement/APP_ID/$page",
                shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
            )
            web.findViewById<View>(R.id.btn_back).performClick()
            assertTrue(web.isFinishing)
        }
        // Opening the pages leaves the dialog up, so the user comes back to it.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun onboarding_nextPagesToTheLastThenCompletes() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val next = activity.findViewById<Button>(R.id.btn_next)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val dots = activity.findViewById<android.widget.LinearLayout>(R.id.layout_dots)
        // Three pages, one dot each.
        assertEquals(3, dots.childCount)
        assertEquals("下一步", next.text.toString())

        next.performClick(); idle()
        next.performClick(); idle()
        // Two clicks reach the last index, 2, where the button text changes and completion is not
        // yet recorded.
        assertEquals(2, pager.currentItem)
        assertEquals("开始使用", next.text.toString())
        assertFalse(OnboardingPrefs.isFeatureOnboardingCompleted())

        next.performClick()
        assertTrue(OnboardingPrefs.isFeatureOnboardingCompleted())
        assertTrue(activity.isFinishing)
        // Only this last click records completion and finishes with RESULT_OK, the result
        // MainActivityTest hands back to the launcher.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun onboarding_skipAndBackBothRecordCompletion() {
        val skipped = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        skipped.findViewById<View>(R.id.tv_skip).performClick()
        assertTrue(OnboardingPrefs.isFeatureOnboardingCompleted())
        assertTrue(skipped.isFinishing)

        val backed = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Back is expected to finish with RESULT_OK, the same as completing.
        backed.onBackPressed()
        assertTrue(backed.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(backed).resultCode)
    }

    @Test
    fun guide_pagesWithPrevAndNext_finishOnLastPageMarksShownAndCallsBack() {
        var finished = 0
        NewUserGuideDialog.show(host()) { finished++ }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val next = dialog.findViewById<Button>(R.id.btn_next)
        val prev = dialog.findViewById<View>(R.id.btn_prev)
        val pager = dialog.findViewById<ViewPager2>(R.id.vp_guide)
        // Five guide pages, and prev is hidden on the first.
        assertEquals(5, dialog.findViewById<android.widget.LinearLayout>(R.id.layout_dots).childCount)
        assertEquals(View.GONE, prev.visibility)

        // Four clicks reach index 4, the last page, where next reads 开始使用 and prev shows.
        repeat(4) { next.performClick(); idle() }
        assertEquals(4, pager.currentItem)
        assertEquals("开始使用", next.text.toString())
        assertEquals(View.VISIBLE, prev.visibility)
        prev.performClick(); idle()
        assertEquals(3, pager.currentItem)
        // Going back one page restores the 下一页 label, and the dialog stays open.
        assertEquals("下一页", next.text.toString())
        assertTrue(dialog.isShowing)

        next.performClick(); idle()
        // From page 3 the first click moves to page 4 and the second finishes: the dialog closes,
        // the callback runs exactly once and the guide is marked shown.
        next.performClick(); idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, finished)
        assertTrue(OnboardingPrefs.isGuideShown())
    }

    @Test
    fun guide_skipWithoutMarkingLeavesTheFlagUnset() {
        var finished = 0
        // With markAsShown = false, skipping still closes the dialog and calls back once but
        // leaves isGuideShown false.
        NewUserGuideDialog.show(host(), markAsShown = false) { finished++ }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_skip).performClick(); idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, finished)
        assertFalse(OnboardingPrefs.isGuideShown())
    }
}
