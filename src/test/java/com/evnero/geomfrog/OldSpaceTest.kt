/*
 * Drives the older space and board screens under Robolectric against the test server, and checks
 * both what the screens show and what the server stores afterwards. Private helpers make boards
 * directly through api, open MainActivity with its single SpaceFragment, read list rows by their
 * title text, and tap dialog menu entries found by their visible text. Each test makes users with
 * fresh phone numbers from the companion counter, seeds server state, opens screens and waits for
 * the list to match before acting. Results are read back through folders/getFolder, where identity
 * 3 or 4 and ErrorCode 30004 show collecting, leaving, uncollecting or deleting.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.common.activity.EditContentActivity
import com.evnero.geomfrog.common.adapter.SpaceGridAdapter
import com.evnero.geomfrog.folder.ui.folder.CreateFolderActivity
import com.evnero.geomfrog.folder.ui.folder.FolderActivity
import com.evnero.geomfrog.folder.ui.folder.FolderDiscoveryActivity
import com.evnero.geomfrog.folder.ui.folder.FolderSetActivity
import com.evnero.geomfrog.folder.ui.folder.SpaceFragment
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.model.bean.type.MessageType
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** My space and the boards in it (the older generation): list, badges, create, sub-boards, settings and collecting. */
class OldSpaceTest : OldAppTest() {

    /**
     * Builds "131" plus the counter padded to eight digits, so the first call gives 13100000001.
     * The counter lives in the companion object, so it is not reset when JUnit makes a fresh
     * instance for each test.
     */
    private fun phone() = "131%08d".format(++phones)

    /** a board of [uid]'s, made as another of the user's devices would; returns its id */
    private fun board(uid: Int, name: String, team: Boolean = false, parentId: Int = 0): Int =
        api(if (team) "team/addFolder" else "folders/addFolder", "uid" to uid, "name" to name, "parentId" to parentId,
            "rootId" to 0, "labels" to "", "layout" to 0, "desc" to "").getAsJsonObject("data")["folderId"].asInt

    /** the folder as the older screens get it */
    private fun folder(uid: Int, id: Int): JsonObject = api("folders/getFolder", "uid" to uid, "folderId" to id, "page" to 0)

    /**
     * single() throws if the fragment manager holds no SpaceFragment or more than one, so a test
     * stops here rather than driving the wrong fragment.
     */
    private fun main(intent: Intent = Intent()): Pair<MainActivity, SpaceFragment> {
        val main = open(MainActivity::class.java, intent)
        return main to main.supportFragmentManager.fragments.filterIsInstance<SpaceFragment>().single()
    }

    /** the space's list, laid out after its latest change */
    private fun list(space: SpaceFragment): RecyclerView = space.requireView().findViewById<RecyclerView>(R.id.recyclerView).also { idle(20) }

