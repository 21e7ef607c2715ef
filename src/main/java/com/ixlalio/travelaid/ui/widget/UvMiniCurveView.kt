/*
 * Plots today's UV index as a filled line from 6:00 to 20:00, with a marker at the current time.
 * Each onDraw samples SolarRepository.uvAt and scales hours to x and UV to y inside the padding.
 * It builds the outline into path and the closed area into fill, then draws both.
 */
package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.solar.SolarRepository
import java.util.Calendar

/**
 * 今日 UV 小曲线：6:00–20:00 每半小时取 [SolarRepository.uvAt]，画填充曲线，并用竖线标出当前时刻。
 */
class UvMiniCurveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.uv_fill_moderate)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = ContextCompat.getColor(context, R.color.uv_high)
    }
    private val nowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1.5f * density
        color = ContextCompat.getColor(context, R.color.text_secondary)
    }
    private val path = Path()
    private val fill = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val l = paddingLeft.toFloat()
        val r = (width - paddingRight).toFloat()
        val t = paddingTop.toFloat()
        val b = (height - paddingBottom).toFloat()
        if (r <= l || b <= t) return
        // The range 0..28 gives 29 samples: 6.0, 6.5 … 20.0.
        val hours = (0..28).map { START + it * 0.5 }
        val uvs = hours.map { SolarRepository.uvAt(it) }
        // 纵轴至少到 UV 11（极端），曲线更高时随之放大
        val top = maxOf(11, uvs.maxOrNull() ?: 0).toFloat()
        // Both maps are linear. With a 280 px content width, 13:00 lies 7/14 of the way across, at
        // x = l + 140. A UV equal to top lands at y = t, and 0 lands on the bottom edge.
        fun x(h: Double) = (l + (h - START) / (END - START) * (r - l)).toFloat()
        fun y(uv: Int) = b - uv / top * (b - t)
        // Both paths are fields reused across draws, so they are reset before being rebuilt.
        path.reset(); fill.reset()
        hours.forEachIndexed { i, h ->
            if (i == 0) path.moveTo(x(h), y(uvs[i])) else path.lineTo(x(h), y(uvs[i]))
        }
        fill.addPath(path)
        // The outline ends at x(20) = r, so these lines drop to the bottom edge and run back to
        // the left, closing the area under the curve.
        fill.lineTo(r, b); fill.lineTo(l, b); fill.close()
        canvas.drawPath(fill, fillPaint)
        canvas.drawPath(path, linePaint)
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) + it.get(Calendar.MINUTE) / 60.0 }
        // Outside 6:00–20:00 the marker is skipped rather than drawn off the plot.
        if (now in START..END) canvas.drawLine(x(now), t, x(now), b, nowPaint)
    }

    private companion object {
        const val START = 6.0
        const val END = 20.0
    }
}
