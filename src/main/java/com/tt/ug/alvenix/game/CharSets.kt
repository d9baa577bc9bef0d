/*
 * Constant strings listing binary, decimal and uppercase hexadecimal digits and lowercase and
 * uppercase Latin letters.
 */
package com.tt.ug.alvenix.game

object CharSets {
    const val binaryDigits = "01"
    const val digits = "0123456789"
    const val hexDigits = "0123456789ABCDEF"
    const val lowerCaseLetters = "abcdefghijklmnopqrstuvwxyz"
    const val upperCaseLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
}
