/*
 * Runs a three-option quiz screen entirely from QuizViewModel's LiveData. onCreate fetches the
 * view model and registers observers for stage, index, selected and score. The stage observer
 * switches between the play card and the result card. The index observer redraws the question and
 * resets its controls, and the selected observer locks the options and reveals the explanation.
 * The score observer builds the summary and the review list. Click listeners only forward to
 * select, next and restart, so the activity holds no quiz state of its own.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ixlalio.travelaid.R

/**
 * 知识问答 Activity。
 *
 * 答题（选项点击 → 高亮 + 解析 + 「下一题」激活）→ 逐题进度 → 结果页。
 */
class QuizActivity : AppCompatActivity() {

    private lateinit var vm: QuizViewModel
    /**
     * The position in this array is the option index sent to vm.select and compared against
     * selected, so it must follow QuizQuestion.options order; each question's options are looked
     * up here by index, so a question needs at most three.
     */
    private val optionIds = intArrayOf(R.id.btn_option_a, R.id.btn_option_b, R.id.btn_option_c)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)

        // Scoped to this activity, the provider hands back the same view model after recreation,
        // and the observers below replay its current values.
        vm = ViewModelProvider(this)[QuizViewModel::class.java]

        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        // Every bind step calls findViewById on activity_quiz, so they must run after
        // setContentView.
        bindStage()
        bindQuestion()
        bindSelection()
        bindResult()
    }

    private fun bindStage() {
        val cardPlay = findViewById<View>(R.id.card_play)
        val cardResult = findViewById<View>(R.id.card_result)
        // Only RESULT shows the result card; every other stage shows the play card.
        vm.stage.observe(this) { stage ->
            val isResult = stage == QuizViewModel.Stage.RESULT
            cardPlay.visibility = if (isResult) View.GONE else View.VISIBLE
            cardResult.visibility = if (isResult) View.VISIBLE else View.GONE
        }
    }

    private fun bindQuestion() {
        val tvPrompt = findViewById<TextView>(R.id.tv_prompt)
        val tvProgress = findViewById<TextView>(R.id.tv_progress)
        val layoutExplain = findViewById<View>(R.id.layout_explain)
        val btnNext = findViewById<Button>(R.id.btn_next)

        // Each index change resets every option and the next button, undoing the orange highlight
        // and disabled state left by the previous answer.
        vm.index.observe(this) { i ->
            val q = vm.questions[i]
            tvPrompt.text = q.prompt
            // Progress is one-based: index 0 of 10 questions shows 1 and 10.
            tvProgress.text = getString(R.string.quiz_progress_format, i + 1, vm.questions.size)
            // 重置 A/B/C 为灰态
            q.options.forEachIndexed { idx, text ->
                val b = findViewById<Button>(optionIds[idx])
                b.text = text
                b.setBackgroundResource(R.drawable.bg_chip_default)
                b.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
                b.isEnabled = true
            }
            // 隐藏解析 + 「下一题」禁用
            layoutExplain.visibility = View.GONE
            btnNext.setBackgroundResource(R.drawable.bg_btn_disabled)
            btnNext.isEnabled = false
            btnNext.setTextColor(ContextCompat.getColor(this, R.color.disabled_text))
            // With 5 questions, only index 4 shows the view-result text.
            btnNext.text = getString(
                if (i == vm.questions.lastIndex) R.string.quiz_view_result
                else R.string.quiz_next
            )
        }
    }

    private fun bindSelection() {
        val layoutExplain = findViewById<View>(R.id.layout_explain)
        val tvExplain = findViewById<TextView>(R.id.tv_explain)
        val btnNext = findViewById<Button>(R.id.btn_next)

        // 选项点击 → vm.select
        for (i in optionIds.indices) {
            findViewById<Button>(optionIds[i]).setOnClickListener { vm.select(i) }
        }

        // A null selection means the current question is unanswered, and the index observer has
        // already drawn that state.
        vm.selected.observe(this) { selected ->
            if (selected == null) return@observe
            val q = vm.questions[vm.index.value ?: return@observe]
            // 所选项橙色高亮，所有选项禁用
            optionIds.forEachIndexed { idx, id ->
                val b = findViewById<Button>(id)
                // Only the chosen button is recoloured and correctness is not shown here, yet
                // every option is disabled so a question takes one answer.
                val chosen = idx == selected
                if (chosen) {
                    b.setBackgroundResource(R.drawable.bg_chip_orange)
                    b.setTextColor(ContextCompat.getColor(this, R.color.text_on_brand))
                }
                b.isEnabled = false
            }
            tvExplain.text = q.explanation
            layoutExplain.visibility = View.VISIBLE
            btnNext.setBackgroundResource(R.drawable.bg_btn_blue_gradient)
            btnNext.isEnabled = true
            btnNext.setTextColor(ContextCompat.getColor(this, R.color.text_on_brand))
        }

        // The activity never moves index itself; the index and stage observers redraw whenever the
        // view model changes them.
        btnNext.setOnClickListener { vm.next() }
    }

    private fun bindResult() {
        val tvScore = findViewById<TextView>(R.id.tv_score)
        val tvComment = findViewById<TextView>(R.id.tv_comment)
        val tvNote = findViewById<TextView>(R.id.tv_review_note)
        val layoutReview = findViewById<LinearLayout>(R.id.layout_review)

        vm.score.observe(this) { score ->
            val total = vm.questions.size
            tvScore.text = getString(R.string.quiz_score_format, score, total)
            // For total 10: 10 is perfect, 8–9 good, 5–7 basic, below 5 low. With integer division
            // and total 4, total-2 equals total/2, so the basic branch is never reached.
            tvComment.text = when {
                score == total -> getString(R.string.quiz_comment_perfect)
                score >= total - 2 -> getString(R.string.quiz_comment_good)
                score >= total / 2 -> getString(R.string.quiz_comment_basic)
                else -> getString(R.string.quiz_comment_low)
            }
            tvNote.text = getString(R.string.quiz_review_note)

            // 渲染回顾列表（答对 √ 橙色 / 答错 ✕ 警示色）
            val answers = vm.answers.value ?: emptyMap()
            // Clearing first keeps a re-emitted score from adding a second set of rows.
            layoutReview.removeAllViews()
            vm.questions.forEachIndexed { i, q ->
                val correct = answers[i] == q.correctIndex
                val row = LinearLayout(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also { it.topMargin = dp(8) }
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dp(12), dp(10), dp(12), dp(10))
                    background = ContextCompat.getDrawable(
                        this@QuizActivity,
                        if (correct) R.drawable.bg_card_white else R.drawable.bg_card_warning
                    )
                }
                val mark = TextView(this).apply {
                    // A fixed 26dp mark column keeps prompts aligned, while the prompt takes the
                    // remaining width through zero width and weight 1.
                    layoutParams = LinearLayout.LayoutParams(dp(26), ViewGroup.LayoutParams.WRAP_CONTENT)
                    text = getString(if (correct) R.string.symbol_check else R.string.symbol_cross)
                    textSize = 15f
                    setTextColor(ContextCompat.getColor(
                        context, if (correct) R.color.brand_orange else R.color.warning_text
                    ))
                }
                val question = TextView(this).apply {
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                        .also { it.marginStart = dp(8) }
                    text = q.prompt
                    textSize = 13f
                    setLineSpacing(0f, 1.25f)
                    setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                }
                row.addView(mark)
                row.addView(question)
                layoutReview.addView(row)
            }
        }

        // Restart relies on the view model to emit new stage and index values, which bring back
        // the play card.
        findViewById<Button>(R.id.btn_restart).setOnClickListener { vm.restart() }
    }

    /**
     * Converts dp to pixels with truncation, e.g. 8dp at density 2.75 gives 22px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
