package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R

/**
 * 近 14 天每日用量(ml)柱状图，从旧到今天；今天一柱用品牌橙，其余浅色，0 ml 的天只画底线。
 */
class RateChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var values: List<Double> = emptyList()
    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider)
        strokeWidth = density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.text_secondary)
        textSize = 10f * density
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()

    fun setValues(values: List<Double>) {
        this.values = values
        contentDescription = values.joinToString(" ") { String.format("%.1f", it) }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize((120 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val labelH = 14 * density
        val base = height - labelH
        canvas.drawLine(0f, base, width.toFloat(), base, basePaint)
        if (values.isEmpty()) return
        val max = values.maxOrNull()?.takeIf { it > 0 } ?: 1.0
        val slot = width / values.size.toFloat()
        val top = labelH
        values.forEachIndexed { i, v ->
            val h = ((v / max) * (base - top)).toFloat()
            barPaint.color = ContextCompat.getColor(
                context, if (i == values.lastIndex) R.color.brand_orange else R.color.matrix_l3
            )
            rect.set(i * slot + slot * 0.2f, base - h, (i + 1) * slot - slot * 0.2f, base)
            canvas.drawRoundRect(rect, 2 * density, 2 * density, barPaint)
        }
        // 标出最大值与今天
        canvas.drawText(String.format("%.1f", max), textPaint.textSize * 1.5f, textPaint.textSize, textPaint)
        canvas.drawText("今天", (values.size - 0.5f) * slot, height - 3 * density, textPaint)
    }
}
