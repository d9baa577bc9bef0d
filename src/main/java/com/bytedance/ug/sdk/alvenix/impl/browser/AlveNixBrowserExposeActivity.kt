package com.bytedance.ug.sdk.alvenix.impl.browser

/** The SDK browser as the page shortcut on the home screen opens it. */
class AlveNixBrowserExposeActivity : AlveNixBrowserActivity()
