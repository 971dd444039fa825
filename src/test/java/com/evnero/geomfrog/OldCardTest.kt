/*
 * Drives the older card screens through Robolectric against the test server and asserts what each
 * one shows or sends. The tests cover the card viewer, the card's details tabs (edit, delete,
 * similar pictures, comments), a shared link, recent cards, search and the full-picture download.
 * Each test first makes its own user, boards and cards: `phone()` gives every login a fresh
 * number, `board` goes through the server's API, and `card` writes straight into the server. Most
 * tests then reach the viewer through `cardsOf`, which follows the main screen's long-press menu.
 * From there each screen is taken from the one before it with `openNext`, and the test polls with
 * `waitUntil` until the screen shows the expected result.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.folder.ui.card.CardActivity
import com.evnero.geomfrog.folder.ui.folder.SpaceFragment
import com.evnero.geomfrog.main.ui.MainActivity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.ui.card.CardInfoActivity
import com.evnero.geomfrog.folder.ui.card.HistoryCardActivity
import com.evnero.geomfrog.folder.ui.card.ShowHistoryCardActivity
import com.evnero.geomfrog.folder.ui.card.ShowImageActivity
import com.evnero.geomfrog.folder.ui.card.associate.AssociateCardAssociateFragemnt
import com.evnero.geomfrog.folder.ui.card.associate.AssociateMoreInfoActivity
import com.evnero.geomfrog.folder.ui.card.associate.ShowAssociateActivity
import com.evnero.geomfrog.folder.ui.card.more.CardAssociateFragemnt
import com.evnero.geomfrog.folder.ui.card.more.CardCommentFragment
import com.evnero.geomfrog.folder.ui.card.more.CardInfoFragment
import com.evnero.geomfrog.folder.ui.card.more.CardMoreInfoActivity
import com.evnero.geomfrog.folder.ui.card.more.CardSetFragemnt
import com.evnero.geomfrog.folder.ui.search.SearchActivity
import com.evnero.geomfrog.folder.ui.search.SearchCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import org.junit.Test

/** The older card screens (folder/ui/card, folder/ui/search): view, details, similar images, comments, recent, search, full image. */
class OldCardTest : OldAppTest() {

    /**
     * Holds the counter behind `phone()`. It belongs to the companion object, so it lives as long
     * as the class is loaded and keeps counting across tests.
     */
    companion object {
        /**
         * Holds the last suffix handed out, starting at 0.
         */
        private var phones = 0
    }

    /**
     * Pre-increments the counter, so the first call returns "13400000001" and the second
     * "13400000002". This stays eleven characters up to 99,999,999 calls.
     */
    private fun phone() = "134%08d".format(++phones)

