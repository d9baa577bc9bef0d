/*
 * Signals failure immediately by passing -1 and no bean to the callback.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.AnswerNumberBean

suspend fun answerNumberFailureNotifier(
    callback: (Int, AnswerNumberBean?) -> Unit
) {
    callback.invoke(-1, null)
}
