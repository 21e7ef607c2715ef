/*
 * Draws a pill-shaped stock gauge. setCapacity and setRemain store millilitre values clamped at 0
 * and invalidate, and fraction turns them into a 0..1 share. onDraw paints the full track, then a
 * fill as wide as that share.
 */
package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R

/** 库存条：底轨为容量，填充为剩余占比；剩余不足两成时用警示色。 */
class StockBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var capacity = 0
    private var remain = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setCapacity(ml: Int) {
        capacity = ml.coerceAtLeast(0)
        invalidate()
    }

    fun setRemain(ml: Int) {
        remain = ml.coerceAtLeast(0)
        invalidate()
    }

    /** 剩余占比 0..1；容量为 0 时为 0。 */
    val fraction: Float get() = if (capacity <= 0) 0f else (remain.toFloat() / capacity).coerceIn(0f, 1f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default height is 8 dp, which resolveSize keeps unless the parent's spec is exact or
        // smaller; the width takes whatever the parent offers.
        val h = (8 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = ContextCompat.getColor(context, R.color.ring_track)
        canvas.drawRoundRect(rect, r, r, paint)
        val f = fraction
        if (f <= 0f) return
        rect.right = width * f
        // Below 0.2 the fill uses the alert colour. Capacity 100 with remain 15 gives 0.15, which
        // is red; remain 20 gives exactly 0.2, which is orange.
        paint.color = ContextCompat.getColor(context, if (f < 0.2f) R.color.alert_red else R.color.brand_orange)
        canvas.drawRoundRect(rect, r, r, paint)
    }
}
