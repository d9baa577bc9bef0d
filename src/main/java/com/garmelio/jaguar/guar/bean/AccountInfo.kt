/*
 * Pairs a WeChatAccount with an unsigned account type that defaults to 2u.
 */
package com.garmelio.jaguar.guar.bean

data class AccountInfo(val WeChatAccount:WeChatAccount,val AccountType:UInt=2u)
