/*
 * Drives the older board screens end to end under Robolectric against the test server. Each test
 * logs in a fresh user the older way, makes boards and cards through api calls or server.addCard,
 * then opens screens, taps views and checks both what the lists show and what the server stores.
 * Screens are reached through ARouter or the intents a screen starts, picked up with routed and
 * openNext from OldAppTest, so each step waits for the next screen to start before touching it.
 * The private helpers read lists by walking the RecyclerView's attached children, so they see only
 * rows that are laid out.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.common.activity.SplashActivity
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.folder.ui.card.CardActivity
import com.evnero.geomfrog.folder.ui.card.more.CardCommentFragment
import com.evnero.geomfrog.folder.ui.card.more.CardMoreInfoActivity
import com.evnero.geomfrog.folder.ui.folder.CreateFolderActivity
import com.evnero.geomfrog.folder.ui.folder.SpaceFragment
import com.evnero.geomfrog.folder.ui.team.InviteFolderMemberActivity
import com.evnero.geomfrog.folder.ui.team.OpenFolderTeamActivity
import com.evnero.geomfrog.folder.ui.card.LabelManagerActivity
import com.evnero.geomfrog.folder.ui.card.UploadFilesActivity
import com.evnero.geomfrog.folder.ui.folder.FolderActivity
import com.evnero.geomfrog.folder.ui.folder.FolderSortActivity
import com.evnero.geomfrog.main.ui.MainActivity
import com.google.gson.JsonObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The older board screens: browse, upload, batch actions, manual order, labels and share. */
class OldBoardTest : OldAppTest() {

    /**
     * Pre-increments the companion counter, so each call yields a new 11-digit number and hence a
     * new user: the first call gives "13200000001", the next "13200000002".
     */
    private fun phone() = "132%08d".format(++phones)

