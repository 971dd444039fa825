/*
 * Checks the older start path: SplashActivity's consent dialog and where it routes, then what
 * MainActivity does when it opens, covering the websocket, push token, unread counts, logout
 * without a token, version update, shared pictures and board or card links. Each test logs in or
 * registers users with numbers from its own counter. It opens screens and asserts on SpApp and
 * SpMyInfo, the next started intent, or the test server's state. The last test goes through
 * consent, registering, login, the four tabs and logout using only the UI.
 */
package com.evnero.geomfrog

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.common.activity.SplashActivity
import com.evnero.geomfrog.common.widget.dialog.VersionDialog
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.ui.discover.DiscoverFragment
import com.evnero.geomfrog.folder.ui.folder.SpaceFragment
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.main.ui.fragment.NoticeFragment
import com.evnero.geomfrog.main.ui.fragment.UserFragment
import com.evnero.geomfrog.model.bean.type.MessageType
import com.evnero.geomfrog.server.OldMain
import com.tencent.android.tpush.XGPushManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** The older start: consent and routing from SplashActivity, and the older main screen's upkeep, update, share-in and links. */
class OldStartTest : OldAppTest() {

    /**
     * The "137" prefix keeps these numbers apart from the ones OldSpaceTest builds with "131".
     */
    private fun phone() = "137%08d".format(++phones)

    private fun main(intent: Intent = Intent()): MainActivity = open(MainActivity::class.java, intent)

    @Test
    fun theSplashAsksForConsentThenRoutesToLoginOrTheMainScreen() {
        // On a first start the consent dialog is showing.
        val splash = open(SplashActivity::class.java)
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        // declining keeps the dialog and stores nothing
        tap(dialog.findViewById(R.id.pop_select_left))
        assertEquals("需要获得您的同意后才能继续使用几何蛙提供的服务", latestToast())
        assertTrue(dialog.isShowing)
        // Declining shows a toast, leaves the dialog open and leaves userAgree false.
        assertFalse(SpApp.userAgree)
        tap(dialog.findViewById(R.id.pop_select_right))
        assertTrue(SpApp.userAgree)
        assertFalse(dialog.isShowing)
        // logged out: the login screen, after the splash's two seconds
        assertEquals("com.evnero.geomfrog.user.ui.login.LoginActivity", routed("the login screen").component!!.className)
        // The splash finishes only after it has routed.
        waitUntil("the splash to close") { splash.isFinishing }

        // logged in: no dialog again, straight to the main screen, the link's ids passed on
        olderLoggedIn(phone())
        // A deep link whose query holds folderId 12 and cardId 0.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geomfrog://share?folderId=12&cardId=0"))
        val again = open(SplashActivity::class.java, link)
        // The latest dialog is still the earlier one, so no new consent dialog appeared.
        assertTrue(latestDialog() === dialog)
        val toMain = routed("the main screen")
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The ids reach MainActivity as strings, just as they appear in the link.
        assertEquals("12", toMain.getStringExtra("folderId"))
        assertEquals("0", toMain.getStringExtra("cardId"))
        waitUntil("the splash to close") { again.isFinishing }
    }

    @Test
    fun theMainScreenKeepsTheSessionUp() {
        // The user logs in with push token device-7, which the server must then hold for uid.
        val uid = olderLoggedIn(phone(), token = "device-7")
        // a friend request waits: it counts as an unread notice and an unread new friend
        val asker = registered(phone())
        api("social/myFriends", "uid" to asker, "type" to "request", "value" to uid)
        val main = main()
        waitUntil("the websocket") { server.sockets(uid) == 1 }
        waitUntil("the push token at the server") { OldMain.token(server, uid) == "device-7" }
        // Waits until SpApp.tranferState turns true.
        waitUntil("the one-time transfer") { SpApp.tranferState }
        waitUntil("the notices dot") { main.findViewById<View>(R.id.ivTabThreeDot).visibility == View.VISIBLE }
        // The one pending friend request lights the notices dot and counts 1 in friendNoticeCount.
        assertEquals(1, main.friendNoticeCount)

        // files added to folder 5 of board 3 are pushed and tallied for both
        server.addMessage(uid, MessageType.Common, "新文件", "", """{"extType":10,"folderId":5,"rootId":3,"cards":[{"cardId":1},{"cardId":2}]}""")
        // Both rootId 3 and folderId 5 are tallied in wsResults, each with num 2 for the two
        // cards.
        waitUntil("the push") { GlobalData.wsResults[3]?.num == 2 && GlobalData.wsResults[5]?.num == 2 }
        assertFalse(main.isFinishing)
    }

