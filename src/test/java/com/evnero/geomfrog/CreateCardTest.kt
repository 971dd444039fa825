package com.evnero.geomfrog

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.adapter.PaintAdapter
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.memo.WriteBoardActivity
import com.evnero.geomfrog.view.ui.paint.PaintListActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.blankj.utilcode.util.ImageUtils
import org.robolectric.Robolectric
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Cards made in the app: a text card (the writing board) and a drawing (the drawing board). */
class CreateCardTest : AppTest() {

    private var uid = 0

    @Before
    fun loggedIn() {
        uid = registered("136%08d".format(++phones))
        GlobalData.uid = uid
        GlobalData.freeStorageZoom = 10L shl 30 // as the main screen has it from user/userStorage
    }

    /** a folder made at the server, as the library's create does; returns its id */
    private fun folder(name: String): Int =
        api("folders/addFolder", "desc" to "", "labels" to "", "layout" to "0", "name" to name,
            "parentId" to 0, "rootId" to 0, "uid" to uid).getAsJsonObject("data")["folderId"].asInt

    /** the cards of folder [id] at the server (folders/filter), by name */
    private fun cards(id: Int): List<JsonObject> =
        api("folders/filter", "order" to "asc", "page" to 0, "pageSize" to 20, "sort" to "name", "uid" to uid, "value" to """{"folderId":$id}""")
            .getAsJsonObject("data").getAsJsonArray("files").map { it.asJsonObject.getAsJsonObject("_source") }

    private fun memo(id: String): JsonObject =
        api("memo/getMemo", "single" to id, "type" to 0, "uid" to uid, "value" to id).getAsJsonArray("data")[0].asJsonObject

