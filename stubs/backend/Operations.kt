/*
 * Stands in for the app's servers: what the operators publish (carousel, system articles, interest preferences and
 * tags, image-style configs; from the seed), feedback and reports that members send, stored and listed back.
 */
package stubs.backend

private val registered = run {
    method("OperationsJsonRpcApi.FindCarouselByType") { Store.table("carousels").filter { it["type"] == str("type") } }

    // The article of the type (its name, e.g. 注销账号说明), as ProtocolResult / Agreement read it.
    method("OperationsJsonRpcApi.GetSystemArticleByState") {
        Store.table("articles").firstOrNull { it["type"] == str("type") } ?: fail("文章不存在")
    }

    method("ProductJsonRpcApi.FindLikePreferencesList") { Store.table("preferences").sortedBy { it["sequence"] as Long } }

    method("ProductJsonRpcApi.FindSystemLikeAndTag") {
        mapOf("likeList" to Store.table("preferences").sortedBy { it["sequence"] as Long }, "tagList" to Store.table("tags"))
    }

    method("LmJsonRpcApi.FindCreateImageConfigList") { Store.table("imageStyles").sortedBy { it["sequence"] as Long } }

    method("OperationsJsonRpcApi.SaveFeedback") {
        Store.insert("feedbacks", mutableMapOf("memberId" to member()["id"], "content" to (str("content") ?: fail("请输入反馈内容")),
            "imgList" to (param("imgList") ?: emptyList<Any?>()), "feedbackTime" to now(), "answer" to "", "answerTime" to 0L))
        true
    }

    method("OperationsJsonRpcApi.FindFeedbackByPage") {
        val me = member()["id"]
        page(Store.table("feedbacks").filter { it["memberId"] == me }.sortedByDescending { it["feedbackTime"] as Long }, int("skip"), int("take", 20))
    }

    method("OperationsJsonRpcApi.ReportWork") {
        Store.insert("reports", mutableMapOf("memberId" to member()["id"], "workId" to (str("workId") ?: fail("作品不存在")),
            "category" to str("category"), "description" to str("description"), "imgIds" to param("imgIds"), "time" to now()))
        "OK"
    }
}
