/*
 * Starts LauncherActivity in Robolectric under different stored states and incoming intents and
 * checks which screen it sends the user to. On a first start the test drives the agreement dialog
 * and answers the storage permission request by hand. With the agreement and a uid already stored
 * in GlobalData, the launcher forwards to MainActivity after a delay. Shared web links are
 * resolved through the package manager's intent filters, as a browser tap would be. Shared files
 * arrive as ACTION_SEND with a file Uri, and the file's suffix decides which viewer opens it.
 */
package com.evnero.geomfrog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.view.ui.app.intro.IntroduceActivity
import com.evnero.geomfrog.view.ui.app.launcher.LauncherActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginFileActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OtherFilesActivity
import com.evnero.geomfrog.view.ui.lib.card.ShowSingleCardActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.user.login.LoginActivity
import com.evnero.geomfrog.view.ui.user.register.RegisterActivity
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The start's jobs: the user agreement, the first screen, shared links and shared files. */
class LauncherTest : AppTest() {

    /**
     * setup() runs create, start and resume; the intent defaults to the base class's
     * launcherIntent().
     */
    private fun launch(intent: Intent = launcherIntent()): LauncherActivity =
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()

    @Test
    fun firstStartAsksForTheAgreementThenShowsTheIntro() {
        // declining leaves it unaccepted and goes to the home screen
        val declined = launch()
        val first = latestDialog()!!
        assertTrue(first.isShowing)
        // tvLeftSelect declines the agreement.
        tap(first.findViewById<View>(R.id.tvLeftSelect))
        assertFalse(GlobalData.userAgreement)
        // a HOME category intent sends the user out of the app to the home screen.
        assertTrue(nextStarted(declined)!!.hasCategory(Intent.CATEGORY_HOME))

        // so it is asked again on the next start; accepting stores it and asks for storage
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val launcher = launch()
        val again = latestDialog()!!
        // a new dialog, not the first one still open.
        assertNotSame(first, again)
        tap(again.findViewById<View>(R.id.tvRightSelect))
        assertTrue(GlobalData.userAgreement)
        idle()
        // Robolectric records the request instead of showing the system prompt.
        val asked = shadowOf(launcher).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // answered by hand, with every requested permission granted.
        launcher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()

        // nobody is logged in: the intro, whose buttons lead to login and register
        val intro = follow(launcher) as IntroduceActivity
        // the launcher finishes itself once the intro is started.
        assertTrue(launcher.isFinishing)
        tap(intro.binding.tvIntroduceLogin)
        assertEquals(LoginActivity::class.java.name, nextStarted(intro)!!.component!!.className)
        tap(intro.binding.tvIntroduceRegister)
        assertEquals(RegisterActivity::class.java.name, nextStarted(intro)!!.component!!.className)
    }

    @Test
    fun aStoredUserGoesStraightToTheMainScreen() {
        GlobalData.userAgreement = true
        GlobalData.uid = 7
        val launcher = launch()
        idle(1500)
        // nothing is started after 1.5 s, but MainActivity is by 2 s, so the forward happens
        // between the two.
        assertEquals(null, nextStarted(launcher))
        idle(500)
        assertEquals(MainActivity::class.java.name, nextStarted(launcher)!!.component!!.className)
    }

    @Test
    fun aSharedLinkOpensItsCardOrFolder() {
        GlobalData.userAgreement = true
        GlobalData.uid = registered("13900000017")
        val trip = api("folders/addFolder", "uid" to GlobalData.uid, "name" to "旅行", "parentId" to 0, "rootId" to 0,
            "desc" to "", "labels" to "", "layout" to "0").getAsJsonObject("data")["folderId"].asInt
        // one card in 旅行, so the shared folder's hub has exactly one row.
        server.addCard(GlobalData.uid, trip, "海边", "jpg", ByteArray(100), 0, 0)
        // the link ShowRecentCardActivity shares, tapped in a browser: Android finds the screen by the manifest's filters
        fun open(link: String): Intent {
            // CATEGORY_BROWSABLE is added as a browser adds it, so only activities that accept
            // browser links match.
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // MATCH_DEFAULT_ONLY with single(): the link has to match exactly one activity's
            // filter.
            val found = app.packageManager.queryIntentActivities(view, PackageManager.MATCH_DEFAULT_ONLY).single().activityInfo
            // the intent is pointed at the matched activity before the screen is built from it.
            val launcher = followIntent(view.setClassName(found.packageName, found.name))
            // idle(2000) covers the launcher's delay before it forwards.
            idle(2000)
            return nextStarted(launcher)!!
        }
        // a link with a folderId opens the hub of that folder.
        val hub = followIntent(open("http://share.cardapp.example/imageOne.html?folderId=$trip&cardId=0&uid=7")) as FolderCenterActivity
        // childCount counts only the rows laid out, so exactly one row on screen is the single
        // card.
        waitUntil("the shared folder's card", settled = true) { hub.binding.recyclerView.childCount == 1 }
        idle(1000) // the rows fade in
        screenshot("launcher-shared-folder", hub)
        assertEquals("海边", hub.binding.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tvItemTitle).text.toString())
        // https links are accepted too; with a cardId and no folderId, ShowSingleCardActivity
        // opens.
        val card = open("https://share.cardapp.example/imageOne.html?cardId=7&uid=7")
        assertEquals(ShowSingleCardActivity::class.java.name, card.component!!.className)
        assertEquals(7, card.getIntExtra("cardId", 0))
        // the default of -1 makes the check fail unless a folderId of 0 was actually put in the
        // intent.
        assertEquals(0, card.getIntExtra("folderId", -1))
        // folderId=0 with no cardId falls back to the main screen.
        assertEquals(MainActivity::class.java.name, open("http://share.cardapp.example/imageOne.html?folderId=0").component!!.className)
    }

    @Test
    fun aFileSharedInOpensByItsSuffix() {
        GlobalData.userAgreement = true
        GlobalData.uid = 7
        fun share(name: String): Intent {
            val file = File(app.filesDir, name).apply { writeText("x") }
            val launcher = launch(Intent(Intent.ACTION_SEND).setType("*/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)))
            idle(2000)
            // the launcher finishes itself after passing the file on.
            assertTrue(launcher.isFinishing)
            // the viewer gets the file's path in either a path or a url extra.
            return nextStarted(launcher)!!.also { assertEquals(file.path, it.getStringExtra("path") ?: it.getStringExtra("url")) }
        }
        // an upper-case JPG suffix still counts as an image.
        assertEquals(OriginImageActivity::class.java.name, share("photo.JPG").component!!.className)
        val video = share("clip.mp4")
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals("clip.mp4", video.getStringExtra("title"))
        // audio goes to the video player too.
        assertEquals(VideoPlayerActivity::class.java.name, share("song.flac").component!!.className)
        assertEquals(CommonWebViewActivity::class.java.name, share("page.html").component!!.className)
        assertEquals(OriginFileActivity::class.java.name, share("report.pdf").component!!.className)
        assertEquals(OtherFilesActivity::class.java.name, share("archive.zip").component!!.className)
    }
}
