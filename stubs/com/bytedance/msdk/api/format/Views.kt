// Stand-in for GroMore's (com.bytedance.msdk) ad views: the frame an express view is wrapped in and the media view
// of a self-drawn native ad.
package com.bytedance.msdk.api.format

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TTNativeAdView(context: Context) : FrameLayout(context)

class TTMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
