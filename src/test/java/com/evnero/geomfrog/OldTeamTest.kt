/*
 * Drives the older team screens under Robolectric and checks each result twice: on screen, and in
 * the server's state as read back through api calls. The helpers board, invite and code make
 * server-side setup as if another device acted, while folder and members read the outcome back.
 * Each test logs in one user, opens a screen, taps through it, and follows each newly started
 * activity with openNext or routed. Replies come back asynchronously, so every check of a reply is
 * wrapped in waitUntil. phone gives every registered user a fresh number from the shared counter
 * in the companion object.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.folder.ui.folder.FolderActivity
import com.evnero.geomfrog.folder.ui.folder.FolderCoverActivity
import com.evnero.geomfrog.folder.ui.team.AddTeamFolderActivity
import com.evnero.geomfrog.folder.ui.team.FolderTeamCodeActivity
import com.evnero.geomfrog.folder.ui.team.InviteFolderMemberActivity
import com.evnero.geomfrog.folder.ui.team.OpenFolderTeamActivity
import com.evnero.geomfrog.folder.ui.team.TeamInviteCodeActivity
import com.evnero.geomfrog.folder.ui.team.TeamMemberActivity
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.main.ui.fragment.NoticeFragment
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The older team jobs: make a team of a board, its invite code and QR, join by code, members, and invitations among the notices. */
class OldTeamTest : OldAppTest() {

    /**
     * Pre-increments the counter and pads it to eight digits behind the prefix, so the first call
     * gives 133 followed by 00000001 and later calls never repeat a number within the run.
     */
    private fun phone() = "133%08d".format(++phones)

    /** a board of [owner]'s made on another device; a team board when [team] */
    private fun board(owner: Int, name: String, team: Boolean = true): Int {
        // Creates the board as the owner and takes the new id from data.folderId of the reply.
        val id = api("folders/addFolder", "uid" to owner, "name" to name)["data"].asJsonObject["folderId"].asInt
        // A transfer request with an empty value is the step that makes the board a team board.
        // With team = false the board stays personal, so its team row leads to the upgrade offer
        // instead of the member list.
        if (team) api("team/teamMember", "uid" to owner, "type" to "transfer", "value" to "", "folderId" to id)
        return id
    }

    /**
     * The board as uid sees it on the server; the teamFolder flag and the member list are both
     * read from here.
     */
    private fun folder(uid: Int, id: Int): JsonObject = api("folders/getFolder", "uid" to uid, "folderId" to id)["data"].asJsonObject

    /**
     * Member uids in the server's order. The tests compare this with lists that put the owner
     * first.
     */
    private fun members(uid: Int, id: Int) = folder(uid, id)["members"].asJsonArray.map { it.asJsonObject["uid"].asInt }

    /**
     * Asks the server for the board's current code with type get. Screen text, clipboard content
     * and QR content are all compared with this one value.
     */
    private fun code(uid: Int, id: Int) =
        api("team/invateCode", "uid" to uid, "type" to "get", "value" to "", "folderId" to id)["data"].asJsonObject["invitedCode"].asString

    /** [owner] invites [uid] from another device; with [joined], [uid] joins at once */
    private fun invite(owner: Int, id: Int, uid: Int, joined: Boolean = false) {
        // Leaves a pending invitation for uid, which is what shows among the notices. Only with
        // joined does uid also send join, becoming a member before any screen opens.
        api("team/teamMember", "uid" to owner, "type" to "invited", "value" to uid, "folderId" to id)
        if (joined) api("team/teamMember", "uid" to uid, "type" to "join", "value" to "", "folderId" to id)
    }

    /** the board screen, once it shows the board */
    private fun boardScreen(id: Int): FolderActivity = open(FolderActivity::class.java, Intent().putExtra("folderId", id)).also {
        // The team row turning visible is the sign that the board has loaded, so a later tap on it
        // finds a screen with its data.
        waitUntil("the board", settled = true) { it.findViewById<View>(R.id.llFolderTeam).visibility == View.VISIBLE }
    }

    /**
     * Reads only rows laid out as children, in display order; for the one- and two-row lists here
     * that is every row.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Lets pending main-looper work run first, so the popup opened by the last tap exists before
     * its content is searched. Fails on the !! if no popup was ever shown.
     */
    private fun popup(id: Int): View {
        idle()
        return shadowOf(app).latestPopupWindow!!.contentView.findViewById(id)
    }

