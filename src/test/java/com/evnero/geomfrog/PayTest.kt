/*
 * Runs VIP purchase, theme subscription purchase and exchange-code redemption through the real
 * screens under Robolectric. Goods, themes, discount codes and gift codes are seeded on the test
 * server, and orders and statuses are read back through server.orders and api. A payment's outcome
 * is read from the app's log under a fixed tag, unless a test installs PaidAlipay. With
 * PaidAlipay, the order is marked paid and a success is returned, so the app takes its paid path.
 * The coupon and exchange helpers return whichever answer comes, a toast or a new price, so one
 * test can try many inputs in a row.
 */
package com.evnero.geomfrog

import android.content.Intent
import android.widget.EditText
import com.alipay.sdk.app.PayTask
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionPayActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.MineFragment
import com.evnero.geomfrog.view.ui.user.vip.VipCompareActivity
import com.evnero.geomfrog.view.ui.user.vip.VipIntroduceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Buying VIP and subscriptions, and redeeming exchange codes. Alipay's stand-in answers every
 * payment unpaid; only the tests marked with [PaidAlipay] pay.
 */
class PayTest : AppTest() {

    @Test
    fun buyVipFromTheMineTabEndsUnpaid() {
        val uid = registered("13900000801")
        // Prices are given in fen. 1990 shows as 19.9, and against the 2990 list price the saving
        // shown is 10.0.
        server.addGoods(1990, 2990, 31, "1个月")
        server.addGoods(9900, 17900, 366, "12个月")
        val (main, mine) = mineTab(uid)
        tap(mine.binding.tvMineUserVipIntro)
        // The VIP intro screen opened from the Mine tab shows the first goods' price.
        val vip = follow(main) as VipIntroduceActivity
        waitUntil("the goods") { vip.binding.tvVipIntroPrice.text == "￥ 19.9" }
        assertEquals("已优惠10.0", vip.binding.tvVipIntroPriceDesc.text)
        assertEquals("开通金会员", vip.binding.tvIntroPay.text)
        tap(vip.binding.llVipIntroCompare)
        val compare = follow(vip) as VipCompareActivity
        // The normal column of the comparison screen shows the storage figure checked here.
        tap(compare.binding.tvVipCompareNormal)
        assertEquals("20G", compare.binding.tvVIpCompareOne.text)
        // Paying from the comparison screen only closes it and returns to the intro screen.
        tap(compare.binding.tvVipComparePay)
        assertTrue(compare.isFinishing)

        tap(vip.binding.tvIntroPay)
        // Waits until the app has logged the payment's result status under this tag, then compares
        // the last entry.
        waitUntil("Alipay's answer") { ShadowLog.getLogsForTag("-----run------").isNotEmpty() }
        assertEquals("6001------", ShadowLog.getLogsForTag("-----run------").last().msg)
        screenshot("vip-unpaid", vip)
        assertNotEquals("支付成功！", latestToast())
        // The order exists on the server but stays unpaid, and the VIP label is unchanged.
        assertEquals(1, server.orders(uid, false))
        assertEquals(0, server.orders(uid, true))
        assertEquals("未开通金会员", vip.binding.tvMineUserVip.text)
    }

    @Test
    fun buyASubscriptionWithADiscountCodeEndsUnpaid() {
        val uid = registered("13900000803")
        val theme = theme(registered("13900000804"))
        // Worth 1000 fen, that is 10 yuan, and valid until one day (86,400,000 ms) from now.
        server.addDiscountCode("FROG10", 1000, System.currentTimeMillis() + 86_400_000)
        // The logged-in uid is set directly instead of through a login screen.
        GlobalData.uid = uid
        val folder = start(SubscriptionFolderActivity::class.java, Intent().putExtra("themeId", theme))
        // The pay bar of the subscription folder is only tapped once it is shown.
        waitUntil("the theme's pay bar", settled = true) { folder.binding.llFolderPay.isShown }
        tap(folder.binding.llFolderPay)
        val pay = follow(folder) as SubscriptionPayActivity
        waitUntil("the theme") { pay.binding.tvPrice.text == "99.0元" }
        assertEquals("古风插画", pay.binding.tvTitle.text)
        // 99.0 less 10 gives 89.0; the helper returns the new price line because the price
        // changed.
        assertEquals("89.0元 （已优惠10元）", coupon(pay, "FROG10"))

        // Paying with no method ticked is refused at once with a toast.
        tap(pay.binding.llFolderCoverPay)
        assertEquals("请勾选支付方式！", latestToast())
        tap(pay.binding.cbxVipIntroAlipay)
        tap(pay.binding.llFolderCoverPay)
        waitUntil("Alipay's answer") { ShadowLog.getLogsForTag("-----run------").isNotEmpty() }
        assertEquals("6001------", ShadowLog.getLogsForTag("-----run------").last().msg)
        screenshot("subscription-unpaid", pay)
        assertNotEquals("支付成功！", latestToast())
        assertEquals(1, server.orders(uid, false))
        // An unpaid order leaves the subscribed status at 0.
        assertEquals(0, status(uid, theme))
    }

