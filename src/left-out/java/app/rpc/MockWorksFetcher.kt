package app.rpc

import com.dalmeren.phantombox.data.api.WorkInfoResponse
import com.dalmeren.phantombox.data.api.WorksListResponse
import kotlinx.coroutines.delay

/**
 * Builds ten fixed entries locally on every call; no network request is made.
 */
class MockWorksFetcher {
    /**
     * Returns a cumulative list rather than a single page, because every result starts from the
     * first entry.
     */
    suspend fun fetchWorks(page: Int, pageSize: Int): WorksListResponse {
        // The delay suspends without blocking the thread and is cancelled along with the calling
        // coroutine.
        delay(1000) // 模拟网络延迟
        // Each entry's id and picsum seed is (page - 1) * pageSize + n. With page 2 and pageSize
        // 10 the ids run from "11" to "20", so the same slot gets a different id on each page.
        val works = listOf(
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 1}", workTitle = "神秘森林的冒险 - 第${page}页, 第${(page - 1) * pageSize + 1}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 1}",
                workAuthor = "幻想作家", workDesc = "一个充满魔法与神秘的森林冒险故事，主角在森林中发现了一个古老的秘密...",
                workContent = "在遥远的北方，有一片被迷雾笼罩的古老森林...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 1}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 2}", workTitle = "星际旅行者 - 第${page}页, 第${(page - 1) * pageSize + 2}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 2}",
                workAuthor = "科幻大师", workDesc = "跨越星际的史诗冒险，探索未知宇宙的奥秘，寻找人类的新家园...",
                workContent = "公元2157年，人类的第一艘星际飞船离开了太阳系...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 2}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 3}", workTitle = "时间之轮 - 第${page}页, 第${(page - 1) * pageSize + 3}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 3}",
                workAuthor = "时空旅人", workDesc = "一个能够穿越时间的神秘装置，一段改变历史的惊险旅程...",
                workContent = "当古老的时钟敲响第十三下时，时间开始倒流...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 3}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 4}", workTitle = "龙与魔法 - 第${page}页, 第${(page - 1) * pageSize + 4}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 4}",
                workAuthor = "魔法使者", workDesc = "在魔法与龙的世界里，一个普通少年意外觉醒了强大的魔法力量...",
                workContent = "古老的预言即将实现，龙族即将苏醒...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 4}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 5}", workTitle = "深海迷航 - 第${page}页, 第${(page - 1) * pageSize + 5}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 5}",
                workAuthor = "海洋探险家", workDesc = "深入未知的海底世界，探索失落的文明和神秘的海洋生物...",
                workContent = "马里亚纳海沟深处，有一艘失踪了50年的潜艇...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 5}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 6}", workTitle = "都市传说 - 第${page}页, 第${(page - 1) * pageSize + 6}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 6}",
                workAuthor = "都市探索者", workDesc = "在繁华都市的背后，隐藏着不为人知的神秘故事...",
                workContent = "午夜的钟声响起，城市的另一面开始苏醒...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 6}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 7}", workTitle = "古墓探险 - 第${page}页, 第${(page - 1) * pageSize + 7}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 7}",
                workAuthor = "考古学家", workDesc = "深入千年古墓，揭开尘封的历史秘密...",
                workContent = "尘封的墓门缓缓开启，一段被遗忘的历史即将重现...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 7}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 8}", workTitle = "人工智能觉醒 - 第${page}页, 第${(page - 1) * pageSize + 8}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 8}",
                workAuthor = "未来学家", workDesc = "当人工智能获得自我意识，人类将何去何从...",
                workContent = "在量子计算机的核心深处，一个新的意识正在觉醒...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 8}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 9}", workTitle = "平行宇宙 - 第${page}页, 第${(page - 1) * pageSize + 9}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 9}",
                workAuthor = "物理学家", workDesc = "在无数个平行宇宙中，每个选择都创造了不同的命运...",
                workContent = "实验室的粒子加速器突然失控，一道通往平行宇宙的大门悄然开启...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 9}"
            ),
            WorkInfoResponse(
                workId = "${(page - 1) * pageSize + 10}", workTitle = "末日求生 - 第${page}页, 第${(page - 1) * pageSize + 10}章",
                workCoverImgUrl = "https://picsum.photos/50/50?random=${(page - 1) * pageSize + 10}",
                workAuthor = "生存专家", workDesc = "世界末日后，幸存者们在废墟中重建文明的故事...",
                workContent = "核冬天的第一个黎明，最后的幸存者睁开了眼睛...",
                workImgUrl = "https://picsum.photos/312/555?random=${(page - 1) * pageSize + 10}"
            )
        )

        // 模拟分页逻辑：返回从头到当前页末尾的全部作品
        val startIndex = (page - 1) * pageSize
        // Only endIndex bounds the result, and startIndex only shifts it. With pageSize 4, page 1
        // gives 4 entries, page 2 gives 8, and page 3 and beyond give all 10. Page 0 gives an
        // empty list.
        val endIndex = minOf(startIndex + pageSize, works.size)
        // A negative endIndex makes subList throw IndexOutOfBoundsException. For example, page -1
        // with pageSize 4 gives endIndex -4.
        return WorksListResponse(works = works.subList(0, endIndex.coerceAtMost(works.size)))
    }
}
