/*
 * Finds the plan host by walking parent fragments, starting above the given fragment itself and
 * never checking its activity.
 */
package com.ixlalio.travelaid.ui.plan

import androidx.fragment.app.Fragment

object PlanNav {
    /** 沿 Fragment 父链找第一个实现了 PlanHost 的宿主 */
    fun findHost(fragment: Fragment): PlanHost? {
        var f = fragment.parentFragment
        while (f != null) {
            if (f is PlanHost) return f
            f = f.parentFragment
        }
        return null
    }
}
