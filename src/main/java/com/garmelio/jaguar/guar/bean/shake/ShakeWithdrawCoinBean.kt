/*
 * Plain class, so equals compares identity; pairs an enable flag with one ShakeWithdrawRule.
 */
package com.garmelio.jaguar.guar.bean.shake

class ShakeWithdrawCoinBean(
        var enable: Boolean,
        var withdrawBean: ShakeWithdrawRule
)
