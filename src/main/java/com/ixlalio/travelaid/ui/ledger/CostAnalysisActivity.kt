/*
 * Fills a screen from StockCostRepository: one inflated row per value-rank entry, showing its name
 * and hint, then the idle stocks' names joined into one line; the back control finishes the
 * activity.
 */
package com.ixlalio.travelaid.ui.ledger

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.stock.StockCostRepository

class CostAnalysisActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cost_analysis)
        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        val rankWrap = findViewById<LinearLayout>(R.id.rank_list)
        rankWrap.removeAllViews()
        val inflater = layoutInflater
        for (r in StockCostRepository.valueRank()) {
            // Inflating with attachToRoot false keeps rank_list's layout params without attaching,
            // so the explicit addView below adds each row exactly once.
            val v = inflater.inflate(R.layout.item_cost_rank, rankWrap, false)
            v.findViewById<TextView>(R.id.tv_title).text = r.name
            v.findViewById<TextView>(R.id.tv_value).text = r.hint
            rankWrap.addView(v)
        }

        val idle = StockCostRepository.idleStocks()
            .joinToString("、") { it.name }
        // An empty idle list joins to an empty string, so a dash is shown instead.
        findViewById<TextView>(R.id.tv_idle).text =
            idle.ifEmpty { "—" }
    }
}
