// Stands in for the app's REST server: the routes of every ApiService call, over the data file and the state they change.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class User {
    var appUserId = 0
    var loginId = ""
    var password = ""
    var tmpPassword = ""
    var loginTypeCd = "E"
    var nickName = ""
    var gender: String? = null
    var birthDt = ""
    var authCd = "AU06"
    var countryCode = "KR"
    var img = ""
    var marketingYn = "N"
    var tmpPwYn = "N"
    var scrbDt = ""
    var fcmToken = ""
    var token: String? = null
}

class Product {
    var startSeq = 0L
    var endSeq = 0L
    var prodNm = ""
    var prodCl = ""
    var prodTypeCd = 0
    var prodTypeNm = ""
    var bizLogoPath = ""
}

class Detection {
    var appUserId = 0
    var sequence = 0L
    var isSuccess = 0
    var currentDatetime = ""
    var locationCd = ""
    var countryCode = ""
    var deviceUuid = ""
}

class Question {
    var id = 0
    var appUserId = 0
    var type = "Q"
    var content = ""
    var date = ""
    var time = ""
    var ansContent = ""
    var ansDate = ""
    var imgList = ArrayList<String>()
}

class Backend {
    private val gson = Gson()
    var publicUrl = "http://127.0.0.1/"

    lateinit var data: JsonObject
    val users = ArrayList<User>()
    val sessions = HashMap<String, Int>()
    val detections = ArrayList<Detection>()
    val questions = ArrayList<Question>()
    val readNotifications = HashSet<String>()
    val images = HashMap<String, Raw>()
    val adminRequests = ArrayList<Int>()
    /** The last temporary password "mailed" by find-password, in plain text. */
    var lastTemporaryPassword: String? = null
    private lateinit var products: List<Product>

    fun load(file: File) = synchronized(this) {
        data = gson.fromJson(file.readText(), JsonObject::class.java)
        users.clear(); sessions.clear(); detections.clear(); questions.clear(); readNotifications.clear(); images.clear(); adminRequests.clear()
        users.addAll(list("users", User::class.java))
        users.forEach { u -> u.token?.let { sessions[it] = u.appUserId } }
        detections.addAll(list("detections", Detection::class.java))
        questions.addAll(list("qna", Question::class.java))
        products = list("products", Product::class.java)
    }

    private fun <T> list(key: String, type: Class<T>): List<T> =
        data.getAsJsonArray(key)?.map { gson.fromJson(it, type) } ?: emptyList()

    private fun message(key: String): String = data.getAsJsonObject("messages")?.get(key)?.asString ?: key

    private fun result(code: Int, msg: String = ""): MutableMap<String, Any?> = linkedMapOf("resultCode" to code, "resultMsg" to msg)

    private fun fail(code: Int, key: String) = result(code, message(key))

    private fun userOf(token: String?): User? = token?.let { sessions[it] }?.let { id -> users.firstOrNull { it.appUserId == id } }

    private fun userJson(u: User, token: String? = u.token): MutableMap<String, Any?> = result(200).apply {
        put("appUserId", u.appUserId); put("loginId", u.loginId); put("loginTypeCd", u.loginTypeCd)
        put("nickName", u.nickName); put("gender", u.gender); put("birthDt", u.birthDt); put("authCd", u.authCd)
        put("countryCode", u.countryCode); put("img", u.img); put("marketingYn", u.marketingYn)
        put("tmpPwYn", u.tmpPwYn); put("scrbDt", u.scrbDt); put("token", token)
    }

