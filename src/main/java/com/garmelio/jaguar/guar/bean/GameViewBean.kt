package com.garmelio.jaguar.guar.bean

/**
 * roll/choice: the lottery wheel's prizes; null or empty means no draw is open.
 */
data class GameViewBean(
    val choice: List<WithdrawGameBean.RollConf>?
)
