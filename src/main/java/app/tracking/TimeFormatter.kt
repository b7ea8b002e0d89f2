/*
 * Turns millisecond timestamps into text in the device's default time zone. Four fixed patterns
 * are built by hand from LocalDateTime fields, with padTwoDigits zero-padding each one. Any other
 * pattern string gets kotlinx-datetime's ISO LocalDateTime text.
 */
package app.tracking

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * 时间格式化工具类
 *
 * 描述：
 * - 提供常用的时间格式化方法
 * - 避免重复实现时间格式化逻辑
 * - 基于 kotlinx-datetime 实现
 */
object TimeFormatter {

    /**
     * 格式化时间戳到指定格式（基于毫秒级Unix时间戳）
     * @param epochMillis 毫秒级UTC时间戳
     * @param pattern 自定义格式字符串
     * @return 格式化后的时间字符串
     */
    fun formatEpochMillis(epochMillis: Long, pattern: String): String {
        val timeZone = TimeZone.currentSystemDefault()
        val instant = Instant.fromEpochMilliseconds(epochMillis)
        val localDateTime = instant.toLocalDateTime(timeZone)
        
        // The pattern must equal one of the cases exactly. For example, 0L in a UTC zone with
        // "MM/dd HH:mm:ss" gives "01/01 00:00:00", while "yyyy/MM/dd" falls through to the ISO
        // default.
        return when (pattern) {
            "yyyy-MM-dd HH:mm:ss" -> {
                "${localDateTime.year}-${padTwoDigits(localDateTime.monthNumber)}-${padTwoDigits(localDateTime.dayOfMonth)} " +
                "${padTwoDigits(localDateTime.hour)}:${padTwoDigits(localDateTime.minute)}:${padTwoDigits(localDateTime.second)}"
            }
            "MM/dd HH:mm:ss" -> {
                "${padTwoDigits(localDateTime.monthNumber)}/${padTwoDigits(localDateTime.dayOfMonth)} " +
                "${padTwoDigits(localDateTime.hour)}:${padTwoDigits(localDateTime.minute)}:${padTwoDigits(localDateTime.second)}"
            }
            "yyyy-MM-dd'T'HH:mm:ss'Z'" -> {
                // Date and time are built separately and joined with a literal T and Z, the
                // letters quoted in the pattern key.
                val dateStr = "${localDateTime.year}-${padTwoDigits(localDateTime.monthNumber)}-${padTwoDigits(localDateTime.dayOfMonth)}"
                val timeStr = "${padTwoDigits(localDateTime.hour)}:${padTwoDigits(localDateTime.minute)}:${padTwoDigits(localDateTime.second)}"
                "${dateStr}T${timeStr}Z"
            }
            "yyyy年MM月dd日 HH:mm" -> {
                "${localDateTime.year}年${padTwoDigits(localDateTime.monthNumber)}月${padTwoDigits(localDateTime.dayOfMonth)}日 " +
                "${padTwoDigits(localDateTime.hour)}:${padTwoDigits(localDateTime.minute)}"
            }
            else -> {
                // 默认ISO格式
                localDateTime.toString()
            }
        }
    }

    /**
     * 格式化数字为两位数字符串
     * @param number 要格式化的数字
     * @return 两位数字符串
     */
    private fun padTwoDigits(number: Int): String {
        // Values 0–9 get a leading zero, so 7 becomes "07"; 10 and above print unchanged. The year
        // is never passed here.
        return if (number < 10) "0$number" else number.toString()
    }
}