    @Test
    fun redeemAnExchangeCodeFromTheMineTab() {
        val uid = registered("13900000805")
        val owner = registered("13900000806")
        // The folder belongs to another user; the gift code grants it.
        val folderId = api("folders/addFolder", "uid" to owner, "name" to "素材包", "parentId" to 0)
            .getAsJsonObject("data")["folderId"].asInt
        val code = server.addGiftCode(folderId)
        val (_, mine) = mineTab(uid)
        // Redeeming puts that folder first in the redeemer's personal space.
        assertEquals("兑换成功！", exchange(mine, code))
        val space = api("folders/getMyspace", "uid" to uid, "type" to "personal", "page" to 0, "pageSize" to 20)
        assertEquals("素材包", space.getAsJsonObject("data").getAsJsonArray("folders")[0].asJsonObject["name"].asString)
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    fun exchangeCodesAreSixteenCharactersAndRedeemOnce() {
        val uid = registered("13900000807")
        val folderId = api("folders/addFolder", "uid" to uid, "name" to "我的板", "parentId" to 0)
            .getAsJsonObject("data")["folderId"].asInt
        val code = server.addGiftCode(folderId)
        val (_, mine) = mineTab(uid)
        // An empty code is refused before any check of its form.
        assertEquals("兑换码不能为空！", exchange(mine, ""))
        // Dropping one character leaves 15, which is refused as malformed.
        assertEquals("请输入正确的兑换码！", exchange(mine, code.drop(1)))
        // A well-formed 16-character code that was never issued gets the same reply as one already
        // used.
        assertEquals("该兑换码已被兑换！", exchange(mine, "ABCDEFGHJKLMNPQR"))
        assertEquals("兑换成功！", exchange(mine, code))
        // The real code works once; the second try is refused as used.
        assertEquals("该兑换码已被兑换！", exchange(mine, code))
    }

    @Test
    fun aDiscountCodeMustExistBeValidAndKeepTheFloorPrice() {
        GlobalData.uid = registered("13900000808")
        val theme = theme(registered("13900000809"))
        // Expired one second before the test, so it is refused as expired.
        server.addDiscountCode("OLD", 1000, System.currentTimeMillis() - 1000)
        // Valid, but 60.00 off 99.00 would leave 39.00, under the 50.00 floor that theme sets, so
        // the code is refused and the price stays 99.0.
        server.addDiscountCode("HALF", 6000, System.currentTimeMillis() + 86_400_000)
        val pay = start(SubscriptionPayActivity::class.java, Intent().putExtra("themeId", theme))
        waitUntil("the theme") { pay.binding.tvPrice.text == "99.0元" }
        assertEquals("优惠券码不能为空！", coupon(pay, ""))
        assertEquals("优惠码错误，兑换失败！", coupon(pay, "NOSUCH"))
        assertEquals("该优惠卷已过期！", coupon(pay, "OLD"))
        assertEquals("该优惠券不适用于此订阅板，请联系销售！", coupon(pay, "HALF"))
        assertEquals("99.0元", pay.binding.tvPrice.text)
        // the server holds to the same rules for an order sent with such a code
        val order = api("order/generateOrder", "discountcode" to "HALF", "goods_id" to theme, "goods_type" to "subscription",
            "payment_method" to "alipay_app", "uid" to GlobalData.uid)
        assertEquals("该优惠券不适用于此订阅", order.getAsJsonObject("ErrorInfo")["message"].asString)
    }

    /**
     * The Config line installs PaidAlipay for this test only, so payV2 pays the order.
     */
    @Test
    @Config(shadows = [PaidAlipay::class])
    fun aPaidSubscriptionOrderSubscribesAtTheDiscountedPrice() {
        val uid = registered("13900000810")
        val theme = theme(registered("13900000811"))
        server.addDiscountCode("FROG10", 1000, System.currentTimeMillis() + 86_400_000)
        GlobalData.uid = uid
        val pay = start(SubscriptionPayActivity::class.java, Intent().putExtra("themeId", theme))
        waitUntil("the theme") { pay.binding.tvPrice.text == "99.0元" }
        // Applies FROG10 so the order is placed for 89.00.
        coupon(pay, "FROG10")
        tap(pay.binding.cbxVipIntroAlipay)
        tap(pay.binding.llFolderCoverPay)
        waitUntil("the payment") { latestToast() == "支付成功！" }
        // The order string given to Alipay carries the discounted total with two decimals.
        assertTrue(PaidAlipay.orderInfo!!.contains("total_amount=89.00"))
        // Paid, so the theme counts as subscribed and one paid order is on record.
        assertEquals(1, status(uid, theme))
        assertEquals(1, server.orders(uid, true))
    }

    @Test
    @Config(shadows = [PaidAlipay::class])
    fun aPaidVipOrderOpensVipAndARenewalExtendsIt() {
        val uid = registered("13900000802")
        server.addGoods(1990, 2990, 31, "1个月")
        GlobalData.uid = uid
        val vip = start(VipIntroduceActivity::class.java)
        waitUntil("the goods") { vip.binding.tvVipIntroPrice.text == "￥ 19.9" }
        tap(vip.binding.tvIntroPay)
        // Waits for both the success toast and a positive VIP value in GlobalData.
        waitUntil("the payment") { latestToast() == "支付成功！" && GlobalData.vip > 0 }
        assertTrue(vip.binding.tvMineUserVip.text.toString().matches(Regex("还有.+到期")))
        // Kept so the renewal can be checked by a changed end time.
        val end = MyApp.globalViewModelInstance.userInfo!!.vip_endtime

        // Choosing the first goods again, now as a VIP, turns the pay button into a renewal.
        tap(vip.binding.rvVipGoodsList.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("续费金会员", vip.binding.tvIntroPay.text)
        tap(vip.binding.tvIntroPay)
        // The renewal shows as a second paid order plus a new end time, and no unpaid order is
        // left over.
        waitUntil("the renewal") { server.orders(uid, true) == 2 && MyApp.globalViewModelInstance.userInfo!!.vip_endtime != end }
        assertEquals(0, server.orders(uid, false))
    }

    // ---- helpers ----

    /** a theme of [creator] at 99 yuan, which a discount may bring down to 50 */
    private fun theme(creator: Int): String =
        server.addTheme(creator, "古风插画", "每周更新的古风插画", 9900, null).also { server.setFloorPrice(it, 5000) }

    /** the theme's subscribed_status for [uid], as the server answers subscription get2 */
    private fun status(uid: Int, theme: String): Int =
        api("subscription/subscription", "type" to "get2", "uid" to uid, "value" to theme)
            .getAsJsonObject("data")["subscribed_status"].asInt

    /** types [code] into the coupon dialog of [pay]; returns the toast or the new price that answers */
    private fun coupon(pay: SubscriptionPayActivity, code: String): String? {
        // Kept so a change of price can be told apart from a toast.
        val price = pay.binding.tvPrice.text
        tap(pay.binding.llCoupon)
        latestDialog()!!.findViewById<EditText>(R.id.etPopupInput).setText(code)
        // Holds the toast object itself: a reply may repeat the last text, and an identity check
        // still sees it as new.
        val before = ShadowToast.getLatestToast()
        tap(latestDialog()!!.findViewById(R.id.tvPopupRight))
        waitUntil("the coupon's answer") {
            // Done when the price changes, or when a new toast arrives that is not the in-progress
            // message; && binds tighter than ||.
            pay.binding.tvPrice.text != price || ShadowToast.getLatestToast() !== before && latestToast() != "正在兑换..."
        }
        // A changed price means the code was taken; otherwise the latest toast carries the
        // refusal.
        return if (pay.binding.tvPrice.text != price) pay.binding.tvPrice.text.toString() else latestToast()
    }

    /** types [code] into the Mine tab's exchange dialog; returns the toast that answers */
    private fun exchange(mine: MineFragment, code: String): String? {
        tap(mine.binding.llMineChange)
        latestDialog()!!.findViewById<EditText>(R.id.etPopupInput).setText(code)
        val before = ShadowToast.getLatestToast()
        tap(latestDialog()!!.findViewById(R.id.tvPopupRight))
        // The same identity check as in coupon, so two identical replies in a row, such as the two
        // used-code refusals, are each seen.
        waitUntil("the exchange's answer") { ShadowToast.getLatestToast() !== before && latestToast() != "正在兑换..." }
        return latestToast()
    }

    /** the main screen of a logged-in [uid], on its Mine tab */
    private fun mineTab(uid: Int): Pair<MainActivity, MineFragment> {
        // Sets the user before the main screen starts, so the screen loads that user's data.
        GlobalData.uid = uid
        val main = start(MainActivity::class.java)
        // The storage figure turning positive shows the user's info has arrived before the Mine
        // tab is opened.
        waitUntil("the storage") { GlobalData.totalStorageZoom > 0 }
        tap(main.binding.llTabMine)
        idle()
        // single throws unless exactly one MineFragment is attached.
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }
}

/**
 * Test only: Alipay as if the user paid. It tells the stand-in server that the order is paid, as
 * Alipay's notice to the server would, and answers "9000" with the order's number.
 */
@Implements(PayTask::class)
class PaidAlipay {
    companion object {
        /** what the app handed to Alipay last */
        var orderInfo: String? = null
    }

    @Implementation
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> {
        // Kept for the test to inspect after the payment.
        PaidAlipay.orderInfo = orderInfo
        // Picks the out_trade_no pair out of the &-joined order string; first throws if there is
        // none.
        val no = orderInfo.split("&").first { it.startsWith("out_trade_no=") }.substringAfter("=")
        // Marks the order paid on the server before replying, so the app's checks after payment
        // find it paid.
        AppTest.server.payOrder(no)
        return mapOf("resultStatus" to "9000", "memo" to "",
            "result" to """{"alipay_trade_app_pay_response":{"out_trade_no":"$no"}}""")
    }
}
