/*
 * Drives the older contact screens against the test server. Users, friendships and team folders
 * are made through api() calls, the screens are reached by tapping from the main screen, and each
 * outcome is checked on screen and again at the server. friend() builds on user(), which builds on
 * registered() and api(). texts() forces a layout pass before reading rows, so it reports what the
 * list shows now. PhoneBook is registered under the contacts authority and answers every query
 * from its static rows. scan() drives the QR scanner through its gallery path and hands the result
 * back to the screen that started it.
 */
package com.evnero.geomfrog

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.server.OldFriends
import com.evnero.geomfrog.user.adapter.PhoneContactsAdapter
import com.evnero.geomfrog.user.ui.user.UserCenterActivity
import com.evnero.geomfrog.user.ui.user.contacts.ContactsActivity
import com.evnero.geomfrog.zing.util.EncodingHandler
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The older contacts: friends, friend requests and phone contacts, finding and picking users, a user's page, QR codes. */
class OldFriendTest : OldAppTest() {

    /**
     * The first call gives 13800000001. The counter is per class and survives across tests, so no
     * two users made in one run share a number.
     */
    private fun phone() = "138%08d".format(++phones)

    /** a registered user named [name] */
    private fun user(name: String): Int = registered(phone()).also {
        // Setting the username profile field gives the user the name that the lists and pages
        // display.
        api("account/setProfiles", "uid" to it, "type" to "username", "value" to name)
    }

    /** [name], a friend of [uid] (asked by them, accepted by [uid]) */
    private fun friend(uid: Int, name: String): Int = user(name).also {
        api("social/myFriends", "type" to "request", "uid" to it, "value" to uid)
        api("social/myFriends", "type" to "add", "uid" to uid, "value" to it)
    }

    /**
     * Reads data.isFriend from the check answer. If the field is missing, get returns null and
     * asBoolean throws, failing the test.
     */
    private fun isFriend(a: Int, b: Int) =
        api("social/myFriends", "type" to "check", "uid" to a, "value" to b).getAsJsonObject("data")["isFriend"].asBoolean

    /** the main screen, on its notices tab */
    private fun noticeTab(): MainActivity = open(MainActivity::class.java).apply { tap(findViewById(R.id.clTabThree)) }

    /**
     * findViewById infers RecyclerView from the declared return type.
     */
    private fun Activity.list(id: Int): RecyclerView = findViewById(id)

    /** the texts of view [id] on each row of [list] as it shows them now ("" for a hidden one) */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        idle()
        // Measuring with the list's current size and laying it out again forces a pass, so the
        // child views match the adapter after the latest change.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // Only laid-out children are read, so rows scrolled out of view are not returned.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id) }
            .map { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    }

    /** the contacts screen, from the notices tab */
    private fun contacts(): ContactsActivity {
        val main = noticeTab()
        tap(main.findViewById(R.id.rlNoticeContacts))
        return openNext(main, "the contacts") as ContactsActivity
    }

    /**
     * The content of the most recent popup window. The !! throws if no popup has been shown.
     */
    private fun popup(id: Int): View = shadowOf(app).latestPopupWindow!!.contentView.findViewById(id)

    /**
     * The server reports success with ErrorCode 0.
     */
    private fun ok(answer: com.google.gson.JsonObject) = answer["ErrorCode"].asInt == 0

    /** whether [uid] was asked by [asker] to be friends */
    private fun askedBy(uid: Int, asker: Int) = api("social/myFriends", "uid" to uid, "type" to "newFriends", "value" to "")
        .getAsJsonArray("data").any { it.asJsonObject["uid"].asInt == asker }

    /**
     * Creates a top-level team folder (parentId and rootId are 0) and returns the folderId from
     * the answer.
     */
    private fun teamFolder(owner: Int, name: String) = api("team/addFolder", "uid" to owner, "name" to name, "parentId" to 0,
        "rootId" to 0, "cover" to "", "desc" to "", "labels" to "", "layout" to "1").getAsJsonObject("data")["folderId"].asInt

    /** whether [uid] belongs to the team of [folderId] (only members may get its code) */
    private fun member(uid: Int, folderId: Int) =
        ok(api("team/invitedCode", "uid" to uid, "type" to "get", "value" to "", "folderId" to folderId))

