/*
 * Runs one pass through the quiz as a single-answer-per-question state machine exposed through
 * LiveData. select records the answer and score for the current question, next advances the index
 * or switches the stage to RESULT after the last question, and restart resets everything.
 */
package com.ixlalio.travelaid.ui.knowledge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuizViewModel : ViewModel() {

    enum class Stage { PLAYING, RESULT }

    val questions: List<QuizQuestion> = QuizRepository.questions

    private val _stage = MutableLiveData(Stage.PLAYING)
    val stage: LiveData<Stage> = _stage

    private val _index = MutableLiveData(0)
    val index: LiveData<Int> = _index

    /**
     * Null means the current question is still unanswered, and both select and next branch on it.
     */
    private val _selected = MutableLiveData<Int?>(null)
    val selected: LiveData<Int?> = _selected

    private val _score = MutableLiveData(0)
    val score: LiveData<Int> = _score

    /**
     * Keys are question list positions and values are chosen option positions, for example 0 to 1
     * after picking B on the first question.
     */
    private val _answers = MutableLiveData<Map<Int, Int>>(emptyMap())
    val answers: LiveData<Map<Int, Int>> = _answers

    /**
     * Only the first tap per question counts: later taps are ignored until next clears the
     * selection, so the score can rise at most once per question.
     */
    fun select(optionIdx: Int) {
        if (_selected.value != null) return
        val qIdx = _index.value ?: return
        if (optionIdx !in 0..2) return
        _selected.value = optionIdx
        _answers.value = (_answers.value ?: emptyMap()) + (qIdx to optionIdx)
        if (optionIdx == questions[qIdx].correctIndex) {
            _score.value = (_score.value ?: 0) + 1
        }
    }

    /**
     * Does nothing until an answer is picked. On the last question the index and selection are
     * left as they are and only the stage changes.
     */
    fun next() {
        if (_selected.value == null) return
        val qIdx = _index.value ?: return
        if (qIdx >= questions.lastIndex) {
            _stage.value = Stage.RESULT
            return
        }
        _index.value = qIdx + 1
        _selected.value = null
    }

    /**
     * The stage is set last, so observers of stage see the other values already reset. Answers
     * are cleared before the score, whose observer rebuilds the review from them.
     */
    fun restart() {
        _index.value = 0
        _selected.value = null
        _answers.value = emptyMap()
        _score.value = 0
        _stage.value = Stage.PLAYING
    }

    val total: Int get() = questions.size
}
