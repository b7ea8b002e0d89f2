/*
 * Stands in for the app's servers (the SMS service included, which prints each code on this console): members and
 * their sign-in (SMS code or password), tokens and their refresh, the member's info, profile and real-name
 * authentication, phone change, account deletion, and teen mode with its password.
 */
package stubs.backend

/** Makes a 4-digit code for the phone and purpose and "sends" it: prints it here, where a user reads it. */
fun sendCode(phone: String, type: String): Boolean {
    val code = (1000..9999).random().toString()
    Store.table("smsCodes").removeIf { it["phone"] == phone && it["type"] == type }
    Store.insert("smsCodes", mutableMapOf("phone" to phone, "type" to type, "code" to code, "expireTime" to now() + 300_000L))
    println("SMS to $phone: $code")
    return true
}

/** Uses up the code last sent to the phone for the purpose, or fails. */
fun checkCode(phone: String, type: String, code: String?) {
    val sent = Store.table("smsCodes").firstOrNull { it["phone"] == phone && it["type"] == type && it["code"] == code }
    if (sent == null || (sent["expireTime"] as Long) < now()) fail("验证码错误或已过期")
    Store.table("smsCodes").remove(sent)
}

fun memberByPhone(phone: String) = Store.table("members").firstOrNull { it["phone"] == phone }

/** A new member for the phone, named after its last four digits. */
fun signUp(phone: String, password: String? = null): Row = Store.insert("members", mutableMapOf()).apply {
    putAll(mapOf("uid" to get("id"), "phone" to phone, "name" to "用户" + phone.takeLast(4), "password" to password,
        "headImgUrlPath" to imageUrl("avatar-${get("id")}"), "sex" to "", "introduction" to "", "likePreferencesList" to mutableListOf<Any?>()))
}

