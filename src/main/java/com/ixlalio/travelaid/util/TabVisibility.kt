package com.ixlalio.travelaid.util

import android.view.View
import androidx.fragment.app.Fragment

/** 仅当 Fragment 已有视图且未被 hide 时，用其视图执行刷新（Tab 用 show/hide 切换）。 */
fun Fragment.refreshWhenTabVisible(block: (View) -> Unit) {
    val v = view ?: return
    if (!isHidden) block(v)
}
