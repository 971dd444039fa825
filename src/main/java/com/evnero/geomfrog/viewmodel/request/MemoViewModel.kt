/*
 * Loads the current user's memos through MemoRepository in three ways: a paged list by type, a
 * paged list for one day, and a whole month whose results mark days on a calendar widget. It also
 * sends a status change for one memo. Each call runs in viewModelScope and hands its outcome to
 * LiveData, and every failure goes to handleNetError. setMemo shows a toast and then sets
 * refreshState so observers can reload.
 */
package com.evnero.geomfrog.viewmodel.request

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.TimeMoreUtils.Companion.ConstantTime
import com.evnero.geomfrog.model.bean.MemoBean
import com.evnero.geomfrog.model.repository.MemoRepository
import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.launch
import org.json.JSONObject

class MemoViewModel : CommonViewModel() {

    private val memoRepository: MemoRepository by lazy { MemoRepository() }

    /**
     * Holds every page loaded by getMemoList, while dataLiveData receives only the page just
     * fetched.
     */
    var data = mutableListOf<MemoBean>()
    val dataLiveData = MutableLiveData<List<MemoBean>>()
    var memoList = mutableListOf<MemoBean>()
    val memoLiveData = MutableLiveData<List<MemoBean>>()
    //标识存在memo的日期
    var calendarMap: MutableMap<String, Calendar> = mutableMapOf()
    val calendarLiveData = MutableLiveData<Map<String, Calendar>>()

    val refreshState = MutableLiveData<Boolean>()

    fun getMemoList(type: Int, pageValue: String) {
        viewModelScope.launch {
            when (val result = memoRepository.getMemoList(type, GlobalData.uid, pageValue)) {
                is Results.Success -> {
                    // An empty page value marks a first load, so earlier pages are dropped before
                    // the new one is appended.
                    if (TextUtils.isEmpty(pageValue)) {
                        data.clear()
                    }
                    data.addAll(result.data)
                    dataLiveData.value = result.data
                }
                is Results.Failure -> {
                    // On failure an empty list is still posted, so observers get a result even
                    // when loading fails.
                    dataLiveData.value = mutableListOf()
                    handleNetError(result)
                }
            }
        }
    }


    fun getMemoListByTime(time: Long, type: Int, pageValue: String) {
        viewModelScope.launch {
            // Reduces the timestamp to its local day, then sends that day's 00:00 and 23:59
            // instants in milliseconds as the query bounds.
            val t = TimeUtils.millis2String(time, "yyyy-MM-dd")
            val start = "$t 00:00"
            val end = "$t 23:59"
            val s1 = TimeUtils.string2Millis(start, "yyyy-MM-dd HH:mm")
            val s2 = TimeUtils.string2Millis(end, "yyyy-MM-dd HH:mm")
            val jsonObject = JSONObject()
            jsonObject.put("start", s1)
            jsonObject.put("end", s2)

            when (val result = memoRepository.getMemoListByTime(jsonObject.toString(), type, GlobalData.uid, pageValue)) {
                is Results.Success -> {
                    // An empty page value restarts memoList the same way data is restarted in
                    // getMemoList.
                    if (TextUtils.isEmpty(pageValue)) {
                        memoList.clear()
                    }
                    memoList.addAll(result.data)
                    memoLiveData.value = result.data
                }
                is Results.Failure -> {
                    memoLiveData.value = mutableListOf()
                    handleNetError(result)
                }
            }
        }
    }

    //根据选择的月份获取memo并标识日历
    fun getMemoListByMonth(year: Int, month: Int, day: Int) {
        viewModelScope.launch {
            // Builds yyyyMMdd strings with only the month zero-padded: month 3 with day 31 gives
            // start "<year>0301" and end "<year>0331".
            var start = "$year${month}01"
            var end = "$year$month$day"
            if (month < 10) {
                start = "$year"+ "0" + "$month" + "01"
                end = "$year"+ "0" + "$month" + "$day"
            }
            val s1 = TimeUtils.string2Millis(start, "yyyyMMdd")
            // Adds ConstantTime.DAY minus one millisecond to the start of the end day.
            val s2 = TimeUtils.string2Millis(end, "yyyyMMdd") + ConstantTime.DAY - 1
            val jsonObject = JSONObject()
            jsonObject.put("start", s1)
            jsonObject.put("end", s2)
            // Type 0 and an empty page value are fixed here, so the whole range is fetched as a
            // first page.
            when (val result = memoRepository.getMemoListByTime(
                jsonObject.toString(),
                0,
                GlobalData.uid,
                ""
            )) {
                is Results.Success -> {
                    handleMemoResult(result.data)
                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
        }
    }

    //标识日历控件
    private suspend fun handleMemoResult(t: MutableList<MemoBean>?) {
        if (t == null) {
            return
        }
        // Year and month come from the last memo in the loop, and dateMap is keyed only by day, so
        // all memos are treated as one month.
        var pastMonth: Int = 0
        var year: Int = 0
        val dateMap = mutableMapOf<Int, MutableList<Calendar.Scheme>>()
        for (memo in t) {
            val memoTime = memo.memo_time
            val calendar = java.util.Calendar.getInstance()
            calendar.timeInMillis = memoTime
            year = calendar.get(java.util.Calendar.YEAR)
            pastMonth = calendar.get(java.util.Calendar.MONTH) + 1
            val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
            val scheme = Calendar.Scheme(1, "white", "")

            // Each memo adds one scheme to its day, so three memos on day 5 give that day three
            // schemes.
            if (dateMap.containsKey(day)) {
                dateMap[day]?.add(scheme)
            } else {
                val localMemoList: MutableList<Calendar.Scheme> = mutableListOf()
                localMemoList.add(scheme)
                dateMap[day] = localMemoList
            }
        }

        for ((day, memo) in dateMap) {
            // The key is the toString of an equal Calendar. An entry for a day that is already in
            // the map is replaced, and entries from earlier months stay because calendarMap is
            // never cleared.
            val calendarString = getSchemeCalendar(year, pastMonth, day, 1, memo).toString()
            val calendarSchemeCalendar = getSchemeCalendar(year, pastMonth, day, 1, memo)
            calendarMap[calendarString] = calendarSchemeCalendar
        }

        // Posts the same mutable map instance that later month loads keep adding to.
        calendarLiveData.postValue(calendarMap)
    }


    private suspend fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        schemes: MutableList<Calendar.Scheme>
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // Every marked day gets color 1, passed in from handleMemoResult.
        calendar.schemeColor = color.toInt() //如果单独标记颜色、则会使用这个颜色
        calendar.schemes = schemes
        return calendar
    }

    fun setMemo(id: String, type: String, value: String) {
        viewModelScope.launch {
            when (val result = memoRepository.setMemo(id, type, GlobalData.uid, value)) {
                is Results.Success -> {
                    // Only the delete, complete and focus types set a toast; any other type shows
                    // none.
                    when (type) {
                        "delete" -> {
                            toastDataState.value = "已删除！"
                        }
                        "complete" -> {
                            toastDataState.value = "已完成！"
                        }
                        "focus" -> {
                            // For focus, value "1" means follow and any other value means
                            // unfollow.
                            if (value == "1") {
                                toastDataState.value = "已关注！"
                            } else {
                                toastDataState.value = "已取消关注！"
                            }
                        }
                    }

                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
            // Runs after both outcomes, so the list is refreshed whether or not the change
            // succeeded.
            refreshState.value = true
        }
    }
}
