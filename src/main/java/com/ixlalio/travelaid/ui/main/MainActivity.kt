/*
 * Hosts five tab fragments behind a bottom navigation bar and runs a first-launch chain of
 * privacy, onboarding and usage-notice steps. A tab switch hides the other tagged fragments and
 * shows or lazily adds the target in one transaction, so fragments keep their state across
 * switches. currentTabId mirrors the shown tab and is saved for recreation.
 */
package com.ixlalio.travelaid.ui.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.guide.NewUserGuideDialog
import com.ixlalio.travelaid.ui.onboarding.OnboardingActivity
import com.ixlalio.travelaid.ui.privacy.PrivacyGuideDialog
import com.ixlalio.travelaid.ui.profile.UserPrefs
import com.ixlalio.travelaid.util.OnboardingPrefs

class MainActivity : AppCompatActivity() {

    private lateinit var bottomNav: BottomNavigationView
    /**
     * Tab currently shown; selectTab compares against it, and onSaveInstanceState persists it.
     */
    private var currentTabId: Int = R.id.tab_plan

    /** 引导页关闭后继续首次启动流程（弹出使用须知）。 */
    private val onboardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { showFirstStart() }

    /**
     * Wrapping the base context with a copied configuration makes resource lookups in this
     * activity use the stored font scale instead of the system one.
     */
    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        config.fontScale = UserPrefs.fontScaleValue(UserPrefs.getFontScaleKey())
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        bottomNav = findViewById(R.id.bottom_nav)
        bottomNav.setOnItemSelectedListener { item ->
            switchTab(item.itemId)
            // Returning true lets the bar mark the item as selected.
            true
        }

        if (savedInstanceState == null) {
            // Setting selectedItemId calls the listener, which adds the plan tab once.
            bottomNav.selectedItemId = R.id.tab_plan
        } else {
            // On recreation the fragment manager restores the tagged fragments and their hidden
            // state, so only the tab id is read back.
            currentTabId = savedInstanceState.getInt(KEY_TAB_ID, R.id.tab_plan)
        }
        // Runs on every creation, including recreation; each step checks its own flag.
        showFirstStart()
    }

    /**
     * 首次启动：隐私向导 → 功能引导页 → 使用须知弹窗，每步只走一次；之后启动直接进入 Tab。
     * 不同意隐私政策则关闭应用。
     */
    private fun showFirstStart() {
        // Only the first unmet step runs per call; the agree callback and the onboarding result
        // callback call back in to reach the next step.
        when {
            !OnboardingPrefs.isPrivacyAgreed() -> PrivacyGuideDialog.show(
                this,
                onAgreed = { OnboardingPrefs.markPrivacyAgreed(); showFirstStart() },
                onDisagreed = { finish() }
            )
            !OnboardingPrefs.isFeatureOnboardingCompleted() ->
                onboardingLauncher.launch(OnboardingActivity.intent(this))
            !OnboardingPrefs.isGuideShown() -> NewUserGuideDialog.show(this)
        }
    }

    fun selectTab(tabId: Int) {
        // Setting selectedItemId fires the listener, which calls switchTab.
        if (currentTabId == tabId) return
        bottomNav.selectedItemId = tabId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB_ID, currentTabId)
    }

    private fun switchTab(tabId: Int) {
        // An id without a tag returns early and leaves currentTabId unchanged.
        val tag = tagFor(tabId) ?: return
        val target = supportFragmentManager.findFragmentByTag(tag)
        supportFragmentManager.beginTransaction().apply {
            ALL_TAGS.forEach { t ->
                val fragment = supportFragmentManager.findFragmentByTag(t)
                if (fragment != null && fragment !== target) hide(fragment)
            }
            // The first visit creates the fragment under its tag, so later switches find it and
            // only show it.
            if (target == null) {
                add(R.id.fragment_container, createFragment(tabId), tag)
            } else {
                show(target)
            }
        }.commit()
        // commit is asynchronous, so currentTabId changes before the transaction is applied.
        currentTabId = tabId
    }

    private fun createFragment(tabId: Int): Fragment = when (tabId) {
        R.id.tab_plan -> PlanFragment()
        R.id.tab_formula -> FormulaFragment()
        R.id.tab_ledger -> LedgerFragment()
        R.id.tab_stock -> StockFragment()
        R.id.tab_knowledge -> KnowledgeHubFragment()
        else -> error("Unknown tab")
    }

    private fun tagFor(tabId: Int): String? = when (tabId) {
        R.id.tab_plan -> TAG_PLAN
        R.id.tab_formula -> TAG_FORMULA
        R.id.tab_ledger -> TAG_LEDGER
        R.id.tab_stock -> TAG_STOCK
        R.id.tab_knowledge -> TAG_KNOWLEDGE
        else -> null
    }

    companion object {
        private const val KEY_TAB_ID = "key_tab_id"
        private const val TAG_PLAN = "tag_plan"
        private const val TAG_FORMULA = "tag_formula"
        private const val TAG_LEDGER = "tag_ledger"
        private const val TAG_STOCK = "tag_stock"
        private const val TAG_KNOWLEDGE = "tag_knowledge"

        /**
         * Every tag that switchTab may add must appear here, or that fragment would stay visible
         * under the next tab.
         */
        private val ALL_TAGS = listOf(
            TAG_PLAN,
            TAG_FORMULA,
            TAG_LEDGER,
            TAG_STOCK,
            TAG_KNOWLEDGE
        )
    }
}