    /** a board made by [uid] through the server's API; returns its folderId */
    private fun board(uid: Int, name: String): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "parentId" to 0, "rootId" to 0,
            "desc" to "", "labels" to "", "layout" to 0).getAsJsonObject("data")["folderId"].asInt

    /** a picture card of one colour, as an upload would store it */
    private fun card(uid: Int, folderId: Int, name: String, color: Int = Color.RED, vararg labels: String): Int =
        server.addCard(uid, folderId, name, "jpg", png(color), 64, 48, *labels)

    /**
     * Returns the item view at adapter position [i] after `idle(50)`. If no view holder is laid
     * out there, it throws an AssertionError. The message lists the item count, child count, size,
     * layout manager, suppression flag and the view type of every item, so a failed lookup can be
     * read without a debugger.
     */
    private fun RecyclerView.row(i: Int): View {
        // Lets pending layout passes run first. Without this, a freshly filled adapter may have no
        // view holders yet.
        idle(50)
        // `findViewHolderForAdapterPosition` only finds rows that are laid out. A row scrolled off
        // screen fails here just as a missing one would.
        return findViewHolderForAdapterPosition(i)?.itemView ?: throw AssertionError("row $i of ${adapter?.itemCount}: ${childCount} children, ${width}x${height}, ${layoutManager}, ${isLayoutSuppressed} ${(0 until (adapter?.itemCount?:0)).map{adapter!!.getItemViewType(it)}}")
    }

    /** the main screen's space tab, its boards shown; long-press the board at [row], "正序浏览" opens its cards */
    private fun cardsOf(row: Int): CardActivity {
        // Opens a fresh main screen on every call, so the board list reflects what the server
        // holds at this moment.
        val main = open(MainActivity::class.java)
        // `single()` fails the test if the space fragment is missing or attached twice.
        val space = main.supportFragmentManager.fragments.filterIsInstance<SpaceFragment>().single()
        val list = space.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for more than [row] items so that `row(row)` has a position to look up, then lets
        // the list settle.
        waitUntil("the boards", settled = true) { (list.adapter?.itemCount ?: 0) > row }
        // A long press on the board row brings up a dialog holding a menu list.
        longTap(list.row(row))
        // Reads the menu from the newest dialog. The `!!` fails the test if the long press raised
        // no dialog.
        val menu = latestDialog()!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds the entry by its menu_tv text rather than by position, so a change in the menu's
        // order leaves this working. Rows without a menu_tv yield null and never match.
        val item = (0 until menu.adapter!!.itemCount).first { menu.row(it).findViewById<TextView?>(R.id.menu_tv)?.text == "正序浏览" }
        // Tapping that entry is what starts the card viewer.
        tap(menu.row(item))
        // The cast fails with ClassCastException if the menu started any other screen.
        return openNext(main, "the cards") as CardActivity
    }

    /**
     * Reads a TextView's text as a String for comparison. It throws if [id] is not in the
     * activity's layout.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun viewTheCardsOfABoard() {
        // Makes a fresh user, so the boards and cards below are the only ones this user has.
        val uid = olderLoggedIn(phone())
        val folderId = board(uid, "花园")
        card(uid, folderId, "玫瑰")
        card(uid, folderId, "百合")
        // Row 1 of the space list is the board made above.
        val cards = cardsOf(1)
        // Through this menu entry, the card added first, 玫瑰, is the first one shown.
        waitUntil("the first card") { cards.text(R.id.tvCardInfoTitle) == "玫瑰" }
        // "1/2" counts the shown card out of the two on the board.
        assertEquals("1/2", cards.text(R.id.tvCardIndex))
        screenshot("old-card-1-view", cards)
        // a picture card opens its full picture
        tap(cards.findViewById(R.id.llCardOpenSource))
        // Reads the intent the tap started without running it, so the full-picture screen is never
        // created here.
        val full = shadowOf(cards).nextStartedActivity
        assertEquals(ShowImageActivity::class.java.name, full.component!!.className)
        // The url extra ends in .jpg because `card` stores every picture with the "jpg" type.
        assertTrue(full.getStringExtra("url")!!.endsWith(".jpg"))
        // opened, as the board's screen opens it, at the last of 51 cards (newest first, 50 a page), it shows that card
        (3..51).forEach { card(uid, folderId, "c$it") }
        // Index 50 is zero-based, so it points at the 51st card. That lies past the first page of
        // 50, which means the screen must fetch a second page to show it.
        val last = open(CardActivity::class.java, Intent().putExtra("folderId", folderId).putExtra("index", 50))
        // Newest first, the 51st card is the oldest, 玫瑰.
        waitUntil("the last card", settled = true) { last.text(R.id.tvCardInfoTitle) == "玫瑰" }
        // on an empty board, 打开源文件 opens nothing
        val empty = open(CardActivity::class.java, Intent().putExtra("folderId", board(uid, "空")))
        // The viewer reports an empty board with a toast instead of showing a card.
        waitUntil("the empty board", settled = true) { latestToast() == "当前文件夹为空！" }
        tap(empty.findViewById(R.id.llCardOpenSource))
        // Null means no activity was started by the tap.
        assertEquals(null, shadowOf(empty).nextStartedActivity)
    }

    /**
     * Shared setup: a new user, one board and one red card 玫瑰, shown in the viewer. It returns the
     * card's id and the viewer. The user's id can be read afterwards from `SpMyInfo.uid`.
     */
    private fun firstCard(): Pair<Int, CardActivity> {
        val uid = olderLoggedIn(phone())
        val folderId = board(uid, "花园")
        val cardId = card(uid, folderId, "玫瑰")
        val cards = cardsOf(1)
        waitUntil("the first card", settled = true) { cards.text(R.id.tvCardInfoTitle) == "玫瑰" }
        return cardId to cards
    }

    /**
     * Asks the server for the card as [uid] sees it. Callers read either the data object or, once
     * the card is gone, its ErrorCode.
     */
    private fun cardOf(uid: Int, cardId: Int) = api("files/getCard", "uid" to uid, "cardId" to cardId)

    @Test
    fun cardDetailsEditAndDelete() {
        // `firstCard` does not return the uid, so it is read below from the stored login.
        val (cardId, cards) = firstCard()
        val uid = SpMyInfo.uid
        tap(cards.findViewById(R.id.llCardMoreOne))
        // llCardMoreOne opens the details screen.
        val more = openNext(cards, "the card's details") as CardMoreInfoActivity
        waitUntil("the details") { more.text(R.id.tvCardBootomTitle) == "玫瑰" }
        tap(more.findViewById(R.id.llCardInfoEdit))
        val edit = openNext(more, "the card's editor") as CardInfoActivity
        edit.findViewById<EditText>(R.id.signTv).setText("春天开的")
        // Leaves through the toolbar's back button, after which the server is polled for the new
        // description.
        tap(edit.findViewById(R.id.toolbar_back_rl))
        // Polls, since the save happens after the tap and is not immediate.
        waitUntil("the description at the server") { cardOf(uid, cardId).getAsJsonObject("data")["description"].asString == "春天开的" }
        // the editor left by the system back button returns no card: the details stay
        tap(more.findViewById(R.id.llCardInfoEdit))
        val again = openNext(more, "the card's editor") as CardInfoActivity
        // Leaves through the system back button this time, without touching the text.
        again.onBackPressed()
        // Hands the editor's result code and intent to the details screen by hand, as Robolectric
        // does not deliver activity results by itself.
        shadowOf(more).receiveResult(again.intent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        // With no card returned, the details keep their title.
        assertEquals("玫瑰", more.text(R.id.tvCardBootomTitle))

        // the set tab deletes the card
        tap(more.findViewById(R.id.llTabThree))
        // Fails if the set fragment is missing or attached twice.
        val set = more.supportFragmentManager.fragments.filterIsInstance<CardSetFragemnt>().single()
        val menu = set.view!!.findViewById<RecyclerView>(R.id.rvCardOperate)
        // Waits for the action list to fill before searching it.
        waitUntil("the actions") { (menu.adapter?.itemCount ?: 0) > 0 }
        // Picks the delete action by its text, not by its row.
        val delete = (0 until menu.adapter!!.itemCount).first { menu.row(it).findViewById<TextView?>(R.id.menu_tv)?.text == "删除" }
        tap(menu.row(delete))
        // Confirms through the dialog's right button.
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // The details screen closes itself once the delete is done.
        waitUntil("the card deleted") { more.isFinishing }
        // Once the card is deleted, the server's answer for it carries ErrorCode 30005.
        assertEquals(30005, cardOf(uid, cardId)["ErrorCode"].asInt)
    }

    @Test
    fun similarPicturesOfACard() {
        // The viewer shows the red 玫瑰 card made by `firstCard`.
        val (_, cards) = firstCard()
        val uid = SpMyInfo.uid
        val red = board(uid, "红色")
        // A second red picture, stored as PNG through the server directly, on a board of its own.
        val other = server.addCard(uid, red, "红墙", "png", png(Color.RED), 64, 48)
        // A blue picture on a third board, so the user also owns a picture of another colour.
        card(uid, board(uid, "蓝色"), "海", Color.BLUE)
        // llCardMoreTwo opens the details straight on the 联想 (similar pictures) tab.
        tap(cards.findViewById(R.id.llCardMoreTwo))
        val more = openNext(cards, "the card's details") as CardMoreInfoActivity
        val associate = more.supportFragmentManager.fragments.filterIsInstance<CardAssociateFragemnt>().single()
        val list = associate.view!!.findViewById<RecyclerView>(R.id.rvCardBottomMore)
        // Expects exactly two entries. The one at position 1 is 红墙.
        waitUntil("the similar pictures") { list.adapter?.itemCount == 2 }
        tap(list.row(1))
        // The tap opens the similar picture's own viewer.
        val show = openNext(more, "the similar pictures") as ShowAssociateActivity
        assertEquals("红墙", show.text(R.id.tvCardInfoTitle))
        tap(show.findViewById(R.id.llCardMoreOne))
        val info = openNext(show, "its details") as AssociateMoreInfoActivity
        // The details receive 红墙's id as the cardId extra.
        assertEquals(other, info.intent.getIntExtra("cardId", 0))
        waitUntil("its details") { info.text(R.id.tvCardBootomTitle) == "红墙" }
        // a PNG card finds similar pictures: in these details' 联想 tab, and in the one its board's card screen opens
        tap(info.findViewById(R.id.llTabTwo))
        val pngList = info.supportFragmentManager.fragments.filterIsInstance<AssociateCardAssociateFragemnt>().single().view!!
            .findViewById<RecyclerView>(R.id.rvCardBottomMore)
        // 红墙's own details list two similar pictures as well.
        waitUntil("the PNG card's similar pictures, in its details") { pngList.adapter?.itemCount == 2 }
        // Opens the viewer directly on the red board, the way that board's screen would.
        val reds = open(CardActivity::class.java, Intent().putExtra("folderId", red))
        waitUntil("the PNG card", settled = true) { reds.text(R.id.tvCardInfoTitle) == "红墙" }
        tap(reds.findViewById(R.id.llCardMoreTwo))
        val redMore = openNext(reds, "its details") as CardMoreInfoActivity
        val redList = redMore.supportFragmentManager.fragments.filterIsInstance<CardAssociateFragemnt>().single().view!!
            .findViewById<RecyclerView>(R.id.rvCardBottomMore)
        // Reached this way, the PNG card's details also list two entries.
        waitUntil("the PNG card's similar pictures, from its board") { redList.adapter?.itemCount == 2 }
    }

    @Test
    fun commentOnACard() {
        val (cardId, cards) = firstCard()
        tap(cards.findViewById(R.id.llCardMoreFour))
        val more = openNext(cards, "the card's comments") as CardMoreInfoActivity
        val comments = more.supportFragmentManager.fragments.filterIsInstance<CardCommentFragment>().single().view!!
        // Types the comment straight into the fragment's input field.
        comments.findViewById<EditText>(R.id.etCardCommentContent).setText("好看")
        tap(comments.findViewById(R.id.btnCardCommentSend))
        val list = comments.findViewById<RecyclerView>(R.id.rvCommentList)
        // The list shows the new comment once the server has answered.
        waitUntil("the comment") { list.adapter?.itemCount == 1 }
        assertEquals("好看", list.row(0).findViewById<TextView>(R.id.tvItemContent).text.toString())
        // Reads the card's comments back from the server with the "get" type, to check the comment
        // was stored, not just drawn.
        val stored = api("comment/comment", "uid" to SpMyInfo.uid, "cardId" to cardId, "type" to "get", "value" to "")
        assertEquals(1, stored.getAsJsonObject("data").getAsJsonArray("comment").size())
        // its writer sees 删除 on it; a long press deletes it, after asking
        assertTrue(list.row(0).findViewById<View>(R.id.llItemDelete).isShown)
        screenshot("old-card-comment", comments)
        // A long press on the comment asks for confirmation in a dialog.
        longTap(list.row(0))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // Settles after reaching zero, so a late refresh cannot bring the comment back unseen.
        waitUntil("the comment deleted", settled = true) { list.adapter?.itemCount == 0 }
    }

    @Test
    fun theCardScreenAndItsDetailsNumberAReorderedBoardAlike() {
        val uid = olderLoggedIn(phone())
        val folderId = board(uid, "花园")
        card(uid, folderId, "玫瑰")
        // Adds 百合 and moves it to position 1 through the API, which puts it first (as the next
        // wait shows), ahead of 玫瑰.
        api("folders/sortCard", "uid" to uid, "folderId" to folderId, "cardId" to card(uid, folderId, "百合"), "position" to 1)
        val cards = cardsOf(1)
        // The viewer follows the server's order, not the order the cards were added.
        waitUntil("the first card", settled = true) { cards.text(R.id.tvCardInfoTitle) == "百合" }
        tap(cards.findViewById(R.id.llCardMoreOne))
        val more = openNext(cards, "the card's details") as CardMoreInfoActivity
        waitUntil("the details") { more.text(R.id.tvCardBootomTitle) == "百合" }
        // Pairs both index labels so one assertion shows both values if either differs.
        assertEquals("1/2" to "1/2", cards.text(R.id.tvCardIndex) to more.text(R.id.tvCardInfoIndex))
        // Screenshots only the details fragment's view.
        screenshot("old-card-details-index", more.supportFragmentManager.fragments.filterIsInstance<CardInfoFragment>().single().requireView())
    }

    @Test
    fun aSharedCardOpensFromTheMainScreen() {
        // another user's card, whose board the link's reader is no member of
        val owner = registered(phone())
        // The owner is registered but never logs in, so the board's only member is the owner.
        val folderId = board(owner, "花园")
        val cardId = card(owner, folderId, "玫瑰")
        // Logs in a second, unrelated user. From here on `SpMyInfo` belongs to this reader.
        olderLoggedIn(phone())
        // Passes both ids as strings in the main screen's starting intent, as a link would.
        val main = open(MainActivity::class.java, Intent().putExtra("folderId", "$folderId").putExtra("cardId", "$cardId"))
        // Left uncast: the test only needs the started screen to show the card.
        val shared = openNext(main, "the shared card")
        waitUntil("the card") { shared.text(R.id.tvCardInfoTitle) == "玫瑰" }
    }

    @Test
    fun recentCardsAreKeptOnThePhone() {
        // Viewing the card in `firstCard` is what records it among the recent cards.
        val (_, cards) = firstCard()
        // Closes the viewer before the recent list is read from a new main screen.
        cards.finish()
        val main = open(MainActivity::class.java)
        val space = main.supportFragmentManager.fragments.filterIsInstance<SpaceFragment>().single()
        tap(space.view!!.findViewById(R.id.localRl))
        val history = openNext(main, "the recent cards") as HistoryCardActivity
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // The first row shows the card just viewed.
        assertEquals("玫瑰", list.row(0).findViewById<TextView>(R.id.title_tv).text.toString())
        tap(list.row(0))
        // Compares the exact class, so a subclass of ShowHistoryCardActivity would fail.
        assertEquals(ShowHistoryCardActivity::class.java, (openNext(history, "the recent card"))::class.java)
    }

    @Test
    fun searchMyCards() {
        val uid = olderLoggedIn(phone())
        val folderId = board(uid, "花园")
        card(uid, folderId, "玫瑰")
        // 百合 is white and carries the label 白花. 玫瑰 has no label.
        val lily = card(uid, folderId, "百合", Color.WHITE, "白花")
        val main = open(MainActivity::class.java)
        val space = main.supportFragmentManager.fragments.filterIsInstance<SpaceFragment>().single()
        tap(space.view!!.findViewById(R.id.searchRl))
        val search = openNext(main, "the search") as SearchActivity
        val edit = search.findViewById<EditText>(R.id.searchEdit)
        edit.setText("白花")
        // Fires the keyboard's search action, the only trigger this test uses to start a search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.supportFragmentManager.fragments.filterIsInstance<SearchCardFragment>().single().view!!
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Searching the label finds 百合 alone.
        waitUntil("the found card") { found.adapter?.itemCount == 1 }
        tap(found.row(0))
        val shared = openNext(search, "the card")
        // The opened viewer's cards list holds only the found card's id.
        assertEquals(arrayListOf(lily), shared.intent.getIntegerArrayListExtra("cards"))
        waitUntil("the card") { shared.text(R.id.tvCardInfoTitle) == "百合" }
        // a full history (15) keeps the newest searches: the oldest ones go
        (1..16).forEach { edit.setText("w$it"); edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val history = search.findViewById<RecyclerView>(R.id.rvSearchHistory)
        // Rows run from w2 at the top to w16 at the bottom.
        assertEquals((2..16).map { "w$it" }, (0 until history.adapter!!.itemCount).map { history.row(it).findViewById<TextView>(R.id.titleTv).text.toString() })
    }

    @Test
    fun theFullPictureIsDownloaded() {
        val (cardId, cards) = firstCard()
        // Collects whatever the app writes to the download row registered below.
        val saved = ByteArrayOutputStream()
        // Binds the Downloads item with id "1" to `saved`, so bytes written through the content
        // resolver to that uri land in memory.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
        tap(cards.findViewById(R.id.llCardOpenSource))
        // llCardOpenSource opens the full picture on screen.
        val full = openNext(cards, "the full picture")
        // A long press on the picture offers the download in a dialog.
        longTap(full.findViewById<View>(R.id.imageIv))
        tap(latestDialog()!!.findViewById(R.id.down_ll))
        // Waits for the toast that starts with 文件已下载到.
        waitUntil("the download") { latestToast()?.startsWith("文件已下载到") == true }
        // Compares sizes only: the bytes written against the source file fetched from the url the
        // server gives for the card.
        assertEquals(download(cardOf(SpMyInfo.uid, cardId).getAsJsonObject("data")["source"].asString).size, saved.size())
    }
}