    private fun hub(folderId: Int): FolderCenterActivity =
        start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folderId))

    /** the titles the hub's card list shows */
    private fun shownCards(hub: FolderCenterActivity): List<String> {
        idle(20)
        val list = hub.binding.recyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvItemTitle).text.toString() }
    }

    /** the [id] view of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    @Test
    fun aTextCardIsWrittenInTheHubSavedAndReopened() {
        val notes = folder("笔记")
        val hub = hub(notes)
        waitUntil("the hub") { hub.binding.llFolderAdd.isShown }
        tap(hub.binding.llFolderAdd)
        tap(popup(R.id.llMenuText))
        val board = follow(hub) as WriteBoardActivity
        board.binding.etContent.setText("周末：买土豆")
        screenshot("write-board", board)
        tap(board.binding.llSave)
        waitUntil("the text card saved") { board.isFinishing }
        assertEquals("保存成功！", latestToast())

        val card = cards(notes).single()
        assertEquals("周末：买土豆" to "memo", card["name"].asString to card["format"].asString)
        assertEquals("周末：买土豆", memo(card["source"].asString).getAsJsonObject("content")["txt"].asString)
        val again = hub(notes)
        waitUntil("the card in the hub") { shownCards(again) == listOf("周末：买土豆") }

        // the card opened, then its text: the board shows it, and a change is saved to the same memo
        tap(again.binding.recyclerView.getChildAt(0))
        val view = follow(again) as CardActivity2
        waitUntil("the card") { view.binding.llCardSource.isShown }
        tap(view.binding.llCardSource)
        val reopened = follow(view) as WriteBoardActivity
        waitUntil("the memo's text") { reopened.binding.etContent.text.toString() == "周末：买土豆" }
        reopened.binding.etContent.append("和番茄")
        tap(reopened.binding.llSave)
        waitUntil("the change saved") { reopened.isFinishing }
        assertEquals("周末：买土豆和番茄", memo(card["source"].asString).getAsJsonObject("content")["txt"].asString)
        assertEquals(1, cards(notes).size)
    }

    @Test
    fun aDrawingIsSavedToTheHubsFolderAndListed() {
        val sketches = folder("速写")
        val hub = hub(sketches)
        waitUntil("the hub") { hub.binding.llFolderAdd.isShown }
        tap(hub.binding.llFolderAdd)
        tap(popup(R.id.llMenuDraw))
        val paints = Robolectric.buildActivity(PaintListActivity::class.java, nextStarted(hub)).setup()
        val list = paints.get().binding.recyclerView
        val drawn = list.adapter!!.itemCount // drawings saved before, on this device
        tap(paints.get().binding.rlGalleryAdd)
        tap(popup(R.id.select_one_ll))
        val board = follow(paints.get()) as WhiteBoardActivity
        idle()
        draw(board)
        screenshot("white-board", board)
        tap(board.binding.saveTv)
        assertTrue(board.isFinishing)
        assertEquals("保存成功！", latestToast())

        // the upload makes it a card in the hub; the drawing's list, back on it, shows it, as uploaded
        waitUntil("the drawing in the hub") { shownCards(hub).size == 1 }
        paints.pause().resume()
        waitUntil("the drawing listed") { list.adapter!!.itemCount == drawn + 1 }
        val picture = ImageUtils.getBitmap(download((list.adapter as PaintAdapter).data[0].icon), 0)
        // the saved picture is the board as drawn, the template letterboxed in it: the blank is sampled near the stroke
        val (stroke, blank) = picture.getPixel(picture.width / 2, picture.height / 2) to picture.getPixel(picture.width / 2, picture.height * 3 / 8)
        assertTrue("the black stroke on the template", Color.red(stroke) < Color.red(blank) - 20)
        val card = cards(sketches).single()
        assertEquals("jpg", card["format"].asString)
        assertTrue(card["name"].asString.startsWith("涂鸦_"))
    }

    @Test
    fun theWritingBoardRefusesNothingAsksBeforeLeavingAndWithoutAFolderAsksForOne() {
        val inbox = folder("收集箱")
        // from the library tab's "+": no folder
        val board = start(WriteBoardActivity::class.java)
        tap(board.binding.llSave)
        assertEquals("写字板内容不能为空!", latestToast())
        assertEquals(null, nextStarted(board))

        // a long text is named by its first ten characters, and saved into the folder picked
        board.binding.etContent.setText("一二三四五六七八九十十一十二")
        tap(board.binding.llSave)
        pickTarget(board, "收集箱")
        waitUntil("the text card saved") { board.isFinishing }
        assertEquals(listOf("一二三四五六七八九十" to "memo"), cards(inbox).map { it["name"].asString to it["format"].asString })

        // leaving asks first; confirmed, nothing is saved
        val other = start(WriteBoardActivity::class.java, Intent().putExtra("folderId", inbox))
        other.binding.etContent.setText("草稿")
        tap(other.binding.llBack)
        tap(popup(R.id.tvPopupRight))
        assertTrue(other.isFinishing)
        assertEquals(1, cards(inbox).size)
    }

    @Test
    fun aDrawingWithoutAFolderGoesToOnePickedAndTheListReopensAndDeletesDrawings() {
        val album = folder("画册")
        // drawings other test classes left on this device may hold card ids of their own servers, this card's among them
        val db = DBManager.getInstance()
        db.queryDrawHistoryList().forEach { db.deleteDrawHistoryBeanById(it.id) }
        // from the library tab's "+": no folder
        val paints = Robolectric.buildActivity(PaintListActivity::class.java, Intent()).setup()
        val list = paints.get().binding.recyclerView
        val drawn = list.adapter!!.itemCount
        tap(paints.get().binding.rlGalleryAdd)
        tap(popup(R.id.select_two_ll))
        val board = follow(paints.get()) as WhiteBoardActivity
        idle()
        draw(board)
        tap(board.binding.saveTv)
        tap(latestDialog()!!.findViewById<View>(R.id.tvDialogOne))
        pickTarget(board, "画册")
        waitUntil("the drawing uploaded") { cards(album).size == 1 }
        assertTrue(board.isFinishing)
        val cardId = cards(album).single()["cardId"].asInt

        // the list, back on it, holds the drawing of that card: it opens on the board again, a long-press deletes it
        waitUntil("the drawing listed with its card") { paints.pause().resume(); (list.adapter as PaintAdapter).data.firstOrNull()?.cardId == cardId }
        assertEquals(drawn + 1, list.adapter!!.itemCount)
        idle(50)
        val path = (list.adapter as PaintAdapter).data[0].icon
        tap(list.getChildAt(0))
        val again = follow(paints.get()) as WhiteBoardActivity
        assertEquals(5 to path, again.intent.getIntExtra("type", 0) to again.intent.getStringExtra("path"))
        waitUntil("the drawing on the board") { again.binding.frameLayout.childCount == 1 }
        longTap(list.getChildAt(0))
        tap(popup(R.id.tvPopupRight))
        paints.pause().resume()
        waitUntil("the drawing gone") { list.adapter!!.itemCount == drawn }
    }

    companion object {
        private var phones = 0
    }
}
