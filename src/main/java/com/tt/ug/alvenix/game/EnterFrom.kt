package com.tt.ug.alvenix.game

/** Where a red-packet attempt came from: the page's bridge (forced test or normal), the host's call, the SDK's start. */
enum class EnterFrom { JSB_FORCE, JSB_NORMAL, DEV_API, SDK_INIT }
