/*
 * Draws a compass dial with the four cardinal labels and a pointer whose direction comes only from
 * the device clock, with no sensor or location input. Each onDraw reads the current hour and
 * minute, maps them to an azimuth, and ends the pointer in a sun disc on the ring.
 */
package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 太阳罗盘：圆形表盘标出东南西北，指针指向当前时刻太阳的大致方位
 * （6 点正东、12 点正南、18 点正西，每小时 15°）。
 */
class SunCompassView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        color = ContextCompat.getColor(context, R.color.compass_track)
    }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.compass_pointer)
    }
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.icon_sun)
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, R.color.text_secondary)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The 16 dp inset keeps the 10 dp sun disc at the pointer tip inside the view; a view too
        // small for that draws nothing.
        val r = min(width, height) / 2f - 16 * density
        if (r <= 0) return
        canvas.drawCircle(cx, cy, r, trackPaint)
        // 方位角 0° 为正北，顺时针增加；屏幕上北在上
        listOf("北" to 0.0, "东" to 90.0, "南" to 180.0, "西" to 270.0).forEach { (label, deg) ->
            val a = Math.toRadians(deg)
            // Labels sit 18 dp inside the ring. Adding a third of the text size lowers each
            // baseline so the glyph sits roughly centred on its point.
            val lr = r - 18 * density
            canvas.drawText(label, cx + (lr * sin(a)).toFloat(), cy - (lr * cos(a)).toFloat() + labelPaint.textSize / 3, labelPaint)
        }
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0
        // The azimuth is 90 + (hour − 6) × 15. At 9:30, hour is 9.5, giving 142.5°, which is
        // south-east. Midnight gives 0°, north, and times before 6:00 give angles below 90°.
        val a = Math.toRadians(90 + (hour - 6) * 15)
        val sx = cx + (r * sin(a)).toFloat()
        val sy = cy - (r * cos(a)).toFloat()
        canvas.drawLine(cx, cy, sx, sy, pointerPaint)
        canvas.drawCircle(cx, cy, 4 * density, pointerPaint)
        canvas.drawCircle(sx, sy, 10 * density, sunPaint)
    }
}
