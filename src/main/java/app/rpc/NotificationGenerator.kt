/*
 * Builds a page of fake system notifications after an 800 ms suspend. Type, title, content and
 * reject-reason text cycle by absolute position, while the timestamps and whether a rejection
 * appears are random. Each item carries a month-day notify date and a full publish time set a few
 * minutes before it.
 */
package app.rpc

import app.comment.ui.SysInformItem
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.random.Random

class NotificationGenerator : NotificationProvider {
    override suspend fun generateNotifications(startIndex: Int, count: Int): List<SysInformItem> {
        delay(800)
        val list = mutableListOf<SysInformItem>()

        val types = listOf("审批", "通知")
        val titles = listOf("角色审核通过通知", "作品发布成功提醒", "系统维护公告", "新功能上线通知", "账号安全提醒", "内容审核结果通知", "活动参与成功", "版本更新提醒")
        val contents = listOf(
            "您提交的角色已通过审核，现已正式上线。",
            "您的作品已成功发布，获得了大量用户关注。",
            "系统将于今晚22:00-24:00进行维护升级。",
            "新版本已上线，增加了多项实用功能。",
            "检测到您的账号有异常登录，请及时确认。",
            "您提交的内容已审核完成，请查看结果。",
            "恭喜您成功参与本次活动，奖励已发放。",
            "应用已更新至最新版本，建议立即更新。"
        )

        val rejectReasons = listOf(
            "内容不符合社区规范",
            "图片质量过低",
            "包含敏感词汇",
            "版权信息不完整",
            "描述过于简单",
            "标签使用不当",
            "格式不符合要求",
            "缺少必要信息"
        )

        for (i in 0 until count) {
            val index = startIndex + i
            // Types alternate on every position, while titles and contents share one eight-entry
            // cycle, so position 9 gives types[1] with titles[1] and contents[1].
            val type = types[index % types.size]
            val title = titles[index % titles.size]
            val content = contents[index % contents.size]

            // 生成随机时间
            val now = Clock.System.now()
            val timeMillis = now.toEpochMilliseconds() -
                    (Random.nextInt(0, 31) * 86400000L) -
                    (Random.nextInt(0, 24) * 3600000L) -
                    (Random.nextInt(0, 60) * 60000L)

            // 生成时间戳（比日期早1到5分钟）
            val timestampMillis = timeMillis - Random.nextInt(1, 6) * 60000L

            // 生成格式化时间
            val instant = Instant.fromEpochMilliseconds(timeMillis)
            val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
            val timestampDateTime = Instant.fromEpochMilliseconds(timestampMillis).toLocalDateTime(TimeZone.currentSystemDefault())
            // notifyTime keeps only the month and day of the later instant, such as 03-07, while
            // publishTime carries the year and minutes of the earlier one.
            val date = "${localDateTime.monthNumber.toString().padStart(2, '0')}-${localDateTime.dayOfMonth.toString().padStart(2, '0')}"
            val time = "${timestampDateTime.year}-${timestampDateTime.monthNumber.toString().padStart(2, '0')}-${timestampDateTime.dayOfMonth.toString().padStart(2, '0')} ${timestampDateTime.hour.toString().padStart(2, '0')}:${timestampDateTime.minute.toString().padStart(2, '0')}"

            // 随机生成拒绝原因（30%概率）
            val rejectReason = if (Random.nextInt(0, 10) < 3) {
                // Only whether a reason appears is random; the text comes from the position, so
                // position 10 would use rejectReasons[2].
                rejectReasons[index % rejectReasons.size]
            } else {
                ""
            }

            // 根据拒绝原因设置标题
            val finalTitle = if (rejectReason.isNotEmpty()) {
                "作品审核失败通知"
            } else {
                // An empty reason keeps the cycled title; content stays the cycled text in both
                // cases.
                title
            }

            list.add(
                SysInformItem(
                    id = "sys_inform_${index}",
                    type = type,
                    title = finalTitle,
                    content = content,
                    notifyTime = date,
                    publishTime = time,
                    failReason = rejectReason,
                    isFullScreen = false
                )
            )
        }

        return list
    }
}
