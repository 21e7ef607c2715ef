/*
 * Builds and shows a non-cancelable full-screen dialog that asks the user to accept the privacy
 * policy and the user agreement. Each of the two document links opens WebViewActivity, and the
 * checkbox toggles the agree button's enabled state and look. Each of the two buttons dismisses
 * the dialog and then calls one of the caller's callbacks. Nothing is kept between calls, so each
 * call to show() inflates new views and creates a new Dialog.
 */
package com.ixlalio.travelaid.ui.privacy

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.webview.WebViewActivity

/**
 * 首次启动隐私向导弹窗
 *
 * 全屏对话框，引导用户阅读并同意《隐私政策》与《用户协议》。
 * 点击同意按钮回调 onAgreed，点击不同意按钮回调 onDisagreed。
 */
object PrivacyGuideDialog {

    fun show(
        activity: Activity,
        onAgreed: () -> Unit,
        onDisagreed: () -> Unit
    ) {
        // The layout is inflated with a null parent, so the root's layout params are not applied
        // here; the window is sized to MATCH_PARENT after show() instead.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_guide, null)

        // 填充副标题中的应用名
        val tvSubtitle = view.findViewById<TextView>(R.id.tv_privacy_subtitle)
        tvSubtitle?.text = activity.getString(
            R.string.privacy_guide_subtitle_format,
            activity.getString(R.string.app_name)
        )

        val tvPrivacy = view.findViewById<TextView>(R.id.tv_privacy_policy)
        val tvAgreement = view.findViewById<TextView>(R.id.tv_user_agreement)
        val cbAgree = view.findViewById<CheckBox>(R.id.cb_agree)
        val btnAgree = view.findViewById<Button>(R.id.btn_agree)
        val btnDisagree = view.findViewById<View>(R.id.btn_disagree)

        // 《隐私政策》—— 跳 WebViewActivity
        tvPrivacy.setOnClickListener {
            WebViewActivity.start(
                activity,
                "https://api.agreements.example/agreement/APP_ID/privacy",
                activity.getString(R.string.privacy_policy_title)
            )
        }

        // 《用户协议》—— 跳 WebViewActivity
        tvAgreement.setOnClickListener {
            WebViewActivity.start(
                activity,
                "https://api.agreements.example/agreement/APP_ID/user",
                activity.getString(R.string.user_agreement_title)
            )
        }

        // 勾选协议后才启用同意按钮，并切换按钮背景与文字颜色
        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            btnAgree.isEnabled = isChecked
            btnAgree.setBackgroundResource(
                if (isChecked) R.drawable.bg_dialog_btn_agree
                else R.drawable.bg_dialog_btn_agree_disabled
            )
            btnAgree.setTextColor(
                ContextCompat.getColor(
                    activity,
                    if (isChecked) R.color.text_on_brand else R.color.disabled_text
                )
            )
        }

        val dialog = Dialog(activity, R.style.Theme_App_Dialog_Fullscreen)
        dialog.setContentView(view)
        // Back presses and outside touches cannot close the dialog, so the only ways out are the
        // two buttons, and one callback runs per dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // 同意按钮
        btnAgree.setOnClickListener {
            // The dialog is dismissed before the callback runs, so it is already closing even if
            // onAgreed starts another screen or finishes the host activity.
            dialog.dismiss()
            onAgreed()
        }

        // 不同意按钮
        btnDisagree.setOnClickListener {
            dialog.dismiss()
            onDisagreed()
        }

        dialog.show()

        // 全屏显示（透明背景，布局不受窗口边界限制）
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // FLAG_LAYOUT_NO_LIMITS lets the content extend beyond the window bounds, and together
            // with the transparent background this gives an edge-to-edge look.
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
