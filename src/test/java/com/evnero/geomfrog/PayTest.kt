package com.evnero.geomfrog

import com.alipay.sdk.app.PayTask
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

/**
 * Buying VIP and subscriptions, and redeeming exchange codes. Alipay's stand-in answers every
 * payment unpaid; only the tests marked with [PaidAlipay] pay.
 */
class PayTest : AppTest() {

    @Test
    fun buyVipFromTheMineTabEndsUnpaid() {
        val uid = registered("13900000801")
        server.addGoods(1990, 2990, 31, "1个月")
        server.addGoods(9900, 17900, 366, "12个月")
        val (main, mine) = mineTab(uid)
        tap(mine.binding.tvMineUserVipIntro)
        val vip = follow(main) as VipIntroduceActivity
        waitUntil("the goods") { vip.binding.tvVipIntroPrice.text == "￥ 19.9" }
        assertEquals("已优惠10.0", vip.binding.tvVipIntroPriceDesc.text)
        assertEquals("开通金会员", vip.binding.tvIntroPay.text)
        tap(vip.binding.llVipIntroCompare)
        val compare = follow(vip) as VipCompareActivity
        compare.binding.tvVipCompareNormal.performClick()
        assertEquals("20G", compare.binding.tvVIpCompareOne.text)
        compare.binding.tvVipComparePay.performClick()
        assertTrue(compare.isFinishing)

        tap(vip.binding.tvIntroPay)
        waitUntil("Alipay's answer") { ShadowLog.getLogsForTag("-----run------").isNotEmpty() }
        assertEquals("6001------", ShadowLog.getLogsForTag("-----run------").last().msg)
        screenshot("vip-unpaid", vip)
        assertNotEquals("支付成功！", latestToast())
        assertEquals(1, server.orders(uid, false))
        assertEquals(0, server.orders(uid, true))
        assertEquals("未开通金会员", vip.binding.tvMineUserVip.text)
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    @Config(shadows = [PaidAlipay::class])
    fun aPaidVipOrderOpensVipAndARenewalExtendsIt() {
        val uid = registered("13900000802")
        server.addGoods(1990, 2990, 31, "1个月")
        GlobalData.uid = uid
        val vip = start(VipIntroduceActivity::class.java)
        waitUntil("the goods") { vip.binding.tvVipIntroPrice.text == "￥ 19.9" }
        tap(vip.binding.tvIntroPay)
        waitUntil("the payment") { latestToast() == "支付成功！" && GlobalData.vip > 0 }
        assertTrue(vip.binding.tvMineUserVip.text.toString().matches(Regex("还有.+到期")))
        val end = MyApp.globalViewModelInstance.userInfo!!.vip_endtime

        vip.binding.rvVipGoodsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("续费金会员", vip.binding.tvIntroPay.text)
        tap(vip.binding.tvIntroPay)
        waitUntil("the renewal") { server.orders(uid, true) == 2 && MyApp.globalViewModelInstance.userInfo!!.vip_endtime != end }
        assertEquals(0, server.orders(uid, false))
    }

    // ---- helpers ----

    /** the main screen of a logged-in [uid], on its Mine tab */
    private fun mineTab(uid: Int): Pair<MainActivity, MineFragment> {
        GlobalData.uid = uid
        val main = start(MainActivity::class.java)
        waitUntil("the storage") { GlobalData.totalStorageZoom > 0 }
        main.binding.llTabMine.performClick()
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }
}

/**
 * Test only: Alipay as if the user paid. It tells the stand-in server that the order is paid, as
 * Alipay's notice to the server would, and answers "9000" with the order's number.
 */
@Implements(PayTask::class)
class PaidAlipay {
    @Implementation
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> {
        val no = orderInfo.split("&").first { it.startsWith("out_trade_no=") }.substringAfter("=")
        AppTest.server.payOrder(no)
        return mapOf("resultStatus" to "9000", "memo" to "",
            "result" to """{"alipay_trade_app_pay_response":{"out_trade_no":"$no"}}""")
    }
}
