/*
 * Drives the main screen's Mine and Find tabs end to end under Robolectric against the test
 * server. Each test checks both what the screens show and what the server then holds, read back
 * through api(). Every test first registers and logs in a fresh user with loggedIn. Most then
 * build MainActivity through main(), which records its controller in started so closeMainScreens
 * can tear it down. Screens are followed with follow/followIntent and popups are answered with
 * popup and input. Results of child screens are handed back by hand with receiveResult, and
 * asynchronous work is awaited through waitUntil conditions.
 */
package com.evnero.geomfrog

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.view.ui.app.advice.AdviceActivity
import com.evnero.geomfrog.view.ui.app.advice.AdviceInfoActivity
import com.evnero.geomfrog.view.ui.app.advice.CreateAdviceActivity
import com.evnero.geomfrog.view.ui.app.set.NoticeSetActivity
import com.evnero.geomfrog.view.ui.app.share.ShareActivity
import com.evnero.geomfrog.view.ui.app.version.VersionActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.FindFragment
import com.evnero.geomfrog.view.ui.main.fragment.MineFragment
import com.evnero.geomfrog.view.ui.main.fragment.find.FrogFragment
import com.evnero.geomfrog.view.ui.main.fragment.find.NewsFragment
import com.evnero.geomfrog.view.ui.user.info.EditUserInfoActivity
import com.evnero.geomfrog.view.ui.user.info.SelectJobActivity
import com.evnero.geomfrog.view.ui.user.label.LabelActivity
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import com.evnero.geomfrog.view.ui.webview.fragment.WebSiteFragment
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zhangke.websocket.WebSocketHandler
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.ByteArrayOutputStream
import java.io.File

/** The Mine tab's jobs (profile, labels, feedback, settings, sharing the app, help) and the Find tab's news and websites. */
class MineTest : AppTest() {

