/*
 * Builds the toolbox screen as a list of tappable rows, each pairing a title with an action. Most
 * rows show a long toast with a tip. The ml converter row opens a sheet whose stepper recalculates
 * a pump and palm estimate on every change.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.widget.BottomSheetCard
import com.ixlalio.travelaid.ui.widget.NumberStepper

class ToolboxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbox)
        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        val list = findViewById<LinearLayout>(R.id.tool_list)
        // List order is row order on screen, and each lambda runs only when its row is tapped.
        val tools = listOf(
            "用量换算" to { showMlConverter() },
            "SPF 选择" to { toast("海边/徒步 2h+ 建议 SPF50+；通勤 SPF30。离线估算仅供参考。") },
            "补涂间隔" to { toast("强 UV 约 60–90 分钟；出汗或碰水后减半。") },
            "保质期推算" to { toast("开瓶后一般 6–12 个月，以包装标注为准。") },
            "单价换算" to { toast("每元 ml = 容量 ÷ 成交价，越大越划算。") }
        )

        tools.forEach { (title, action) ->
            val row = layoutInflater.inflate(R.layout.item_toolbox_row, list, false)
            row.findViewById<TextView>(R.id.tv_title).text = title
            row.setOnClickListener { action() }
            list.addView(row)
        }
    }

    private fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    private fun showMlConverter() {
        BottomSheetCard.show(this, R.layout.sheet_tool_ml) { view, _ ->
            val step = view.findViewById<NumberStepper>(R.id.step_ml)
            // The stepper covers 1 to 200 ml and starts at 12.
            step.min = 1
            step.max = 200
            step.value = 12
            val out = view.findViewById<TextView>(R.id.tv_out)
            // The change listener covers later edits, and the direct call fills the text for the
            // starting value before any tap.
            step.setOnChange { refresh(step, out) }
            refresh(step, out)
        }
    }

    // Converts the ml amount into pump presses (0.8 ml each) and palm-fulls (2.5 ml each).
    private fun refresh(step: NumberStepper, out: TextView) {
        val v = step.value
        // The pump count is truncated, not rounded: 12 ml gives 15 泵 · 4.8 掌心, and 13 ml gives
        // 16.25, shown as 16 泵.
        out.text = "${(v / 0.8).toInt()} 泵 · ${"%.1f".format(v / 2.5)} 掌心"
    }
}
