/*
 * Loads the current user's friends from the repository, gives each one a pinyin spelling and an
 * uppercase initial letter, sorts them by that initial and publishes the list through
 * friendsLiveData. getFriendList has to finish its background pass before searchResult can find
 * anything, since searching only filters the cached friends list and then replaces the LiveData
 * value.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.Cn2Spell
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.model.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectContactsViewModel : CommonViewModel() {

    val userRepository: UserRepository by lazy {
        UserRepository()
    }

    var friends: MutableList<FriendBean> = mutableListOf()

    val friendsLiveData = MutableLiveData<List<FriendBean>>()

    fun getFriendList() {
        viewModelScope.launch {
            when (val result =
                userRepository.myFriend(FriendManagerType.get, GlobalData.uid, "")) {
                is Results.Success -> {
                    // The cache stays empty from here until the IO pass below assigns the new
                    // list, so a search in between returns nothing.
                    friends.clear()
                    analysisData(result.data)
                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
        }
    }

    //分析数据
    private fun analysisData(friendList: List<FriendBean>) {
        // This runs on the IO dispatcher, so the result is published with postValue rather than by
        // setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val list = friendList.map { contact ->
                var name = contact.remark?.toString() ?: ""
                if (TextUtils.isEmpty(name)) {
                    name = contact.name.toString()
                }
                name = name.replace(" ", "#")
                // Any failure in the conversion turns the whole spelling into "#".
                val wholeSpell = try {
                    Cn2Spell.getPinYin(name)
                } catch (e: Exception) {
                    "#"
                }
                contact.pinyin = wholeSpell
                // For example, "zhang" gives "Z", while a spelling starting with a digit, or an
                // empty one, gives "#".
                val c = wholeSpell.take(1).uppercase()
                if (c.matches(Regex("[A-Z]"))) {
                    contact.firstPinyin = c
                } else {
                    contact.firstPinyin = "#"
                }
                contact
            }.toMutableList()
            // The sort is stable, so friends sharing an initial keep the repository's order, and
            // "#" sorts before "A".
            list.sortBy {
                it.firstPinyin
            }
            friends = list
            friendsLiveData.postValue(friends)
        }
    }

    //按名字筛选好友
    fun searchResult(content: String) {
        val searchResult = mutableListOf<FriendBean>()
        friends.map {
            // Only name is matched, not remark, and case-sensitively; an empty query matches every
            // friend with a non-null name.
            if (it.name?.contains(content) == true) {
                searchResult.add(it)
                return@map
            }
        }
        // Setting value directly requires the caller to be on the main thread.
        friendsLiveData.value = searchResult
    }

}