private val registered = run {
    method("SmsJsonRpcApi.SendSms") { sendCode(str("phone") ?: fail("手机号不能为空"), str("smsType") ?: "login") }

    // Signs the phone's member in with the login code, signing a new phone up.
    method("UserLoginJsonRpcApi.SmsLogin") {
        val phone = str("phone") ?: fail("手机号不能为空")
        checkCode(phone, "login", str("code"))
        issueToken((memberByPhone(phone) ?: signUp(phone))["id"] as String)
    }

    // The code is a login code or the password; a new phone signs up with it as its password.
    method("UserJsonRpcApi.Login") {
        val phone = str("phone") ?: fail("手机号不能为空")
        val member = memberByPhone(phone)
        val viaCode = Store.table("smsCodes").any { it["phone"] == phone && it["type"] == "login" && it["code"] == str("code") }
        when {
            viaCode -> checkCode(phone, "login", str("code"))
            member == null -> return@method issueToken(signUp(phone, str("code"))["id"] as String)
            member["password"] == null -> fail("未设置密码，请用验证码登录")
            member["password"] != str("code") -> fail("手机号或密码错误")
        }
        issueToken((member ?: signUp(phone))["id"] as String)
    }

    method("UserLoginJsonRpcApi.RefreshToken") {
        val old = Store.table("tokens").firstOrNull { it["refreshToken"] == str("refreshToken") && (it["refreshTokenExpireTime"] as Long) > now() }
            ?: fail("登录已失效，请重新登录", "401")
        Store.table("tokens").remove(old)
        issueToken(old["userId"] as String)
    }

    method("UserJsonRpcApi.GetMemberInfo") { memberInfo(Store.byId("members", str("id")) ?: member(), memberOrNull()) }

    method("UserJsonRpcApi.GetMemberProfile") { member().let { memberInfo(it, it) } }

    // Either the profile editor's fields (name, sex, introduction, headImg, likePreferencesList) or the first-run
    // questions' (ageRange, sex, likePreferencesList); what is absent stays.
    method("UserJsonRpcApi.SaveMemberBaseInfo") {
        val me = member()
        listOf("name", "sex", "introduction", "ageRange", "likePreferencesList").forEach { key -> param(key)?.let { me[key] = it } }
        (param("headImg") as? Map<*, *>)?.get("path")?.toString()?.takeIf { it.isNotEmpty() }?.let { me["headImgUrlPath"] = it }
        true
    }

    // Real-name authentication: no identity service stands here, so what is saved counts as passed.
    method("UserJsonRpcApi.GetMemberAuthentication") { Store.table("authentications").firstOrNull { it["memberId"] == member()["id"] } }

    method("UserJsonRpcApi.SaveMemberAuthentication") {
        val me = member()
        Store.table("authentications").removeIf { it["memberId"] == me["id"] }
        Store.insert("authentications", mutableMapOf("memberId" to me["id"], "name" to str("name"), "number" to str("number"),
            "frontImgUrl" to str("frontImgUrl"), "backImgUrl" to str("backImgUrl"), "isAuthenticated" to true, "state" to "已通过"))
        true
    }

    // Codes "old" and "new" were sent (SendSms) to the old and the new number.
    method("MyJsonRpcApi.ChangePhone") {
        val me = member()
        val newPhone = str("newPhone") ?: fail("手机号不能为空")
        if (str("oldPhone") != me["phone"]) fail("原手机号不正确")
        if (memberByPhone(newPhone) != null) fail("该手机号已注册")
        checkCode(me["phone"] as String, "old", str("oldVerifyCode"))
        checkCode(newPhone, "new", str("newVerifyCode"))
        me["phone"] = newPhone
        "OK"
    }

    method("MyJsonRpcApi.SendDeleteAccountSms") { sendCode(member()["phone"] as String, "deleteAccount") }

    // The member, their tokens, follows and what is stored under their id as memberId go.
    method("MyJsonRpcApi.DeleteAccount") {
        val me = member()
        checkCode(me["phone"] as String, "deleteAccount", str("verifyCode"))
        Store.table("members").remove(me)
        Store.table("tokens").removeIf { it["userId"] == me["id"] }
        Store.table("follows").removeIf { it["from"] == me["id"] || it["to"] == me["id"] }
        Store.tables.values.forEach { rows -> rows.removeIf { it["memberId"] == me["id"] } }
        "OK"
    }

    method("TeenagerJsonRpcApi.GetTeenagerModeStatus") {
        member().let { mapOf("hasPassword" to (it["teenagerPassword"] != null), "teenagerMode" to (it["teenagerMode"] == true)) }
    }

    method("TeenagerJsonRpcApi.SetTeenagerPassword") { member()["teenagerPassword"] = str("password"); "OK" }

    method("TeenagerJsonRpcApi.ChangeTeenagerPassword") {
        val me = member()
        if (me["teenagerPassword"] != str("oldPassword")) fail("原密码错误")
        me["teenagerPassword"] = str("newPassword")
        "OK"
    }

    method("TeenagerJsonRpcApi.EnableTeenagerMode") {
        val me = member()
        if (me["teenagerPassword"] != str("password")) fail("密码错误")
        me["teenagerMode"] = param("enable") == true
        "OK"
    }
}

fun followed(from: Any?, to: Any?) = Store.table("follows").any { it["from"] == from && it["to"] == to }

/** The member as the app's MyUserInfo reads it, seen by the viewer. */
fun memberInfo(member: Row, viewer: Row?): Map<String, Any?> = member.filterKeys { it != "password" && it != "teenagerPassword" } + mapOf(
    "headImg" to mapOf("path" to member["headImgUrlPath"]),
    "followed" to followed(member["id"], viewer?.get("id")), "isFollowed" to followed(viewer?.get("id"), member["id"]),
    "isSelf" to (viewer?.get("id") == member["id"]),
    "fans" to Store.table("follows").count { it["to"] == member["id"] },
    "followers" to Store.table("follows").count { it["from"] == member["id"] },
    "likes" to Store.table("likes").count { it["authorId"] == member["id"] },
)
