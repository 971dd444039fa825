/*
 * Drives the older file screens by writing files to the emulated external storage and tapping
 * through from the main screen, or by opening the splash screen with a share intent. Each test
 * checks the intent routed to the card preview editor, which should carry the file paths of what
 * was chosen. The card preview editor itself is never launched, because the tests read its intent
 * with routed(). Each test first logs in a new user whose number comes from phone(), so tests in
 * one run never share an account.
 */
package com.evnero.geomfrog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.common.activity.SplashActivity
import com.evnero.geomfrog.common.media.file.FileFragment
import com.evnero.geomfrog.data.sp.SpApp
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.UriUtils
import com.evnero.geomfrog.folder.ui.localfiles.ShowFilesActivity
import com.evnero.geomfrog.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The phone's files in the older screens: WeChat and QQ files, the document library, a shared picture's preview. */
class OldFilesTest : OldAppTest() {

    /**
     * The counter is bumped before formatting. The first call gives 50_000_001 padded to eight
     * digits, so the number is 13650000001, and the next call gives 13650000002.
     */
    private fun phone() = "136%08d".format(50_000_000 + ++phones)

    @Test
    fun weChatPicturesAreListedShownAndMadeIntoCards() {
        olderLoggedIn(phone())
        // mkdirs creates the WeChat picture folder if it is absent, so the writes that follow
        // cannot fail for a missing parent.
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures/WeiXin").apply { mkdirs() }
        val pictures = listOf("a.jpg", "b.png").map { File(dir, it).apply { writeBytes(png(Color.GREEN)) }.path }
        // A text file in the same folder that the list must leave out, which is why the count
        // waited for below is 2 and not 3.
        File(dir, "c.txt").writeText("不是图片")
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.wechatRl))
        val files = openNext(main, "the WeChat files")
        assertEquals("微信文件", files.findViewById<TextView>(R.id.tvBarTitle).text.toString())
        val rv = files.findViewById<RecyclerView>(R.id.rvLocalImage)
        // The list fills after the screen opens, so the test polls the adapter count instead of
        // reading it once.
        waitUntil("the pictures") { rv.adapter!!.itemCount == 2 }
        screenshot("old-files-wechat", files)
        // The tap is on the second row, so the viewer that opens must start on page 1.
        tap(rv.findViewHolderForAdapterPosition(1)!!.itemView)

        // one picture a page, opened at the one tapped; collecting it previews a card of it
        val show = openNext(files, "the picture") as ShowFilesActivity
        // The pager's fragments and their views come later than the activity, and the second
        // page's view must exist before its collect button can be tapped.
        waitUntil("the pages") { show.fragments.size == 2 && show.fragments[1].view != null }
        assertEquals(1, show.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        tap(show.fragments[1].requireView().findViewById(R.id.collectTv))
        val preview = routed("the card preview")
        assertEquals("com.evnero.geomfrog.folder.ui.card.CardPreviewEditActivity", preview.component!!.className)
        val path = preview.getStringArrayListExtra("imagePath")!!.single()
        // The order of the WeChat list is not pinned here, so the test only requires the routed
        // path to be one of the two pictures written, and the title on that page to name the same
        // file.
        assertEquals(pictures.toSet(), setOf(path, (pictures - path).single()))
        assertEquals(File(path).name, show.fragments[1].requireView().findViewById<TextView>(R.id.titleTv).text.toString())
    }

    @Test
    fun inTheListLayoutAWeChatPictureOpensToo() {
        olderLoggedIn(phone())
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures/WeiXin").apply { mkdirs() }
        listOf("a.jpg", "b.png").forEach { File(dir, it).writeBytes(png(Color.GREEN)) }
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.wechatRl))
        val files = openNext(main, "the WeChat files")
        val rv = files.findViewById<RecyclerView>(R.id.rvLocalImage)
        waitUntil("the pictures") { rv.adapter!!.itemCount == 2 }
        // The switch button opens a dialog of layouts, and item_three_ll is the entry this test
        // uses for the list layout.
        tap(files.findViewById(R.id.switchRl))
        tap(latestDialog()!!.findViewById(R.id.item_three_ll))
        // Gives the list a moment to redraw in the new layout before the row at position 1 is
        // fetched.
        idle(50)
        tap(rv.findViewHolderForAdapterPosition(1)!!.itemView)
        // The started intent is only read from the shadow, not launched, and its index extra must
        // equal the tapped position, 1.
        val show = shadowOf(files).nextStartedActivity
        assertEquals(ShowFilesActivity::class.java.name, show?.component?.className)
        assertEquals(1, show.getIntExtra("index", -1))
    }

    @Test
    fun theDocumentLibraryFindsDocumentsOnThePhoneAndMakesCardsOfThem() {
        olderLoggedIn(phone())
        // All-files access is granted first so the library may read the Documents folder.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        val doc = File(Environment.getExternalStorageDirectory(), "Documents/周报.docx").apply { parentFile!!.mkdirs(); writeText("周报") }
        val main = open(MainActivity::class.java)
        // The centre tab opens a popup menu, and llMenuThree is its document library entry.
        tap(main.findViewById(R.id.llTabCenter))
        idle()
        tap(shadowOf(app).latestPopupWindow!!.contentView.findViewById(R.id.llMenuThree))
        val files = openNext(main, "the document library") as FragmentActivity
        // The first FileFragment among the activity's fragments holds the rows that are checked.
        val word = files.supportFragmentManager.fragments.filterIsInstance<FileFragment>().first()
        val rows = word.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the document") { rows.adapter!!.itemCount == 1 }
        screenshot("old-files-documents", files)
        // there is no document reader (X5) here: tapping the row opens nothing; "upload" previews a card of it
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.look_tv))
        val preview = routed("the card preview")
        assertEquals("com.evnero.geomfrog.folder.ui.card.CardPreviewEditActivity", preview.component!!.className)
        assertEquals(listOf(doc.absolutePath), preview.getStringArrayListExtra("imagePath"))
        // The library finishes once it has handed the document to the card preview.
        assertTrue(files.isFinishing)
    }

    @Test
    fun aPictureSharedIntoTheAppIsPreviewedThenMadeIntoACard() {
        olderLoggedIn(phone())
        // The agreement flag is set before the splash screen starts.
        SpApp.userAgree = true
        val file = picture("shared.png")
        // A single ACTION_SEND with a file URI in EXTRA_STREAM, the way another app shares one
        // picture.
        open(SplashActivity::class.java, Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)))
        // The splash screen routes to the main screen, which in turn opens the preview.
        val main = open(routed("the main screen"))
        val preview = openNext(main, "the preview")
        assertEquals("1/1", preview.findViewById<TextView>(R.id.numTv).text.toString())
        assertEquals("上传", preview.findViewById<TextView>(R.id.right_tv).text.toString())
        screenshot("old-files-preview", preview)
        tap(preview.findViewById(R.id.right_rl))
        val card = routed("the card preview")
        assertEquals("com.evnero.geomfrog.folder.ui.card.CardPreviewEditActivity", card.component!!.className)
        assertEquals(listOf(file.path), card.getStringArrayListExtra("imagePath"))
        assertTrue(preview.isFinishing)
    }

    @Test
    fun picturesSharedTogetherArePreviewedWithoutTheOneThatCannotBeRead() {
        olderLoggedIn(phone())
        SpApp.userAgree = true
        val files = listOf(picture("one.png"), picture("two.png"))
        // one comes through a FileProvider: its link gives no path to read
        val shared = arrayListOf(Uri.fromFile(files[0]), UriUtils.file2Uri(picture("three.png")), Uri.fromFile(files[1]))
        // Three links are shared in one ACTION_SEND_MULTIPLE, and the middle one cannot be turned
        // into a path.
        open(SplashActivity::class.java, Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared))
        val main = open(routed("the main screen"))
        val preview = openNext(main, "the preview")
        // Only the two readable pictures are counted, so the preview shows 1/2, and its select
        // extra lists their paths in the order they were shared.
        assertEquals("1/2", preview.findViewById<TextView>(R.id.numTv).text.toString())
        assertEquals(files.map { it.path }, preview.intent.getStringArrayListExtra("select"))
    }

    /**
     * The counter lives in the companion, so it outlives each test and keeps numbers distinct
     * across all tests of the class in one run.
     */
    companion object {
        private var phones = 0
    }
}