    /**
     * Holds the controller of every MainActivity built by main() during one test, so
     * closeMainScreens can end each one after the test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closeMainScreens() {
        // Runs Android's teardown order, pause then stop then destroy, for each main screen this
        // test built.
        started.forEach { it.pause().stop().destroy() }
        // Disconnects the process-wide default WebSocket handler, so no connection is carried over
        // into the next test.
        WebSocketHandler.getDefault().disConnect()
    }

    @Test
    fun editTheProfile() {
        val uid = loggedIn()
        val (main, mine) = mineTab()
        tap(mine.binding.llMineInfo)
        val edit = follow(main) as EditUserInfoActivity
        with(edit.binding) {
            // The profile is loaded from the server. "小蛙" is the name a fresh registration
            // carries, as the last check of emptyEntriesAreRefusedAndTheServerRefusalShown also
            // shows.
            waitUntil("the profile") { tvUserInfoEditName.text.toString() == "小蛙" }
            tap(rlUserInfoEditName)
            input("青蛙王子")
            tap(tvUserInfoEditSign)
            input("爱画建筑")
            tap(rlUserInfoEditSex)
            // The woman choice is stored as sex "2" and shown as "女" when the screen is reopened.
            tap(popup(R.id.tvPopupWoman))
            tap(rlUserInfoEditBirth)
            (popup(R.id.datePicker) as DatePicker).updateDate(2000, 0, 2)
            // DatePicker months are zero-based, so updateDate(2000, 0, 2) above picks 2 January
            // 2000, shown here as 2000年01月02日.
            tap(popup(R.id.tvPopupOk))
            assertEquals("2000年01月02日", tvUserInfoEditBirth.text.toString())
            tap(rlUserInfoEditAddr)
            // NumberPicker.setValue does not notify its listener, so spin calls the listener
            // itself, as a user's fling would.
            spin(popup(R.id.npProvince) as NumberPicker, 8)
            tap(popup(R.id.tvPopupOk))
            tap(rlUserInfoEditJob)
            // The intent is kept because receiveResult must be given the same intent for the
            // result to reach the edit screen.
            val jobIntent = nextStarted(edit)!!
            val job = followIntent(jobIntent) as SelectJobActivity
            tap(job.binding.rlWorkTwo)
            tap(job.binding.tvSelectJobOk)
            // Robolectric does not pass a finished child's result back by itself, so the job
            // screen's result code and intent are handed to the edit screen here.
            shadowOf(edit).receiveResult(jobIntent, shadowOf(job).resultCode, shadowOf(job).resultIntent)
            assertEquals("室内", tvUserInfoEditJob.text.toString())
            // the avatar: a picture from the gallery goes to COS, its address to the profile
            tap(rlUserInfoEditHead)
            // The bytes compared after the upload are read back from app.cacheDir/head.png.
            pick(picture("head.png"))
        }
        // In expected, 2000-01-01T16:00:00.000Z is midnight of 2 January 2000 at UTC+8, eight
        // hours earlier in UTC.
        val expected = mapOf("username" to "青蛙王子", "signature" to "爱画建筑", "sex" to "2",
            "birthday" to "2000-01-01T16:00:00.000Z", "region" to "上海 黄浦区", "job" to "室内")
        var info = JsonObject()
        // Fetches the profile again on each check and keeps the latest fetch in info, so the photo
        // address can be downloaded after the loop. A non-empty photo means the avatar upload has
        // finished.
        waitUntil("the profile stored") {
            info = api("account/getUserInfo", "uid" to uid, "targetUid" to uid).getAsJsonObject("data")
            expected.all { info[it.key].asString == it.value } && info["photo"].asString.isNotEmpty()
        }
        // The stored photo must round-trip byte for byte with the picked file.
        assertArrayEquals(File(app.cacheDir, "head.png").readBytes(), download(info["photo"].asString))

        // opened again, the screen shows what the server stored
        val again = start(EditUserInfoActivity::class.java)
        with(again.binding) {
            // A new screen loads only from the server. Its birth text is "2000年1月2日", without the
            // zero padding the picker wrote, so both formats are pinned.
            waitUntil("the stored profile") { tvUserInfoEditName.text.toString() == "青蛙王子" }
            assertEquals(listOf("爱画建筑", "女", "2000年1月2日", "上海 黄浦区", "室内"),
                listOf(tvUserInfoEditSign, tvUserInfoEditSex, tvUserInfoEditBirth, tvUserInfoEditAddr, tvUserInfoEditJob).map { it.text.toString() })
        }
    }

    @Test
    fun labelsAndLabelGroups() {
        val uid = loggedIn()
        val (main, mine) = mineTab()
        tap(mine.binding.rlMineLabel)
        val label = follow(main) as LabelActivity
        with(label.binding) {
            // A new user starts with exactly two groups, 全部 and 未分类, at positions 0 and 1.
            waitUntil("全部 and 未分类") { rvGroupList.adapter!!.itemCount == 2 }
            tap(llUserLabelAddCate)
            input("材质")
            // The new group becomes row 2, which the taps below select.
            waitUntil("the new group") { rvGroupList.adapter!!.itemCount == 3 }
            tap(tvLabelAdd)
            input("红砖")
            // A label added while 全部 is selected belongs to no group.
            waitUntil("the label under 全部") { names(rvLabelList) == listOf("红砖") }
            tap(item(rvGroupList, 2))
            // The new group starts empty, because the first 红砖 was not put into it.
            assertEquals(emptyList<String>(), names(rvLabelList))
            // a label by a name that exists is linked to the group; a new one is made in it
            tap(tvLabelAdd)
            input("红砖")
            // Adding 红砖 again does not make a second label; the existing one now lists this group.
            waitUntil("the label linked") { names(rvLabelList) == listOf("红砖") }
            tap(tvLabelAdd)
            input("木材")
            waitUntil("the new label in the group") { names(rvLabelList) == listOf("红砖", "木材") }
            // The group id is read from the server. The expected JSON then shows each label's _id
            // equal to its name, and both labels in that one group.
            val group = labels(uid).getAsJsonArray("groups")[0].asJsonObject["_id"].asString
            assertEquals("""[{"_id":"红砖","name":"红砖","group":["$group"]},{"_id":"木材","name":"木材","group":["$group"]}]""",
                labels(uid).getAsJsonArray("labels").toString())

            // a long press in a group takes the label out of it: it shows under 未分类
            longTap(item(rvLabelList, 0))
            // The popup's right button confirms the long-press action.
            tap(popup(R.id.tvPopupRight))
            waitUntil("the label unlinked") { names(rvLabelList) == listOf("木材") }
            // Row 1 is 未分类. The label taken out of its only group is listed there.
            tap(item(rvGroupList, 1))
            assertEquals(listOf("红砖"), names(rvLabelList))
            // a long-pressed group is deleted, its labels stay
            longTap(item(rvGroupList, 2))
            tap(popup(R.id.tvPopupRight))
            // Once the group is deleted, only the two fixed groups remain, and the label list
            // again holds both labels.
            waitUntil("the group deleted") { rvGroupList.adapter!!.itemCount == 2 && names(rvLabelList) == listOf("红砖", "木材") }
            // under 全部 a long press deletes the label
            longTap(item(rvLabelList, 0))
            tap(popup(R.id.tvPopupRight))
            waitUntil("the label deleted") { names(rvLabelList) == listOf("木材") }
        }
        // The server's final state: 红砖 deleted, 木材 in no group, and no groups of the user's own.
        assertEquals("""{"labels":[{"_id":"木材","name":"木材","group":[]}],"groups":[]}""", labels(uid).toString())
    }

    @Test
    fun sendFeedbackWithAPictureAndReadIt() {
        loggedIn()
        val (main, mine) = mineTab()
        tap(mine.binding.llMineAdvice)
        val advice = follow(main) as AdviceActivity
        // The tips view is visible while the user has no feedback yet.
        waitUntil("no feedback yet") { advice.binding.tvAdviceTips.visibility == View.VISIBLE }
        tap(advice.binding.llAdviceAdd)
        val create = follow(advice) as CreateAdviceActivity
        create.binding.etCreateAdviceContent.setText("希望能按颜色筛选图片")
        // Before any picture is picked, row 0 is the add tile. After a pick there are two rows,
        // the picture and the add tile.
        tap(item(create.binding.rvCreateAdviceImage, 0))
        // pick returns the picked bytes. They are compared with the stored image at the end.
        val shot = pick(picture("shot.png"))
        waitUntil("the picture and the add tile") { create.binding.rvCreateAdviceImage.adapter!!.itemCount == 2 }
        tap(create.binding.tvCreateAdviceSend)
        waitUntil("the feedback sent") { latestToast() == "发送成功，感谢您的建议！" }
        // A successful send finishes the create screen.
        assertTrue(create.isFinishing)

        // The feedback list reloads after the create screen closes and shows the one new entry.
        waitUntil("the list refreshed") { advice.binding.rvAdviceList.adapter!!.itemCount == 1 }
        tap(item(advice.binding.rvAdviceList, 0))
        val info = follow(advice) as AdviceInfoActivity
        assertEquals("希望能按颜色筛选图片", info.binding.tvAdviceInfoContent.text.toString())
        assertEquals("未解决", info.binding.tvAdviceInfoResult.text.toString())
        assertEquals(1, info.binding.rvAdviceInfoImage.adapter!!.itemCount)
        // The image address is read from AdviceInfoActivity's static bean field.
        assertArrayEquals(shot, download(AdviceInfoActivity.bean!!.image!!))
    }

    @Test
    fun settingsAreStoredAndTheCacheCleared() {
        loggedIn()
        val (main, mine) = mineTab()
        tap(mine.binding.llMineSet)
        val set = follow(main) as NoticeSetActivity
        // The toggles must start out matching the values held in GlobalData.
        val before = listOf(GlobalData.appSetNotice, GlobalData.appSetMessageInfo, GlobalData.appSetVoice, GlobalData.appSetVibrate)
        with(set.binding) {
            assertEquals(before, listOf(toggleAppSetMessage, toggleAppSetMessageInfo, toggleAppSetVoice, toggleAppSetVibrate).map { it.isChecked })
            tap(toggleAppSetMessage)
            tap(toggleAppSetVibrate)
        }
        // Tapping the message and vibrate toggles flips only the first and fourth settings, for
        // example [true, true, true, true] becomes [false, true, true, false].
        val after = listOf(!before[0], before[1], before[2], !before[3])
        assertEquals(after, listOf(GlobalData.appSetNotice, GlobalData.appSetMessageInfo, GlobalData.appSetVoice, GlobalData.appSetVibrate))
        // A fresh NoticeSetActivity shows the stored values, not just the state of the tapped
        // views.
        with(start(NoticeSetActivity::class.java).binding) {
            assertEquals(after, listOf(toggleAppSetMessage, toggleAppSetMessageInfo, toggleAppSetVoice, toggleAppSetVibrate).map { it.isChecked })
        }

        val cached = listOf(File(app.cacheDir, "page.jpg"), File(app.cacheDir, "clip.mp4"))
        // Two 100-byte files are written into the cache so the clean-up has something to delete.
        cached.forEach { it.writeBytes(ByteArray(100)) }
        tap(set.binding.clClean)
        assertEquals("缓存已清理！", latestToast())
        assertTrue(cached.none { it.exists() })
        // Cleaning removes the cache's contents but keeps the cache directory itself.
        assertTrue(app.cacheDir.isDirectory)
    }

    @Test
    fun shareTheAppReadHelpAndTheLegalPages() {
        loggedIn()
        val (main, mine) = mineTab()
        tap(mine.binding.ivMineAd)
        val share = follow(main) as ShareActivity
        tap(share.binding.tvShareLink)
        assertEquals("已复制！", latestToast())
        // The share link is put on the system clipboard as the first item's text.
        assertEquals("https://www.appsite.example/",
            app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        tap(mine.binding.llMineHelp)
        // assertPage checks that the in-app web screen shows the given title and loaded the given
        // address.
        assertPage(follow(main), "帮助中心", Constants.HELP_CENTER)
        tap(mine.binding.llMineVersion)
        val version = follow(main) as VersionActivity
        tap(version.binding.llVersionPrivacy)
        assertPage(follow(version), "隐私保护", "https://www.appsite.example/protocol/privacyv3.html")
        tap(version.binding.llVersionServer)
        assertPage(follow(version), "用户协议", "https://www.appsite.example/protocol/userv3.html")
    }

    @Test
    fun recommendedWebsitesOpenInTheAppsWebView() {
        loggedIn()
        val icon = server.putFile("/static/icon.png", png(Color.GREEN))
        // The first two sites are in category 灵感 and the third in 素材, so FrogFragment shows two
        // tabs.
        server.addWebsite("灵感", "青蛙设计", "https://design.frog.test/", icon, "设计案例")
        server.addWebsite("灵感", "Pinterest", "https://www.pinterest.com/", icon, "图片")
        server.addWebsite("素材", "青蛙素材", "https://assets.frog.test/", icon, "素材")
        val main = main()
        tap(main.binding.llTabFind)
        val find = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
        tap(find.binding.clTabThree)
        val frog = find.childFragmentManager.fragments.filterIsInstance<FrogFragment>().single()
        waitUntil("a tab per category") { frog.binding.tabData.childCount == 2 }
        // The page whose "index" argument is 0 lists the first category, 灵感.
        val sites = frog.childFragmentManager.fragments.filterIsInstance<WebSiteFragment>()
            .first { it.arguments!!.getInt("index") == 0 }.binding.rvList
        waitUntil("the category's websites") { sites.adapter!!.itemCount == 2 }
        // The sites are listed in the order the server received them.
        assertEquals(listOf("青蛙设计", "Pinterest"), (0..1).map { (sites.adapter as com.evnero.geomfrog.view.adapter.WebsiteAdapter).getItem(it).name })

        tap(item(sites, 0))
        // A normal site opens in the app's own web screen under its name.
        assertPage(follow(main), "青蛙设计", "https://design.frog.test/")
        // a site phones can't open: a notice that offers to share the app instead
        tap(item(sites, 1))
        // Tapping the second site shows a notice instead of a page. Confirming it starts
        // ShareActivity.
        tap(popup(R.id.tvPopupRight))
        assertEquals(ShareActivity::class.java.name, nextStarted(main)!!.component!!.className)
        screenshot("mine-websites", main)
    }

    @Test
    fun readTheNewsShareItAndCollectAPicture() {
        val uid = loggedIn()
        // A folder is created through the API. Its folderId is used later to read back the
        // collected card.
        val folderId = api("folders/addFolder", "uid" to uid, "name" to "灵感", "parentId" to 0, "rootId" to 0,
            "desc" to "", "labels" to "", "layout" to "0").getAsJsonObject("data")["folderId"].asInt
        val picture = png(Color.BLUE)
        // putFile returns the file's address. It is used below both as the page's first image and
        // as the long-pressed picture.
        val image = server.putFile("/news/frog.png", picture)
        val main = main()
        tap(main.binding.llTabFind)
        val news = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<NewsFragment>().single()
        // The fragment's webView is a container. The actual WebView is its first child.
        val web = news.binding.webView.getChildAt(0) as WebView
        val page = shadowOf(web)
        assertEquals("https://news.sample-site.example/", page.lastLoadedUrl)

        // the reader opens an article: the page loads, its title and first image arrive
        val article = "https://news.sample-site.example/index.php/2026/frog-house/"
        // Robolectric's WebView loads nothing, so the chrome client, web client and script
        // callbacks are driven by hand in the order a real load would call them.
        web.loadUrl(article)
        page.webChromeClient.onReceivedTitle(web, "青蛙之家")
        page.webChromeClient.onProgressChanged(web, 100)
        page.webViewClient.onPageFinished(web, article)
        // evaluateJavascript returns a JSON-encoded value, so the image address is passed in
        // quotes.
        page.lastEvaluatedJavascriptCallback.onReceiveValue("\"$image\"")
        idle()
        // An article address shows both the back and the share bar, as the table in
        // theNewsBarFollowsThePageAndFolderLinksOpenInTheApp also shows.
        assertEquals(View.VISIBLE, news.binding.llShare.visibility)
        assertEquals(View.VISIBLE, news.binding.llBack.visibility)

        // sharing to WeChat: the page's first image becomes the card's thumbnail; Umeng's stand-in shares nothing
        tap(news.binding.llShare)
        tap(popup(R.id.item_wx_ll))
        // The thumbnail is ready once the page image has been compressed into cacheDir/compressor
        // under its own file name.
        waitUntil("the thumbnail") { File(app.cacheDir, "compressor/frog.png").exists() }

        // a long press on a picture collects it into a folder the user picks
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image))
        // The long press reads the hit-test result set just above, an image at the served address.
        longTap(news.binding.webView)
        tap(popup(R.id.tvPopupRight))
        var pickIntent: android.content.Intent? = null
        // Keeps polling until the main screen has started the folder picker, and keeps that intent
        // for receiveResult.
        waitUntil("the folder picker") { pickIntent = nextStarted(main); pickIntent != null }
        val lib = followIntent(pickIntent!!) as SelectLibActivity
        // The first fragment's list shows the libraries. Row 0 is used, and the next screen
        // chooses the folder.
        val list = lib.supportFragmentManager.fragments.first().view!!.findViewById<RecyclerView>(R.id.rvList)
        tap(item(list, 0))
        val folder = follow(lib) as SelectFolderActivity
        tap(folder.binding.tvSelectLibOk)
        assertTrue(lib.isFinishing)
        // The test returns result code 0 and no data, and still expects the success toast next.
        shadowOf(main).receiveResult(pickIntent, 0, null)
        waitUntil("collected") { ShadowToast.showedToast("收藏成功！") }
        var cards = api("folders/getFolder", "uid" to uid, "folderId" to folderId, "page" to 0, "pageSize" to 20, "sort" to "")
        waitUntil("the upload") {
            cards = api("folders/getFolder", "uid" to uid, "folderId" to folderId, "page" to 0, "pageSize" to 20, "sort" to "")
            // Exactly one card must appear in the folder once the picture has been uploaded.
            cards.getAsJsonObject("data").getAsJsonArray("cards").size() == 1
        }
        val card = cards.getAsJsonObject("data").getAsJsonArray("cards")[0].asJsonObject
        assertEquals("frog.png", card["name"].asString)
        // The card is named after the image's file name, and its source must match the served
        // bytes exactly.
        assertArrayEquals(picture, download(card["source"].asString))
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    fun emptyEntriesAreRefusedAndTheServerRefusalShown() {
        val uid = loggedIn()
        // a label or group needs a name: the popup stays open
        val label = start(LabelActivity::class.java)
        // Both the group button and the label button open the same input popup, and both refuse an
        // empty name.
        for (add in listOf(label.binding.llUserLabelAddCate, label.binding.tvLabelAdd)) {
            tap(add)
            input("")
            assertEquals("内容不能为空！", latestToast())
            // After the refusal the input popup is still open, so the user can correct the entry.
            assertTrue(shadowOf(app).latestPopupWindow!!.isShowing)
        }
        // a profile entry needs words
        val edit = start(EditUserInfoActivity::class.java)
        tap(edit.binding.rlUserInfoEditName)
        input("")
        // An empty profile entry is refused with a different message from the label popup.
        assertEquals("输入内容不能为空！", latestToast())
        // feedback needs words; blank words the server refuses, and the screen stays to retry
        val create = start(CreateAdviceActivity::class.java)
        tap(create.binding.tvCreateAdviceSend)
        assertEquals("意见描述不能为空!", latestToast())
        // Spaces pass the screen's own empty check, so the request reaches the server, which
        // refuses it.
        create.binding.etCreateAdviceContent.setText("   ")
        tap(create.binding.tvCreateAdviceSend)
        waitUntil("the refusal") { ShadowToast.showedToast("发送错误，请重试！") }
        assertTrue(!create.isFinishing)
        // Neither attempt stored a report, and the profile name is unchanged after the refused
        // edit.
        assertEquals(0, api("universal/userReports", "uid" to uid, "type" to "user", "page" to 0, "pageSize" to 20)
            .getAsJsonArray("data").size())
        assertEquals("小蛙", api("account/getUserInfo", "uid" to uid, "targetUid" to uid).getAsJsonObject("data")["username"].asString)
    }

    @Test
    fun theNewsBarFollowsThePageAndFolderLinksOpenInTheApp() {
        loggedIn()
        val main = main()
        tap(main.binding.llTabFind)
        val news = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<NewsFragment>().single()
        val web = news.binding.webView.getChildAt(0) as WebView
        val page = shadowOf(web)
        // home: neither back nor share; lists and searches: back only; an article: both
        for ((url, bar) in listOf("https://news.sample-site.example/" to listOf(View.GONE, View.GONE),
            "https://news.sample-site.example/index.php/category/house/" to listOf(View.VISIBLE, View.GONE),
            "https://news.sample-site.example/index.php/?s=frog" to listOf(View.VISIBLE, View.GONE),
            "https://news.sample-site.example/index.php/2026/frog-house/" to listOf(View.VISIBLE, View.VISIBLE))) {
            web.loadUrl(url)
            // Only the 100% progress callback is sent here. The bar is expected to update from it
            // alone.
            page.webChromeClient.onProgressChanged(web, 100)
            assertEquals(url, bar, listOf(news.binding.llBack.visibility, news.binding.llShare.visibility))
        }
        // the app's folder links open the folder in the app; other links load in the page
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, link("https://h5.sample-site.example/Collection?type=app&folderId=42")))
        val folder = nextStarted(main)!!
        assertEquals(FolderCenterActivity::class.java.name, folder.component!!.className)
        assertEquals(42, folder.getIntExtra("folderId", 0))
        // Any other link returns false, so the WebView loads it itself and no screen is started.
        assertTrue(!page.webViewClient.shouldOverrideUrlLoading(web, link("https://news.sample-site.example/index.php/2026/other/")))
        assertEquals(null, nextStarted(main))
        // a picture the server can't give is not collected; a long press on text offers nothing
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.url() + "/news/gone.png"))
        // The long-pressed picture points at /news/gone.png, a file the server was never given.
        longTap(news.binding.webView)
        tap(popup(R.id.tvPopupRight))
        waitUntil("the refusal") { latestToast() == "获取该图片源失败，无法收藏该图片！" }
        assertEquals(null, nextStarted(main))
        // The popup is dismissed so that the check below, which reads the latest popup, is not
        // misled by this one still showing.
        shadowOf(app).latestPopupWindow!!.dismiss()
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null))
        longTap(news.binding.webView)
        idle()
        // A long press on an unknown hit type shows no new popup, so the latest popup is still the
        // dismissed one.
        assertTrue(!shadowOf(app).latestPopupWindow!!.isShowing)
    }

    // ---- helpers ----

    /** registers a user through the server's API and stores its uid, as a logged-in app has it */
    private fun loggedIn(): Int = registered("137%08d".format(++phones)).also { GlobalData.uid = it }

