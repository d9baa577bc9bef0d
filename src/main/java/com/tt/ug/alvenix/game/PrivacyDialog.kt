/*
 * Shows the privacy policy content in a dialog and reports agreement or refusal to a
 * PermissionCallback. The constructor stores its arguments and builds the view right away. Content
 * with anchor tags has each link span swapped for a PrivacyLinkSpan, so a tap opens the page
 * through the SDK and not through a plain URL intent. The agreed flag ties the agree button to
 * dismiss(): the listener sets the flag before it dismisses, and any other dismissal is treated as
 * a refusal.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R

class PrivacyDialog(
    activity: Activity,
    callback: PermissionCallback,
    privacyContent: String
) : Dialog(activity) {
    private val activity: Activity
    val callback: PermissionCallback
    private val privacyContent: String
    /**
     * Set only by AgreeClickListener; dismiss() reads it to decide whether to report onDisagree.
     */
    private var agreed = false

    init {
        this.activity = activity
        this.callback = callback
        this.privacyContent = privacyContent
        initView()
    }

    private fun initView() {
        setContentView(R.layout.Oo000Q0oQoOQ)
        val btnAgree: ImageView = findViewById(R.id.OoQo00)
        btnAgree.setOnClickListener(AgreeClickListener(this))

        val tvPrivacy: TextView = findViewById(R.id.QoOoQ0Q0oQ0o0)
        // Without LinkMovementMethod the clickable spans in the text would not receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance())

        val html = privacyContent
        // Links are rewritten only when the content holds both "</a>" and "href="; otherwise the
        // parsed HTML is shown with its default URLSpans.
        if (html.contains("</a>") && html.contains("href=")) {
            val textView = findViewById<TextView>(R.id.QoOoQ0Q0oQ0o0)
            val spanned = Html.fromHtml(html)
            val builder = SpannableStringBuilder(spanned)

            // Each URLSpan is removed and a PrivacyLinkSpan is set over the same start, end and
            // flags, so the link text and position stay as parsed.
            val urlSpans = builder.getSpans(0, spanned.length, URLSpan::class.java)
            for (span in urlSpans) {
                val start = builder.getSpanStart(span)
                val end = builder.getSpanEnd(span)
                val flags = builder.getSpanFlags(span)
                builder.removeSpan(span)
                builder.setSpan(
                    PrivacyLinkSpan(
                        activity,
                        builder.subSequence(start, end),
                        span.getURL()
                    ), start, end, flags
                )
            }

            textView.text = builder
        } else {
            val textView = findViewById<TextView>(R.id.QoOoQ0Q0oQ0o0)
            textView.setText(Html.fromHtml(html))
        }
    }

    // Every dismissal that does not follow agreeing is reported to the callback as a refusal.
    override fun dismiss() {
        super.dismiss()
        if (!agreed) callback.onDisagree()
    }

    /**
     * Performs the same URLSpan-to-PrivacyLinkSpan replacement as initView's link branch and
     * returns the rebuilt text, leaving the TextView untouched.
     */
    private fun buildClickableText(html: String): CharSequence {
        val spanned: Spanned = Html.fromHtml(html)
        val ssb = SpannableStringBuilder(spanned)
        val spans = ssb.getSpans(0, spanned.length, URLSpan::class.java)

        for (span in spans) {
            val start = ssb.getSpanStart(span)
            val end = ssb.getSpanEnd(span)
            val flags = ssb.getSpanFlags(span)
            ssb.removeSpan(span)
            ssb.setSpan(PrivacyLinkSpan(activity, ssb.subSequence(start, end), span.getURL()), start, end, flags)
        }

        return ssb
    }

    /**
     * onAgree is reported before dismiss(). The dialog is marked as agreed first, so dismiss()
     * does not report onDisagree afterwards.
     */
    class AgreeClickListener(private val dialog: PrivacyDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.agreed = true
            dialog.callback.onAgree()

            dialog.dismiss()
        }
    }
}
