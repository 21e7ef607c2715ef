package com.ixlalio.travelaid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixlalio.travelaid.R;

/**
 * 数字步进器：「−」按钮、当前值、「+」按钮，值始终限制在 min..max。
 * 用 Java 写成，Kotlin 调用方既可写 setValue(…)/getValue()，也可写 value = …。
 */
public class NumberStepper extends LinearLayout {

    /** 值变化时回调（按钮或代码改动都会触发，值不变则不触发）。 */
    public interface OnChangeListener {
        void onChange(int value);
    }

    private final TextView btnMinus;
    private final TextView tvValue;
    private final TextView btnPlus;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int value = 0;
    @Nullable
    private OnChangeListener onChange;

    public NumberStepper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnMinus = makeText("−", 20f, R.drawable.bg_chip_default);
        tvValue = makeText("0", 16f, 0);
        btnPlus = makeText("+", 20f, R.drawable.bg_chip_default);
        int size = dp(36);
        addView(btnMinus, new LayoutParams(size, size));
        addView(tvValue, new LayoutParams(dp(56), LayoutParams.WRAP_CONTENT));
        addView(btnPlus, new LayoutParams(size, size));
        btnMinus.setOnClickListener(v -> update(value - 1));
        btnPlus.setOnClickListener(v -> update(value + 1));
        render();
    }

    private TextView makeText(String text, float sp, int background) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
        if (background != 0) tv.setBackgroundResource(background);
        return tv;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        update(value);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        update(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        update(value);
    }

    public void setOnChange(@Nullable OnChangeListener listener) {
        this.onChange = listener;
    }

    private void update(int requested) {
        int clamped = Math.max(min, Math.min(max, requested));
        boolean changed = clamped != value;
        value = clamped;
        render();
        if (changed && onChange != null) onChange.onChange(value);
    }

    // 到达边界时对应按钮置灰且不可点
    private void render() {
        tvValue.setText(String.valueOf(value));
        btnMinus.setEnabled(value > min);
        btnMinus.setAlpha(value > min ? 1f : 0.4f);
        btnPlus.setEnabled(value < max);
        btnPlus.setAlpha(value < max ? 1f : 0.4f);
    }
}
