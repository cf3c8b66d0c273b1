/*
 * Pairs a question with its answer and tracks a collapse flag for that entry.
 */
package com.alrebex.ow.mvp.model.entity

data class QuestionAnswer(
    val question: String,
    val answer: String,
    var collapseStatus: Boolean = false
) {

    /**
     * Returns the value after the flip, so the caller gets the new state.
     */
    fun toggleCollapseStatus(): Boolean {
        collapseStatus = !collapseStatus
        return collapseStatus
    }

    override fun toString(): String {
        return "QABean(question=$question, answer=$answer, collapseStatus=$collapseStatus)"
    }
}
