/*
 * Serves a fixed catalog of ten sample works after a one-second pause and wraps them in a
 * WorksListResponse. Each entry's id, chapter number and picture seeds come from (page - 1) *
 * pageSize plus the entry's position from 1 to 10. Every page therefore repeats the same ten
 * titles with shifted numbering. The returned list is a prefix of those ten, cut where the
 * requested page would end.
 */
package app.rpc

import com.dalmeren.phantombox.data.api.WorkInfoResponse
import com.dalmeren.phantombox.data.api.WorksListResponse
import kotlinx.coroutines.delay

/**
 * Holds no state, so each call builds a fresh list and separate calls cannot affect each other.
 */
class MockWorksFetcher {
    /**
     * Page numbering is 1-based in the formulas below. Page 1 yields ids "1" to "10", and page 2
     * with pageSize 5 yields ids "6" to "15". Page 0 with pageSize 4 shifts the ids to "-3"
     * through "6".
     */
    suspend fun fetchWorks(page: Int, pageSize: Int): WorksListResponse {
        // delay suspends instead of blocking the thread. If the calling coroutine is cancelled
        // during the wait, delay throws CancellationException and no list is built.
        delay(1000) // 模拟网络延迟
        // Within each entry, authorImage and image use the same random seed and differ only in
        // requested size (50x50 versus 312x555).
        val works = listOf(
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 1}", name = "神秘森林的冒险 - 第${page}页, 第${(page - 1) * pageSize + 1}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 1}",
                author = "幻想作家", introduction = "一个充满魔法与神秘的森林冒险故事，主角在森林中发现了一个古老的秘密...",
                opening = "在遥远的北方，有一片被迷雾笼罩的古老森林...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 1}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 2}", name = "星际旅行者 - 第${page}页, 第${(page - 1) * pageSize + 2}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 2}",
                author = "科幻大师", introduction = "跨越星际的史诗冒险，探索未知宇宙的奥秘，寻找人类的新家园...",
                opening = "公元2157年，人类的第一艘星际飞船离开了太阳系...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 2}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 3}", name = "时间之轮 - 第${page}页, 第${(page - 1) * pageSize + 3}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 3}",
                author = "时空旅人", introduction = "一个能够穿越时间的神秘装置，一段改变历史的惊险旅程...",
                opening = "当古老的时钟敲响第十三下时，时间开始倒流...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 3}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 4}", name = "龙与魔法 - 第${page}页, 第${(page - 1) * pageSize + 4}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 4}",
                author = "魔法使者", introduction = "在魔法与龙的世界里，一个普通少年意外觉醒了强大的魔法力量...",
                opening = "古老的预言即将实现，龙族即将苏醒...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 4}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 5}", name = "深海迷航 - 第${page}页, 第${(page - 1) * pageSize + 5}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 5}",
                author = "海洋探险家", introduction = "深入未知的海底世界，探索失落的文明和神秘的海洋生物...",
                opening = "马里亚纳海沟深处，有一艘失踪了50年的潜艇...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 5}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 6}", name = "都市传说 - 第${page}页, 第${(page - 1) * pageSize + 6}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 6}",
                author = "都市探索者", introduction = "在繁华都市的背后，隐藏着不为人知的神秘故事...",
                opening = "午夜的钟声响起，城市的另一面开始苏醒...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 6}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 7}", name = "古墓探险 - 第${page}页, 第${(page - 1) * pageSize + 7}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 7}",
                author = "考古学家", introduction = "深入千年古墓，揭开尘封的历史秘密...",
                opening = "尘封的墓门缓缓开启，一段被遗忘的历史即将重现...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 7}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 8}", name = "人工智能觉醒 - 第${page}页, 第${(page - 1) * pageSize + 8}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 8}",
                author = "未来学家", introduction = "当人工智能获得自我意识，人类将何去何从...",
                opening = "在量子计算机的核心深处，一个新的意识正在觉醒...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 8}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 9}", name = "平行宇宙 - 第${page}页, 第${(page - 1) * pageSize + 9}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 9}",
                author = "物理学家", introduction = "在无数个平行宇宙中，每个选择都创造了不同的命运...",
                opening = "实验室的粒子加速器突然失控，一道通往平行宇宙的大门悄然开启...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 9}"
            ),
            WorkInfoResponse(
                id = "${(page - 1) * pageSize + 10}", name = "末日求生 - 第${page}页, 第${(page - 1) * pageSize + 10}章",
                authorImage = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 10}",
                author = "生存专家", introduction = "世界末日后，幸存者们在废墟中重建文明的故事...",
                opening = "核冬天的第一个黎明，最后的幸存者睁开了眼睛...",
                image = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 10}"
            )
        )

        // 模拟分页逻辑：返回从头到当前页末尾的全部作品
        val startIndex = (page - 1) * pageSize
        // endIndex is capped at the catalog size of ten. With pageSize 4, page 2 gives startIndex
        // 4 and endIndex 8, and page 3 gives min(12, 10) = 10. Page 0 gives endIndex 0.
        val endIndex = minOf(startIndex + pageSize, works.size)
        // The slice always begins at index 0, so results accumulate. Page 2 with pageSize 4
        // returns eight works, and any page past the catalog returns all ten. An endIndex of 0
        // returns an empty list.
        return WorksListResponse(data = works.subList(0, endIndex.coerceAtMost(works.size)))
    }
}
