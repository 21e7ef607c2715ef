/*
 * Makes a dialog cover the whole screen. The window gets a transparent background and match-parent
 * size, and the content root is stretched to match.
 */
package com.ixlalio.travelaid.util

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * 弹窗全屏：透明窗口背景、窗口与内容根视图铺满屏幕。须在 dialog.show() 之后调用。
 */
object DialogFullScreen {

    fun apply(dialog: Dialog, root: View) {
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        root.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the params makes the view request a new layout with the changed size. A
            // root without params is left alone.
            root.layoutParams = this
        }
    }
}
