package app.ecpm.stats

import app.config.AppConfig

object EcpmStats {
    data class UserLtvBean(val time: Long, val ecpm: String)

    fun getTotalAvgEcpm(): String {
        val ecpmList: List<UserLtvBean> = AppConfig.rewardVideoAvgEcpm
        var totalEcpm = 0f
        for (item in ecpmList) {
            totalEcpm += item.ecpm.toFloat()
        }
        /**
         * An empty list gives "0.0"; any entry whose ecpm does not parse
         * as a number throws NumberFormatException.
         */
        if (ecpmList.isEmpty()) return 0f.toString()
        return (totalEcpm / ecpmList.size).toString()
    }

    fun getLastAvgEcpm(): String {
        val ecpmList: List<UserLtvBean> = AppConfig.rewardVideoAvgEcpm
        val currentTimeMillis = System.currentTimeMillis()
        val inList6Hours = ecpmList.filter {
            // The window is 6 hours: 1000 * 60 * 60 * 6 = 21,600,000 ms.
            currentTimeMillis - it.time < 1000 * 60 * 60 * 6
        }
        val toCalc: MutableList<UserLtvBean> = mutableListOf()
        // Sorted newest first so the cap below keeps the six most recent entries.
        toCalc.addAll(inList6Hours.sortedWith(ecpmComparator))
        // No recent entries: fall back to the first six stored ones
        if (toCalc.isEmpty()) {
            // These keep stored order, not time order.
            ecpmList.forEachIndexed { index, userLtvBean -> if (index < 6) toCalc.add(userLtvBean) }
        }
        var totalEcpm = 0f
        var index = 0
        toCalc.forEachIndexed { i, userLtvBean ->
            if (i < 6) {
                index++
                totalEcpm += userLtvBean.ecpm.toFloat()
            }
        }
        // index is the number averaged, at most 6; with an empty list it is 0 and the result is
        // "0.0".
        if (index == 0) return 0f.toString()
        return (totalEcpm / index).toString()
    }
}
