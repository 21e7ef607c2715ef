package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/** 底部弹出卡片：用给定布局打开 BottomSheetDialog，内容填充后交给 onBind 绑定。 */
object BottomSheetCard {

    fun show(host: Fragment, @LayoutRes layoutRes: Int, onBind: (View, BottomSheetDialog) -> Unit) =
        show(host.requireContext(), layoutRes, onBind)

    fun show(host: Context, @LayoutRes layoutRes: Int, onBind: (View, BottomSheetDialog) -> Unit) {
        val dialog = BottomSheetDialog(host)
        val content = LayoutInflater.from(dialog.context).inflate(layoutRes, null, false)
        dialog.setContentView(content)
        onBind(content, dialog)
        dialog.show()
    }
}
