/*
 * Shows the new-user guide as a non-cancelable, full-screen dialog around a ViewPager2 of the
 * guide pages, with page dots, a skip link and previous/next buttons. show wires up the views, the
 * page callback and the click listeners, and then builds the dialog. It stores the dialog in the
 * root view's tag so that the click handlers can reach it through finish. Skip and the last next
 * click both end in dismiss, so the dismiss listener is the one place that writes the shown flag
 * and calls onFinish.
 */
package com.ixlalio.travelaid.ui.guide

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.databinding.DialogNewUserGuideBinding
import com.ixlalio.travelaid.util.DialogFullScreen
import com.ixlalio.travelaid.util.OnboardingPrefs

/**
 * ##（使用须知）弹窗入口。
 *
 *
 * ## 使用方式
 * ```
 * NewUserGuideDialog.show(activity) {
 *     // onFinish：弹窗完成或被关闭后回调。
 * }
 * ```
 */
object NewUserGuideDialog {

    /**
     * 展示弹窗。
     *
     * @param activity 当前 Activity
     * @param markAsShown 关闭后是否记录"已展示"标志
     * @param onFinish 弹窗完成 / 关闭后回调。
     */
    fun show(
        activity: Activity,
        markAsShown: Boolean = true,
        onFinish: () -> Unit = {}
    ) {
        val binding = DialogNewUserGuideBinding.inflate(LayoutInflater.from(activity))

        val adapter = NewUserGuideAdapter(GuidePages.PAGES)
        binding.vpGuide.adapter = adapter
        binding.vpGuide.offscreenPageLimit = 1 // 预加载前后一页

        // 设置指示点。
        val dots = buildDots(activity, binding.layoutDots)
        // The page-change callback is not registered yet, so the state for page 0 is drawn here by
        // hand.
        updateDots(dots, 0)
        renderButtonsForPosition(binding, 0)

        // 监听翻页：更新指示点 + 按钮状态。
        binding.vpGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateDots(dots, position)
                renderButtonsForPosition(binding, position)
            }
        })

        // 跳过按钮：任意一页都可以点。
        binding.tvSkip.setOnClickListener { finish(binding.root, markAsShown, onFinish) }

        // 上一页 / 下一页 / 开始使用。
        binding.btnPrev.setOnClickListener {
            val current = binding.vpGuide.currentItem
            if (current > 0) {
                binding.vpGuide.setCurrentItem(current - 1, true)
            }
        }
        binding.btnNext.setOnClickListener {
            val current = binding.vpGuide.currentItem
            // On the last index (4 with five pages) the button closes the dialog instead of
            // paging, which matches the start label that renderButtonsForPosition shows there.
            if (current < adapter.itemCount - 1) {
                binding.vpGuide.setCurrentItem(current + 1, true)
            } else {
                finish(binding.root, markAsShown, onFinish)
            }
        }

        // setCancelable(false) 禁止点外部/按返回关闭，强制走完引导。
        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        // This has to be set before any click reaches finish, which reads this tag to find the
        // dialog.
        binding.root.tag = dialog
        // When markAsShown is false, only onFinish runs here and no flag is written.
        dialog.setOnDismissListener {
            // 关闭/完成统一在此记录标志并回调。
            if (markAsShown) OnboardingPrefs.markGuideShown()
            onFinish()
        }
        dialog.show()
        // 设置全屏。
        DialogFullScreen.apply(dialog, binding.root)
    }

    /**
     * 取出挂在 root 上的弹窗并关闭；标志写入和回调由 OnDismissListener 处理。
     */
    private fun finish(root: View, markAsShown: Boolean, onFinish: () -> Unit) {
        // The safe cast gives null if the tag holds anything other than an AlertDialog, and then
        // nothing is dismissed.
        val dialog = root.tag as? AlertDialog
        dialog?.dismiss()
    }

    /**
     * 按总页数创建圆点，把它们添加到容器中。
     */
    private fun buildDots(activity: Activity, container: LinearLayout): List<ImageView> {
        // Clearing first keeps the dot count at exactly TOTAL_PAGES even if the container already
        // held views.
        container.removeAllViews()
        val dots = ArrayList<ImageView>()
        // 8 dp and 4 dp converted to pixels; at density 2.75 this gives 22 px dots with 11 px
        // margins on each side.
        val size = (8 * activity.resources.displayMetrics.density).toInt()
        val margin = (4 * activity.resources.displayMetrics.density).toInt()
        // All dots share this one LayoutParams object.
        val params = LinearLayout.LayoutParams(size, size).apply {
            this.marginStart = margin
            this.marginEnd = margin
        }
        repeat(GuidePages.TOTAL_PAGES) {
            val dot = ImageView(activity).apply {
                layoutParams = params
                setImageResource(R.drawable.bg_guide_dot_inactive)
            }
            container.addView(dot)
            dots.add(dot)
        }
        return dots
    }

    /** 把第 [position] 个圆点设为 active，其余 inactive。 */
    @androidx.annotation.VisibleForTesting
    internal fun updateDots(dots: List<ImageView>, position: Int) {
        // If position is outside 0..size-1, every dot stays inactive.
        dots.forEachIndexed { index, dot ->
            dot.setImageResource(
                if (index == position) R.drawable.bg_guide_dot_active
                else R.drawable.bg_guide_dot_inactive
            )
        }
    }

    /**
     * 根据当前页索引切换"上一页"按钮的显隐、"下一页"按钮的文字。
     * 第 0 页隐藏"上一页"；第 4 页文字改为"开始使用"。
     */
    @androidx.annotation.VisibleForTesting
    internal fun renderButtonsForPosition(binding: DialogNewUserGuideBinding, position: Int) {
        val isFirst = position == 0
        // This uses TOTAL_PAGES rather than the adapter count, so the two must agree for the start
        // label to appear on the real last page.
        val isLast = position == GuidePages.TOTAL_PAGES - 1
        binding.btnPrev.visibility = if (isFirst) View.GONE else View.VISIBLE
        binding.btnNext.text = binding.root.context.getString(
            if (isLast) R.string.guide_start else R.string.guide_next
        )
    }
}