    @Test
    fun theOwnerTurnsABoardIntoATeam() {
        val uid = olderLoggedIn(phone())
        // A personal board, so the team row leads to the upgrade offer.
        val id = board(uid, "设计图", team = false)
        val folder = boardScreen(id)
        tap(folder.findViewById(R.id.llFolderTeam))
        val offer = openNext(folder, "the team offer") as OpenFolderTeamActivity
        // Upgrading closes the offer and moves on to the invite screen with the same folderId.
        tap(offer.findViewById(R.id.tvOpenFolderUpdate))
        val invite = openNext(offer, "the invite screen") as InviteFolderMemberActivity
        assertEquals("已升级为团队图板！", latestToast())
        assertTrue(offer.isFinishing)
        assertEquals(id, invite.intent.getIntExtra("folderId", 0))
        // The server's flag shows the upgrade was saved, not only announced by the toast.
        assertTrue(folder(uid, id)["teamFolder"].asBoolean)
        screenshot("old-team-made", invite)
    }

    @Test
    fun theInviteCodeIsCopiedSharedAndShownAsAQrCode() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "施工图")
        val folder = boardScreen(id)
        tap(folder.findViewById(R.id.llFolderTeam))
        val team = openNext(folder, "the team") as TeamMemberActivity
        // The add button opens a popup: its second entry leads to the invite code, and further
        // down the third leads to the QR code.
        tap(team.findViewById(R.id.addRl))
        tap(popup(R.id.select_two_ll))
        val codeScreen = openNext(team, "the invite code") as TeamInviteCodeActivity
        val code = code(uid, id)
        // Waits until the screen shows exactly the code the server now holds.
        waitUntil("the code") { text(codeScreen.window.decorView, R.id.tvTeamInvaiteCode) == code }
        assertTrue(text(codeScreen.window.decorView, R.id.tvTeamInvaiteTime).endsWith("前)有效,过期请刷新"))
        tap(codeScreen.findViewById(R.id.tvTeamInvaiteCopy))
        // Copying puts the code behind a fixed prefix into the primary clip.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("团队码$code", clip.getItemAt(0).text.toString())
        tap(codeScreen.findViewById(R.id.llTeamInvateCodeShare))
        // The share screen is identified only by the class name of the routed intent.
        assertEquals("com.evnero.geomfrog.user.ui.app.ShareActivity", routed("the share screen").component!!.className)
        screenshot("old-team-code", codeScreen)

        tap(team.findViewById(R.id.addRl))
        tap(popup(R.id.select_three_ll))
        val qr = openNext(team, "the QR code") as FolderTeamCodeActivity
        val image = qr.findViewById<ImageView>(R.id.qrcode_iv)
        waitUntil("the QR code") { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Copies the bitmap into ARGB ints in row order, with stride equal to the width, as
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells ZXing the image holds nothing but the code, which holds for a
        // generated bitmap and spares it from searching for the code.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true))
        // The QR text is the code behind the GEOMFROG_ADDTEAM: prefix, the same form the join
        // screen's scanner accepts further down.
        assertEquals("GEOMFROG_ADDTEAM:$code", read.text)
    }

    @Test
    fun aUserJoinsATeamByItsCode() {
        // The owner is only registered; the user who joins is the one logged in on this device.
        val owner = registered(phone())
        val id = board(owner, "样板间")
        val uid = olderLoggedIn(phone())
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.llTabCenter))
        // The join entry sits in the popup of the centre tab.
        tap(popup(R.id.llMenuFour))
        val join = openNext(main, "the join screen") as AddTeamFolderActivity
        // Entered in lower case, so the join has to accept the code whatever its case.
        join.findViewById<EditText>(R.id.etTeamFolderCode).setText(code(owner, id).lowercase())
        tap(join.findViewById(R.id.addRl))
        val joined = openNext(join, "the joined board") as FolderActivity
        assertEquals("已加入团队图版！", latestToast())
        assertEquals(id, joined.intent.getIntExtra("folderId", 0))
        assertTrue(join.isFinishing)
        // The joiner is added after the owner.
        assertEquals(listOf(owner, uid), members(owner, id))
    }

    @Test
    fun theOwnerRemovesAMember() {
        val uid = olderLoggedIn(phone())
        val member = registered(phone())
        val id = board(uid, "效果图")
        // The member joins on the server before the screen opens, so the list starts with two
        // rows.
        invite(uid, id, member, joined = true)
        val folder = boardScreen(id)
        tap(folder.findViewById(R.id.llFolderTeam))
        val team = openNext(folder, "the team") as TeamMemberActivity
        val list = team.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both rows, and for the creator's role label on the first, so the indexing
        // below knows which row is whose.
        waitUntil("the members", settled = true) { list.childCount == 2 && text(rows(list)[0], R.id.tvTeamMemberRole) == "(创建者)" }
        // The owner's own row has no remove control.
        assertEquals(View.GONE, rows(list)[0].findViewById<View>(R.id.rlTeamMemberExit).visibility)
        screenshot("old-team-members", team)
        // Tapped by the owner on the member's row, the exit control removes that member after a
        // confirmation dialog.
        tap(rows(list)[1].findViewById(R.id.rlTeamMemberExit))
        val dialog = latestDialog()!!
        assertEquals("确定要移除该成员吗？", text(dialog.window!!.decorView, R.id.pop_select_title))
        tap(dialog.findViewById(R.id.pop_select_right))
        waitUntil("the member gone", settled = true) { list.childCount == 1 }
        assertEquals(listOf(uid), members(uid, id))
        // Removing someone else keeps the team screen open; compare leaving, which closes it.
        assertFalse(team.isFinishing)
    }

    @Test
    fun anInvitationAmongTheNoticesIsAccepted() {
        val owner = registered(phone())
        val id = board(owner, "会议室")
        val uid = olderLoggedIn(phone())
        // Without join, the invitation stays pending and becomes the user's single notice.
        invite(owner, id, uid)
        val main = open(MainActivity::class.java)
        // The third tab holds the notices.
        tap(main.findViewById(R.id.clTabThree))
        val list = main.findViewById<RecyclerView>(R.id.rvNoticeList)
        waitUntil("the invitation", settled = true) { list.childCount == 1 }
        val row = rows(list)[0]
        assertEquals("邀请你加入图板", text(row, R.id.tvItemDesc))
        assertEquals("会议室", text(row, R.id.tvFolderDiscoveryName))
        assertEquals("加入", text(row, R.id.tvItemResult))
        // The row's result control answers the invitation with a join.
        tap(row.findViewById(R.id.tvItemResult))
        waitUntil("the join", settled = true) { latestToast() == "你已加入该团队图板" }
        assertEquals(listOf(owner, uid), members(owner, id))
        // the tap marks the notice twice, seen and done, and the row shows whichever answer came
        // last; the list as the server keeps it shows it joined
        main.supportFragmentManager.fragments.filterIsInstance<NoticeFragment>().single().refresh()
        waitUntil("the joined invitation", settled = true) { list.childCount == 1 && text(rows(list)[0], R.id.tvItemResult) == "已加入" }
        screenshot("old-team-notice", main)

        // The centre of the row routes to the board's cover, which receives type 1.
        tap(rows(list)[0].findViewById(R.id.clFolderCenter))
        val cover = open(routed("the board's cover")) as FolderCoverActivity
        assertEquals(1, cover.intent.getIntExtra("type", 0))
        // As a member, the user now sees enter on the cover while join stays hidden.
        waitUntil("the enter button") { cover.findViewById<View>(R.id.tvFolderCoverCome).visibility == View.VISIBLE }
        assertEquals(View.GONE, cover.findViewById<View>(R.id.tvFolderCoverAdd).visibility)
    }

    @Test
    fun codesAreCheckedTypedOrScanned() {
        val uid = olderLoggedIn(phone())
        val mine = board(uid, "我的团队")
        val other = registered(phone())
        val theirs = board(other, "别人的团队")
        // Opened directly, without the main screen's popup.
        val join = open(AddTeamFolderActivity::class.java)
        val field = join.findViewById<EditText>(R.id.etTeamFolderCode)
        // An empty field is refused at once, with no wait for a reply.
        tap(join.findViewById(R.id.addRl))
        assertEquals("请输入邀请码！", latestToast())
        // A well-formed code that no board has; the refusal arrives asynchronously.
        field.setText("AAAA2222")
        tap(join.findViewById(R.id.addRl))
        waitUntil("the refusal") { latestToast() == "邀请码错误或已过期!" }
        // The code of the user's own board only earns a toast, and membership is unchanged.
        field.setText(code(uid, mine))
        tap(join.findViewById(R.id.addRl))
        waitUntil("the answer") { latestToast() == "你已经加入该图板了!" }
        assertEquals(listOf(uid), members(uid, mine))

        // the scanner hands back what it read: only a team's QR code counts
        fun scanned(text: String) {
            // Taps the scanner entry, discards the first started activity, then answers the
            // activity started for a result with RESULT_OK and the text under result, as a
            // scanner's reply would.
            tap(join.findViewById(R.id.llAddTeamFolderScanner))
            shadowOf(join).nextStartedActivity // the camera's scanner, which hands back:
            // The answer must name the intent of the request started for a result, or the screen
            // would not match it to that request.
            val scan = shadowOf(join).nextStartedActivityForResult
            shadowOf(join).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("result", text))
        }
        // Text without the team prefix is rejected with a toast and no join.
        scanned("https://example.org/")
        assertEquals("扫描到无效的二维码！", latestToast())
        // Another user's real code makes the user join and opens that board.
        scanned("GEOMFROG_ADDTEAM:" + code(other, theirs))
        assertEquals(theirs, (openNext(join, "the joined board") as FolderActivity).intent.getIntExtra("folderId", 0))
        assertEquals(listOf(other, uid), members(other, theirs))
    }

    @Test
    fun aMemberLeavesButRemovesNoOne() {
        val owner = registered(phone())
        val id = board(owner, "材料库")
        val uid = olderLoggedIn(phone())
        // This time the logged-in user is the member, not the owner.
        invite(owner, id, uid, joined = true)
        val folder = boardScreen(id)
        tap(folder.findViewById(R.id.llFolderTeam))
        val team = openNext(folder, "the team") as TeamMemberActivity
        val list = team.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the members", settled = true) { list.childCount == 2 && text(rows(list)[0], R.id.tvTeamMemberRole) == "(创建者)" }
        // the owner's row offers no exit to a member; the member's own row does
        assertEquals(View.GONE, rows(list)[0].findViewById<View>(R.id.rlTeamMemberExit).visibility)
        // On the member's own row, the same exit control means leaving, and it asks with a
        // different confirmation.
        tap(rows(list)[1].findViewById(R.id.rlTeamMemberExit))
        val dialog = latestDialog()!!
        assertEquals("确定要退出该团队图板吗？", text(dialog.window!!.decorView, R.id.pop_select_title))
        tap(dialog.findViewById(R.id.pop_select_right))
        // Leaving closes the team screen.
        waitUntil("the leave") { team.isFinishing }
        assertEquals("已退出该文件版!", latestToast())
        assertEquals(listOf(owner), members(owner, id))
        // the board screen closes too
        val asked = shadowOf(folder).nextStartedActivityForResult
        shadowOf(folder).receiveResult(asked.intent, shadowOf(team).resultCode, shadowOf(team).resultIntent)
        assertTrue(folder.isFinishing)
    }

    @Test
    fun anInvitationIsAcceptedFromTheBoardsCover() {
        val owner = registered(phone())
        val id = board(owner, "样品间")
        val uid = olderLoggedIn(phone())
        invite(owner, id, uid)
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.clTabThree))
        val list = main.findViewById<RecyclerView>(R.id.rvNoticeList)
        waitUntil("the invitation", settled = true) { list.childCount == 1 }
        // Before answering, the user opens the invitation's board cover from the row.
        tap(rows(list)[0].findViewById(R.id.clFolderCenter))
        val cover = open(routed("the board's cover")) as FolderCoverActivity
        // Not yet a member: the cover offers join and hides enter.
        waitUntil("the join button") { cover.findViewById<View>(R.id.tvFolderCoverAdd).visibility == View.VISIBLE }
        assertEquals(View.GONE, cover.findViewById<View>(R.id.tvFolderCoverCome).visibility)
        tap(cover.findViewById(R.id.tvFolderCoverAdd))
        // Joining swaps the two buttons.
        waitUntil("the join") { cover.findViewById<View>(R.id.tvFolderCoverCome).visibility == View.VISIBLE }
        assertEquals("你已加入该团队图板", latestToast())
        assertEquals(listOf(owner, uid), members(owner, id))
        tap(cover.findViewById(R.id.tvFolderCoverCome))
        assertEquals(id, (openNext(cover, "the board") as FolderActivity).intent.getIntExtra("folderId", 0))
    }

    companion object {
        /**
         * JUnit builds a new test object for each test method, so only a companion counter keeps
         * phone numbers unique across tests.
         */
        private var phones = 0
    }
}
