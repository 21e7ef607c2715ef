/*
 * Draws a front-view body diagram of six tappable zones over a plain torso and reports taps by
 * zone number. onSizeChanged turns fractional coordinates into the rectangles in shapes. onDraw
 * paints each zone in covered or uncovered colours from the array given to setCovered, and
 * onTouchEvent hit-tests the same rectangles. Until the first size change, shapes is empty, so
 * nothing is drawn or hit.
 */
package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R

/**
 * 皮肤示意图：正面人形分 6 区（0 面部、1 颈部、2 手臂、3 手背、4 小腿、5 脚背）。
 * 已覆盖区填品牌橙，未覆盖区浅红描边；点某区回调其编号。
 */
class SkinMapView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var covered = BooleanArray(ZONE_COUNT)
    private var onZoneToggled: ((Int) -> Unit)? = null

    /** 每区的形状（左右成对的区有两块），按 onSizeChanged 的尺寸算出。 */
    private val shapes = Array(ZONE_COUNT) { mutableListOf<RectF>() }
    private val torso = RectF()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * resources.displayMetrics.density
    }
    private val coveredFill = ContextCompat.getColor(context, R.color.brand_orange)
    private val coveredStroke = ContextCompat.getColor(context, R.color.brand_orange_pressed)
    private val uncoveredFill = ContextCompat.getColor(context, R.color.zone_uncovered_fill)
    private val uncoveredStroke = ContextCompat.getColor(context, R.color.zone_uncovered_stroke)
    private val torsoColor = ContextCompat.getColor(context, R.color.ring_track)

    fun setCovered(covered: BooleanArray) {
        // copyOf pads a shorter array with false and drops extra entries, so onDraw can index
        // zones 0..5 without a bounds check. It also keeps later changes to the caller's array out
        // of this view.
        this.covered = covered.copyOf(ZONE_COUNT)
        invalidate()
    }

    fun setOnZoneToggled(listener: (zoneId: Int) -> Unit) {
        onZoneToggled = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every coordinate is scaled by the content height u alone, so the figure keeps its
        // proportions and is centred horizontally. With h = 400 and no padding, the face box spans
        // cx ± 34 px across and 6 to 74 px down.
        val u = (h - paddingTop - paddingBottom).toFloat()
        val cx = paddingLeft + (w - paddingLeft - paddingRight) / 2f
        val top = paddingTop.toFloat()
        fun box(l: Float, t: Float, r: Float, b: Float) = RectF(cx + l * u, top + t * u, cx + r * u, top + b * u)
        // onSizeChanged runs on every resize, so each list is emptied before new rectangles are
        // added.
        shapes.forEach { it.clear() }
        shapes[0] += box(-0.085f, 0.015f, 0.085f, 0.185f)
        shapes[1] += box(-0.04f, 0.185f, 0.04f, 0.24f)
        shapes[2] += listOf(box(-0.2f, 0.25f, -0.13f, 0.53f), box(0.13f, 0.25f, 0.2f, 0.53f))
        shapes[3] += listOf(box(-0.205f, 0.535f, -0.125f, 0.615f), box(0.125f, 0.535f, 0.205f, 0.615f))
        shapes[4] += listOf(box(-0.11f, 0.6f, -0.02f, 0.88f), box(0.02f, 0.6f, 0.11f, 0.88f))
        shapes[5] += listOf(box(-0.13f, 0.89f, -0.01f, 0.96f), box(0.01f, 0.89f, 0.13f, 0.96f))
        // The torso is drawn first and is never hit-tested; it fills the gap between the bottom of
        // the neck and the tops of the legs.
        torso.set(box(-0.12f, 0.24f, 0.12f, 0.6f))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = 6f * resources.displayMetrics.density
        fillPaint.color = torsoColor
        canvas.drawRoundRect(torso, r, r, fillPaint)
        for (zone in 0 until ZONE_COUNT) {
            val on = covered[zone]
            fillPaint.color = if (on) coveredFill else uncoveredFill
            strokePaint.color = if (on) coveredStroke else uncoveredStroke
            for (rect in shapes[zone]) {
                // 面部、手背、脚背画成椭圆，其余为圆角矩形
                if (zone == 0 || zone == 3 || zone == 5) {
                    canvas.drawOval(rect, fillPaint)
                    canvas.drawOval(rect, strokePaint)
                } else {
                    canvas.drawRoundRect(rect, r, r, fillPaint)
                    canvas.drawRoundRect(rect, r, r, strokePaint)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Claiming ACTION_DOWN is what makes the view receive the following ACTION_UP.
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action == MotionEvent.ACTION_UP) {
            // The first zone whose rectangles contain the lift point wins; the boxes as laid out
            // only share edges. A lift on the torso or on empty space gives -1 and no callback.
            val zone = shapes.indexOfFirst { list -> list.any { it.contains(event.x, event.y) } }
            if (zone >= 0) {
                onZoneToggled?.invoke(zone)
                performClick()
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val ZONE_COUNT = 6
    }
}
