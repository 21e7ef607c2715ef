package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.plan.PlanSegment
import com.ixlalio.travelaid.ui.plan.SegmentKind
import com.ixlalio.travelaid.ui.solar.SolarRepository

/**
 * 行程时间轴：横向一条时段带，每段按峰值 UV 等级着色；寻荫段（SHADE_SEEK）叠在所属段上方画成窄条；
 * 下方标出起止时刻。
 */
class SegmentTimelineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.ring_track)
    }
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.brand_teal)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11 * density
        color = ContextCompat.getColor(context, R.color.text_secondary)
    }
    private val rect = RectF()

    private var segments: List<PlanSegment> = emptyList()

    fun setSegments(segments: List<PlanSegment>) {
        this.segments = segments
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val barTop = paddingTop + 10 * density
        val barBottom = barTop + 18 * density
        val radius = 4 * density
        rect.set(left, barTop, right, barBottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (segments.isEmpty() || right <= left) return
        val from = segments.minOf { it.startHour }
        val to = segments.maxOf { it.endHour }
        val span = (to - from).takeIf { it > 0 } ?: return
        fun x(h: Double) = (left + (h - from) / span * (right - left)).toFloat()
        segments.filter { it.kind != SegmentKind.SHADE_SEEK }.forEach { s ->
            fillPaint.color = ContextCompat.getColor(context, colorOf(s))
            rect.set(x(s.startHour), barTop, x(s.endHour), barBottom)
            canvas.drawRect(rect, fillPaint)
        }
        // 寻荫段与所属暴露段重叠，画在色带上方
        segments.filter { it.kind == SegmentKind.SHADE_SEEK }.forEach { s ->
            rect.set(x(s.startHour), paddingTop.toFloat(), x(s.endHour), barTop - 2 * density)
            canvas.drawRoundRect(rect, radius, radius, shadePaint)
        }
        val baseline = barBottom + 14 * density
        textPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(hourText(from), left, baseline, textPaint)
        textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(hourText(to), right, baseline, textPaint)
    }

    private fun colorOf(s: PlanSegment): Int =
        if (s.kind == SegmentKind.REST) R.color.uv_fill_low
        else when (SolarRepository.Level.of(s.peakUv)) {
            SolarRepository.Level.LOW -> R.color.uv_low
            SolarRepository.Level.MODERATE -> R.color.uv_moderate
            SolarRepository.Level.HIGH -> R.color.uv_high
            SolarRepository.Level.VERY_HIGH -> R.color.uv_very_high
            SolarRepository.Level.EXTREME -> R.color.uv_extreme
        }

    private fun hourText(h: Double): String {
        val hh = h.toInt()
        val mm = ((h - hh) * 60).toInt()
        return "$hh:${mm.toString().padStart(2, '0')}"
    }
}
