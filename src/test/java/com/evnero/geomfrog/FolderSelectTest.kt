/*
 * Drives the folder hub's multi-select (FolderCenterActivity) and the folder settings
 * (FolderSetActivity) in Robolectric, with the folders and cards seeded at the server first. A
 * @Before step registers a new account and fills GlobalData with its uid and free storage; the
 * batch copy checks that storage. Each test opens the hub on one folder and selects rows by a
 * long-press followed by taps. It then runs copy, move or delete and polls the server through
 * folders/getFolder and folders/filter until the change shows. The settings tests edit the folder
 * through the input popup and pick a cover through PickFolderActivity and PreviewCoverActivity,
 * handing the settings screen its result by hand.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.folder.cover.PreviewCoverActivity
import com.evnero.geomfrog.view.ui.lib.folder.set.FolderSetActivity
import com.evnero.geomfrog.view.ui.lib.select.PickFolderActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** Multi-select in the folder hub (delete, copy, move cards and sub-folders) and the folder settings. */
class FolderSelectTest : AppTest() {

    /**
     * set anew before each test; the default arguments of folder and card read it when they are
     * called, so they use the account of the running test.
     */
    private var uid = 0

    @Before
    fun loggedIn() {
        // the same counter in the companion also gives the team owner in
        // aTeamMemberCopiesOutOfTheTeamFolderAndMayJumpToTheCopy its number, so no two accounts in
        // this class share a phone number.
        uid = registered("137%08d".format(++phones))
        GlobalData.uid = uid
        // 10L shl 30 is 10 × 2^30 = 10737418240; the Long shift keeps the value from overflowing
        // an Int.
        GlobalData.freeStorageZoom = 10L shl 30 // as the main screen has it from user/userStorage
    }

    /** a folder made at the server, as the library's create does; returns its id */
    private fun folder(name: String, parent: Int = 0, root: Int = 0, owner: Int = uid, group: String = "folders"): Int =
        api("$group/addFolder", "cover" to "", "desc" to "", "labels" to "", "layout" to "0", "name" to name,
            "parentId" to parent, "rootId" to root, "uid" to owner).getAsJsonObject("data")["folderId"].asInt

    /**
     * every card carries the same small PNG from the companion.
     */
    private fun card(folderId: Int, name: String, owner: Int = uid) = server.addCard(owner, folderId, name, "png", png, 4, 4)

    /** what folders/getFolder answers for [id] */
    private fun stored(id: Int): JsonObject =
        api("folders/getFolder", "folderId" to id, "page" to 0, "pageSize" to 20, "sort" to "", "uid" to uid).getAsJsonObject("data")

    /** names of the cards in folder [id] (folders/filter), and of its sub-folders */
    private fun cards(id: Int): List<String> =
        api("folders/filter", "order" to "asc", "page" to 0, "pageSize" to 20, "sort" to "name", "uid" to uid, "value" to """{"folderId":$id}""")
            .getAsJsonObject("data").getAsJsonArray("files").map { it.asJsonObject.getAsJsonObject("_source")["name"].asString }

    /**
     * nodes also carry deeper levels, so only those whose parentId is [id] count; the names are
     * sorted so that comparisons do not depend on the server's order.
     */
    private fun subFolders(id: Int): List<String> = stored(id).getAsJsonArray("nodes")
        .map { it.asJsonObject }.filter { it["parentId"].asInt == id }.map { it["name"].asString }.sorted()