    private fun signIn(u: User): MutableMap<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = u.appUserId
        u.token = token
        return userJson(u, token)
    }

    fun answer(r: Request): Any? = when (r.path) {
        "app/info" -> appInfo(r)
        "app/sequence" -> result(200).apply { put("sequenceInfoList", data.get("sequenceInfo")) }
        "user/login" -> login(r)
        "user/signup" -> signUp(r)
        "user/withdrawal" -> withdraw(r)
        "user/password/change" -> changePassword(r)
        "user/password/find" -> findPassword(r)
        "user/info" -> userOf(r.param("token"))?.let { userJson(it) } ?: fail(403, "logout")
        "user/check" -> userOf(r.param("token"))?.takeIf { r.text("appUserId").isEmpty() || r.text("appUserId") == it.appUserId.toString() }
            ?.let { result(200) } ?: fail(403, "logout")
        "user/update" -> updateUser(r)
        "user/image" -> uploadImage(r)
        "admin/request" -> admin(r)
        "main/data" -> mainData(r)
        "log/send" -> sendLog(r)
        "log/failed" -> failedLogs(r)
        "history" -> history(r)
        "board/list", "board/notice" -> board(r)
        "notification/list" -> notifications(r)
        "notification/detail" -> notificationDetail(r)
        "qna/list" -> qnaList(r)
        "qna/detail" -> qnaDetail(r)
        "qna/write" -> writeQna(r)
        "result" -> resultPage(r)
        else -> when {
            r.path.startsWith("images/") -> images[r.path.removePrefix("images/")]
            r.path.startsWith("terms/") -> data.getAsJsonObject("terms")?.get(r.path.removePrefix("terms/"))?.asString
                ?.let { Raw(it.toByteArray(), "text/html; charset=utf-8") }
            else -> null
        }
    }

    private fun appInfo(r: Request): Any {
        val notices = data.getAsJsonObject("serviceNotices")
        (notices?.getAsJsonObject(r.text("country").uppercase()) ?: notices?.getAsJsonObject("*"))?.let {
            return result(it.get("resultCode").asInt, it.get("resultMsg").asString)
        }
        val info = data.getAsJsonObject("appInfo")
        val current = info.get("currentVersionCode").asInt
        return result(200).apply {
            put("currentVersionCode", current)
            put("currentVersionName", info.get("currentVersionName").asString)
            put("encryptedKey", info.get("encryptedKey").asString)
            put("isForceUpdate", if ((r.int("version") ?: 0) < current) info.get("isForceUpdate").asInt else 0)
            put("qrExclusiveUrlList", info.get("qrExclusiveUrlList"))
        }
    }

    private fun login(r: Request): Any {
        val type = r.text("loginTypeCd")
        val id = r.text("loginId")
        val user = users.firstOrNull { it.loginTypeCd == type && it.loginId.equals(id, true) }
        if (type != "E") return user?.let { it.fcmToken = r.text("fcmToken"); signIn(it) } ?: fail(420, "snsSignUp")
        val password = r.text("password")
        if (user == null || password.isEmpty()) return fail(400, "loginFailed")
        when (password) {
            user.password -> user.tmpPwYn = "N"
            user.tmpPassword -> user.tmpPwYn = "Y"
            else -> return fail(400, "loginFailed")
        }
        user.fcmToken = r.text("fcmToken")
        return signIn(user)
    }

    private fun signUp(r: Request): Any {
        val type = r.text("loginTypeCd")
        val id = r.text("loginId").trim()
        if (id.isEmpty() || (type == "E" && (!id.contains('@') || r.text("password").isEmpty()))) return fail(400, "signUpInvalid")
        if (users.any { it.loginTypeCd == type && it.loginId.equals(id, true) }) return fail(409, "alreadyJoined")
        val user = User().apply {
            appUserId = (users.maxOfOrNull { it.appUserId } ?: 0) + 1
            loginId = id
            loginTypeCd = type
            password = if (type == "E") r.text("password") else ""
            countryCode = r.text("countryCode").ifEmpty { "KR" }
            marketingYn = r.text("marketingYn").ifEmpty { "N" }
            fcmToken = r.text("fcmToken")
            scrbDt = today("yyyy-MM-dd")
        }
        users.add(user)
        return signIn(user)
    }

    private fun withdraw(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        if (user.appUserId != r.int("appUserId")) return fail(400, "wrongUser")
        if (user.loginTypeCd == "E" && r.text("password") != user.password) return fail(400, "wrongPassword")
        users.remove(user)
        sessions.values.removeAll { it == user.appUserId }
        return result(200, message("withdrawn"))
    }

    private fun changePassword(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        if (user.appUserId != r.int("appUserId")) return fail(400, "wrongUser")
        val old = r.text("oldPassword")
        if (old.isEmpty() || (old != user.password && old != user.tmpPassword)) return fail(400, "wrongPassword")
        if (r.text("newPassword").isEmpty()) return fail(400, "signUpInvalid")
        user.password = r.text("newPassword")
        user.tmpPassword = ""
        user.tmpPwYn = "N"
        return result(200, message("passwordChanged"))
    }

    private fun findPassword(r: Request): Any {
        val user = users.firstOrNull { it.loginTypeCd == "E" && it.loginId.equals(r.text("email").trim(), true) }
            ?: return fail(404, "emailNotFound")
        val plain = UUID.randomUUID().toString().take(8)
        lastTemporaryPassword = plain
        user.tmpPassword = encodePassword(plain)
        println("backend: temporary password for ${user.loginId}: $plain")
        return result(200, message("temporaryPasswordSent"))
    }

    private fun updateUser(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        if (user.appUserId != r.int("appUserId")) return fail(400, "wrongUser")
        val nick = r.text("nickName").trim()
        if (nick.isEmpty()) return fail(400, "nicknameRequired")
        if (users.any { it !== user && it.nickName.equals(nick, true) }) return fail(409, "nicknameTaken")
        user.nickName = nick
        r.param("gender")?.let { user.gender = it }
        user.birthDt = r.text("birthDt")
        return userJson(user)
    }

    private fun uploadImage(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        val file = r.files.firstOrNull() ?: return fail(400, "imageRequired")
        val name = "profile-${user.appUserId}-${UUID.randomUUID().toString().take(8)}.${file.fileName.substringAfterLast('.', "jpg")}"
        images[name] = Raw(file.bytes, file.contentType)
        user.img = publicUrl + "images/" + name
        return userJson(user)
    }

    private fun admin(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        if (user.authCd != "AU00") return fail(401, "notAdmin")
        adminRequests.add(user.appUserId)
        return userJson(user)
    }

    private fun mainData(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        val day = r.text("date")
        return result(200).apply {
            put("detectCount", detections.count { it.appUserId == user.appUserId && it.currentDatetime.take(10).replace("-", "") == day })
        }
    }

    private fun record(d: Detection): Map<String, Any?> {
        val earlier = detections.filter { it.sequence == d.sequence && it.isSuccess == 1 }
        detections.add(d)
        val code = when {
            d.isSuccess != 1 -> "A00"
            products.none { d.sequence in it.startSeq..it.endSeq } -> "A03"
            earlier.size >= (data.getAsJsonObject("rules")?.get("duplicateLimit")?.asInt ?: Int.MAX_VALUE) -> "A01"
            d.locationCd.isNotEmpty() && d.locationCd != "ZZ" && earlier.any { it.locationCd.isNotEmpty() && it.locationCd != "ZZ" && it.locationCd != d.locationCd } -> "A02"
            else -> "A00"
        }
        return result(200).apply {
            put("ruleCheckCode", code)
            put("ruleCheckMsg", if (code == "A00") "" else data.getAsJsonObject("rules")?.getAsJsonObject("messages")?.get(code)?.asString ?: "")
        }
    }

    private fun detection(p: (String) -> String?) = Detection().apply {
        appUserId = p("appUserId")?.toIntOrNull() ?: 0
        sequence = p("sequence")?.toLongOrNull() ?: 0L
        isSuccess = p("isSuccess")?.toIntOrNull() ?: 0
        currentDatetime = p("currentDatetime") ?: ""
        locationCd = p("locationCd") ?: ""
        countryCode = p("countryCode") ?: ""
        deviceUuid = p("deviceUuid") ?: ""
    }

    private fun sendLog(r: Request): Any = record(detection { r.param(it) })

    private fun failedLogs(r: Request): Any {
        val logs: List<Map<String, Any?>> = gson.fromJson(r.body, object : TypeToken<List<Map<String, Any?>>>() {}.type) ?: return fail(400, "noLogs")
        logs.forEach { log -> record(detection { log[it]?.toString() }) }
        return result(200).apply { put("count", logs.size) }
    }

    private fun history(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        if (user.appUserId != r.int("appUserId")) return fail(400, "wrongUser")
        val day = r.text("date")
        val from = SimpleDateFormat("yyyyMMdd", Locale.US).parse(day)?.let { d ->
            Calendar.getInstance().apply { time = d; add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 1) }
        } ?: return fail(400, "badDate")
        val first = SimpleDateFormat("yyyyMMdd", Locale.US).format(from.time)
        val mine = detections.filter { it.appUserId == user.appUserId && it.currentDatetime.take(10).replace("-", "") in first..day }
            .sortedByDescending { it.currentDatetime }
        return result(200).apply {
            put("sucDetectionList", mine.filter { it.isSuccess == 1 }.map { d ->
                val p = products.firstOrNull { d.sequence in it.startSeq..it.endSeq }
                mapOf("sequence" to d.sequence, "detectTime" to d.currentDatetime, "prodNm" to p?.prodNm, "prodCl" to p?.prodCl,
                    "prodTypeCd" to p?.prodTypeCd, "prodTypeNm" to p?.prodTypeNm, "bizLogoPath" to p?.bizLogoPath)
            })
            put("failDetectionList", mine.filter { it.isSuccess != 1 }.map { mapOf("detectTime" to it.currentDatetime) })
        }
    }

    private fun <T> page(items: List<T>, page: Int, size: Int): Pair<List<T>, Int> {
        val pages = (items.size + size - 1) / size
        return items.drop((page.coerceAtLeast(1) - 1) * size).take(size) to pages
    }

    private fun board(r: Request): Any {
        val items = data.getAsJsonObject("boards")?.getAsJsonArray(r.text("type"))?.toList() ?: return fail(400, "unknownBoard")
        val (rows, pages) = page(items, r.int("page") ?: 1, data.get("boardPageSize")?.asInt ?: 10)
        return result(200).apply { put("noticeTotalPageNo", pages); put("noticeList", rows) }
    }

    private fun notifications(r: Request): Any {
        val keyword = r.text("keyword")
        val type = r.int("type") ?: 0
        val items = (data.getAsJsonArray("notifications")?.map { it.asJsonObject } ?: emptyList()).filter {
            (keyword.isEmpty() || it.get("push_title").asString.contains(keyword, true) || it.get("push_content").asString.contains(keyword, true)) &&
                (type == 0 || it.get("type")?.asInt == type)
        }
        val (rows, pages) = page(items, r.int("page") ?: 1, data.get("notificationPageSize")?.asInt ?: 20)
        return result(200).apply {
            put("pushTotalPageNo", pages)
            put("notificationList", rows.map {
                val no = it.get("push_no").asString
                mapOf("push_no" to no, "push_title" to it.get("push_title").asString, "dtm" to it.get("dtm").asString,
                    "push_stat" to if (no in readNotifications) "RD" else "NR")
            })
        }
    }

    private fun notificationDetail(r: Request): Any {
        val no = r.text("pushNo")
        val item = data.getAsJsonArray("notifications")?.map { it.asJsonObject }?.firstOrNull { it.get("push_no").asString == no }
            ?: return fail(404, "notFound")
        readNotifications.add(no)
        return result(200).apply {
            listOf("push_no", "push_title", "push_content", "dtm").forEach { put(it, item.get(it).asString) }
            put("push_stat", "RD")
            put("imgList", item.get("imgList"))
        }
    }

    private fun qnaList(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        val type = r.text("type")
        return result(200).apply {
            put("data", questions.filter { it.appUserId == user.appUserId && (type.isEmpty() || it.type == type) }.sortedByDescending { it.id }.map {
                mapOf("id" to it.id, "type" to it.type, "content" to it.content, "date" to it.date, "time" to it.time,
                    "answerYn" to if (it.ansContent.isEmpty()) "N" else "Y")
            })
        }
    }

    private fun qnaDetail(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        val q = questions.firstOrNull { it.id == r.int("id") && it.appUserId == user.appUserId } ?: return fail(404, "notFound")
        return result(200).apply {
            put("type", q.type); put("quesContent", q.content); put("quesDate", "${q.date} ${q.time}")
            put("ansContent", q.ansContent); put("ansDate", q.ansDate); put("imgList", q.imgList)
        }
    }

    private fun writeQna(r: Request): Any {
        val user = userOf(r.param("token")) ?: return fail(403, "logout")
        if (r.text("content").isBlank() && r.text("type") != "R") return fail(400, "contentRequired")
        val q = Question().apply {
            id = (questions.maxOfOrNull { it.id } ?: 0) + 1
            appUserId = user.appUserId
            type = r.text("type").ifEmpty { "Q" }
            content = r.text("content")
            date = today("yyyy-MM-dd")
            time = today("HH:mm")
        }
        r.files.forEach { f ->
            val name = "qna-${q.id}-${UUID.randomUUID().toString().take(8)}.${f.fileName.substringAfterLast('.', "jpg")}"
            images[name] = Raw(f.bytes, f.contentType)
            q.imgList.add(publicUrl + "images/" + name)
        }
        questions.add(q)
        return result(200, message("qnaWritten"))
    }

    private fun today(pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Seoul") }.format(Date())

    companion object {
        /** The password as the app sends it: the SHA-256 of the typed text, in lower-case hex. */
        @JvmStatic
        fun encodePassword(plain: String): String =
            MessageDigest.getInstance("SHA-256").digest(plain.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
