package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.ledger.MemberShare
import com.ixlalio.travelaid.ui.ledger.MemberShareRepository
import kotlin.math.roundToInt

/**
 * 成员分摊图：一条按成员日用量（日分配 ml × 角色权重，与成员列表一致）分段的横条，下方逐行图例与占比。
 */
class AllocationGraphView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var members: List<MemberShare> = emptyList()
    private val density = resources.displayMetrics.density
    private val palette = intArrayOf(R.color.brand_orange, R.color.brand_teal, R.color.brand_green, R.color.brand_accent, R.color.matrix_l5)
        .map { ContextCompat.getColor(context, it) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.text_primary)
        textSize = 12f * density
    }
    private val rect = RectF()
    private val barH get() = 18 * density
    private val rowH get() = 20 * density

    fun setMembers(members: List<MemberShare>) {
        this.members = members
        contentDescription = members.zip(shares()).joinToString("、") { (m, p) -> "${m.name} ${(p * 100).roundToInt()}%" }
        requestLayout()
        invalidate()
    }

    private fun shares(): List<Double> {
        val daily = members.map { it.mlPerDay * MemberShareRepository.roleWeight(it.role) }
        val total = daily.sum()
        return daily.map { if (total > 0) it / total else 0.0 }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = barH + 8 * density + members.size * rowH
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = ContextCompat.getColor(context, R.color.ring_track)
        rect.set(0f, 0f, width.toFloat(), barH)
        canvas.drawRoundRect(rect, barH / 2, barH / 2, paint)
        var x = 0f
        shares().forEachIndexed { i, p ->
            paint.color = palette[i % palette.size]
            val w = (p * width).toFloat()
            rect.set(x, 0f, x + w, barH)
            canvas.drawRect(rect, paint)
            val y = barH + 8 * density + i * rowH
            canvas.drawCircle(6 * density, y + rowH / 2, 5 * density, paint)
            val m = members[i]
            canvas.drawText(
                "${m.name} · ${m.role}  ${(p * 100).roundToInt()}%",
                16 * density, y + rowH / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint
            )
            x += w
        }
    }
}
