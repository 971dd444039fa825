/*
 * Tests notices, friends, team joins, QR codes and shared files through the real screens under
 * Robolectric. A second user's actions are made through api and server calls, and results are read
 * back from the server. Every main screen is built from a Robolectric controller kept in started,
 * and the After hook pauses, stops and destroys each one. That hook also disconnects the default
 * web socket and closes the camera driver when one exists. The navigation helpers build on each
 * other: contacts opens the notice tab first, and scanner goes through contacts. QR codes come
 * from the app's EncodingHandler and are either decoded from a bitmap or shown to the camera as a
 * preview frame.
 */
package com.evnero.geomfrog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evnero.geomfrog.view.ui.user.center.UserCenterActivity
import com.evnero.geomfrog.zing.activity.CaptureActivity
import com.evnero.geomfrog.zing.activity.ScannerResultActivity
import com.evnero.geomfrog.zing.camera.CameraManager
import com.evnero.geomfrog.zing.util.DecodeHandler
import com.evnero.geomfrog.zing.util.EncodingHandler
import com.evnero.geomfrog.view.ui.lib.card.ShowSingleCardActivity
import com.google.zxing.RGBLuminanceSource
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.ByteArrayOutputStream
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.model.bean.MessageBean
import com.evnero.geomfrog.model.bean.type.MessageType
import com.evnero.geomfrog.view.adapter.MessageAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.folder.preview.FolderPreviewActivity
import com.evnero.geomfrog.view.ui.lib.share.ShareFolderActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionNoticeActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.zhangke.websocket.WebSocketHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Notices, friends, team invites, QR codes and files shared with the user. */
class SocialTest : AppTest() {

    /**
     * Controllers of every main screen main() built during this test, in order; started.last() is
     * the newest.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closeMainScreens() {
        // Drives each screen down to destroy, so that none keeps running into the next test.
        started.forEach { it.pause().stop().destroy() }
        WebSocketHandler.getDefault().disConnect()
        // The safe call covers tests in which no camera manager exists.
        CameraManager.get()?.closeDriver()
    }

    /**
     * Lets the search test look a user up by phone.
     */
    private val phoneOf = HashMap<Int, String>()