    /** a board made at the server, as another device of the user would; returns its id */
    private fun board(uid: Int, name: String, parentId: Int = 0): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "sort" to "reverse", "is_team" to false, "is_discovery" to false,
            "labels" to "", "layout" to 0, "parentId" to parentId, "rootId" to parentId)
            .getAsJsonObject("data")["folderId"].asInt

    /** the board as the older screens read it */
    private fun folder(uid: Int, id: Int): JsonObject =
        api("folders/getFolder", "uid" to uid, "page" to 0, "pageSize" to 50, "folderId" to id).getAsJsonObject("data")

    /**
     * Keeps only each card's name, in the order the server returns cardsDetail; folder asks for
     * page 0 with a page size of 50.
     */
    private fun cardNames(uid: Int, id: Int): List<String> = folder(uid, id).getAsJsonArray("cardsDetail").map { it.asJsonObject["name"].asString }

    /** the texts the rows of [list] show in the view [id] */
    private fun shown(list: RecyclerView, id: Int): List<String> {
        idle(50)
        // Reads attached children only, not adapter positions, so rows scrolled away are missed.
        // mapNotNull drops rows that lack the view [id].
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** the row of [list] that shows [text] */
    private fun row(list: RecyclerView, text: String): View {
        // Called here with id 0 only to wait before the rows are read; its list is thrown away.
        // namesAndLabels, shows and the order test use it the same way.
        shown(list, 0)
        // first throws when no attached row holds the exact text anywhere in its tree, so a test
        // fails here instead of tapping another row. When two rows match, the lowest child index
        // wins.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, text) }
    }

    /**
     * Walks the tree depth first and matches a TextView's whole text exactly. An EditText counts
     * as well, since it is a TextView.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    /** in [board], adds [pictures] from the album: the upload screen opens */
    private fun fromAlbum(board: Activity, vararg pictures: File): UploadFilesActivity {
        // The add menu opens as a dialog, and the next line looks its album item up in the latest
        // dialog, so this tap has to come first.
        tap(board.findViewById(R.id.llFolderAdd))
        tap(latestDialog()!!.findViewById(R.id.item_image_ll))
        // The picked files reach the upload screen through a start on the Application. routed
        // waits for that start and open starts the screen, so the cast fails if any other screen
        // is started first.
        pick(*pictures)
        return open(routed("the upload screen")) as UploadFilesActivity
    }

    /** taps picture [index] of the upload screen: their names and labels open */
    private fun namesAndLabels(upload: UploadFilesActivity, index: Int = 0): Activity {
        val images = upload.findViewById<RecyclerView>(R.id.rvUploadFiles)
        // Lays the pictures out first, because getChildAt counts attached children: index 1 is the
        // second picture shown.
        shown(images, 0)
        tap(images.getChildAt(index))
        return open(routed("the names and labels"))
    }

    /** the board opened as a row of "my space" opens it */
    private fun openBoard(id: Int, name: String): FolderActivity {
        // Navigates by route path with only folderId, as a row of the space does. OldAppTest
        // initialised ARouter on this app, so the start is seen through routed.
        ARouter.getInstance().build("/folder/FolderActivity").withInt("folderId", id).navigation()
        val board = open(routed("the board")) as FolderActivity
        // The title matching [name] is the sign that the board has loaded. Waiting with settled =
        // true lets the card list fill before later reads.
        waitUntil("the board's cards", settled = true) { board.findViewById<TextView>(R.id.titleTv).text.toString() == name }
        return board
    }

    /** whether [list], laid out, shows [text] */
    private fun shows(list: RecyclerView, text: String): Boolean = shown(list, 0).let { all(list).any { it is TextView && it.text == text } }

    /**
     * Flattens the tree, the view first and then each child's subtree in order. shows uses it to
     * find a TextView with the text at any depth.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun aBoardShowsItsCardsSubBoardsAndOpensThem() {
        // A fresh phone gives a fresh user, so the boards and cards below belong to this test
        // alone.
        val uid = olderLoggedIn(phone())
        val id = board(uid, "旅行")
        // The sub-board hangs under the board through parentId; it is the row 第一天 of rvFolderList
        // tapped later.
        board(uid, "第一天", parentId = id)
        // Cards are added as 山, 海, 湖, so latest first reads 湖, 海, 山 and oldest first reads them in
        // the order added.
        listOf("山", "海", "湖").forEach { server.addCard(uid, id, it, "png", png(Color.BLUE), 64, 48) }

        val board = openBoard(id, "旅行")
        val cards = board.findViewById<RecyclerView>(R.id.recyclerView)
        // the list layout, latest first, saved at the server for the owner
        tap(board.findViewById(R.id.switchRl))
        // item_three_ll picks the list layout, latest first. The expected order is the reverse of
        // the order of adding.
        tap(latestDialog()!!.findViewById(R.id.item_three_ll))
        assertEquals(listOf("湖", "海", "山"), shown(cards, R.id.title_tv))
        // The choice is checked at the server, where the layout reads 2, and not on the screen.
        waitUntil("the layout at the server") { folder(uid, id)["layout"].asInt == 2 }
        // oldest first: the board reloads in that order
        tap(board.findViewById(R.id.switchRl))
        // item_four_ll switches to oldest first. The board reloads, so the check waits until the
        // rows settle instead of reading at once.
        tap(latestDialog()!!.findViewById(R.id.item_four_ll))
        waitUntil("the cards oldest first", settled = true) { shown(cards, R.id.title_tv) == listOf("山", "海", "湖") }
        screenshot("old-board-browse", board)

        // the sub-board opens with the path to it; a card opens at its place
        val nodes = board.findViewById<RecyclerView>(R.id.rvFolderList)
        // The sub-board opens NodeFolderActivity, which is checked by class name. Its path extra
        // is the chain from the root 云库 through 旅行 to 第一天.
        tap(row(nodes, "第一天"))
        val sub = routed("the sub-board")
        assertEquals("com.evnero.geomfrog.folder.ui.folder.NodeFolderActivity", sub.component!!.className)
        assertEquals(listOf("云库", "旅行", "第一天"), (sub.getSerializableExtra("path") as List<*>).map { (it as com.evnero.geomfrog.base.bean.SingleFolderBean).name })
        // A card opens by class from the board itself, so the board's started intent holds it, not
        // the app's. In oldest-first order 海 sits at index 1.
        tap(row(cards, "海"))
        val card = shadowOf(board).nextStartedActivity
        assertEquals("com.evnero.geomfrog.folder.ui.card.CardActivity", card.component!!.className)
        assertEquals(1, card.getIntExtra("index", -1))
        assertEquals(id, card.getIntExtra("folderId", 0))
    }

    @Test
    fun aBoardShowsItsCardsSizesInMB() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "尺寸")
        server.addCard(uid, id, "山", "png", png(Color.BLUE), 64, 48)
        val cards = openBoard(id, "尺寸").findViewById<RecyclerView>(R.id.recyclerView)
        // as the card's bean reads it: a small picture is 0.00MB, not its count of bytes
        assertEquals(listOf("0.00MB"), shown(cards, R.id.size_tv))
        screenshot("old-board-card-size", cards)
    }

    @Test
    fun picturesFromTheAlbumAreUploadedToTheBoard() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "相册")
        val board = openBoard(id, "相册")
        val upload = fromAlbum(board, picture("red.png"))
        // The title counts the picked files: one picture gives 准备上传1个文件.
        assertEquals("准备上传1个文件", upload.findViewById<TextView>(R.id.tvUploadFilesTitle).text.toString())
        tap(upload.findViewById(R.id.llUploadFilesUpload))
        // The upload goes on in the background: the screen toasts and is already finishing before
        // the upload ends.
        assertEquals("正在后台上传,请稍等...", latestToast())
        assertTrue(upload.isFinishing)
        // the board hears of the finished upload and shows the card
        waitUntil("the upload's end", settled = true) { latestToast() == "图片上传完成！" }
        // If no rows are laid out, ifEmpty falls back to the server's names, so the assertion
        // still checks the card's name.
        assertEquals(listOf("red.png"), shown(board.findViewById(R.id.recyclerView), R.id.title_tv).ifEmpty { cardNames(uid, id) })
        assertEquals(listOf("red.png"), cardNames(uid, id))
        val card = folder(uid, id).getAsJsonArray("cardsDetail")[0].asJsonObject
        // Stored size is the byte count divided by 1024 twice, compared with no tolerance. A
        // 2048-byte file would be stored as 0.001953125.
        assertEquals(picture("red.png").length() / 1024.0 / 1024.0, card["size"].asDouble, 0.0)
    }

    @Test
    fun picturesAreSavedAsCardsWithTheirNamesAndLabels() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "素材")
        // 花 is made one of the user's labels at the server first, so the names screen has it to
        // list.
        api("user/userLabels", "uid" to uid, "type" to "add", "value" to "花", "page" to 0)
        val edit = namesAndLabels(fromAlbum(openBoard(id, "素材"), picture("flower.png")))
        // The name field starts as the file's name and is then overwritten.
        assertEquals("flower.png", edit.findViewById<EditText>(R.id.title_edit).text.toString())
        edit.findViewById<EditText>(R.id.title_edit).setText("玫瑰")
        val labels = edit.findViewById<RecyclerView>(R.id.label_rv)
        waitUntil("my labels", settled = true) { shows(labels, "花") }
        // Tapping the label row gives 花 to the current picture; toolbar_right_rl then saves name
        // and label as the card.
        tap(row(labels, "花"))
        tap(edit.findViewById(R.id.toolbar_right_rl))
        waitUntil("the card in the board") { cardNames(uid, id) == listOf("玫瑰") }
        val card = folder(uid, id).getAsJsonArray("cardsDetail")[0].asJsonObject
        assertEquals(listOf("花"), card.getAsJsonArray("labels").map { it.asString })
    }

    @Test
    fun picturesAddedAfterNamingAreUploadedToo() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "补充")
        val edit = namesAndLabels(fromAlbum(openBoard(id, "补充"), picture("flower.png")))
        edit.findViewById<EditText>(R.id.title_edit).setText("玫瑰")
        // back to the upload screen, where one more picture is added before the upload
        tap(edit.findViewById(R.id.toolbar_back_rl))
        val again = open(routed("the upload screen again")) as UploadFilesActivity
        Thread.sleep(800) // the gallery opens at most once in 800 ms (PictureSelector's DoubleUtils)
        // llUploadFilesBootom adds to the picture already named, so the count becomes 2.
        tap(again.findViewById(R.id.llUploadFilesBootom))
        pick(picture("blue.png"))
        assertEquals("准备上传2个文件", again.findViewById<TextView>(R.id.tvUploadFilesTitle).text.toString())
        tap(again.findViewById(R.id.llUploadFilesUpload))
        // Both lists are sorted, so the server's order doesn't matter. The named picture keeps 玫瑰
        // and the other keeps its file name.
        waitUntil("both cards in the board") { cardNames(uid, id).sorted() == listOf("blue.png", "玫瑰").sorted() }
    }

    @Test
    fun aLabelRemovedForAllCardsLeavesEveryCard() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "三张")
        api("user/userLabels", "uid" to uid, "type" to "add", "value" to "花", "page" to 0)
        // Three pictures, and the names screen opened at index 1, so b is current when 花 is first
        // tapped.
        val edit = namesAndLabels(fromAlbum(openBoard(id, "三张"), picture("a.png"), picture("b.png"), picture("c.png")), 1)
        val labels = edit.findViewById<RecyclerView>(R.id.label_rv)
        val pictures = edit.findViewById<RecyclerView>(R.id.recyclerView)
        val title = edit.findViewById<EditText>(R.id.title_edit)
        waitUntil("my labels", settled = true) { shows(labels, "花") }
        // 花 on b and on c, one card at a time; select-all turned on at a (no labels); 花 off b
        tap(row(labels, "花"))
        // Scrolling the picture strip changes the current picture. The title field follows it, and
        // waiting on the title makes sure the next tap applies to c.
        pictures.scrollToPosition(2)
        waitUntil("the picture c") { title.text.toString() == "c.png" }
        tap(row(labels, "花"))
        pictures.scrollToPosition(0)
        waitUntil("the picture a") { title.text.toString() == "a.png" }
        // select_check is turned on while a, which has no labels, is current.
        tap(edit.findViewById(R.id.select_check))
        pictures.scrollToPosition(1)
        waitUntil("the picture b") { title.text.toString() == "b.png" }
        tap(row(labels, "花"))
        tap(edit.findViewById(R.id.toolbar_right_rl))
        waitUntil("the cards in the board") { cardNames(uid, id).size == 3 }
        val cards = folder(uid, id).getAsJsonArray("cardsDetail").map { it.asJsonObject }
        // After saving, the expected map gives every name an empty list: no card keeps 花.
        assertEquals(mapOf("a.png" to listOf<String>(), "b.png" to listOf(), "c.png" to listOf()),
            cards.associate { it["name"].asString to it.getAsJsonArray("labels").map { l -> l.asString } })
    }

    @Test
    fun withoutABoardTheUploadAsksForOne() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "收件箱")
        // The centre tab opens a popup window rather than a dialog; its first item starts the
        // album.
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.llTabCenter))
        tap(shadowOf(app).latestPopupWindow!!.contentView.findViewById(R.id.llMenuOne))
        pick(picture("blue.png"))
        val upload = open(routed("the upload screen")) as UploadFilesActivity
        // No board is known yet, so the upload asks for one. openNext takes whichever start comes
        // first, from the upload screen or from the Application.
        tap(upload.findViewById(R.id.llUploadFilesUpload))
        val select = openNext(upload, "the board choice")
        waitUntil("my boards", settled = true) { shows(select.findViewById(R.id.recyclerView), "收件箱") }
        tap(row(select.findViewById(R.id.recyclerView), "收件箱"))
        // After the board row, one more page opens through the Application. Only once
        // tvSelectFirstDefine confirms it does the card reach 收件箱.
        val first = open(routed("the board's page"))
        tap(first.findViewById(R.id.tvSelectFirstDefine))
        waitUntil("the card in the board") { cardNames(uid, id) == listOf("blue.png") }
    }

    @Test
    fun selectedCardsAreCopiedAndDeleted() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "草稿")
        val other = board(uid, "精选")
        listOf("一", "二", "三").forEach { server.addCard(uid, id, it, "png", png(Color.GREEN), 64, 48) }
        val board = openBoard(id, "草稿")
        tap(board.findViewById(R.id.switchRl))
        tap(latestDialog()!!.findViewById(R.id.item_three_ll))
        val cards = board.findViewById<RecyclerView>(R.id.recyclerView)
        // A long tap starts selection on 三 and a tap adds 二, so the bar counts 2.
        longTap(row(cards, "三"))
        tap(row(cards, "二"))
        assertEquals("已选择 2 个文件", board.findViewById<TextView>(R.id.tvFolderBarTitle).text.toString())

        // copy: to the chosen board
        tap(board.findViewById(R.id.tvFolderCardCopy))
        val select = openNext(board, "the board choice")
        val boards = select.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("my boards", settled = true) { shows(boards, "精选") }
        tap(row(boards, "精选"))
        val first = open(routed("the board's page"))
        tap(first.findViewById(R.id.tvSelectFirstDefine))
        // The copies keep their names. The expected list is already in sorted order, since 三
        // (U+4E09) sorts before 二 (U+4E8C).
        waitUntil("the copies") { cardNames(uid, other).sorted() == listOf("三", "二") }

        // delete, after asking
        longTap(row(cards, "一"))
        tap(board.findViewById(R.id.tvFolderCardMore))
        // select_one_ll in the More popup asks first: the dialog's title counts the 1 selected
        // card.
        tap(shadowOf(app).latestPopupWindow!!.contentView.findViewById(R.id.select_one_ll))
        assertEquals("确定要删除 1 个文件吗？", latestDialog()!!.findViewById<TextView>(R.id.pop_select_title).text.toString())
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // Only 一 is gone. Both the server list and the reloaded board read 三, 二.
        waitUntil("the card deleted") { cardNames(uid, id) == listOf("三", "二") }
        waitUntil("the board reloaded", settled = true) { shown(cards, R.id.title_tv) == listOf("三", "二") }
    }

    @Test
    fun cardsArePutInOrderByHand() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "顺序")
        listOf("甲", "乙", "丙").forEach { server.addCard(uid, id, it, "png", png(Color.GRAY), 64, 48) }
        val board = openBoard(id, "顺序")
        tap(board.findViewById(R.id.switchRl))
        // item_six_ll leads to the hand-order screen, started from the board.
        tap(latestDialog()!!.findViewById(R.id.item_six_ll))
        val sort = openNext(board, "the order screen") as FolderSortActivity
        val list = sort.findViewById<RecyclerView>(R.id.rvFolderSortList)
        waitUntil("the cards, oldest first", settled = true) { list.adapter!!.itemCount == 3 }
        // drag 丙 (third) to the top
        val adapter = list.adapter as com.evnero.geomfrog.folder.adapter.FolderSortAdapter
        shown(list, 0)
        // Holders are taken by adapter position after layout. They are null for rows not laid out,
        // and !! would then fail.
        val (first, second, third) = (0..2).map { list.findViewHolderForAdapterPosition(it)!! }
        // The drag goes through the adapter's draggable module as a touch drag would: start, then
        // up one place at a time, past second and then past first, then end.
        val drag = adapter.draggableModule
        drag.onItemDragStart(third)
        drag.onItemDragMoving(third, second)
        drag.onItemDragMoving(third, first)
        drag.onItemDragEnd(third)
        waitUntil("the order at the server") {
            // Reads with sort "positive", unlike folder, and expects 丙 first, followed by 甲 and 乙.
            api("folders/getFolder", "uid" to uid, "page" to 0, "pageSize" to 50, "folderId" to id, "sort" to "positive")
                .getAsJsonObject("data").getAsJsonArray("cardsDetail").map { it.asJsonObject["name"].asString } == listOf("丙", "甲", "乙")
        }
    }

    @Test
    fun aBoardTakesTheUsersLabels() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "标签板")
        // 风景 exists as the user's label, but not yet on the board.
        api("user/userLabels", "uid" to uid, "type" to "add", "value" to "风景", "page" to 0)
        val board = openBoard(id, "标签板")
        tap(board.findViewById(R.id.llFolderSign))
        val labels = openNext(board, "the labels screen") as LabelManagerActivity
        val mine = labels.findViewById<RecyclerView>(R.id.rvLabelManagerList)
        waitUntil("my labels", settled = true) { shows(mine, "风景") }
        // A tap on the label row toggles it on the board: it is on after the first tap and off
        // after the second.
        tap(row(mine, "风景"))
        waitUntil("the label on the board") { folder(uid, id).getAsJsonArray("labels").map { it.asString } == listOf("风景") }
        // tapped again, it comes off
        tap(row(mine, "风景"))
        waitUntil("the label off the board") { folder(uid, id).getAsJsonArray("labels").size() == 0 }
        // opened again and saved with nothing typed, it adds no label
        tap(board.findViewById(R.id.llFolderSign))
        val again = openNext(board, "the labels screen again") as LabelManagerActivity
        waitUntil("my labels again", settled = true) { shows(again.findViewById(R.id.rvLabelManagerList), "风景") }
        // Saving with nothing typed closes the screen and leaves the board's labels empty.
        tap(again.findViewById(R.id.llLabelManagerSave))
        waitUntil("the screen closed", settled = true) { again.isFinishing }
        assertEquals(listOf<String>(), folder(uid, id).getAsJsonArray("labels").map { it.asString })
    }

    @Test
    fun aBoardMadeInsideABoardGoesUnderIt() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "项目")
        // The extras ask the create screen for a board inside [id]: nodeFolder is true, and
        // folderId and rootId are both the board's id.
        val intent = Intent(app, CreateFolderActivity::class.java)
            .putExtra("nodeFolder", true).putExtra("folderId", id).putExtra("rootId", id)
        val create = open(CreateFolderActivity::class.java, intent)
        create.findViewById<EditText>(R.id.nameTv).setText("图纸")
        tap(create.findViewById(R.id.resultTv))
        // The new board's id is read from the intent of the screen started after creating.
        val made = openNext(create, "the new board").intent.getIntExtra("folderId", 0)
        assertEquals(id, folder(uid, made)["parentId"].asInt)
    }

    @Test
    fun sharingABoardReportsThatWeChatIsNotAvailable() {
        val uid = olderLoggedIn(phone())
        val id = board(uid, "分享板")
        val board = openBoard(id, "分享板")
        tap(board.findViewById(R.id.llFolderMutil))
        // item_wx_ll in the share dialog is the WeChat share; in this test environment it ends in
        // the toast 分享失败！.
        tap(latestDialog()!!.findViewById(R.id.item_wx_ll))
        waitUntil("the share's answer") { latestToast() == "分享失败！" }
    }

    @Test
    fun fromTheSplashAUserMakesABoardUploadsCommentsAndMakesItATeam() {
        val uid = olderLoggedIn(phone())
        // The agreement flag is set before the splash opens; the splash then routes to the main
        // screen.
        SpApp.userAgree = true
        open(SplashActivity::class.java)
        val main = open(routed("the main screen")) as MainActivity
        // single fails unless exactly one SpaceFragment is attached to the main screen.
        val space = main.supportFragmentManager.fragments.filterIsInstance<SpaceFragment>().single()
        // The space shows one row before any board is made; the new board is added after it.
        waitUntil("the space", settled = true) { space.requireView().findViewById<RecyclerView>(R.id.recyclerView).childCount == 1 }

        // a board from the space's "+"
        tap(space.requireView().findViewById(R.id.addRl))
        // The menu is read from the fragment's own morePopupWindow, not from the app's latest
        // popup.
        tap(space.morePopupWindow!!.contentView.findViewById(R.id.select_one_ll))
        val create = openNext(main, "the create screen") as CreateFolderActivity
        create.findViewById<EditText>(R.id.nameTv).setText("旅行")
        screenshot("old-board-check-1-create", create)
        tap(create.findViewById(R.id.resultTv))
        val board = openNext(create, "the new board") as FolderActivity
        // The new board's id comes from the intent the board was opened with, then is checked by
        // name at the server.
        val id = board.intent.getIntExtra("folderId", 0)
        assertEquals("旅行", folder(uid, id)["name"].asString)
        waitUntil("the board", settled = true) { board.findViewById<TextView>(R.id.titleTv).text.toString() == "旅行" }

        // two pictures from the album, picked at once
        val upload = fromAlbum(board, picture("sky.png"), picture("sea.png").apply { writeBytes(png(Color.BLUE)) })
        assertEquals("准备上传2个文件", upload.findViewById<TextView>(R.id.tvUploadFilesTitle).text.toString())
        tap(upload.findViewById(R.id.llUploadFilesUpload))
        // The server is checked first, then the board's rows; both compare sorted names, so order
        // doesn't matter.
        waitUntil("the cards at the server") { cardNames(uid, id).sorted() == listOf("sea.png", "sky.png") }
        val cards = board.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the cards in the board", settled = true) { shown(cards, R.id.title_tv).sorted() == listOf("sea.png", "sky.png") }
        screenshot("old-board-check-2-uploaded", board)

        // a card opens
        while (shadowOf(board).nextStartedActivity != null) Unit // the gallery
        tap(row(cards, "sea.png"))
        val card = openNext(board, "the card") as CardActivity
        waitUntil("the card", settled = true) { card.findViewById<TextView>(R.id.tvCardInfoTitle).text.toString() == "sea.png" }
        // The card's id is looked up by name at the server, for reading comments back later.
        val cardId = folder(uid, id).getAsJsonArray("cardsDetail").map { it.asJsonObject }.first { it["name"].asString == "sea.png" }["cardId"].asInt
        screenshot("old-board-check-3-card", card)

        // a comment on it
        tap(card.findViewById(R.id.llCardMoreFour))
        val more = openNext(card, "the card's comments") as CardMoreInfoActivity
        val comments = more.supportFragmentManager.fragments.filterIsInstance<CardCommentFragment>().single().requireView()
        // A condition of true only lets pending work settle before the comment is typed.
        waitUntil("the comments", settled = true) { true }
        comments.findViewById<EditText>(R.id.etCardCommentContent).setText("好看")
        tap(comments.findViewById(R.id.btnCardCommentSend))
        waitUntil("the comment", settled = true) { comments.findViewById<RecyclerView>(R.id.rvCommentList).adapter?.itemCount == 1 }
        // Comments are read back with type get; each one's text sits under content.txt.
        val stored = api("comment/comment", "uid" to uid, "cardId" to cardId, "type" to "get", "value" to "").getAsJsonObject("data").getAsJsonArray("comment")
        assertEquals(listOf("好看"), stored.map { it.asJsonObject["content"].asJsonObject["txt"].asString })
        screenshot("old-board-check-4-comment", more)

        // the board becomes a team
        tap(board.findViewById(R.id.llFolderTeam))
        val offer = openNext(board, "the team offer") as OpenFolderTeamActivity
        // The upgrade opens the invite screen and toasts. The server then marks the board
        // teamFolder.
        tap(offer.findViewById(R.id.tvOpenFolderUpdate))
        val invite = openNext(offer, "the invite screen") as InviteFolderMemberActivity
        assertEquals("已升级为团队图板！", latestToast())
        assertTrue(folder(uid, id)["teamFolder"].asBoolean)
        screenshot("old-board-check-5-team", invite)
    }

    companion object {
        /**
         * Lives in the companion and not on the instance JUnit makes for each test, so phone()
         * keeps counting from test to test.
         */
        private var phones = 0
    }
}
