/*
 * Exercises the navigation menu, My Page, user info, admin and language screens under Robolectric
 * against a local BackendServer. Each test starts signed out with no held dialog. Helpers sign in
 * through the API, open fully set-up activities, and tap buttons in the newest showing dialog.
 * Screens that restart the app are run inside exitTrapped, so the exit call becomes a caught
 * SecurityException. Waits drain the main looper in a loop until background replies have arrived.
 */
package app.menu

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import api.ApiClient
import app.core.PasswordCodec
import app.dialog.ModeDialog
import app.dialog.OptionsDialog
import backend.BackendServer
import backend.Detection
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.GENDER_TYPE
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.newView.myPage.MyPageActivity
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity
import com.valdaza.belvaro.newView.splash.SplashActivity
import com.valdaza.belvaro.view.admin.AdminActivity
import com.valdaza.belvaro.view.language.LanguageActivity
import com.valdaza.belvaro.newView.termsSelect.TermsSelectActivity
import com.valdaza.belvaro.view.appinfo.AppInfoActivity
import com.valdaza.belvaro.view.ascenter.ASCenterActivity
import com.valdaza.belvaro.view.helps.HelpsActivity
import com.valdaza.belvaro.view.history.HistoryActivity
import com.valdaza.belvaro.view.notice.NoticeActivity
import com.valdaza.belvaro.view.userinfo.UserInfoActivity
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import dialogs.DialogHolder
import session.SessionManager
import java.io.File
import java.security.Permission
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start()
        SessionManager.prefsConnection.edit().putString("baseUrl", "http://127.0.0.1").putString("basePort", ":${server.port}/").commit()
        SessionManager.saveUser(null)
        // DialogHolder keeps a dialog in a static field, so it is cleared to stop one test's
        // dialog leaking into the next.
        DialogHolder.dialog = null
    }

    @After
    fun stop() = server.stop()

    private fun until(check: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
        fail("timed out")
    }

    /**
     * Unlike a waiting helper, this asserts that the newest dialog is already showing and fails at
     * once if it is not.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    private fun tap(id: Int) = dialog().findViewById<View>(id)!!.performClick()
    private fun message() = dialog().findViewById<TextView>(R.id.message_view)!!.text.toString()
    /**
     * Returns only the next started activity's class name, or null when none was started.
     */
    private fun started(screen: Activity) = shadowOf(screen).nextStartedActivity?.component?.className
    private fun signInAs(email: String, password: String) = runBlocking {
        ApiClient.getService().login("KR", email, PasswordCodec.encode(password), LOGIN_TYPE.E, "").body()!!
    }.also { SessionManager.saveUser(it) }
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /** Runs block with System.exit turned into a SecurityException, so restartApp() does not end the test JVM. */
    private fun exitTrapped(block: () -> Unit): Boolean {
        var exited = false
        val before = System.getSecurityManager()
        // Every other permission check is a no-op, so only the exit call is blocked. The previous
        // manager is put back in finally even if block throws something else.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exited = true; throw SecurityException("exit $status") }
        })
        try { block() } catch (e: SecurityException) { } finally { System.setSecurityManager(before) }
        return exited
    }

    @Test
    fun menuFollowsTheSignInAndCountsTodaysDetections() {
        val out = open(NavigationMenuActivity::class.java)
        assertEquals(View.VISIBLE, out.binding.loginLayout.visibility)
        assertEquals(View.GONE, out.binding.logoutText.visibility)
        assertEquals(View.GONE, out.binding.adminMenuText.visibility)
        val b = out.binding
        // While signed out, each menu entry must start its paired screen.
        for ((view, target) in listOf(b.noticeText to NoticeActivity::class, b.faqText to ASCenterActivity::class,
                b.eventText to AppInfoActivity::class, b.guideText to HelpsActivity::class, b.inquiryText to LanguageActivity::class,
                b.signUpText to TermsSelectActivity::class, b.pointLayout to MyPageActivity::class)) {
            view.performClick()
            assertEquals(target.java.name, started(out))
        }

        val user = signInAs("user@example.com", "test1234")
        // A successful detection stamped with the current time in "yyyy-MM-dd HH:mm:ss" form is
        // what makes today's count read "1".
        server.backend.detections.add(Detection().apply {
            appUserId = user.appUserId!!; isSuccess = 1; currentDatetime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        })
        val menu = open(NavigationMenuActivity::class.java)
        assertEquals(View.GONE, menu.binding.loginLayout.visibility)
        assertEquals(View.VISIBLE, menu.binding.logoutText.visibility)
        assertEquals("Tester", menu.binding.nickNameText.text.toString())
        assertEquals(View.GONE, menu.binding.adminMenuText.visibility)
        until { menu.binding.detectCountText.text.toString() == "1" }
        // The history entry is reached with a real down/up touch 10 px inside its position in the
        // window, not with performClick.
        val at = IntArray(2).also { menu.binding.historyText.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            menu.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10f, at[1] + 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HistoryActivity::class.java.name, started(menu))

        // Signing in as the admin account makes the admin entry visible on a newly opened menu.
        signInAs("admin@example.com", "admin1234")
        assertEquals(View.VISIBLE, open(NavigationMenuActivity::class.java).binding.adminMenuText.visibility)
    }

    @Test
    fun optionsDialogOpensTheModeGuide() {
        val menu = open(NavigationMenuActivity::class.java)
        (menu.binding.bannerLayout.target as View).performClick()
        assertTrue(dialog() is OptionsDialog)
        // A raw id in the options dialog opens the mode guide, whose pager has three pages.
        tap(2131362049)
        val guide = dialog() as ModeDialog
        assertEquals(3, guide.findViewById<ViewPager>(2131362046).adapter!!.count)
    }

    @Test
    fun logoutFromTheMenuClearsTheUser() {
        signInAs("user@example.com", "test1234")
        val menu = open(NavigationMenuActivity::class.java)
        menu.binding.logoutText.performClick()
        // Logging out asks first. The negative button confirms, which finishes the menu and clears
        // the user.
        assertEquals(menu.getString(R.string.error_logout_from_my_page_message), message())
        tap(R.id.negative_button)
        until { menu.isFinishing }
        assertNull(SessionManager.getUser())
    }

    @Test
    fun settingsDialogStoresSoundAndVibration() {
        val menu = open(NavigationMenuActivity::class.java)
        menu.binding.notificationButton.performClick()
        dialog().findViewById<SwitchCompat>(R.id.switch_sound)!!.isChecked = false
        tap(R.id.tv_confirm)
        // The vibration read uses default false, so true shows a value was actually stored
        // alongside sound off.
        assertFalse(SessionManager.prefs.getBoolean("sound", true))
        assertTrue(SessionManager.prefs.getBoolean("vibration", false))
    }

    /**
     * Clicking the photo starts a picker. Answering it with the image makes the page start a crop.
     * The crop activity is run on that intent, and its result code and intent are handed back to
     * the page.
     */
    private fun pickAndCrop(page: MyPageActivity, picked: Uri) {
        page.binding.profileImage.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(picked))
        val cropIntent = shadowOf(page).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        shadowOf(page).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    /**
     * Writes a 40×30 PNG into the cache directory and returns a file URI for it.
     */
    private fun photo(page: Activity) = Uri.fromFile(File(page.cacheDir, "picked.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    private fun openMyPage(): MyPageActivity {
        // Grants every permission the app asks for before opening, so picking a photo skips the
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*app.permission.PermissionUtil.getRequiredPermissions())
        return open(MyPageActivity::class.java)
    }

    @Test
    fun myPageShowsTheProfileUploadsACroppedPhotoAndLogsOut() {
        val user = signInAs("user@example.com", "test1234")
        val page = openMyPage()
        assertEquals("Tester", page.binding.nicknameText.text.toString())
        assertEquals(page.getString(2131886290), page.binding.genderText.text.toString())
        assertEquals("1990", page.binding.birthText.text.toString())
        page.binding.row5.performClick()
        assertEquals(UserInfoActivity::class.java.name, started(page))

        pickAndCrop(page, photo(page))
        until { !SessionManager.getUser()?.img.isNullOrEmpty() }
        // Exactly one image must be stored, under a key beginning "profile-", then the user's id
        // and a dash.
        assertTrue(server.backend.images.keys.single().startsWith("profile-${user.appUserId}-"))

        // Logging out from the page follows the same confirm-with-negative-button path as the
        // menu.
        page.binding.menuRow.performClick()
        tap(R.id.negative_button)
        until { page.isFinishing }
        assertNull(SessionManager.getUser())
    }

    @Test
    fun deniedPhotoPermissionPointsToTheAppSettings() {
        signInAs("user@example.com", "test1234")
        val page = open(MyPageActivity::class.java)
        page.binding.profileImage.performClick()
        val asked = shadowOf(page).lastRequestedPermission
        // Answering the request with -1, the platform's denied value, must show a message with a
        // button that opens the app's details settings.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()
        val root = page.window.decorView
        assertEquals(page.getString(2131886353), root.findViewById<TextView>(2131362361)!!.text.toString())
        root.findViewById<View>(2131362360)!!.performClick()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(page).nextStartedActivity.action)
    }

    @Test
    fun uploadWithAnExpiredSessionLogsOut() {
        val user = signInAs("user@example.com", "test1234")
        // Removing the token from the backend makes the upload fail. No image is stored, and
        // confirming the dialog finishes the page and clears the user.
        server.backend.sessions.remove(user.token)
        val page = openMyPage()
        pickAndCrop(page, photo(page))
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(server.backend.images.isEmpty())
        tap(R.id.negative_button)
        assertTrue(page.isFinishing)
        assertNull(SessionManager.getUser())
    }

    @Test
    fun userInfoPicksTheBirthYearAndSaves() {
        signInAs("user@example.com", "test1234")
        val screen = open(UserInfoActivity::class.java)
        val items = screen.state.yearAdapter.items
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // 102 rows: a null pad at each end around 100 years counted down from the current one, so
        // items[1] is the current year.
        assertEquals(102, items.size)
        assertNull(items.first()); assertNull(items.last())
        assertEquals(year, items[1].year)
        assertEquals(1990, items[screen.state.selectedIndex].year)
        assertEquals(1990, screen.state.birthYear)
        // The list runs downward, so moving two rows past 1990 selects 1988, which is the birth
        // year saved.
        screen.state.select(screen.state.selectedIndex + 2)
        screen.nicknameInput.setText("Neo")
        screen.femaleLayout.performClick()
        screen.saveButton.performClick()
        until { screen.isFinishing }
        val saved = SessionManager.getUser()!!
        assertEquals("Neo", saved.nickName)
        assertEquals(GENDER_TYPE.F, saved.gender)
        assertEquals("1988", saved.birthDt)
    }

    @Test
    fun yearListReachesOldBirthYearsAndFallsBackToTwentyYearsAgo() {
        val user = signInAs("user@example.com", "test1234")
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // An empty birth year falls back to twenty years before the current year Y. Older birth
        // years stretch the list past the usual 100 years, so Y − 103 gives 104 years, running Y
        // down to Y − 103.
        for ((birth, expected) in listOf("" to year - 20, "${year - 100}" to year - 100, "${year - 103}" to year - 103)) {
            SessionManager.saveUser(user.apply { birthDt = birth })
            val state = open(UserInfoActivity::class.java).state
            assertEquals(expected, state.birthYear)
            assertEquals((year downTo minOf(year - 99, expected)).toList(), state.yearAdapter.items.filterNotNull().map { it.year })
        }
    }

    @Test
    fun adminSwitchWritesTheConnectionAndRestarts() {
        signInAs("admin@example.com", "admin1234")
        val admin = open(AdminActivity::class.java)
        // button1 starts checked, and clicking the other option swaps the checks.
        assertTrue(admin.binding.button1.isChecked)
        admin.binding.button.performClick()
        assertTrue(admin.binding.button.isChecked && !admin.binding.button1.isChecked)
        // The click writes the new connection settings and then restarts. The wait ends once
        // basePort reads ":8443/", and the trapped exit confirms the restart was attempted.
        assertTrue(exitTrapped {
            admin.binding.textView.performClick()
            until { SessionManager.prefsConnection.getString("basePort", "") == ":8443/" }
        })
        assertEquals("https://service-main.example", SessionManager.prefsConnection.getString("baseUrl", ""))
        assertEquals(SplashActivity::class.java.name, started(admin))
        assertEquals(1, server.backend.adminRequests.size)
        // The connection is pointed back at the local server so the next sign-in reaches it.
        SessionManager.prefsConnection.edit().putString("baseUrl", "http://127.0.0.1").putString("basePort", ":${server.port}/").commit()
        signInAs("admin@example.com", "admin1234")
        val again = open(AdminActivity::class.java)
        assertTrue(again.binding.button1.isChecked)
        // Opened again, the screen has button1 checked, and applying it writes ":8081/".
        assertTrue(exitTrapped {
            again.binding.textView.performClick()
            until { SessionManager.prefsConnection.getString("basePort", "") == ":8081/" }
        })
    }

    @Test
    fun languageChoiceIsStoredAndRestartsTheApp() {
        val screen = open(LanguageActivity::class.java)
        (screen.binding.last as Spinner).setSelection(3)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(exitTrapped { tap(R.id.negative_button) })
        // The choice is stored as "ko" under "language" in settingFile.
        assertEquals("ko", screen.getSharedPreferences("settingFile", Context.MODE_PRIVATE).getString("language", null))
        assertEquals(SplashActivity::class.java.name, started(screen))
        val again = open(LanguageActivity::class.java)
        // A newly opened screen runs in the stored locale with entry 3 still selected, and the
        // menu label comes from that locale's resources.
        assertEquals("ko", again.resources.configuration.locales[0].language)
        assertEquals(3, (again.binding.last as Spinner).selectedItemPosition)
        assertEquals("언어", open(NavigationMenuActivity::class.java).binding.inquiryText.text.toString())
    }
}
