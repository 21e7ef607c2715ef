/*
 * Shows the About screen with three parts: a version line taken from the installed package info,
 * an operator, registration and email section whose blocks and dividers appear only for non-blank
 * values, and a bulleted feature list built from a string array. onCreate sets the layout first
 * and then runs the two bind methods, which both look up views in that layout.
 */
package com.ixlalio.travelaid.ui.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ixlalio.travelaid.R

/**
 * 关于页：展示版本号、运营方信息与主要功能。
 */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        // PackageInfo.versionName can be null, so it falls back to a blank string and the
        // formatted text never contains "null".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        findViewById<TextView>(R.id.tv_about_version)
            .text = getString(R.string.about_version_format, versionName)

        bindLegalInfo()
        bindFeatures()
    }

    /**
     * 按需展示运营方/备案/联系邮箱。
     *
     * 值为空字符串时对应区块(及联动分割线)隐藏。
     */
    private fun bindLegalInfo() {
        // Each value is trimmed, so an entry with only whitespace counts as absent in the
        // isNotEmpty checks below.
        val company = "示例运营方".trim()
        val icp = "".trim()
        val email = "".trim()

        val blockCompany = findViewById<View>(R.id.block_company)
        val divCompany = findViewById<View>(R.id.divider_before_icp)
        val blockIcp = findViewById<View>(R.id.block_icp)
        val divIcp = findViewById<View>(R.id.divider_before_email)
        val rowEmail = findViewById<View>(R.id.row_contact_email)
        val tvFooterIcp = findViewById<TextView>(R.id.tv_footer_icp)

        val hasCompany = company.isNotEmpty()
        val hasIcp = icp.isNotEmpty()
        val hasEmail = email.isNotEmpty()

        blockCompany.isVisible = hasCompany
        if (hasCompany) findViewById<TextView>(R.id.tv_company_name).text = company

        blockIcp.isVisible = hasIcp
        if (hasIcp) {
            findViewById<TextView>(R.id.tv_icp).text = icp
            // The registration text is also copied into a footer line, which is shown and hidden
            // together with its block.
            tvFooterIcp.text = icp
            tvFooterIcp.isVisible = true
        } else {
            tvFooterIcp.isVisible = false
        }

        rowEmail.isVisible = hasEmail
        if (hasEmail) {
            findViewById<TextView>(R.id.tv_contact_email).text = email
            // Tapping the row copies only the address to the clipboard, with a label from
            // resources, and then confirms with a short toast.
            rowEmail.setOnClickListener {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.about_email_label), email))
                Toast.makeText(this, R.string.about_email_copied_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // 联动分割线：自身 block 均隐藏时一律不显示
        divCompany.isVisible = hasCompany && (hasIcp || hasEmail)
        // The company divider appears only when a section follows it, and the ICP divider only
        // when both ICP and email are shown. For example, with company and email present and ICP
        // absent, divCompany is visible and divIcp is hidden.
        divIcp.isVisible = hasIcp && hasEmail
        if (!hasCompany && !hasIcp && !hasEmail) {
            divCompany.isVisible = false
            divIcp.isVisible = false
        }
    }

    private fun bindFeatures() {
        val container = findViewById<LinearLayout>(R.id.layout_about_features)
        // Clearing first keeps the list from doubling if this binding runs again on the same
        // layout.
        container.removeAllViews()
        resources.getStringArray(R.array.about_features).forEachIndexed { index, feature ->
            val tv = TextView(this).apply {
                // Every item except the first gets an 8dp top margin, so spacing appears only
                // between items.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { if (index > 0) topMargin = dp(8) }
                text = "· $feature"
                textSize = 14f
                setTextColor(ContextCompat.getColor(this@AboutActivity, R.color.text_primary))
                setLineSpacing(dp(2).toFloat(), 1.0f)
            }
            container.addView(tv)
        }
    }

    /**
     * Converts dp to pixels and truncates the result. For example, 2dp at density 1.75 is 3.5,
     * which becomes 3px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        // Launches the screen with a plain explicit intent that carries no extras.
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
