/*
 * Checks what MainActivity does after login under Robolectric: loading the user and storage, the
 * message badge and the socket tallies in GlobalData.wsResults, the push token, tab switching, the
 * version check with its download, and the return to login once the account is gone. loggedIn()
 * registers a new user at the server and sets GlobalData.uid before main() builds the activity.
 * Every built controller is kept in started, so the @After method can destroy them all and close
 * the socket. badge() reads the notice count only while its mark is visible, and versionChecked()
 * waits on AppViewModel.versionBean to know that the version answer has arrived.
 */
package com.evnero.geomfrog

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evnero.geomfrog.model.bean.type.MessageType
import com.evnero.geomfrog.server.OldMain
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.FindFragment
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.evnero.geomfrog.view.ui.main.fragment.MineFragment
import com.evnero.geomfrog.view.ui.main.fragment.NoticeFragment
import com.evnero.geomfrog.view.ui.user.login.LoginActivity
import com.evnero.geomfrog.viewmodel.request.AppViewModel
import com.zhangke.websocket.WebSocketHandler
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream

/** The main screen after login, and the update check it makes. */
class MainScreenTest : AppTest() {

    /**
     * Holds the controllers of every main screen built in a test, so all of them are torn down
     * after it.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()


    /** registers a user through the server's API and stores its uid, as a logged-in app has it */
    private fun loggedIn(): Int {
        // The first call gives 13900000001; the 139 prefix keeps these phones apart from the other
        // classes' 137 and 138 numbers.
        val phone = "139%08d".format(++phones)
        val uid = registered(phone)
        GlobalData.uid = uid
        return uid
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()

    /**
     * single() requires exactly one visible fragment, and its class names the current tab.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments.single { !it.isHidden }.javaClass

    /**
     * An empty string means no badge is shown.
     */
    private fun badge(main: MainActivity) =
        if (main.binding.llTabNoticeMark.visibility == View.VISIBLE) main.binding.tvNoticeCount.text.toString() else ""

    /** waits for universal/getVersion's answer to reach the screen */
    private fun versionChecked(main: MainActivity) =
        waitUntil("the version check") { ViewModelProvider(main)[AppViewModel::class.java].versionBean != null }

    @After
    fun closeMainScreens() {
        started.forEach { it.pause().stop().destroy() }
        WebSocketHandler.getDefault().disConnect()
    }

    @Test
    fun theMainScreenFetchesTheUserConnectsAndSwitchesTabs() {
        val uid = loggedIn()
        // The message is added before the screen starts, so it must arrive through the first
        // fetch.
        server.addMessage(uid, MessageType.Common, "欢迎", "欢迎使用", null)
        val main = main()
        waitUntil("user info and storage") {
            MyApp.getGlobalViewModelInstance().userInfo != null && GlobalData.totalStorageZoom > 0
        }
        assertEquals("小蛙", MyApp.getGlobalViewModelInstance().userInfo!!.username)
        // The account has 10 GiB (10 shl 30 bytes) in total, and all of it is free.
        assertEquals(10L shl 30, GlobalData.totalStorageZoom)
        assertEquals(10L shl 30, GlobalData.freeStorageZoom)

        // the server got the socket's getmessage: it sends the waiting message; the badge counts msg/message's unread
        waitUntil("the badge") { badge(main) == "1" }
        // one pushed while connected: files added to folder 5 (root 3) are tallied for both
        server.addMessage(uid, MessageType.Common, "新文件", "", """{"extType":10,"folderId":5,"rootId":3,"cards":[{"cardId":1},{"cardId":2}]}""")
        // The cards array has two entries, so both folder 5 and its root 3 count 2, and the badge
        // rises to 2.
        waitUntil("the push") { badge(main) == "2" && GlobalData.wsResults[5]?.num == 2 && GlobalData.wsResults[3]?.num == 2 }

        // TPNS registers this device: its token is kept and sent to the server
        waitUntil("the push token at the server") { GlobalData.tpnsToken != null && OldMain.token(server, uid) == GlobalData.tpnsToken }
        assertFalse(main.isFinishing)

        // the tabs switch; opening the notices clears the badge
        assertEquals(LibFragment::class.java, shown(main))
        val b = main.binding
        // The loop ends back on the library tab; passing through the notice tab is what clears the
        // badge.
        for ((tab, fragment) in listOf(b.llTabNotice to NoticeFragment::class.java, b.llTabFind to FindFragment::class.java,
            b.llTabMine to MineFragment::class.java, b.llTabLib to LibFragment::class.java)) {
            tap(tab)
            idle()
            assertEquals(fragment, shown(main))
        }
        assertEquals("", badge(main))
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedOrIgnored() {
        loggedIn()
        // A 50,000-byte apk is served, and setVersion offers version 2 with its download path and
        // release note.
        val apk = ByteArray(50_000) { it.toByte() }
        server.setVersion("2", server.putFile("/apk/geomfrog-2.apk", apk), "修复了一些问题")
        // the host's MediaStore (Robolectric has none): what is written to this screen's first Downloads row
        val saved = ByteArrayOutputStream()
        // The first insert into Downloads is expected to return row 1, whose writes go into saved.
        val row = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1")
        shadowOf(app.contentResolver).registerOutputStream(row, saved)

        val main = main()
        waitUntil("the update dialog") { main.versionDialog?.isShowing == true }
        val dialog = main.versionDialog!!.contentView
        assertEquals("修复了一些问题", dialog.findViewById<TextView>(R.id.extraTv).text.toString())
        tap(dialog.findViewById<View>(R.id.okTv))
        // The download runs before the installer starts, so the test polls for the started intent.
        waitUntil("the installer") { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        // The install intent points at the inserted Downloads row with the apk MIME type, and the
        // bytes written there equal the served file.
        assertEquals(row, install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertArrayEquals(apk, saved.toByteArray())
        val values = shadowOf(main.contentResolver).insertStatements.single().contentValues
        assertEquals("Download/GeomFrog", values.getAsString(MediaStore.Downloads.RELATIVE_PATH))
        assertTrue(values.getAsString(MediaStore.Downloads.DISPLAY_NAME).endsWith("_Geomfrog.apk"))

        // "later" stores the version as ignored: the next start doesn't offer it
        val again = main()
        waitUntil("the update dialog") { again.versionDialog?.isShowing == true }
        tap(again.versionDialog!!.contentView.findViewById<View>(R.id.cancelTv))
        // Cancelling stores the offered version number, 2, as the ignored version.
        assertEquals(2, GlobalData.ignoreVersion)
        waitUntil("the dialog to close") { !again.versionDialog!!.isShowing }
        val third = main()
        versionChecked(third)
        // A third start gets the same answer but never makes a dialog, so versionDialog stays
        // null.
        assertNull(third.versionDialog)
    }

    @Test
    fun versionsNotNewerThanTheAppsOrNotWholeNumbersAreNotOffered() {
        loggedIn()
        for (version in listOf("1", "1.1")) {
            server.setVersion(version, "", "")
            val main = main()
            versionChecked(main)
            // The version is the failure message, so a failure names the answer that was offered.
            assertNull(version, main.versionDialog)
        }
    }

    @Test
    fun theSocketTalliesOnlyAddedFilesAndTheBadgeOnlyUnreadMessages() {
        val uid = loggedIn()
        val read = server.addMessage(uid, MessageType.Common, "已读", "", null)
        // This message is marked read through msg/message, which keeps it out of the badge.
        api("msg/message", "uid" to uid, "type" to "read", "msgid" to read, "value" to "")
        // The team invite counts toward the badge, but its extType 18 adds nothing to wsResults.
        server.addMessage(uid, MessageType.Team_Invite, "团队邀请", "", """{"extType":18,"folderId":7,"rootId":7}""")
        // added before the socket opens, all come in the one answer to the first connect's getmessage;
        // pushed while it is asked, one would come twice
        val first = server.addMessage(uid, MessageType.Common, "", "", """{"extType":10,"folderId":5,"rootId":0,"cards":[{"cardId":1}]}""")
        val second = server.addMessage(uid, MessageType.Common, "", "", """{"extType":10,"folderId":5,"rootId":3,"cards":[{"cardId":2},{"cardId":3}]}""")
        val main = main()
        // Three unread messages show as 3: the invite and both extType 10 messages. Folder 5
        // counts 1+2=3, and root 3 counts 2 from the second message only.
        waitUntil("the messages") { badge(main) == "3" && GlobalData.wsResults[5]?.num == 3 && GlobalData.wsResults[3]?.num == 2 }
        assertEquals(setOf(first, second), GlobalData.wsResults[5]!!.messageIds.toSet())
        // Root 0 and the invite's folder 7 never become keys.
        assertEquals(setOf(5, 3), GlobalData.wsResults.keys)
    }

    @Test
    fun aSessionTheServerNoLongerKnowsLeadsToLogin() {
        val uid = loggedIn()
        server.addMessage(uid, MessageType.Common, "欢迎", "", null)
        val main = main()
        waitUntil("the badge") { badge(main) == "1" }
        // The account is cancelled at the server, then one more message is added; the main screen
        // is then expected to start LoginActivity.
        api("account/setProfiles", "uid" to uid, "type" to "cancellation", "value" to "")
        server.addMessage(uid, MessageType.Common, "再见", "", null)
        waitUntil("the login screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
    }

    companion object {
        /**
         * This class's own phone counter; it only grows, so every user in the class is new.
         */
        private var phones = 0
    }
}
