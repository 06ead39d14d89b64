package app.util

import com.valdaza.belvaro.responseVO.UserVO
import session.SessionManager

object ICSUtil {
    @JvmStatic
    fun getUserVO(): UserVO? = SessionManager.getUser()
}