    /** registers a user at the server; with [login], its uid is stored as a logged-in app has it */
    private fun user(name: String, login: Boolean = false): Int {
        // Pre-increments the companion counter, so the first user gets 137 followed by 00000001.
        val phone = "137%08d".format(++phones)
        val uid = registered(phone)
        phoneOf[uid] = phone
        // Sets the display name the screens show.
        api("account/setProfiles", "uid" to uid, "type" to "username", "value" to name)
        // Only with login does GlobalData change; other users exist on the server alone.
        if (login) GlobalData.uid = uid
        return uid
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the controller is kept
     * for teardown.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()

    /** the main screen on its notice tab, once msg/message's list shows [count] notices (null: any) */
    private fun notices(count: Int?): RecyclerView {
        val main = main()
        tap(main.binding.llTabNotice)
        idle()
        var list: RecyclerView? = null
        // Looks the list up again on every poll, since the fragment's view may not exist yet. A
        // null count accepts any list that has an adapter.
        waitUntil("the notices") { list = main.findViewById(R.id.rvNoticeList); list?.adapter?.let { count == null || it.itemCount == count } == true }
        return list!!
    }

    /** the contacts screen, opened from the notice tab */
    private fun contacts(): Activity {
        notices(null)
        // The main screen that notices() just built.
        val main = started.last().get()
        tap(main.findViewById(R.id.llNoticeContactsAdd))
        return follow(main)
    }

    /** the scanner, opened from contacts' add-a-friend screen, with a camera and its surface */
    private fun scanner(): CaptureActivity {
        cameraAndSound()
        // Registers camera 0 so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val contacts = contacts()
        tap(contacts.findViewById(R.id.llContactsAdd))
        val add = follow(contacts)
        tap(add.findViewById(R.id.llAddFriendScanner))
        val capture = follow(add) as CaptureActivity
        // The surface callback is called by hand, since nothing else calls it in these tests.
        capture.surfaceCreated(capture.findViewById<SurfaceView>(R.id.surfaceView).holder)
        idle()
        return capture
    }

    /** the device's camera permission and beep (the host's media player knows no sounds) */
    private fun cameraAndSound() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Every media file reports a 200 ms duration and no preparation delay, so the beep's
        // player can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    /** the text of the QR code in [bitmap], read with ZXing */
    private fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Decodes through the app's own DecodeHandler, so the check follows the app's decoding.
        return DecodeHandler.decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    /** shows [bitmap] to the scanner's camera as one NV21 preview frame */
    private fun showToCamera(bitmap: Bitmap) {
        // The private camera field of CameraManager is reached by reflection to feed its preview
        // callback.
        val camera = CameraManager::class.java.getDeclaredField("camera").apply { isAccessible = true }
            .get(CameraManager.get()) as Camera
        // The preview size matches the bitmap, so the frame's width and height match what the
        // decoder expects.
        camera.parameters = camera.parameters.apply { setPreviewSize(bitmap.width, bitmap.height) }
        // NV21 size is a full luma plane plus half as much chroma: 300×300 gives 90,000 + 45,000 =
        // 135,000 bytes. Filling with 128 leaves the chroma neutral.
        val frame = ByteArray(bitmap.width * bitmap.height * 3 / 2) { 128.toByte() }
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val c = bitmap.getPixel(x, y)
            // Luma with weights 0.299, 0.587 and 0.114 in integer thousandths: black gives 0 and
            // white 255, stored by toByte as -1.
            frame[y * bitmap.width + x] = ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
    }

    /** the view [id] in the popup shown last */
    private fun popup(id: Int): View {
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        // Checking that the popup is showing catches a stale popup left from an earlier tap.
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    private fun friends(uid: Int) = api("social/myFriends", "uid" to uid, "type" to "get", "value" to "")
        .getAsJsonArray("data").map { it.asJsonObject }

    private fun befriend(a: Int, b: Int) {
        // b answers a's request with add, which makes them friends; each side also gets a notice.
        api("social/myFriends", "uid" to a, "type" to "request", "value" to b)
        api("social/myFriends", "uid" to b, "type" to "add", "value" to a)
    }

    /**
     * Creates a team folder directly, with no upgrade step.
     */
    private fun teamFolder(owner: Int, name: String) = api("team/addFolder", "uid" to owner, "name" to name, "parentId" to 0,
        "rootId" to 0, "cover" to "", "desc" to "", "labels" to "", "layout" to "1").getAsJsonObject("data")["folderId"].asInt

    /**
     * Ids of the folders in uid's team space, first page of 20.
     */
    private fun teamSpace(uid: Int) = api("folders/getMyspace", "uid" to uid, "type" to "team", "page" to 0, "pageSize" to 20)
        .getAsJsonObject("data").getAsJsonArray("folders").map { it.asJsonObject["folderId"].asInt }

    /**
     * Cast to MessageAdapter; fails if the list uses another adapter.
     */
    private fun messages(list: RecyclerView) = (list.adapter as MessageAdapter).data

    /** the row of the notice titled [title], bound on the screen */
    private fun row(list: RecyclerView, title: String): View {
        // indexOfFirst gives -1 for an unknown title, and the holder lookup then fails on the !!.
        // Scrolling first binds the row, so its holder exists.
        val position = messages(list).indexOfFirst { it.title == title }
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** the server's notices of [uid], newest first */
    private fun serverNotices(uid: Int) = api("msg/message", "uid" to uid, "type" to "get", "msgid" to "", "value" to "")
        .getAsJsonArray("data").map { it.asJsonObject }

    @Test
    fun noticesAreListedReadMarkedAndOpenTheirTargets() {
        val me = user("青蛙", login = true)
        val friend = user("蝌蚪")
        api("social/myFriends", "uid" to friend, "type" to "request", "value" to me)
        // Four seeded notices, one of each kind, each naming its target in its JSON extras; with
        // the friend's request they make the five listed.
        server.addMessage(me, MessageType.Folder, "文件板", "", """{"extType":6,"folderId":7,"rootId":7,"foldername":"旅行"}""")
        server.addMessage(me, MessageType.Team_Invite, "邀请", "", """{"extType":18,"folderId":8,"rootId":8,"foldername":"团队"}""")
        server.addMessage(me, MessageType.Share, "分享文件板", "", """{"folderId":9,"foldername":"菜谱","foldercover":"c9"}""")
        // The extends field is itself a JSON string nested inside the extras, and it carries the
        // theme id.
        server.addMessage(me, MessageType.Common, "订阅", "更新:3", """{"extType":111,"foldername":"花","extends":"{\"themeid\":\"t1\",\"title\":\"春\"}"}""")
        val list = notices(5)
        // shown as read at the server once listed
        waitUntil("read") { serverNotices(me).all { it["read_status"].asBoolean } }

        // the friend request: accepted, marked, and shown so after the refresh
        val request = row(list, "好友申请")
        assertEquals("蝌蚪", text(request, R.id.tvItemUserName))
        // Accepts the friend's request from its row.
        tap(request.findViewById<View>(R.id.tvItemOk))
        // Waits until the refreshed message data gives the request an other_status of 1.
        waitUntil("accepted") { messages(list).firstOrNull { it.title == "好友申请" }?.other_status == 1 }
        assertEquals("已添加", text(row(list, "好友申请"), R.id.tvItemContent))
        // The friend's list on the server now holds just the user.
        assertEquals(listOf(me), friends(friend).map { it["uid"].asInt })

        // each other kind opens its target
        val main = started.last().get()
        // Taps the row, or a view inside it when click is given, then takes, and so consumes, the
        // next intent the main screen started.
        fun opened(title: String, click: Int? = null): Intent {
            val row = row(list, title)
            if (click == null) tap(row) else tap(row.findViewById<View>(click))
            idle()
            return shadowOf(main).nextStartedActivity
        }
        // A folder notice opens the folder centre with its folderId.
        opened("文件板", R.id.llItemFolder).let {
            assertEquals(FolderCenterActivity::class.java.name, it.component!!.className)
            assertEquals(7, it.getIntExtra("folderId", 0))
        }
        // A team invite opens the folder preview.
        opened("邀请", R.id.rlItemFolder).let {
            assertEquals(FolderPreviewActivity::class.java.name, it.component!!.className)
            assertEquals(8, it.getIntExtra("folderId", 0))
        }
        // A share hands its folders over in ShareFolderActivity.folders, not in the intent.
        opened("分享文件板").let {
            assertEquals(ShareFolderActivity::class.java.name, it.component!!.className)
            assertEquals(listOf(9), ShareFolderActivity.folders.map { f -> f.folderId })
        }
        // A subscription notice opens its screen with the themeid taken from the nested JSON.
        opened("订阅").let {
            assertEquals(SubscriptionNoticeActivity::class.java.name, it.component!!.className)
            assertEquals("t1", it.getStringExtra("themeId"))
        }
    }


    @Test
    fun aSystemNoticeWithoutTextIsListed() {
        val me = user("青蛙", login = true)
        server.addMessage(me, MessageType.Common, "系统通知", null, null)
        // A null body shows as empty text.
        assertEquals("", text(row(notices(1), "系统通知"), R.id.tvItemContent))
    }

    @Test
    fun aFriendIsFoundByPhoneAskedAndAccepted() {
        val me = user("青蛙", login = true)
        val other = user("蝌蚪")
        val contacts = contacts()
        tap(contacts.findViewById(R.id.llContactsAdd))
        val add = follow(contacts)
        tap(add.findViewById(R.id.llAddFriendSearch))
        val search = follow(add)
        // Searches by the phone kept in phoneOf.
        search.findViewById<EditText>(R.id.etSearchPhoneNumber).setText(phoneOf[other])
        tap(search.findViewById(R.id.tvSearchResult))
        val list = search.findViewById<RecyclerView>(R.id.rvList)
        // Waits for one item and a bound holder, since only then can the row be read.
        waitUntil("the found user's row", settled = true) { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val found = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("蝌蚪", text(found, R.id.tvSearchUserName))
        tap(found.findViewById<View>(R.id.tvSearchUserFriendState))
        waitUntil("the request") { latestToast() == "已发送好友添加请求，等待对方确认！" }

        // the other user gets the request and accepts it; the user's page then offers remark and delete
        val request = serverNotices(other).single()
        // The request reaches the other user as their single notice, of type 2, with the user as
        // creator.
        assertEquals(2, request["msgType"].asInt)
        assertEquals(me, request.getAsJsonObject("creatorInfo")["uid"].asInt)
        api("social/myFriends", "uid" to other, "type" to "add", "value" to me)
        // Accepting on the server gives the user a newest notice of type 3.
        assertEquals(3, serverNotices(me).first()["msgType"].asInt)
        tap(found)
        val center = follow(search)
        // On the friend's page, remark is offered and add is hidden once the server confirms the
        // friendship.
        waitUntil("the friend check and the user's info") { center.findViewById<View>(R.id.tvUserCenterMark).visibility == View.VISIBLE &&
            center.findViewById<View>(R.id.tvUserCenterAdd).visibility == View.GONE &&
            text(center.window.decorView, R.id.tvUserCenterName) == "蝌蚪" }
    }

    @Test
    fun friendsAreRemarkedAndDeletedInTheContacts() {
        val me = user("青蛙", login = true)
        val other = user("蝌蚪")
        befriend(other, me)
        val contacts = contacts()
        val list = contacts.findViewById<RecyclerView>(R.id.rvContactsList)
        waitUntil("the friends") { list.adapter!!.itemCount == 1 }
        // Lets the list bind its first holder before it is long-pressed.
        idle()
        longTap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The long-press popup's first entry edits the remark.
        tap(popup(R.id.llDialogOne))
        (popup(R.id.etPopupInput) as EditText).setText("小蝌蚪")
        tap(popup(R.id.tvPopupRight))
        waitUntil("the remark") {
            list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0)?.itemView?.let { text(it, R.id.item_name) } == "小蝌蚪"
        }
        // The remark is stored on the server, not only shown.
        assertEquals("小蝌蚪", friends(me).single()["remark"].asString)

        longTap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The second entry deletes the friend after a confirmation.
        tap(popup(R.id.llDialogTwo))
        tap(popup(R.id.tvPopupRight))
        // The empty-list image appears once the only friend is gone.
        waitUntil("the deletion") { contacts.findViewById<View>(R.id.ivNotice).visibility == View.VISIBLE }
        // Deletion reaches both sides; the other user's list is empty too.
        assertTrue(friends(other).isEmpty())
    }

    @Test
    fun aRemarkSetOnAFriendsPageShowsThere() {
        val me = user("青蛙", login = true)
        befriend(user("蝌蚪"), me)
        val contacts = contacts()
        val list = contacts.findViewById<RecyclerView>(R.id.rvContactsList)
        waitUntil("the friends") { list.adapter!!.itemCount == 1 }
        idle()
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val center = follow(contacts)
        // Waits for the friend check that shows the remark button.
        waitUntil("the friend check", settled = true) { center.findViewById<View>(R.id.tvUserCenterMark).visibility == View.VISIBLE }
        tap(center.findViewById(R.id.tvUserCenterMark))
        (popup(R.id.etPopupInput) as EditText).setText("小蝌蚪")
        tap(popup(R.id.tvPopupRight))
        // The friend's name on the page is replaced by the remark.
        waitUntil("the remark") { text(center.window.decorView, R.id.tvUserCenterName) == "小蝌蚪" }
        screenshot("social-user-remark", center)
    }

    @Test
    fun myQrCodeShowsMyUidAndIsSavedAsAnImage() {
        val me = user("青蛙", login = true)
        val saved = ByteArrayOutputStream()
        // Catches what the app writes to Downloads item 1, so the saved image can be decoded.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
        val main = main()
        // The storage figure shows user info has loaded before the Mine tab opens.
        waitUntil("storage") { GlobalData.totalStorageZoom > 0 }
        tap(main.binding.llTabMine)
        idle()
        tap(main.findViewById(R.id.llMineQrcode))
        val qr = follow(main)
        waitUntil("my name") { text(qr.window.decorView, R.id.tvUserQrName) == "青蛙" }
        // The QR code holds UID: followed by the user's uid.
        assertEquals("UID:$me", decode((qr.findViewById<ImageView>(R.id.ivUserQrImage).drawable as BitmapDrawable).bitmap))
        tap(qr.findViewById(R.id.llUserQrMore))
        // The first entry of the more popup saves the image.
        tap(popup(R.id.select_one_ll))
        idle()
        assertEquals("已保存在手机 Download/GeomFrog 文件夹下", latestToast())
        // The saved bytes decode back to the same text.
        assertEquals("UID:$me", decode(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())))
    }

    @Test
    fun aScannedUidCodeAsksThatUserToBeAFriend() {
        val me = user("青蛙", login = true)
        val other = user("蝌蚪")
        scanner()
        // the other user's code, as the camera sees it on their screen
        showToCamera(EncodingHandler.createQRCode("UID:$other", 300))
        // Scanning a non-friend's code sends a friend request with no further tap.
        waitUntil("the request") { latestToast() == "已发送好友添加请求，等待对方确认！" }
        assertEquals(me, serverNotices(other).single().getAsJsonObject("creatorInfo")["uid"].asInt)
    }

    @Test
    fun aTeamFolderIsJoinedFromAnInviteNoticeOrAScannedCode() {
        val me = user("青蛙", login = true)
        val owner = user("蝌蚪")
        val first = teamFolder(owner, "旅行团")
        api("team/teamMember", "uid" to owner, "folderId" to first, "type" to "invited", "value" to me)
        val list = notices(1)
        // The invite row names the team folder.
        assertEquals("旅行团", text(row(list, "邀请你加入团队文件板"), R.id.tvItemFolderName))
        // the invite opens the folder's preview, which offers the invited user to join
        tap(row(list, "邀请你加入团队文件板").findViewById<View>(R.id.rlItemFolder))
        idle()
        val preview = followIntent(shadowOf(started.last().get()).nextStartedActivity) as FolderPreviewActivity
        // The preview offers join to the invited user. It is then closed, so the row's own join
        // can be tried next.
        waitUntil("the preview") { preview.binding.tvFolderCoverAdd.visibility == View.VISIBLE }
        preview.finish()
        tap(row(list, "邀请你加入团队文件板").findViewById<View>(R.id.tvItemOk))
        // Joining from the notice also marks it on the server.
        waitUntil("the join") { latestToast() == "加入成功！" }
        waitUntil("the mark") { serverNotices(me).single()["other_status"].asInt == 1 }
        assertEquals(listOf(first), teamSpace(me))

        // the owner shows a second folder's invite code; the user scans it and joins
        val second = teamFolder(owner, "读书会")
        // Takes the second folder's current code from the server.
        val code = api("team/invitedCode", "uid" to owner, "folderId" to second, "type" to "get", "value" to "")
            .getAsJsonObject("data")["invitedCode"].asString
        // A fresh scanner for the second folder's code.
        val capture = scanner()
        showToCamera(EncodingHandler.createQRCode("GEOMFROG_ADDTEAM:$code", 300))
        // A popup asks the user to confirm the folder the code found.
        waitUntil("the folder found") { shadowOf(app).latestPopupWindow?.isShowing == true }
        tap(popup(R.id.tvPopupRight))
        waitUntil("the folder opened") { shadowOf(capture).peekNextStartedActivity() != null }
        // Joining opens the folder centre for the second folder, and the team space then holds
        // both folders.
        val folder = nextStarted(capture)!!
        assertEquals(FolderCenterActivity::class.java.name, folder.component!!.className)
        assertEquals(second, folder.getIntExtra("folderId", 0))
        assertEquals(setOf(first, second), teamSpace(me).toSet())
    }

    @Test
    fun filesSharedWithMeAreSavedIntoMyLibrary() {
        val me = user("青蛙", login = true)
        val friend = user("蝌蚪")
        befriend(friend, me)
        // An 8×8 png card whose 64 bytes run from 0 to 63.
        val card = server.addCard(friend, 0, "荷花.png", "png", ByteArray(64) { it.toByte() }, 8, 8)
        api("share/share", "uid" to friend, "targetId" to me, "title" to "分享文件", "type" to "file", "value" to card)
        val recipes = api("folders/addFolder", "uid" to friend, "name" to "菜谱", "parentId" to 0, "rootId" to 0, "desc" to "",
            "labels" to "", "layout" to "1").getAsJsonObject("data")["folderId"].asInt
        api("share/share", "uid" to friend, "targetId" to me, "title" to "分享文件板", "type" to "folder", "value" to recipes)
        val mine = api("folders/addFolder", "uid" to me, "name" to "收藏", "parentId" to 0, "rootId" to 0, "desc" to "",
            "labels" to "", "layout" to "1").getAsJsonObject("data")["folderId"].asInt
        // Three notices: the friend's request and the two shares.
        val list = notices(3)
        // 保存 a share: pick my folder, and what was shared is copied into it
        fun save(title: String) {
            // Opens the share screen from the row; the next step confirms whose share it is.
            tap(row(list, title))
            idle()
            val share = follow(started.last().get())
            assertEquals("蝌蚪的分享", text(share.window.decorView, R.id.tvUserName))
            tap(share.findViewById(R.id.llFolderSave))
            // Saving starts a folder picker for a result.
            val pick = nextStarted(share)!!
            val lib = followIntent(pick)
            val folders = lib.findViewById<RecyclerView>(R.id.rvList)
            // Only the folder the user made, named here, is offered.
            waitUntil("my folders") { folders.adapter?.itemCount == 1 }
            idle()
            tap(folders.findViewHolderForAdapterPosition(0)!!.itemView)
            val folder = follow(lib)
            // Confirms the folder chosen in the picker.
            tap(folder.findViewById(R.id.tvSelectLibOk))
            // Hands the picker's result back to the share screen, as the system would on return;
            // null data is enough here.
            shadowOf(share).receiveResult(pick, Activity.RESULT_OK, null)
        }
        save("分享文件")
        waitUntil("the copy") { latestToast() == "复制成功！" }
        val saved = api("folders/getFolder", "uid" to me, "folderId" to mine, "page" to 0, "pageSize" to 20, "sort" to "")
            .getAsJsonObject("data").getAsJsonArray("cards").single().asJsonObject
        assertEquals("荷花.png", saved["name"].asString)
        // The copy belongs to the user, not to the friend who made the card.
        assertEquals(me, saved["creatorID"].asInt)
        // a shared folder is copied under mine, though I am no member of it
        save("分享文件板")
        fun nodes() = api("folders/getFolder", "uid" to me, "folderId" to mine, "page" to 0, "pageSize" to 20, "sort" to "")
            .getAsJsonObject("data").getAsJsonArray("nodes")
        // The shared folder appears as one node under the user's folder.
        waitUntil("the folder copied") { nodes().size() == 1 }
        assertEquals("菜谱", nodes().single().asJsonObject["name"].asString)
    }

    @Test
    fun scannedCodesAreRoutedByTheirPrefix() {
        val me = user("青蛙", login = true)
        val friend = user("蝌蚪")
        befriend(friend, me)
        cameraAndSound()
        // onScanSuccess is called directly with the text, so no camera is involved.
        fun scanned(text: String): CaptureActivity = start(CaptureActivity::class.java).also { it.onScanSuccess(text) }
        fun opened(text: String): Intent {
            val capture = scanned(text)
            waitUntil(text) { shadowOf(capture).peekNextStartedActivity() != null }
            return shadowOf(capture).nextStartedActivity
        }
        // a friend's code: the server answers "already friends", and the friend's page opens
        opened("UID:$friend").let {
            assertEquals(UserCenterActivity::class.java.name, it.component!!.className)
            assertEquals(friend, it.getIntExtra("uid", 0))
        }
        // The FILE: prefix carries JSON naming a card, which opens that card.
        opened("""FILE:{"type":"card","folderId":3,"cardId":5}""").let {
            assertEquals(ShowSingleCardActivity::class.java.name, it.component!!.className)
            assertEquals(5, it.getIntExtra("cardId", 0))
        }
        // A web link goes out as ACTION_VIEW with the text as its data.
        opened("https://example.org/a").let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/a", it.dataString)
        }
        // Any other text opens the result screen with the text under value.
        opened("你好").let {
            assertEquals(ScannerResultActivity::class.java.name, it.component!!.className)
            assertEquals("你好", it.getStringExtra("value"))
        }
        // a team code no folder has
        scanned("GEOMFROG_ADDTEAM:NOSUCHCODE")
        // An unknown team code only produces a toast.
        waitUntil("the refusal") { latestToast() == "邀请码错误" }
    }

    companion object {
        /**
         * JUnit makes a new test object per test method, so this counter lives in the companion to
         * keep phones unique across tests.
         */
        private var phones = 0
    }
}