    /** what the ImageView shows, read as a QR code */
    private fun read(bitmap: Bitmap): String {
        // getPixels fills the ARGB values row by row with the width as stride, which is the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // QRCodeReader throws when no code is found, so an unreadable image fails the test instead
        // of returning text.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** a picture on the phone holding the QR code of [text] */
    private fun code(text: String): File = File(app.cacheDir, "code-${text.hashCode()}.png").apply {
        // The name carries the text's hashCode, so the same text writes to the same path again.
        // EncodingHandler draws a 400-pixel code, saved as PNG at quality 100.
        outputStream().use { EncodingHandler.createQRCode(text, 400).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** the scanner [from] started reads [image], picked from the gallery, and hands [from] its result */
    private fun scan(from: Activity, image: File) {
        waitUntil("the scanner") { shadowOf(from).peekNextStartedActivity() != null }
        // Taking the intent off the queue leaves later peeks to see only newer starts, such as the
        // user page opened after the scan.
        val toScanner = shadowOf(from).nextStartedActivity
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) } // the beep: the host's player knows no sounds
        // open() launches the scanner from the intent that was taken.
        val scanner = open(toScanner)
        tap(scanner.findViewById(R.id.llCaptureImage))
        shadowOf(scanner).nextStartedActivity // the gallery, which pick() stands for
        pick(image)
        // The scanner finishes once it has read a code from the picked picture.
        waitUntil("the code read") { scanner.isFinishing }
        // The scanner's resultCode and data are delivered to from explicitly, as the answer to the
        // intent that started it, so from's result handling runs.
        shadowOf(from).receiveResult(toScanner, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        idle()
    }

    @Test
    fun contactsListFriendsUnderTheirPinyinInitialAndDeleteOne() {
        val me = olderLoggedIn(phone())
        val zhang = friend(me, "张三")
        friend(me, "安娜")
        friend(me, "007")
        val main = noticeTab()
        tap(main.findViewById(R.id.rlNoticeContacts))
        val contacts = openNext(main, "the contacts") as ContactsActivity
        val list = contacts.list(R.id.rvContactsList)
        waitUntil("the friends", settled = true) { list.adapter!!.itemCount == 3 }
        // Names come in pinyin order, and a name that does not start with a letter sorts first
        // under #: 007 under #, 安娜 under A, 张三 under Z.
        assertEquals(listOf("007", "安娜", "张三"), texts(list, R.id.item_name))
        assertEquals(listOf("#", "A", "Z"), texts(list, R.id.item_tag))
        screenshot("old-friends-1-contacts", contacts)

        // a long press asks before it deletes
        longTap(list.getChildAt(2))
        // pop_select_right is the confirming button of the delete dialog.
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // The deleted row was the third, 张三, so the server must then no longer list them as a
        // friend.
        waitUntil("the friend deleted") { list.adapter!!.itemCount == 2 }
        assertEquals("删除成功！", latestToast())
        assertFalse(isFriend(me, zhang))
    }

    @Test
    fun friendRequestsAreAcceptedAndPhoneContactsWhoAreUsersAreAsked() {
        val me = olderLoggedIn(phone())
        val asker = user("李四")
        // The request is made at the server before any screen opens, so the contacts screen loads
        // with one unread request.
        api("social/myFriends", "type" to "request", "uid" to asker, "value" to me)
        // from the Me tab (the notices tab would show the request as a notice, read)
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.clTabFour))
        tap(main.findViewById(R.id.rlUserCenterContacts))
        val contacts = openNext(main, "the contacts")
        // the layout shows the badge from the start: wait for its count
        waitUntil("the new-friend badge", settled = true) {
            contacts.findViewById<View>(R.id.tvNewFriendReadCount).visibility == View.VISIBLE &&
                contacts.findViewById<TextView>(R.id.tvNewFriendReadCount).text.toString() == "1"
        }

        tap(contacts.findViewById(R.id.rlContactsNew))
        val requests = openNext(contacts, "the new friends")
        val list = requests.list(R.id.rvNewFriendList)
        waitUntil("the request", settled = true) { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("李四"), texts(list, R.id.tvItemUserName))
        tap(list.getChildAt(0).findViewById(R.id.tvItemAdd))
        // The add button's text turns to 已处理 once the server has taken the acceptance.
        waitUntil("the request handled", settled = true) { texts(list, R.id.tvItemAdd) == listOf("已处理") }
        assertTrue(isFriend(me, asker))
        screenshot("old-friends-2-new-friends", requests)

        // the phone's contacts who are users show, as friends or to ask
        val wang = user("王五")
        // The numbers are read back from the server because registered() chose them. The third
        // number belongs to no user.
        val numbers = listOf("王五" to api("account/getUserInfo", "uid" to wang, "targetUid" to wang).getAsJsonObject("data")["mobilePhoneNumber"].asString,
            "李四" to api("account/getUserInfo", "uid" to asker, "targetUid" to asker).getAsJsonObject("data")["mobilePhoneNumber"].asString,
            "邮递员" to "13999999999")
        // rows is static, so it has to hold the entries before the provider answers a query.
        PhoneBook.rows = numbers
        // Registers the provider under the contacts authority, so the screen's queries on
        // Phone.CONTENT_URI reach PhoneBook.
        Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS)
        tap(requests.findViewById(R.id.rlNewFriendPhone))
        val phoneBook = openNext(requests, "the phone contacts")
        val people = phoneBook.list(R.id.rvPhoneContactsList)
        // Two rows, because the number that belongs to no user is dropped.
        waitUntil("the phone contacts who are users", settled = true) { people.adapter!!.itemCount == 2 }
        val rows = (people.adapter as PhoneContactsAdapter).data
        // 李四 was accepted earlier in this test, so they show as a friend, while 王五 is still to be
        // asked.
        assertEquals(mapOf("王五" to false, "李四" to true), rows.associate { it.name to it.isFriend })
        val at = rows.indexOfFirst { it.name == "王五" }
        // Scrolling first ensures the row has a view holder before the tap.
        people.scrollToPosition(at)
        idle()
        tap(people.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(R.id.tvItemState))
        waitUntil("the request sent") { latestToast() == "已发送，等待对方确认！" }
        // The toast can appear before the request is stored, so the server is polled separately.
        waitUntil("the request at the server") { askedBy(wang, me) }
    }

    @Test
    fun aUserFoundByPhoneIsAskedToBeAFriendOrInvitedToATeam() {
        val me = olderLoggedIn(phone())
        val zhaoPhone = phone()
        // The number is kept so that it can be typed into the search.
        val zhao = registered(zhaoPhone).also { api("account/setProfiles", "uid" to it, "type" to "username", "value" to "赵六") }
        val contacts = contacts()
        tap(contacts.findViewById(R.id.rlContactsSearch))
        val search = openNext(contacts, "the user search")
        search.findViewById<EditText>(R.id.etSearchPhoneNumber).setText(zhaoPhone)
        tap(search.findViewById(R.id.tvSearchResult))
        waitUntil("the user found") { search.findViewById<TextView>(R.id.tvSearchUserName).text.toString() == "赵六" }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.rlSearchResult).visibility)
        assertEquals("添加好友", search.findViewById<TextView>(R.id.tvSearchUserFriendState).text.toString())
        screenshot("old-friends-3-search", search)
        tap(search.findViewById(R.id.tvSearchUserFriendState))
        waitUntil("the request sent") { latestToast() == "已发送，等待对方确认！" }
        assertTrue(askedBy(zhao, me))

        // a number nobody has finds no one
        search.findViewById<EditText>(R.id.etSearchPhoneNumber).setText("13999999999")
        tap(search.findViewById(R.id.tvSearchResult))
        // A GONE result row together with a VISIBLE notice is how the screen shows that nobody was
        // found.
        waitUntil("nobody found") { search.findViewById<View>(R.id.rlSearchResult).visibility == View.GONE }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tvSearchNotice).visibility)

        // from a team's members (TeamMemberActivity's "search user"), the user found is invited to the team
        val team = teamFolder(me, "课题组")
        // The route is built with type 1 and the team's folderId, and the intent it produces is
        // then opened with routed().
        ARouter.getInstance().build("/user/SearchUserActivity").withInt("type", 1).withInt("folderId", team).navigation()
        val invite = open(routed("the user search for the team"))
        invite.findViewById<EditText>(R.id.etSearchPhoneNumber).setText(zhaoPhone)
        tap(invite.findViewById(R.id.tvSearchResult))
        waitUntil("the user found") { invite.findViewById<TextView>(R.id.tvSearchUserFriendState).text.toString() == "邀请加入" }
        tap(invite.findViewById(R.id.tvSearchUserFriendState))
        waitUntil("the invitation sent") { latestToast() == "已发出邀请，等待好友确认！" }
        // The test treats zhao's successful join as proof that the invitation reached the server.
        assertTrue(ok(api("team/teamMember", "uid" to zhao, "type" to "join", "value" to "", "folderId" to team)))
    }

    @Test
    fun friendsPickedAreInvitedToTheTeam() {
        val me = olderLoggedIn(phone())
        val ming = friend(me, "阿明")
        val bai = friend(me, "白云")
        val team = teamFolder(me, "课题组")
        // as TeamMemberActivity's "pick from contacts" opens it
        ARouter.getInstance().build("/user/SelectContactsActivity").withInt("type", 1).withInt("folderId", team).navigation()
        val select = open(routed("the friend picker"))
        val list = select.list(R.id.rvSelectContactsList)
        waitUntil("the friends", settled = true) { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("阿明", "白云"), texts(list, R.id.item_name))
        tap(select.findViewById(R.id.rlSelectContactsAdd))
        // With no friend checked, the add button only shows a toast and invites nobody.
        assertEquals("还没有选择好友！", latestToast())

        // Checks the first row, 阿明.
        tap(list.getChildAt(0).findViewById<CheckBox>(R.id.select_check))
        screenshot("old-friends-4-pick", select)
        tap(select.findViewById(R.id.rlSelectContactsAdd))
        waitUntil("the invitation sent") { select.isFinishing }
        assertEquals("已发出邀请，等待好友确认！", latestToast())
        assertTrue(ok(api("team/teamMember", "uid" to ming, "type" to "join", "value" to "", "folderId" to team)))
        // 白云 was left unchecked, so their join fails.
        assertFalse(ok(api("team/teamMember", "uid" to bai, "type" to "join", "value" to "", "folderId" to team)))
    }

    @Test
    fun aUsersPageShowsTheProfileAndFriendshipAndOnYourOwnYourPoints() {
        val myPhone = phone()
        val me = olderLoggedIn(myPhone)
        // Gives me 12 points at the test server, which only the user's own page displays.
        OldFriends.setPoints(server, me, 12)
        val sun = friend(me, "孙七")
        api("account/setProfiles", "uid" to sun, "type" to "signature", "value" to "画图的")
        val contacts = contacts()
        val list = contacts.list(R.id.rvContactsList)
        waitUntil("the friends", settled = true) { list.adapter!!.itemCount == 1 }
        tap(list.getChildAt(0))
        val page = openNext(contacts, "the friend's page") as UserCenterActivity
        waitUntil("the friend's profile", settled = true) { page.findViewById<TextView>(R.id.nameTv).text.toString() == "孙七" }
        assertEquals("画图的", page.findViewById<TextView>(R.id.signTv).text.toString())
        // On a friend's page, both the add button and the settings stay hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvUserCenterAdd).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.llUserCenterSet).visibility)
        screenshot("old-friends-5-user-page", page)

        // a stranger's page offers to ask them
        val strangerPhone = phone()
        val stranger = registered(strangerPhone)
        tap(contacts.findViewById(R.id.rlContactsSearch))
        val search = openNext(contacts, "the user search")
        search.findViewById<EditText>(R.id.etSearchPhoneNumber).setText(strangerPhone)
        tap(search.findViewById(R.id.tvSearchResult))
        // the result row shows from the start: the answer is in once no call is in flight
        waitUntil("the user found", settled = true) { search.findViewById<View>(R.id.rlSearchResult).visibility == View.VISIBLE }
        tap(search.findViewById(R.id.rlSearchResult))
        val strangers = openNext(search, "the stranger's page")
        waitUntil("the add button", settled = true) { strangers.findViewById<View>(R.id.tvUserCenterAdd).visibility == View.VISIBLE }
        tap(strangers.findViewById(R.id.tvUserCenterAdd))
        waitUntil("the request sent") { latestToast() == "已发送，等待对方确认！" }
        assertTrue(askedBy(stranger, me))

        // your own page shows your points and the settings, no add button
        search.findViewById<EditText>(R.id.etSearchPhoneNumber).setText(myPhone)
        tap(search.findViewById(R.id.tvSearchResult))
        // Searching your own number marks the result 自己.
        waitUntil("yourself found") { search.findViewById<TextView>(R.id.tvSearchUserFriendState).text.toString() == "自己" }
        tap(search.findViewById(R.id.rlSearchResult))
        val mine = openNext(search, "your own page")
        waitUntil("your points", settled = true) { mine.findViewById<TextView>(R.id.tvUserCenterCoin).text.toString() == "12" }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.llUserCenterSet).visibility)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tvUserCenterAdd).visibility)
    }

    @Test
    fun myQrCodeCarriesMyUidAndIsSavedAsAnImage() {
        val me = olderLoggedIn(phone())
        val main = noticeTab()
        // The add menu on the notices tab, where select_three_ll is the entry that opens my QR
        // code.
        tap(main.findViewById(R.id.rlNoticeContactsAdd))
        tap(popup(R.id.select_three_ll))
        val qr = openNext(main, "my QR code")
        waitUntil("my profile", settled = true) { qr.findViewById<TextView>(R.id.nameTv).text.toString() == "小蛙" }
        val shown = (qr.findViewById<ImageView>(R.id.qrcode_iv).drawable as BitmapDrawable).bitmap
        // The code encodes UID: followed by the user's uid.
        assertEquals("UID:$me", read(shown))
        screenshot("old-friends-6-my-qrcode", qr)

        tap(qr.findViewById(R.id.llQrcodeSave))
        // select_one_ll is the save entry of the popup opened by llQrcodeSave.
        tap(popup(R.id.select_one_ll))
        val toast = latestToast()!!
        assertTrue(toast, toast.startsWith("已保存在本地文件夹:"))
        // The saved path is everything after the first colon of the toast.
        val saved = File(toast.substringAfter(":"))
        assertEquals("UID:$me", read(BitmapFactory.decodeFile(saved.path)))
    }

    @Test
    fun aCodePickedFromAnImageOpensTheUserOrJoinsTheTeam() {
        val me = olderLoggedIn(phone())
        val other = user("周八")
        // a user's code, scanned from the contacts' "+" menu, opens their page
        val contacts = contacts()
        tap(contacts.findViewById(R.id.rlContactsAdd))
        tap(popup(R.id.select_two_ll))
        // A code for another user is read from a picture through the scanner's gallery path.
        scan(contacts, code("UID:$other"))
        waitUntil("the user's page") { shadowOf(contacts).peekNextStartedActivity() != null }
        val page = shadowOf(contacts).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, page.component!!.className)
        // The page opens on the uid read from the code.
        assertEquals(other, page.getIntExtra("uid", 0))

        // a picked file that isn't a picture is an empty scan, and the scanner stays
        tap(contacts.findViewById(R.id.rlContactsAdd))
        tap(popup(R.id.select_two_ll))
        // The scanner is opened here directly, not through scan(), because it has to stay open for
        // the check below.
        val scanner = openNext(contacts, "the scanner")
        tap(scanner.findViewById(R.id.llCaptureImage))
        shadowOf(scanner).nextStartedActivity // the gallery
        pick(File(app.cacheDir, "note.txt").apply { writeText("不是图片") })
        waitUntil("the empty scan") { latestToast() == "扫描到内容为空！" }
        assertFalse(scanner.isFinishing)
    }

    /** the phone's address book as Android's contacts provider answers Phone.CONTENT_URI */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true

        /**
         * One row per entry of rows, filling only the requested columns: Phone.NUMBER gets the
         * number, display_name the name, and any other column "#". A null projection makes the !!
         * throw.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                rows.forEach { (name, number) ->
                    addRow(projection!!.map { if (it == Phone.NUMBER) number else if (it == "display_name") name else "#" })
                }
            }

        /**
         * The provider only answers queries: getType gives null, insert gives null, and delete and
         * update change nothing and report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Static, so a test can fill it before Robolectric creates the provider.
             */
            var rows = listOf<Pair<String, String>>()
        }
    }

    /**
     * The per-class counter behind phone(), kept across tests in one run.
     */
    companion object {
        private var phones = 0
    }
}
