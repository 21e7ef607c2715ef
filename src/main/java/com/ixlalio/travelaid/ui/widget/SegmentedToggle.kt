/*
 * A row of equal-width text options. setItems builds one TextView per label, and a tap on an item
 * assigns selectedIndex. The selectedIndex setter restyles every child through render, then calls
 * the listener only if the index moved. The listener is held separately, so register it before
 * setItems if the first selection should be reported.
 */
package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R

/** 分段选择：一行等宽选项，点中一项即选中它并回调其下标。 */
class SegmentedToggle(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var onSelect: ((Int) -> Unit)? = null

    /** 当前选中项下标；改变时刷新样式并回调 onSelect。 */
    var selectedIndex: Int = 0
        set(value) {
            // The index is compared before it is assigned, so setting the same index again
            // restyles without calling the listener; on a fresh view, setItems(items, 0) fires
            // nothing.
            val changed = value != field
            field = value
            render()
            if (changed) onSelect?.invoke(value)
        }

    init {
        orientation = HORIZONTAL
    }

    /** 重建选项；再次调用会替换选项并移动选中项。 */
    fun setItems(items: List<String>, selected: Int) {
        removeAllViews()
        // This is 8 dp in pixels: at density 2.0 each item gets 16 px padding and an 8 px gap
        // after it.
        val pad = (8 * resources.displayMetrics.density).toInt()
        items.forEachIndexed { i, label ->
            val tv = TextView(context)
            tv.text = label
            tv.gravity = Gravity.CENTER
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tv.setPadding(pad, pad, pad, pad)
            tv.setOnClickListener { selectedIndex = i }
            addView(tv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = pad / 2 })
        }
        selectedIndex = selected
    }

    fun setOnSelect(listener: (Int) -> Unit) {
        onSelect = listener
    }

    private fun render() {
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            val on = i == selectedIndex
            tv.isSelected = on
            tv.setBackgroundResource(if (on) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
            tv.setTextColor(ContextCompat.getColor(context, if (on) R.color.text_on_brand else R.color.text_primary))
        }
    }
}
