package com.evnero.geomfrog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.user.ui.user.contacts.ContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The older contacts: friends, friend requests and phone contacts, finding and picking users, a user's page, QR codes. */
class OldFriendTest : OldAppTest() {

    private fun phone() = "138%08d".format(++phones)

    /** a registered user named [name] */
    private fun user(name: String): Int = registered(phone()).also {
        api("account/setProfiles", "uid" to it, "type" to "username", "value" to name)
    }

    /** [name], a friend of [uid] (asked by them, accepted by [uid]) */
    private fun friend(uid: Int, name: String): Int = user(name).also {
        api("social/myFriends", "type" to "request", "uid" to it, "value" to uid)
        api("social/myFriends", "type" to "add", "uid" to uid, "value" to it)
    }

    private fun isFriend(a: Int, b: Int) =
        api("social/myFriends", "type" to "check", "uid" to a, "value" to b).getAsJsonObject("data")["isFriend"].asBoolean

    /** the main screen, on its notices tab */
    private fun noticeTab(): MainActivity = open(MainActivity::class.java).apply { tap(findViewById(R.id.clTabThree)) }

    private fun Activity.list(id: Int): RecyclerView = findViewById(id)

    /** the texts of view [id] on each row of [list] as it shows them now ("" for a hidden one) */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        idle()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id) }
            .map { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    }

    @Test
    fun contactsListFriendsUnderTheirPinyinInitialAndDeleteOne() {
        val me = olderLoggedIn(phone())
        val zhang = friend(me, "张三")
        friend(me, "安娜")
        friend(me, "007")
        val main = noticeTab()
        tap(main.findViewById(R.id.rlNoticeContacts))
        val contacts = openNext(main, "the contacts") as ContactsActivity
        val list = contacts.list(R.id.rvContactsList)
        waitUntil("the friends", settled = true) { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("007", "安娜", "张三"), texts(list, R.id.item_name))
        assertEquals(listOf("#", "A", "Z"), texts(list, R.id.item_tag))
        screenshot("old-friends-1-contacts", contacts)

        // a long press asks before it deletes
        list.getChildAt(2).performLongClick()
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        waitUntil("the friend deleted") { list.adapter!!.itemCount == 2 }
        assertEquals("删除成功！", latestToast())
        assertFalse(isFriend(me, zhang))
    }

    companion object {
        private var phones = 0
    }
}
