/*
 * Shows the pages from OnboardingPages in a ViewPager2 through OnboardingPagerAdapter, with a row
 * of plain dot views under it. A page-change callback copies the selected position into index and
 * then refreshes the dots and the button label. The button moves to the next page, or finishes on
 * the last one. Skip, back and finishing on the last page all go through finishCompleted, which
 * calls OnboardingPrefs.markFeatureOnboardingCompleted and returns RESULT_OK.
 */
package com.ixlalio.travelaid.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.util.OnboardingPrefs

/** 功能新手引导页；跳过、返回或翻到最后一页完成时记录引导已完成。 */
class OnboardingActivity : AppCompatActivity() {

    /**
     * Mirrors the pager's selected position and is set only in onPageSelected; the button handler
     * and refreshUi read it.
     */
    private var index = 0

    companion object {
        fun intent(context: Context): Intent = Intent(context, OnboardingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val pager = findViewById<ViewPager2>(R.id.pager)
        val dotsLayout = findViewById<LinearLayout>(R.id.layout_dots)
        val btnNext = findViewById<Button>(R.id.btn_next)
        val pages = OnboardingPages.PAGES

        pager.adapter = OnboardingPagerAdapter(pages)
        buildDots(dotsLayout, pages.size)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                index = position
                refreshUi(this@OnboardingActivity, dotsLayout, btnNext, pages)
            }
        })

        findViewById<TextView>(R.id.tv_skip).setOnClickListener { finishCompleted() }
        btnNext.setOnClickListener {
            // With the three pages, lastIndex is 2, so at index 0 or 1 the button advances and at
            // index 2 it finishes.
            if (index < pages.lastIndex) {
                pager.currentItem = index + 1
            } else {
                finishCompleted()
            }
        }

        // Sets the first dot and the button label at once, without waiting for a page callback.
        refreshUi(this, dotsLayout, btnNext, pages)
    }

    private fun finishCompleted() {
        OnboardingPrefs.markFeatureOnboardingCompleted()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Back never steps to an earlier page; it completes the onboarding just as skip does.
     */
    override fun onBackPressed() {
        finishCompleted()
    }

    private fun buildDots(container: LinearLayout, count: Int) {
        // Cleared first so the child count equals count; updateDots relies on child i being the
        // dot for page i.
        container.removeAllViews()
        val sizePx = resources.getDimensionPixelSize(R.dimen.onboard_dot_size)
        val gapPx = resources.getDimensionPixelSize(R.dimen.onboard_dot_gap)
        repeat(count) { i ->
            val dot = View(this)
            val lp = ViewGroup.MarginLayoutParams(sizePx, sizePx).apply {
                // The gap goes only between dots, so the first dot has no leading margin.
                if (i > 0) marginStart = gapPx
            }
            dot.layoutParams = lp
            dot.setBackgroundResource(R.drawable.bg_onboard_dot_inactive)
            container.addView(dot)
        }
    }

    private fun updateDots(container: LinearLayout, active: Int) {
        for (i in 0 until container.childCount) {
            container.getChildAt(i).setBackgroundResource(
                if (i == active) R.drawable.bg_onboard_dot_active else R.drawable.bg_onboard_dot_inactive
            )
        }
    }

    private fun refreshUi(
        activity: OnboardingActivity,
        dots: LinearLayout,
        button: Button,
        list: List<OnboardingPage>
    ) {
        // The index is read from the activity argument rather than passed in, so each caller sees
        // the position the callback last stored.
        activity.updateDots(dots, activity.index)
        val lastPage = activity.index == list.lastIndex
        button.setText(if (lastPage) R.string.onboarding_start else R.string.onboarding_next)
    }
}