    /**
     * returns only once a card is shown, so every folder opened through hub() needs at least one
     * card.
     */
    private fun hub(folderId: Int): FolderCenterActivity =
        start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folderId)).also { hub ->
            waitUntil("the hub's cards") { shown(hub.binding.recyclerView) > 0 }
        }

    /**
     * 0 while the list has no adapter yet.
     */
    private fun shown(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** the row at [position] of [list], as the screen lays it out */
    private fun row(list: RecyclerView, position: Int): View {
        // idle(50) lets the list lay the row out before its view holder is looked up.
        idle(50)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** the [id] view of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    /** in the hub's multi-select: long-press the first card, then tap the other [cards] and the [nodes] */
    private fun select(hub: FolderCenterActivity, cards: List<Int>, nodes: List<Int>) {
        val b = hub.binding
        // waits until the sub-folder list has a row at the highest index asked for: nodes [0, 1]
        // needs more than 1 row, and an empty nodes gives -1, so the wait ends at once.
        waitUntil("the sub-folders") { shown(b.rvFolderList) > nodes.maxOrNull() ?: -1 }
        // the long-press starts multi-select with that card already selected, so only the rest of
        // [cards] are tapped; an empty [cards] makes first() throw.
        longTap(row(b.recyclerView, cards.first()))
        cards.drop(1).forEach { tap(row(b.recyclerView, it)) }
        nodes.forEach { tap(row(b.rvFolderList, it)) }
    }

    @Test
    fun severalCardsAndSubFoldersAreDeletedCopiedAndMovedInTheHub() {
        val home = folder("家")
        val target = folder("收纳")
        // five sub-folders and six cards in 家; 收纳 is the target of the copy and the move.
        listOf("a", "b", "c", "d", "e").forEach { folder("子$it", home, home) }
        listOf("1", "2", "3", "4", "5", "6").forEach { card(home, "卡$it") }
        val hub = hub(home)
        val b = hub.binding

        // delete two cards and a sub-folder, after the confirmation
        select(hub, listOf(0, 1), listOf(0))
        assertEquals("已选择 1个文件板 2个文件", b.tvFolderBarTitle.text.toString())
        tap(b.tvFolderCardDelete)
        tap(popup(R.id.tvPopupRight))
        // 6 − 2 = 4 cards and 5 − 1 = 4 sub-folders are left.
        waitUntil("the hub without them") { shown(b.recyclerView) == 4 && shown(b.rvFolderList) == 4 }
        assertEquals(4, cards(home).size)
        idle(1000) // the hub's second refresh, a second after the cards' removal

        // copy a card and a sub-folder into another folder
        select(hub, listOf(0), listOf(0))
        tap(b.tvFolderCardMore)
        tap(popup(R.id.llPopupCopy))
        pickTarget(hub, "收纳")
        // one card and one sub-folder arrive in 收纳.
        waitUntil("the copies") { cards(target).size == 1 && subFolders(target).size == 1 }
        assertEquals("复制成功！", latestToast())
        // a copy leaves the source as it was.
        assertEquals(4, cards(home).size)

        // move two cards and two sub-folders there
        select(hub, listOf(0, 1), listOf(0, 1))
        tap(b.tvFolderCardMore)
        tap(popup(R.id.llPopupMove))
        pickTarget(hub, "收纳")
        // settled: the move's answer has reached the hub, which refreshes a second later
        waitUntil("the move", settled = true) { cards(target).size == 3 && subFolders(target).size == 3 }
        assertEquals("移动成功！", latestToast())
        idle(1000)
        // 4 − 2 = 2 cards and 2 sub-folders stay in the hub.
        waitUntil("the hub without them") { shown(b.recyclerView) == 2 && shown(b.rvFolderList) == 2 }
    }

    @Test
    fun theFolderSettingsSetTitleDescriptionAndACoverOfThreeCards() {
        val home = folder("家")
        // ids keep the order of creation, 卡1 to 卡4.
        val ids = listOf("1", "2", "3", "4").map { card(home, "卡$it") }
        val hub = hub(home)
        // the folder's info block opens its settings.
        tap(hub.binding.clFolderInfo)
        val set = follow(hub) as FolderSetActivity
        waitUntil("the settings") { set.binding.tvFolderSetName.text == "家" }

        tap(set.binding.llEditTitle)
        popup(R.id.etPopupInput).let { (it as EditText).setText("新家") }
        tap(popup(R.id.tvPopupRight))
        tap(set.binding.llEditDesc)
        popup(R.id.etPopupInput).let { (it as EditText).setText("放图纸") }
        tap(popup(R.id.tvPopupRight))
        // both edits have to reach the server, not just the screen.
        waitUntil("the title and description stored") { stored(home)["name"].asString == "新家" && stored(home)["description"].asString == "放图纸" }

        // cover: three cards picked, previewed, then stored
        tap(set.binding.tvExchangeCover)
        // the request intent is kept so that the settings screen can be answered once the preview
        // is done.
        val request = shadowOf(set).peekNextStartedActivityForResult().intent
        val pick = follow(set) as PickFolderActivity
        waitUntil("the cards") { shown(pick.binding.recyclerView) == 4 }
        (0..2).forEach { tap(row(pick.binding.recyclerView, it)) }
        tap(pick.binding.tvPickFolderOk)
        val preview = follow(pick) as PreviewCoverActivity
        tap(preview.binding.tvPreviewCoverOk)
        // the result is handed back by hand, as Robolectric does not pass it between activities.
        shadowOf(set).receiveResult(request, Activity.RESULT_CANCELED, null)
        // the picker lists the newest first: the cover is the icons of the last three cards
        val icons = ids.reversed().take(3).map { api("files/getCard", "cardId" to it, "uid" to uid).getAsJsonObject("data")["icon"].asString }
        waitUntil("the cover stored") { stored(home)["cover"].asString == icons.joinToString(",") }

        // shown back when the settings open again
        val again = start(FolderSetActivity::class.java, Intent().putExtra("folderId", home))
        waitUntil("the settings") { again.binding.tvFolderSetName.text == "新家" }
        assertEquals("放图纸", again.binding.tvFolderSetDesc.text.toString())
        // a BitmapDrawable in the third slot shows the third cover image was loaded.
        waitUntil("the cover's third picture") { again.binding.ivFolderSetCover3.drawable is BitmapDrawable }
    }

    @Test
    fun batchOperationsNeedASelectionAnotherFolderAndRoomAndTellTheServersRefusal() {
        val home = folder("家")
        val target = folder("收纳")
        folder("子", home, home)
        listOf("1", "2").forEach { card(home, "卡$it") }
        val hub = hub(home)
        val b = hub.binding

        // a card selected and unselected again: nothing to delete
        select(hub, listOf(0), listOf())
        // tapping the only selected card again unselects it, leaving nothing selected.
        tap(row(b.recyclerView, 0))
        // with nothing selected the bar goes back to its plain title.
        assertEquals("批量操作", b.tvFolderBarTitle.text.toString())
        tap(b.tvFolderCardDelete)
        assertEquals("你还没有选择文件！", latestToast())

        // not into the folder itself; no copy when the storage is full
        select(hub, listOf(0), listOf(0))
        tap(b.tvFolderCardMore)
        tap(popup(R.id.llPopupMove))
        // 家 is the folder open in the hub, so it is refused as the target.
        pickTarget(hub, "家")
        assertEquals("您选择的是当前文件夹，请选择其他文件夹！", latestToast())
        // with no free storage the copy is refused as soon as it is chosen, before any target is
        // picked.
        GlobalData.freeStorageZoom = 0
        tap(b.tvFolderCardMore)
        tap(popup(R.id.llPopupCopy))
        assertEquals("您的空间容量已达上限，已无法复制！", latestToast())

        // the target deleted meanwhile: the server refuses, the cards stay
        tap(b.tvFolderCardMore)
        tap(popup(R.id.llPopupMove))
        // the lambda removes 收纳 through folders/operateFolder, so the server refuses the move.
        pickTarget(hub, "收纳") { api("folders/operateFolder", "folderId" to target, "parentId" to 0, "rootId" to target, "type" to "remove", "uid" to uid, "value" to "") }
        waitUntil("the refusal") { latestToast() == "该文件板已被删除" }
        // the refused move leaves both cards in 家.
        assertEquals(2, cards(home).size)
    }

    @Test
    fun aTeamMemberCopiesOutOfTheTeamFolderAndMayJumpToTheCopy() {
        // a second account owns the team folder; the test's own account joins it only as a member.
        val owner = registered("137%08d".format(++phones))
        val team = folder("团队", owner = owner, group = "team")
        folder("子", team, team, owner, "team")
        card(team, "卡", owner)
        server.addMember(team, uid)
        val mine = folder("收纳")
        val hub = hub(team)
        val b = hub.binding
        // in a member's hub, llFolderAdd is hidden.
        waitUntil("a member's hub: nothing to add") { b.llFolderAdd.visibility == View.GONE }

        select(hub, listOf(0), listOf(0))
        assertEquals(View.GONE, b.tvFolderCardDelete.visibility) // only the owner deletes
        tap(b.tvFolderCardMore)
        tap(popup(R.id.llPopupCopy))
        pickTarget(hub, "收纳")
        // the card and the sub-folder are copied out of the team folder into the member's own
        // folder.
        waitUntil("the copies") { cards(mine) == listOf("卡") && subFolders(mine) == listOf("子") }
        // the safe calls keep the check from throwing while no popup with tvPopupRight has been
        // shown yet.
        waitUntil("the offer to jump") { shadowOf(app).latestPopupWindow?.contentView?.findViewById<View>(R.id.tvPopupRight) != null && shadowOf(app).latestPopupWindow!!.isShowing }
        tap(popup(R.id.tvPopupRight))
        // taking the offer opens the hub of the target folder and finishes the current one.
        val jump = nextStarted(hub)!!
        assertEquals(FolderCenterActivity::class.java.name, jump.component!!.className)
        assertEquals(mine, jump.getIntExtra("folderId", 0))
        assertTrue(hub.isFinishing)
    }

    @Test
    fun theSettingsRefuseAnEmptyTitleMoreThanThreeCoverCardsOrNoneAndKeepTheCoverWhenThePreviewIsLeft() {
        val home = folder("家")
        listOf("1", "2", "3", "4").forEach { card(home, "卡$it") }
        val set = start(FolderSetActivity::class.java, Intent().putExtra("folderId", home))
        waitUntil("the settings") { set.binding.tvFolderSetName.text == "家" }

        tap(set.binding.llEditTitle)
        (popup(R.id.etPopupInput) as EditText).setText("")
        tap(popup(R.id.tvPopupRight))
        assertEquals("输入内容不能为空！", latestToast())
        // the refusal leaves the input popup open.
        assertTrue(shadowOf(app).latestPopupWindow!!.isShowing)

        tap(set.binding.tvExchangeCover)
        val request = shadowOf(set).peekNextStartedActivityForResult().intent
        val pick = follow(set) as PickFolderActivity
        waitUntil("the cards") { shown(pick.binding.recyclerView) == 4 }
        // confirming with no card selected.
        tap(pick.binding.tvPickFolderOk)
        assertEquals("请至少选择一个文件作为封面！", latestToast())
        (0..3).forEach { tap(row(pick.binding.recyclerView, it)) }
        assertEquals("最多只能选择3 个文件", latestToast())
        assertEquals(3, GlobalData.selectCards.size)

        // back from the preview: nothing is stored
        tap(pick.binding.tvPickFolderOk)
        val preview = follow(pick) as PreviewCoverActivity
        // leaving the preview by its back button.
        tap(preview.binding.llPreviewCoverBack)
        shadowOf(set).receiveResult(request, Activity.RESULT_CANCELED, null)
        // the folder was made with an empty cover, and leaving the preview keeps it that way.
        assertEquals("", stored(home)["cover"].asString)
    }

    companion object {
        private var phones = 0
        /**
         * a 4×4 ARGB_8888 bitmap encoded once as PNG on first use; PNG is lossless, so the quality
         * of 100 makes no difference.
         */
        private val png: ByteArray by lazy {
            ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }
    }
}
