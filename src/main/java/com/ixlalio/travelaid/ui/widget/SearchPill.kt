package com.ixlalio.travelaid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.ixlalio.travelaid.R

/**
 * 胶囊形搜索框：自绘圆角底与放大镜，文字每次变化都把当前关键词交给 [setOnQuery] 的回调。
 */
class SearchPill(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private val density = resources.displayMetrics.density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.surface_card)
    }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = ContextCompat.getColor(context, R.color.border_default)
    }
    private val icon = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.text_tertiary)
    }
    private val rect = RectF()
    private var listener: ((String) -> Unit)? = null

    init {
        background = null
        isSingleLine = true
        gravity = Gravity.CENTER_VERTICAL
        textSize = 14f
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        setHint(R.string.knowledge_search_hint)
        setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        setHintTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
        setPadding((40 * density).toInt(), 0, (16 * density).toInt(), 0)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.invoke(s?.toString().orEmpty())
            }
        })
    }

    /** 关键词回调；空串表示清空搜索。 */
    fun setOnQuery(l: (String) -> Unit) {
        listener = l
    }

    override fun onDraw(canvas: Canvas) {
        // 滚动时画布随文字平移，底与图标按当前 scrollX 固定在原位
        val sx = scrollX.toFloat()
        val half = stroke.strokeWidth / 2
        rect.set(sx + half, half, sx + width - half, height - half)
        val r = rect.height() / 2
        canvas.drawRoundRect(rect, r, r, fill)
        canvas.drawRoundRect(rect, r, r, stroke)
        val cx = sx + 20 * density
        val cy = height / 2f - 2 * density
        val lens = 6 * density
        canvas.drawCircle(cx, cy, lens, icon)
        canvas.drawLine(cx + lens * 0.7f, cy + lens * 0.7f, cx + lens * 1.5f, cy + lens * 1.5f, icon)
        super.onDraw(canvas)
    }
}
