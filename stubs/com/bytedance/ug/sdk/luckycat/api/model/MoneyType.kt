// Stands in for the growth SDK's money kinds (com.bytedance.ug.sdk.luckycat.api.model, vendor, not served): coins
// and cash (RMB); ProfitType picks which profit records to list.
package com.bytedance.ug.sdk.luckycat.api.model

enum class MoneyType { GOLD, RMB }

enum class ProfitType { GOLD, RMB, ALL }