    /**
     * Builds MainActivity through its full setup and records the controller for teardown.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()

    /** the main screen on its Mine tab */
    private fun mineTab(): Pair<MainActivity, MineFragment> {
        val main = main()
        // Waits until the storage figure has loaded before switching to the Mine tab.
        waitUntil("the storage") { GlobalData.totalStorageZoom > 0 }
        tap(main.binding.llTabMine)
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** the view [id] of the popup shown last */
    private fun popup(id: Int): View {
        // Runs pending tasks first, so a popup posted by the last tap is shown before it is looked
        // up.
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    /** types [text] into the input popup shown last and confirms it */
    private fun input(text: String) {
        (popup(R.id.etPopupInput) as EditText).setText(text)
        // Confirms with the popup's right button, then runs pending tasks so the result is handled
        // before returning.
        tap(popup(R.id.tvPopupRight))
        idle()
    }

    /** the list's row at [position], once laid out */
    private fun item(list: RecyclerView, position: Int): View {
        var row: View? = null
        // Scrolls first so the row gets a view holder. Each check then runs 16 more idle steps
        // until the row has been laid out.
        list.scrollToPosition(position)
        waitUntil("row $position") { idle(16); row = list.findViewHolderForAdapterPosition(position)?.itemView; row != null }
        return row!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun names(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<LabelStateBean, *>).data.map { it.name }

    /**
     * Asks the server for the user's labels and groups, returned as "labels" and "groups" arrays.
     */
    private fun labels(uid: Int) = api("user/labels", "uid" to uid, "type" to "get", "groupId" to "", "value" to "").getAsJsonObject("data")

    /** turns a number wheel to [value], as a fling does: the wheel's listener hears the change */
    private fun spin(picker: NumberPicker, value: Int) {
        val old = picker.value
        picker.value = value
        // NumberPicker has no getter for its listener, so its private field is read by reflection
        // and called with the old and new value.
        val field = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
        (field.get(picker) as NumberPicker.OnValueChangeListener).onValueChange(picker, old, value)
    }

    /**
     * A minimal main-frame GET request with a gesture and no headers, for calling
     * shouldOverrideUrlLoading directly.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun assertPage(activity: android.app.Activity, title: String, url: String) {
        val page = activity as CommonWebViewActivity
        assertEquals(title, page.binding.tvTitle.text.toString())
        // The address comes from the shadow's last loaded URL, so it is the first page the screen
        // loaded.
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
    }

    companion object {
        /**
         * JUnit creates a new test instance for each test, so the counter lives in the companion
         * object. This keeps each registered phone number, "137" and the zero-padded count, unique
         * within one run.
         */
        private var phones = 0
    }
}
