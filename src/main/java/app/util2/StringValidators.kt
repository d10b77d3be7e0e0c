/*
 * Character checks on strings: three pass fixed patterns to LogHelper.matchRegex, and isBlank
 * scans by hand.
 */
package app.util2

import unnamed.LogHelper

object StringValidators {
    fun isAlphanumeric(string: String): Boolean {
        // The * lets the empty string satisfy this pattern too.
        return LogHelper.matchRegex("^[a-zA-Z0-9]*$", string)
    }


    fun containsLowercase(string: String): Boolean {
        return LogHelper.matchRegex(".*[a-z].*", string)
    }


    fun containsUppercase(string: String): Boolean {
        return LogHelper.matchRegex(".*[A-Z].*", string)
    }


    // Trims characters up to ' ' from both ends and checks whether anything is left.
    fun isBlank(string: String?): Boolean {
        // A null argument throws NullPointerException here, despite the nullable parameter type.
        val length = string!!.length
        if (length != 0) {
            var start = 0
            var end = length - 1
            var startFound = false
            while (start <= end) {
                // Start first moves past leading characters at or below ' ', such as tabs and
                // newlines, and then end moves back. For "  a " both stop at 2, which gives length
                // 1 and false. An all-space string pushes start past end, which gives an empty
                // range and true.
                val index = if (!startFound) start else end
                val charAt = string[index]
                val match = charAt <= ' '
                if (!startFound) {
                    if (!match) {
                        startFound = true
                    } else {
                        start++
                    }
                } else if (!match) {
                    break
                } else {
                    end--
                }
            }
            val length2 = string.subSequence(start, end + 1).toString().length
            return length2 == 0
        }
        return true
    }
}
