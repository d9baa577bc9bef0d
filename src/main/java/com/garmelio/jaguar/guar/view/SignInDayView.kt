/*
 * Shows a set of daily sign-in reward cards inside a custom ConstraintLayout. Every constructor
 * inflates view_sign_in_day into this view, so both LinearLayout groups exist before
 * flushSignInView runs. flushSignInView clears the groups, builds one card per SignInBean through
 * initItemView, and puts days up to 4 in the first group and later days in the second. Cards for
 * past days, or for today once isGetToday is true, are dimmed and marked received.
 */
package com.garmelio.jaguar.guar.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cydato.condition.R
import com.garmelio.jaguar.guar.bean.SignInBean
import java.text.DecimalFormat

class SignInDayView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context)
    }

    private fun initItemView(bean: SignInBean, today: Int, isGetToday: Boolean): View {
        // Day 7 gets its own icon here, and double layout weight further down.
        val dateRes = if (bean.date == 7) R.mipmap.icon_day_red_super else R.mipmap.icon_day_red
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_sign_in_day, null, false)
        val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
        val icon = itemView.findViewById<ImageView>(R.id.icon_day_red)
        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
        tvDate.text = if (bean.date == today) "今天" else "${bean.date}天"
        icon.setImageResource(dateRes)
        // For example, an amount of 1.5 becomes "1.5元", and the span shrinks only the 元 character
        // to 62.5% size.
        val amount = SpannableString(DecimalFormat("0.0").format(bean.amount) + "元")
        amount.setSpan(
            RelativeSizeSpan(0.625f),
            amount.indexOf("元"),
            amount.indexOf("元") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvAmount.text = amount
        // For example, with today=3 and isGetToday false, days 1 and 2 are marked received and day
        // 3 is not.
        if (bean.date < today || (bean.date == today && isGetToday)) {
            itemView.findViewById<ImageView>(R.id.img_received).visibility = VISIBLE
            itemView.alpha = 0.5f
            icon.setImageResource(R.mipmap.icon_day_red_open)
            tvAmount.setTextColor(ContextCompat.getColor(context, R.color.color_FF5C60))
        }
        // A weight of 2 gives day 7 twice the share of spare width in its LinearLayout.
        val weight = if (bean.date == 7) 2f else 1f
        itemView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight
            )
        return itemView
    }

    private fun initView(context: Context) {
        // With attachToRoot set to true, the inflated children become children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_sign_in_day, this, true)
    }


    fun flushSignInView(data: List<SignInBean>, today: Int, isGetToday: Boolean) {
        val dateGroup1 = findViewById<LinearLayout>(R.id.ll_date_group_1)
        val dateGroup2 = findViewById<LinearLayout>(R.id.ll_date_group_2)
        // Clearing both groups first lets repeated calls refresh the cards without adding
        // duplicates.
        dateGroup1.removeAllViews()
        dateGroup2.removeAllViews()
        for (i in data) {
            val itemView = initItemView(i, today, isGetToday)
            // For example, day 4 goes to the first group and day 5 to the second.
            if (i.date <= 4) {
                dateGroup1.addView(itemView)
            } else {
                dateGroup2.addView(itemView)
            }
        }
    }
}
