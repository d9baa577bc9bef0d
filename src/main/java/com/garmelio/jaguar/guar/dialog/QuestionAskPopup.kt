/*
 * Shows a full-screen popup that first presents an amount with a pulsing answer-now button, then
 * switches to a two-choice quiz in the same layout. onCreate swaps the built-in question for a
 * random one from the asset JSON before any text is bound. It then reveals the guide animation
 * over whichever option is correct. Taps are routed through onClick: choosing an option disables
 * it and styles it as right or wrong via styleAnswerState, and a right choice reaches the callback
 * through onRightAnswer. The close, refuse and cancel buttons end the popup through the other
 * Callback2 methods.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.umeng.event.UmengEventTracker
import com.cydato.condition.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmelio.jaguar.guar.bean.AskQuestionBean
import com.garmelio.jaguar.guar.view.number.MultiScrollNumber
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提问弹窗
 */
class QuestionAskPopup(
    activity: Activity,
    val amount: Double,
    val callback: Callback2
) : BaseFullPopup(activity), View.OnClickListener {
    /**
     * Built-in question kept only until loadQuestionFromAssets replaces it. The fields are the
     * question, answer A, answer B and the correct letter, which onCreate and onClick compare
     * against "A" and "B".
     */
    private var question = AskQuestionBean("本平台可提现金额是多少?", "150元", "15元", "A")

    /**
     * Receives the popup's outcomes; onRefuse is fired by both the refuse and the cancel-answer
     * buttons.
     */
    interface Callback2 {
        fun onClose()
        fun onRefuse()
        fun onRightAnswer()
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before the text views below are filled, since they read question.
        loadQuestionFromAssets()
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_answer_now).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_refuse).setOnClickListener(this)
        contentView.findViewById<View>(R.id.ll_answer_a).setOnClickListener(this)
        contentView.findViewById<View>(R.id.ll_answer_b).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_cancel_answer).setOnClickListener(this)


        val amountView = findViewById<MultiScrollNumber>(R.id.tv_amount)
        amountView.setTextSize(46)
        amountView.setTextColors(R.color.color_FF5C60)
        // Rounds in decimal rather than on the raw double, so 12.345 becomes "12.345" as a
        // BigDecimal and HALF_UP gives 12.35.
        val value = BigDecimal.valueOf(amount)
        amountView.setNumber(value.setScale(2, RoundingMode.HALF_UP).toDouble())
        contentView.findViewById<TextView>(R.id.tv_question_text).text = question.question
        contentView.findViewById<TextView>(R.id.tv_answer_a).text = question.answerA.toString()
        contentView.findViewById<TextView>(R.id.tv_answer_b).text = question.answerB.toString()

        // Only one guide animation is made visible; any correct value other than "A" shows the B
        // guide.
        if ("A" == question.correct) {
            contentView.findViewById<View>(R.id.anim_guide_a).visibility = View.VISIBLE
        } else {
            contentView.findViewById<View>(R.id.anim_guide_b).visibility = View.VISIBLE
        }
        startPulse(contentView.findViewById<View>(R.id.tv_answer_now))
        UmengEventTracker.trackKeyEvent("popup", "answer_red_show")
    }

    /**
     * Reads the asset line by line and joins the lines without separators. It parses the result as
     * a list of AskQuestionBean and stores one random entry in question. An IOException is only
     * printed, and parsing goes on with whatever text was read before the failure.
     */
    fun loadQuestionFromAssets() {
        val stringBuilder = StringBuilder()
        try {
            val inputStream = resources.assets.open("json/question.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
            inputStreamReader.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val json = stringBuilder.toString()
        val type = object : TypeToken<List<AskQuestionBean>>() {}.type
        val allQuestions = Gson().fromJson<List<AskQuestionBean>>(json, type)
        question = allQuestions.random()
    }

    /**
     * The 500 ms delay on the main dispatcher keeps the right-answer styling on screen before the
     * callback fires and the popup closes.
     */
    fun onRightAnswer() {
        UmengEventTracker.trackKeyEvent("popup", "answer_right")
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            callback.onRightAnswer()
            dismiss()
        }
    }

    /**
     * State 0 restores the plain background and removes the icon. State 1 shows the current-answer
     * background with icon_current. State 2 shows the error background with icon_error. Any other
     * value leaves the views unchanged.
     */
    fun styleAnswerState(textView: TextView, icView: TextView, bgView: View, state: Int) {
        when (state) {
            0 -> {
                bgView.setBackgroundResource(R.drawable.bg_answer)
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C86D0A))
                icView.setCompoundDrawables(null, null, null, null)
            }

            1 -> {
                bgView.setBackgroundResource(R.drawable.bg_answer_current)
                textView.setTextColor(ContextCompat.getColor(getContext(), com.mbridge.msdk.R.color.white))
                val currentDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_current)
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set here to its minimum size first.
                currentDrawable?.setBounds(0, 0, currentDrawable.minimumWidth, currentDrawable.minimumHeight)
                icView.setText(" ")
                icView.setCompoundDrawables(currentDrawable, null, null, null)
            }

            2 -> {
                bgView.setBackgroundResource(R.drawable.bg_answer_error)
                textView.setTextColor(ContextCompat.getColor(getContext(), com.mbridge.msdk.R.color.white))
                val errorDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_error)
                errorDrawable?.setBounds(0, 0, errorDrawable.minimumWidth, errorDrawable.minimumHeight)
                icView.setText(" ")
                icView.setCompoundDrawables(errorDrawable, null, null, null)
            }
        }
    }

    override fun getPopupName(): String {
        return "question"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_ask_question
    }

    override fun onClick(v: View?) {
        // v is nullable, and a null view matches no branch.
        when (v?.id) {
            R.id.btn_close -> {
                // Dismisses before notifying, whereas the refuse and cancel branches notify first.
                dismiss()
                callback.onClose()
            }

            R.id.tv_answer_now -> {
                // Hides the amount panel and shows the quiz panel; the popup itself stays open.
                contentView.findViewById<View>(R.id.cls_popup_red).visibility = View.GONE
                contentView.findViewById<View>(R.id.cls_popup_question).visibility = View.VISIBLE
            }

            R.id.tv_refuse -> {
                callback.onRefuse()
                dismiss()
            }

            R.id.ll_answer_a -> {
                // Disables only the tapped option, so it can't be restyled or fire onRightAnswer
                // twice. After a wrong pick the other option stays clickable.
                v?.setClickable(false)
                if ("A" == question.correct) {
                    styleAnswerState(
                        contentView.findViewById<TextView>(R.id.tv_answer_a),
                        contentView.findViewById<TextView>(R.id.ic_answer_a),
                        contentView.findViewById<View>(R.id.ll_answer_a),
                        1
                    )
                    onRightAnswer()
                } else {
                    styleAnswerState(
                        contentView.findViewById<TextView>(R.id.tv_answer_a),
                        contentView.findViewById<TextView>(R.id.ic_answer_a),
                        contentView.findViewById<View>(R.id.ll_answer_a),
                        2
                    )
                }
            }

            R.id.ll_answer_b -> {
                v?.setClickable(false)
                if ("B" == question.correct) {
                    styleAnswerState(
                        contentView.findViewById<TextView>(R.id.tv_answer_b),
                        contentView.findViewById<TextView>(R.id.ic_answer_b),
                        contentView.findViewById<View>(R.id.ll_answer_b),
                        1
                    )
                    onRightAnswer()
                } else {
                    styleAnswerState(
                        contentView.findViewById<TextView>(R.id.tv_answer_b),
                        contentView.findViewById<TextView>(R.id.ic_answer_b),
                        contentView.findViewById<View>(R.id.ll_answer_b),
                        2
                    )
                }
            }

            R.id.tv_cancel_answer -> {
                callback.onRefuse()
                dismiss()
            }
        }
    }
}
