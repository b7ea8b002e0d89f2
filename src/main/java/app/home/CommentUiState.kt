package app.home

//评论的ui结构

//每一条评论
data class CommentUiState(
    val id:String,
    val rootId: String = "",
    val name:String,//什么人评论的
    val avatarUrl:String,//头像
    val sourceName:String = "",//回复谁
    val content:String,//回复的内容
    val date:String,//评论的日期
    val likeNum: Int,
    val isLike:Boolean = false,
    val children: MutableList<CommentUiState>? = null,
    val count: Int
) {
    // 次构造函数
    constructor(
        id: String,
        rootId: String,
        name: String,
        avatarUrl: String,
        date: String,
        count: Int =0
    ) : this(
        id, rootId, name, avatarUrl,"",
        "宿敌变引路人这个设定好带感！难道神秘人影是洗白了？还是另有阴谋啊？", date, 0, false,null ,
        count
    )
}
