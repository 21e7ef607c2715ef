package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixlalio.travelaid.R

/**
 * 分段进度条：横向 N 格。
 * 每格颜色：设了逐格颜色时用该格颜色（TRANSPARENT 为底色）；否则 progress 之前为主色，
 * [secondaryStart, secondaryProgress) 为次级色，其余为底色。
 */
class SegmentProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var segments = 10
    private var progress = 0
    private var secondaryStart = 0
    private var secondaryProgress = 0
    private var gapPx = (2 * resources.displayMetrics.density).toInt()
    private var trackColor = Color.LTGRAY
    private var fillColor = Color.DKGRAY
    private var softFillColor = Color.GRAY
    private var cellColors: IntArray? = null
    private var onSegmentClick: ((Int) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SegmentProgressView)
        trackColor = a.getColor(R.styleable.SegmentProgressView_spvTrackColor, trackColor)
        fillColor = a.getColor(R.styleable.SegmentProgressView_spvFillColor, fillColor)
        softFillColor = a.getColor(R.styleable.SegmentProgressView_spvSoftFillColor, softFillColor)
        segments = a.getInt(R.styleable.SegmentProgressView_spvSegments, segments)
        a.recycle()
    }

    fun setSegments(count: Int) { segments = count; invalidate() }

    fun setProgress(cells: Int) { progress = cells; invalidate() }

    fun setSecondaryStart(cell: Int) { secondaryStart = cell; invalidate() }

    fun setSecondaryProgress(cell: Int) { secondaryProgress = cell; invalidate() }

    fun setGapPx(px: Int) { gapPx = px; invalidate() }

    fun setColors(trackColor: Int, fillColor: Int, softFillColor: Int) {
        this.trackColor = trackColor
        this.fillColor = fillColor
        this.softFillColor = softFillColor
        invalidate()
    }

    fun setCellColors(colors: IntArray) { cellColors = colors; invalidate() }

    fun setOnSegmentClick(listener: (Int) -> Unit) { onSegmentClick = listener }

    private fun cellColor(i: Int): Int {
        cellColors?.let { c -> return c.getOrNull(i)?.takeIf { it != Color.TRANSPARENT } ?: trackColor }
        return when {
            i < progress -> fillColor
            i in secondaryStart until secondaryProgress -> softFillColor
            else -> trackColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segments <= 0) return
        val w = width - paddingLeft - paddingRight
        val h = (height - paddingTop - paddingBottom).toFloat()
        val cellW = (w - gapPx * (segments - 1)).toFloat() / segments
        val radius = if (segments > 20) 0f else h / 2
        for (i in 0 until segments) {
            val left = paddingLeft + i * (cellW + gapPx)
            rect.set(left, paddingTop.toFloat(), left + cellW, paddingTop + h)
            paint.color = cellColor(i)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = onSegmentClick ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && segments > 0 && width > 0) {
            val cell = ((event.x - paddingLeft) / (width - paddingLeft - paddingRight) * segments).toInt()
            listener(cell.coerceIn(0, segments - 1))
            performClick()
        }
        return true
    }
}
