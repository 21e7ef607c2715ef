/*
 * Walks a fragment's whole view tree, root included, and turns off nested scrolling and overscroll
 * on every view. A fragment with no view yet is left unchanged.
 */
package com.ixlalio.travelaid.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

/** 内嵌到外层滚动容器时：关闭片段视图树内的嵌套滚动与回弹，由外层容器统一滚动 */
object EmbedScrollHelper {

    fun flattenIfEmbedded(fragment: Fragment) {
        flatten(fragment.view ?: return)
    }

    private fun flatten(v: View) {
        ViewCompat.setNestedScrollingEnabled(v, false)
        v.overScrollMode = View.OVER_SCROLL_NEVER
        if (v is ViewGroup) for (i in 0 until v.childCount) flatten(v.getChildAt(i))
    }
}