    /** the names the space's tree shows, the local files first */
    private fun rows(space: SpaceFragment): List<String> = list(space).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.item_title_tv).text.toString() }
    }

    /**
     * Only children the RecyclerView has laid out are searched, and first() throws
     * NoSuchElementException when no row carries that exact title.
     */
    private fun row(space: SpaceFragment, name: String): View = list(space).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item_title_tv).text.toString() == name }
    }

    /** the view under [root] showing [text] exactly */
    private fun shown(root: View, text: String): View? {
        // Depth-first search in child order. It returns the first TextView whose text equals the
        // given text, or null once the whole subtree has been searched.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** taps the menu entry [text] of a dialog's grid */
    private fun menu(dialog: Dialog, text: String) {
        // Runs idle(20) first, as list() does, so the dialog's grid has been laid out before the
        // search.
        idle(20)
        val entry = shown(dialog.window!!.decorView, text)!!
        var item: View = entry
        // Climbs from the matching label to the view whose parent is the RecyclerView, so the tap
        // goes to the grid's item view and not the text inside it.
        while (item.parent !is RecyclerView) item = item.parent as View
        tap(item)
    }

    /** confirms the open AttentionDialog */
    private fun confirm(question: String) {
        // The title is asserted before the right button is tapped, so an unexpected dialog fails
        // the test instead of being confirmed.
        val dialog = latestDialog()!!
        assertEquals(question, dialog.findViewById<TextView>(R.id.pop_select_title).text.toString())
        tap(dialog.findViewById(R.id.pop_select_right))
    }

    /** the gallery hands [file] back to the screen that asked for it with forResult */
    private fun picked(activity: Activity, file: java.io.File) {
        // Takes the forResult start that the screen recorded. It must therefore come after the tap
        // that opens the gallery.
        val asked = shadowOf(activity).nextStartedActivityForResult
        val media = LocalMedia().apply { path = file.path; realPath = file.path; mimeType = "image/png" }
        // PictureSelector.putIntentResult packs the one LocalMedia into a result intent, and
        // receiveResult delivers it with RESULT_OK as if the gallery had returned.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    @Test
    fun mySpaceListsBoardsAndPinsRemovesOrLeavesThem() {
        // uid is the older logged-in user, and owner is a second account that owns the team board;
        // addMember then gives uid three boards in all.
        val uid = olderLoggedIn(phone())
        val owner = registered(phone())
        val first = board(uid, "甲")
        val second = board(uid, "乙")
        val team = board(owner, "团", team = true)
        server.addMember(team, uid)
        val (main, space) = main()
        // The local files entry comes first, then the boards, here in reverse order of creation: 团
        // was made last and 甲 first.
        waitUntil("my boards", settled = true) { rows(space) == listOf("本地文件", "团", "乙", "甲") }
        // The count is 3, which leaves out the local files entry that the rows include.
        assertEquals("我的图板 3", space.requireView().findViewById<TextView>(R.id.countTv).text.toString())

        // pinning puts a board first
        longTap(row(space, "甲"))
        menu(latestDialog()!!, "置顶")
        // After pinning, 甲 moves up to sit just below the local files entry, ahead of the boards
        // made after it.
        waitUntil("甲 pinned", settled = true) { rows(space) == listOf("本地文件", "甲", "团", "乙") }
        screenshot("old-space-1-pinned", main)
        // the grid shows the same boards
        tap(space.requireView().findViewById(R.id.switchRl))
        // The grid adapter also holds 3 items, the same boards without the local files entry.
        assertEquals(3, (list(space).adapter as SpaceGridAdapter).data.size)
        // Switches back to the list, because row() and rows() read the list's title views.
        tap(space.requireView().findViewById(R.id.switchRl))

        // a team member leaves the team's board; the owner deletes his own
        longTap(row(space, "团"))
        menu(latestDialog()!!, "删除")
        confirm("确定要删除该图板吗？")
        waitUntil("团 left", settled = true) { rows(space) == listOf("本地文件", "甲", "乙") }
        // Identity 4 is what uid reads once off the team, the same value a non-member sees in
        // aSharedBoardIsCollectedAndUncollected.
        assertEquals(4, folder(uid, team).getAsJsonObject("data")["identity"].asInt)
        longTap(row(space, "乙"))
        menu(latestDialog()!!, "删除")
        confirm("确定要删除该图板吗？")
        waitUntil("乙 deleted", settled = true) { rows(space) == listOf("本地文件", "甲") }
        assertEquals("该图板已删除!", latestToast())
        // 30004 is the error code for a deleted board, the same one checked after deleting from
        // the settings screen.
        assertEquals(30004, folder(uid, second)["ErrorCode"].asInt)
        // The untouched board still reads back, so the two deletions removed only their own
        // boards.
        assertEquals("甲", folder(uid, first).getAsJsonObject("data")["name"].asString)
    }

    @Test
    fun aTeamBoardsBadgeShowsWhatOthersAdded() {
        val uid = olderLoggedIn(phone())
        val other = registered(phone())
        val team = board(other, "团队", team = true)
        server.addMember(team, uid)
        // Two files are added to the team board. folderId is a quoted string here, while the
        // message below sends numbers.
        val files = """{"folderId":"$team","files":[{"name":"a","img":"","fileurl":"","format":"png","size":"1"},""" +
            """{"name":"b","img":"","fileurl":"","format":"png","size":"1"}]}"""
        // team/addFiles returns a cardId for each file, and both ids go into the message below.
        val cards = api("team/addFiles", "uid" to other, "value" to files).getAsJsonArray("data").map { it.asJsonObject["cardId"].asInt }
        val (main, space) = main()
        // Waits for the socket first, so the message is delivered while the screen is connected.
        waitUntil("the websocket") { server.sockets(uid) == 1 }
        waitUntil("the board", settled = true) { rows(space) == listOf("本地文件", "团队") }
        // the server tells the team's members of the new cards
        server.addMessage(uid, MessageType.Common, "新文件", "", """{"extType":10,"folderId":$team,"rootId":$team,"cards":[{"cardId":${cards[0]}},{"cardId":${cards[1]}}]}""")
        val badge = { row(space, "团队").findViewById<View>(R.id.rlSpaceNotice) }
        waitUntil("the badge") { badge().visibility == View.VISIBLE }
        // "2" is the number of card ids in the message.
        assertEquals("2", row(space, "团队").findViewById<TextView>(R.id.tvSpaceNotice).text.toString())

        tap(badge())
        val popup = shadowOf(app).latestPopupWindow
        val updates = popup.contentView.findViewById<RecyclerView>(R.id.rvPopupList)
        // Both files show up as one entry that names the adder and the count.
        waitUntil("what was added") { idle(20); updates.childCount == 1 }
        assertEquals("小蛙 添加了2 个文件到", updates.getChildAt(0).findViewById<TextView>(R.id.tvItemTitle).text.toString())
        assertEquals("团队", updates.getChildAt(0).findViewById<TextView>(R.id.tvItemFolderName).text.toString())
        screenshot("old-space-2-updates", popup.contentView.rootView)
        tap(updates.getChildAt(0))
        // Tapping the entry routes to FolderActivity with the team board's id as an int extra.
        val toBoard = routed("the board")
        assertEquals(FolderActivity::class.java.name, toBoard.component!!.className)
        assertEquals(team, toBoard.getIntExtra("folderId", 0))
    }

    @Test
    fun aBoardIsCreatedFromTheSpaceWithLabelDescriptionAndCover() {
        val uid = olderLoggedIn(phone())
        val (main, space) = main()
        waitUntil("the space", settled = true) { rows(space) == listOf("本地文件") }
        // addRl opens the space's morePopupWindow, and select_one_ll in it starts
        // CreateFolderActivity.
        tap(space.requireView().findViewById(R.id.addRl))
        tap(space.morePopupWindow!!.contentView.findViewById(R.id.select_one_ll))
        val create = openNext(main, "the create screen") as CreateFolderActivity
        create.findViewById<EditText>(R.id.nameTv).setText("新图板")
        create.findViewById<EditText>(R.id.etSetDesc).setText("简介")
        tap(create.findViewById(R.id.LabelLl))
        val labels = latestDialog()!!
        // "done" on the keyboard with the box still empty adds no blank label
        labels.findViewById<EditText>(R.id.contentEdit).onEditorAction(EditorInfo.IME_ACTION_DONE)
        labels.findViewById<EditText>(R.id.contentEdit).setText("住宅")
        tap(labels.findViewById(R.id.completeTv))
        // Only 住宅 is in the label list, which shows that the empty "done" added nothing.
        assertEquals(1, create.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        tap(create.findViewById(R.id.coverIv))
        val cover = picture("cover.png")
        // Hands the gallery result to the create screen after the coverIv tap started the picker.
        picked(create, cover)
        screenshot("old-space-3-create", create)
        tap(create.findViewById(R.id.resultTv))

        val board = openNext(create, "the new board") as FolderActivity
        val id = board.intent.getIntExtra("folderId", 0)
        // Polls until the stored cover is non-empty before it reads the name, description and
        // labels.
        waitUntil("the cover set") { folder(uid, id).getAsJsonObject("data")["cover"].asString.isNotEmpty() }
        val made = folder(uid, id).getAsJsonObject("data")
        assertEquals("新图板", made["name"].asString)
        assertEquals("简介", made["description"].asString)
        assertEquals(listOf("住宅"), made.getAsJsonArray("labels").map { it.asString })
        // The downloaded cover must match the picked file byte for byte.
        assertArrayEquals(cover.readBytes(), download(made["cover"].asString))
        waitUntil("the board's name") { board.findViewById<TextView>(R.id.titleTv).text.toString() == "新图板" }
        screenshot("old-space-4-board", board)
    }

    @Test
    fun aSubBoardIsMadeInsideABoard() {
        val uid = olderLoggedIn(phone())
        val root = board(uid, "根")
        val (main, space) = main()
        waitUntil("the board", settled = true) { rows(space) == listOf("本地文件", "根") }
        tap(row(space, "根"))
        // Tapping a row gives a routed intent, which the test opens itself as FolderActivity.
        val board = open(routed("the board")) as FolderActivity
        waitUntil("the board's name", settled = true) { board.findViewById<TextView>(R.id.titleTv).text.toString() == "根" }

        tap(board.findViewById(R.id.llFolderAdd))
        // item_folder_ll picks a sub-board from the add dialog. That opens a second dialog whose
        // text box and right button name and make it.
        tap(latestDialog()!!.findViewById(R.id.item_folder_ll))
        latestDialog()!!.findViewById<EditText>(R.id.pop_select_edit).setText("子")
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        val nodes = board.findViewById<RecyclerView>(R.id.rvFolderList)
        // The board's list must hold exactly one node, and that node must show 子.
        waitUntil("the sub-board", settled = true) { idle(20); nodes.childCount == 1 && shown(nodes, "子") != null }
        // The root's insideFolder holds only the new sub-board, and its parentId is the root's id.
        val child = folder(uid, root).getAsJsonObject("data").getAsJsonArray("insideFolder").single().asJsonObject
        assertEquals(root, child["parentId"].asInt)
        screenshot("old-space-5-sub-board", board)
    }

    @Test
    fun boardSettingsNameDescribeCoverLayoutSortAndDelete() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "板")
        val (main, space) = main()
        waitUntil("the board", settled = true) { rows(space) == listOf("本地文件", "板") }
        tap(row(space, "板"))
        val board = open(routed("the board")) as FolderActivity
        waitUntil("the board's name", settled = true) { board.findViewById<TextView>(R.id.titleTv).text.toString() == "板" }
        tap(board.findViewById(R.id.setRl))
        val set = openNext(board, "the settings") as FolderSetActivity
        waitUntil("the settings", settled = true) { set.findViewById<TextView>(R.id.nameTv).text.toString() == "板" }

        tap(set.findViewById(R.id.nameTv))
        // The settings screen starts EditContentActivity for a result. The test opens that intent
        // itself and then passes its result code and intent back through receiveResult, since
        // Robolectric does not deliver results between activities on its own.
        val asked = shadowOf(set).nextStartedActivityForResult
        val edit = open(asked.intent) as EditContentActivity
        edit.findViewById<EditText>(R.id.nameEt).setText("新名")
        tap(edit.findViewById(R.id.saveTv))
        shadowOf(set).receiveResult(asked.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        set.findViewById<EditText>(R.id.etFolderSetDesc).setText("说明")
        tap(set.findViewById(R.id.coverIv))
        // item_image_ll picks an image from the cover dialog before the gallery result is handed
        // over.
        tap(latestDialog()!!.findViewById(R.id.item_image_ll))
        val cover = picture("board-cover.png")
        picked(set, cover)
        tap(set.findViewById(R.id.rlFolderStyleMode))
        // item_two_ll is stored as layout 1, as asserted below.
        tap(latestDialog()!!.findViewById(R.id.item_two_ll))
        tap(set.findViewById(R.id.rlFolderSortMode))
        // item_five_ll is stored as sort "reverse".
        tap(latestDialog()!!.findViewById(R.id.item_five_ll))
        // The cover is polled for last; once it is stored, the other settings are read back.
        waitUntil("the settings stored", settled = true) { folder(uid, id).getAsJsonObject("data")["cover"].asString.isNotEmpty() }
        val stored = folder(uid, id).getAsJsonObject("data")
        assertEquals("新名", stored["name"].asString)
        assertEquals("说明", stored["description"].asString)
        assertEquals(1, stored["layout"].asInt)
        assertEquals("reverse", stored["sort"].asString)
        assertArrayEquals(cover.readBytes(), download(stored["cover"].asString))
        assertEquals("新名", set.findViewById<TextView>(R.id.nameTv).text.toString())
        screenshot("old-space-6-settings", set)

        tap(set.findViewById(R.id.rlFolderSetDelete))
        confirm("确定要删除该图板吗？")
        // Deleting finishes the settings screen with RESULT_OK, and the board then reads back as
        // 30004.
        waitUntil("the board deleted") { set.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(set).resultCode)
        assertEquals(30004, folder(uid, id)["ErrorCode"].asInt)
    }

    @Test
    fun aSharedBoardIsCollectedAndUncollected() {
        val uid = olderLoggedIn(phone())
        val other = registered(phone())
        val theirs = board(other, "他的图板")
        server.addCard(other, theirs, "卡", "png", png(android.graphics.Color.BLUE), 64, 48)
        // a link to the board opens its public page, and from there the board
        val (main, _) = main(Intent().putExtra("folderId", "$theirs").putExtra("cardId", "0"))
        val preview = openNext(main, "the board's page") as FolderDiscoveryActivity
        tap(preview.findViewById(R.id.tvFolderDiscoveryCome))
        val board = open(routed("the board")) as FolderActivity
        val collect = board.findViewById<View>(R.id.llFolderCollect)
        // Identity 4 with the collect button visible is the not-yet-collected state, and
        // collecting changes it to 3.
        waitUntil("the board, not collected", settled = true) { board.identity == 4 && collect.visibility == View.VISIBLE }
        tap(collect)
        waitUntil("collected", settled = true) { board.identity == 3 }
        screenshot("old-space-7-collected", board)

        // the collected board is in my space, marked, and is uncollected from there
        val (_, space) = main()
        waitUntil("the collected board", settled = true) { rows(space) == listOf("本地文件", "他的图板") }
        // item_collect_iv marks a row as collected rather than owned.
        assertEquals(View.VISIBLE, row(space, "他的图板").findViewById<View>(R.id.item_collect_iv).visibility)
        longTap(row(space, "他的图板"))
        menu(latestDialog()!!, "取消收藏")
        confirm("确定要取消收藏该图板吗？")
        waitUntil("uncollected", settled = true) { rows(space) == listOf("本地文件") }
        assertEquals("该图板已取消收藏!", latestToast())
        // After uncollecting, the board reads back at identity 4 again, as it did before
        // collecting.
        assertEquals(4, folder(uid, theirs).getAsJsonObject("data")["identity"].asInt)
    }

    @Test
    fun theServerChecksWhoMayChangeABoardAndHowDeep() {
        val uid = olderLoggedIn(phone())
        val stranger = registered(phone())
        val mine = board(uid, "我的")
        // Calls an older endpoint as the given user and returns only its ErrorCode.
        fun older(name: String, who: Int, vararg form: Pair<String, Any>) = api(name, "uid" to who, *form)["ErrorCode"].asInt
        // another user may look at it and collect it, not change or remove it
        assertEquals(30003, older("folders/setFolder", stranger, "folderId" to mine, "type" to "sort", "value" to "reverse"))
        assertEquals(30003, older("folders/setFolder", stranger, "folderId" to mine, "type" to "top", "value" to ""))
        assertEquals(70006, older("folders/operateFolder", stranger, "folderId" to mine, "parentId" to 0, "rootId" to 0, "type" to "remove"))
        assertEquals(70006, older("folders/folderHistory", stranger, "folderId" to mine, "type" to "root", "value" to ""))
        // nobody collects his own board, nor a sub-board
        assertEquals(30001, older("folders/operateFolder", uid, "folderId" to mine, "parentId" to 0, "rootId" to 0, "type" to "collect"))
        // sub-boards go five levels deep, no deeper, and need a name
        var parent = mine
        // Makes a chain of four under mine: 层0 inside mine, 层1 inside 层0, and so on. parent ends
        // at 层3, the fifth level if mine counts as the first.
        repeat(4) {
            parent = api("folders/addFolder", "uid" to uid, "name" to "层$it", "sort" to "reverse", "is_team" to false, "labels" to "",
                "is_discovery" to false, "parentId" to parent, "rootId" to mine, "layout" to 0).getAsJsonObject("data")["folderId"].asInt
        }
        // A stranger collecting a sub-board is rejected with 30001, the same code as collecting
        // one's own board.
        assertEquals(30001, older("folders/operateFolder", stranger, "folderId" to parent, "parentId" to 0, "rootId" to 0, "type" to "collect"))
        // A sixth level under 层3 is rejected.
        assertEquals(30001, older("folders/addFolder", uid, "name" to "第六层", "is_team" to false, "parentId" to parent, "rootId" to mine))
        // A name of one space is rejected, at root level too.
        assertEquals(30001, older("folders/addFolder", uid, "name" to " ", "is_team" to false, "parentId" to 0, "rootId" to 0))
        // insideFolder of mine lists all four nested levels, not only its direct child, so size 4
        // plus mine makes 5.
        assertEquals(5, folder(uid, mine).getAsJsonObject("data").getAsJsonArray("insideFolder").size() + 1)
    }

    companion object {
        /**
         * Shared by every test of the class; phone() increments it before each use.
         */
        private var phones = 0
    }
}