    @Test
    fun withoutAPushTokenTheMainScreenLogsOut() {
        val uid = olderLoggedIn(phone(), token = "")
        // Logs in through the api so the server holds a session, which the screen must then end.
        api("account/login", "type" to "pwd", "mobilePhoneNumber" to SpMyInfo.getMobilePhoneNumber(), "value" to "frog2026")
        assertTrue(server.signedIn(uid))
        val main = main()
        // MainActivity finishes at once, starts LoginActivity and clears SpMyInfo.uid to 0.
        assertTrue(main.isFinishing)
        assertEquals("com.evnero.geomfrog.user.ui.login.LoginActivity", shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(0, SpMyInfo.uid)
        waitUntil("the logout at the server") { !server.signedIn(uid) }
    }

    @Test
    fun aNewerVersionIsDownloadedFromTheServerOrIgnored() {
        olderLoggedIn(phone())
        // 40,000 bytes counting upward and wrapping every 256, so any lost or reordered byte fails
        // the array comparison.
        val apk = ByteArray(40_000) { it.toByte() }
        server.setVersion("2", server.putFile("/apk/geomfrog-2.apk", apk), "修复了一些问题")
        val saved = ByteArrayOutputStream()
        // Captures what the app writes to the first Downloads entry, so the downloaded apk can be
        // compared.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)

        main()
        waitUntil("the update dialog") { (latestDialog() as? VersionDialog)?.isShowing == true }
        val dialog = latestDialog()!!
        assertEquals("修复了一些问题", dialog.findViewById<TextView>(R.id.extraTv).text.toString())
        tap(dialog.findViewById(R.id.okTv))
        // Both the full byte count and the closed dialog must be seen before the bytes are
        // compared.
        waitUntil("the download") { saved.size() == apk.size && !dialog.isShowing }
        assertArrayEquals(apk, saved.toByteArray())

        // "ignore" stores this version: the check offers only newer ones
        main()
        // A new VersionDialog instance shows for the same version, because the first one was
        // accepted and not ignored.
        waitUntil("the update dialog") { latestDialog() !== dialog && latestDialog()?.isShowing == true }
        tap(latestDialog()!!.findViewById(R.id.cancelTv))
        // After cancelTv, the version "2" is stored as 2 in ignoreVerisonCode.
        assertEquals(2, SpApp.ignoreVerisonCode)
    }

    @Test
    fun sharedPicturesAndLinksOpenTheirScreens() {
        olderLoggedIn(phone())
        // userAgree is set ahead of time, so the splash routes without the consent dialog.
        SpApp.userAgree = true
        val file = picture("shared.png")
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        open(SplashActivity::class.java, share)
        val main = open(routed("the main screen"))
        val preview = shadowOf(main).nextStartedActivity
        assertEquals("com.evnero.geomfrog.common.media.imagepicker.PreviewImageActivity", preview.component!!.className)
        // The shared file's path is passed as the one entry of the "select" list, with type 1.
        assertEquals(listOf(file.path), preview.getSerializableExtra("select"))
        assertEquals(1, preview.getIntExtra("type", 0))

        // a link to a board opens its public page, a link to a card that card
        val board = main(Intent().putExtra("folderId", "12").putExtra("cardId", "0"))
        val toBoard = shadowOf(board).nextStartedActivity
        assertEquals("com.evnero.geomfrog.folder.ui.folder.FolderDiscoveryActivity", toBoard.component!!.className)
        assertEquals(12, toBoard.getIntExtra("folderId", 0))
        // A non-zero cardId "34" leads to ShareCardActivity with cards [34] instead.
        val card = main(Intent().putExtra("folderId", "12").putExtra("cardId", "34"))
        val toCard = shadowOf(card).nextStartedActivity
        assertEquals("com.evnero.geomfrog.folder.ui.card.ShareCardActivity", toCard.component!!.className)
        assertEquals(arrayListOf(34), toCard.getIntegerArrayListExtra("cards"))
    }

    @Test
    fun fromTheSplashAUserRegistersLogsInSeesTheTabsAndLogsOut() {
        // The device token is set before the splash opens, and the server is later expected to
        // hold device-1 for the new user.
        XGPushManager.deviceToken = "device-1"
        val phone = phone()
        open(SplashActivity::class.java)
        screenshot("old-1-consent", latestDialog()!!.window!!.decorView)
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        val login = open(routed("the login screen"))
        screenshot("old-2-login", login)

        tap(login.findViewById(R.id.register_rl))
        val register = openNext(login, "the register screen")
        register.findViewById<EditText>(R.id.reg_phone_edit).setText(phone)
        tap(register.findViewById(R.id.verifyCodeText))
        // The code is read back from the test server once the tap has asked for it.
        waitUntil("the SMS code") { server.smsCode(phone) != null }
        register.findViewById<EditText>(R.id.reg_code_edit).setText(server.smsCode(phone))
        register.findViewById<EditText>(R.id.reg_pwd_edit).setText("frog2026")
        register.findViewById<EditText>(R.id.reg_name_edit).setText("青蛙")
        tap(register.findViewById<CheckBox>(R.id.chkBoxAgreement))
        screenshot("old-3-register", register)
        tap(register.findViewById(R.id.result_iv))
        val login2 = openNext(register, "the login screen after registering")

        login2.findViewById<EditText>(R.id.login_phone_edit).setText(phone)
        login2.findViewById<EditText>(R.id.login_pwd_edit).setText("frog2026")
        tap(login2.findViewById(R.id.result_iv))
        val main = openNext(login2, "the main screen") as MainActivity
        // The uid is read from SpMyInfo after login, and the server must show it signed in.
        val uid = SpMyInfo.uid
        assertTrue(server.signedIn(uid))
        waitUntil("the push token at the server") { OldMain.token(server, uid) == "device-1" }
        val tabs = listOf(R.id.llTabOne to SpaceFragment::class.java, R.id.llTabTwo to DiscoverFragment::class.java,
            R.id.clTabThree to NoticeFragment::class.java, R.id.clTabFour to UserFragment::class.java)
        for ((tab, fragment) in tabs) {
            tap(main.findViewById(tab))
            // Among the four tab fragment classes only the visible ones are kept, and each tap
            // must leave exactly its own fragment showing.
            val shown = main.supportFragmentManager.fragments.filter { f -> !f.isHidden && tabs.any { it.second == f.javaClass } }
            assertEquals(listOf(fragment), shown.map { it.javaClass })
            screenshot("old-4-main-" + fragment.simpleName, main)
        }
        // The name given at registration must show on the Me tab.
        waitUntil("the profile on the Me tab") { main.findViewById<TextView>(R.id.nameTv).text.toString() == "青蛙" }

        tap(main.findViewById(R.id.llUserCenterExit))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // Confirming logout finishes the main screen, routes to LoginActivity, clears uid and ends
        // the server session.
        assertTrue(main.isFinishing)
        assertEquals("com.evnero.geomfrog.user.ui.login.LoginActivity", shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(0, SpMyInfo.uid)
        waitUntil("the logout at the server") { !server.signedIn(uid) }
    }

    companion object {
        /**
         * Shared by every test of the class; phone() increments it before each use.
         */
        private var phones = 0
    }
}
