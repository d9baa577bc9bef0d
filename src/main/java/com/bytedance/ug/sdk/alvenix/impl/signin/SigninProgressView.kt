/*
 * Lays out a sign-in progress strip in which each DayReward becomes an inflated day cell. The
 * first half of the cells fill the top row and the rest fill the second row, and each row gets a
 * matching spacer row and a progress bar. The root layout is inflated once at construction.
 * bindDays rebuilds all rows from scratch on every call, and uses the index passed as today to
 * colour and label the cells and to compute both bars and the connector between the rows.
 */
package com.bytedance.ug.sdk.alvenix.impl.signin

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.tt.ug.alvenix.game.DayReward
import com.tt.ug.alvenix.game.ViewUtils
import kotlin.math.max
import kotlin.math.min

class SigninProgressView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : FrameLayout(context, attrs) {

    // Holds a copy of the last bound list; signedIndex is the today index from that same call and
    // stays -1 until the first bind.
    private val days: MutableList<DayReward> = mutableListOf()
    private var signedIndex: Int = -1

    init {
        // Inflated without a parent, so the XML root's own layout params are ignored and it is
        // made to fill this frame.
        val rootView = LayoutInflater.from(context).inflate(R.layout.signin_progress_view, null, false)
        addView(rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Clearing the outline provider stops these views from casting elevation shadows.
        findViewById<View>(R.id.signin_elevated_first)?.outlineProvider = null
        findViewById<View>(R.id.signin_elevated_second)?.outlineProvider = null
        findViewById<View>(R.id.signin_v_side)?.outlineProvider = null
    }

    fun bindDays(days: List<DayReward>, todayIndex: Int) {
        this.days.clear()
        this.days.addAll(days)
        signedIndex = todayIndex

        val dayViews = this.days.mapIndexed { index, dayReward ->
            val dayNumber = index + 1
            val rootView = LayoutInflater.from(context).inflate(R.layout.signin_day_item, null, false)

            rootView.findViewById<TextView>(R.id.signin_day_reward)?.apply {
                text = "${dayReward.rewardAmount}"
                // Today's reward and label use the red highlight; other days use the dimmer colour
                // parsed as an ARGB value.
                setTextColor(if (index == todayIndex) Color.parseColor("#FF4242") else Color.parseColor("#8C655680"))
            }

            rootView.findViewById<View>(R.id.signin_day_icon)?.apply {
                // The last day always gets its own drawable and the enlarge listener, even when it
                // is today, so the signed drawable never shows on it.
                if (index == this@SigninProgressView.days.size - 1) {
                    background = context.getDrawable(R.drawable.signin_day_last)

                    // Enlarge effect
                    this@SigninProgressView.viewTreeObserver.addOnPreDrawListener(
                        ScaleOnPreDrawListener(this, index, this@SigninProgressView, todayIndex)
                    )
                } else if (index == signedIndex) {
                    background = context.getDrawable(R.drawable.signin_day_signed)
                } else {
                    background = context.getDrawable(R.drawable.signin_day_normal)
                }
            }

            rootView.findViewById<TextView>(R.id.signin_day_label)?.apply {
                text = if (index == todayIndex) "今日已签" else "${dayNumber}天"
                setTextColor(if (index == todayIndex) Color.parseColor("#FF4242") else Color.parseColor("#8C655680"))
            }

            return@mapIndexed rootView
        }


        // The top row gets the smaller half when the count is odd; for example, 7 days give 3
        // cells on top and 4 below.
        val leftDayViews = dayViews.subList(0, dayViews.size / 2)
        val leftContainer = findViewById<LinearLayout>(R.id.signin_row_first)
        // Both the row and its spacer row are cleared first, so calling bindDays again replaces
        // the cells instead of appending to them.
        leftContainer.removeAllViews()
        findViewById<LinearLayout>(R.id.signin_spacer_row_first)?.removeAllViews()
        leftDayViews.forEachIndexed { index, leftDayView ->
            val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f

            leftContainer.addView(leftDayView, layoutParams)

            val layoutParamsForRow = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
            layoutParamsForRow.weight = 1f
            layoutParamsForRow.gravity = Gravity.CENTER_VERTICAL
            LayoutInflater.from(context).inflate(R.layout.signin_progress_spacer, null, false).apply {
                this@SigninProgressView.findViewById<LinearLayout>(R.id.signin_spacer_row_first)?.addView(this, layoutParamsForRow)
            }

            leftDayView.bringToFront()
            leftDayView.findViewById<TextView>(R.id.signin_day_label)?.apply {
                // Only the label of today's cell, when it ends the top row, is shifted 9dp left;
                // every other label is set back to 0.
                if (index == leftDayViews.size - 1 && index == todayIndex) {
                    // the last day of the first row is today: the text should be moved to left
                    translationX = -ViewUtils.dpToPx(context, 9f)

                } else {
                    translationX = 0f
                }
            }
        }

        findViewById<ProgressBar>(R.id.signin_progress_first)?.apply {
            // Ten units per top-row day. With 3 top days (max 30): today index 1 gives 20; index 2
            // gives 30, which is capped to 27 so the bar stops just short of full; index 3 or
            // higher exceeds 30 and fills the bar.
            max = (leftDayViews.size) * 10

            val settingProgress = (signedIndex + 1) * 10

            if (settingProgress > max) {
                progress = max
            } else {
                progress = min(settingProgress, leftDayViews.size * 10 - 3)
            }
        }


        // toList copies the sublist view into its own list.
        val rightDayViews = dayViews.subList(dayViews.size / 2, dayViews.size).toList()
        val rightContainer = findViewById<LinearLayout>(R.id.signin_row_second)
        rightContainer.removeAllViews()
        findViewById<LinearLayout>(R.id.signin_spacer_row_second)?.removeAllViews()
        rightDayViews.forEach { rightDayView ->
            val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f


            rightContainer.addView(rightDayView, layoutParams)


            val layoutParamsForRow = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
            layoutParamsForRow.weight = 1f
            layoutParamsForRow.gravity = Gravity.CENTER_VERTICAL
            LayoutInflater.from(context).inflate(R.layout.signin_progress_spacer, null, false).apply {
                this@SigninProgressView.findViewById<LinearLayout>(R.id.signin_spacer_row_second)?.addView(this, layoutParamsForRow)
            }

            rightDayView.bringToFront()
        }

        findViewById<ProgressBar>(R.id.signin_progress_second)?.apply {
            // One unit per day here. With 3 top and 4 bottom days, index 4 gives 4 - 2 = 2 of 4,
            // and any index in the top row clamps to 0.
            max = rightDayViews.size
            progress = max(signedIndex - (leftDayViews.size - 1), 0)
        }

        val splitProgressLineDrawable = GradientDrawable()
        splitProgressLineDrawable.shape = GradientDrawable.RECTANGLE
        splitProgressLineDrawable.cornerRadius = ViewUtils.dpToPx(context, 4f)

        // The vertical connector takes the highlight colour exactly when the second bar has
        // progress above zero and the pale colour otherwise; either way a new drawable with 4dp
        // corners is set.
        if (signedIndex - (leftDayViews.size - 1) > 0) {
            splitProgressLineDrawable.setColor(Color.parseColor("#FF4242"))
            findViewById<View>(R.id.signin_v_side).background = splitProgressLineDrawable
        } else {
            splitProgressLineDrawable.setColor(Color.parseColor("#FFE8CB"))
            findViewById<View>(R.id.signin_v_side).background = splitProgressLineDrawable
        }
    }
}
