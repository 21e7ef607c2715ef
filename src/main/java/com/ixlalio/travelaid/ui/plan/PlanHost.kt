/*
 * Navigation calls that a plan fragment's host handles: opening each plan screen by id, or
 * returning home.
 */
package com.ixlalio.travelaid.ui.plan

/** Fragment ↔ Host 导航契约 */
interface PlanHost {
    fun openWizard(prefill: WizardPrefill? = null)
    fun openDetail(planId: String)
    fun openPacking(planId: String)
    fun openTimer(planId: String)
    fun openReview(planId: String)
    fun popToHome()
}
