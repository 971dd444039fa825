/*
 * Base view model that turns failed network results into UI signals through LiveData fields that
 * screens observe. handleNetError sorts a Results.Failure by its NetException kind. API codes
 * either raise the login or phone-binding flag, or are turned into text by getErrorMessage and
 * posted to toastDataState. HTTP errors toast a no-network notice or the error message, and stay
 * silent on a gateway timeout; other errors toast their message. Most writes use value, which must
 * be set on the main thread, so handleNetError is expected to run there. div is a separate
 * rounding division helper.
 */
package com.evnero.geomfrog.common.base

import androidx.lifecycle.MutableLiveData

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results

import java.math.BigDecimal
import java.net.HttpURLConnection

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.NetworkUtil

import timber.log.Timber

open class CommonViewModel : BaseViewModel() {

    //公共ViewModel 用于定义公共的标识 作用

    val uid: Int = GlobalData.uid

    val toastDataState: MutableLiveData<String?> = MutableLiveData()

    /**
     * 没有登录
     */
    val needLoginDataState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 没有绑定手机号
     */
    val needBindPhoneState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 加载框状态
     */
    val loadLiveData: MutableLiveData<Int> = MutableLiveData()

    val loadShowData: MutableLiveData<String?> = MutableLiveData()

    val popupToastState: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        // A negative scale throws IllegalArgumentException here, before any division.
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        // Each BigDecimal is built from the Double's string, which keeps the short decimal form,
        // so 0.1 stays exactly 0.1. For example, div(2.0, 3.0, 2) gives 0.67 by HALF_UP rounding,
        // and a zero divisor throws ArithmeticException.
        return BigDecimal(v1.toString()).divide(
            BigDecimal(v2.toString()),
            scale, BigDecimal.ROUND_HALF_UP
        ).toDouble()
    }

    /**
     * 统一网络异常情况处理
     * @param result 请求失败结果
     */
    fun handleNetError(result: Results.Failure) {
        when (result.error) {
            is NetException.Api -> {
                Timber.i("---1---")
                // Codes 20001, 70001 and 70002 only raise the re-login flag, and 20004 only raises
                // the phone-binding flag; neither path shows a toast.
                when (result.error.code) {
                    20001, 70001, 70002 -> {
                        Timber.i("---2---")
                        //重新登录
                        needLoginDataState.value = true
                    }
                    20004 -> {
                        Timber.i("---3---")
                        needBindPhoneState.value = true
                    }
                    else -> {
                        Timber.i("---4---")
                        // Any other code gets its text from getErrorMessage, which returns an
                        // empty string for unmapped codes. postValue may be called from any
                        // thread, while the other branches use value.
                        val error = getErrorMessage(result.error.code)
                        Timber.i("---4---error=$error")
                        toastDataState.postValue(error)
                    }
                }
            }

            is NetException.Http -> {
                Timber.i("---5---")
                val code = result.error.code
                //如果没有网络
                if (!NetworkUtil.isNetworkAvailable(appContext)) {
                    Timber.i("---6---")
                    toastDataState.value = "当前网络不可用，请检查您的网络！"
                } else { //请求超时
                    // A 504 gateway timeout is only logged, and no toast is shown.
                    if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                        Timber.i("---7---")
                    } else {
                        Timber.i("---8---")
                        toastDataState.value = result.error.message
                    }
                }
            }

            is NetException.Other -> {
                Timber.i("---9---")
                //其他异常，统一提示
                toastDataState.value = result.error.message
            }

        }
    }

    /**
     * Maps a server business code to the Chinese text shown to the user. Codes 60001 to 60006
     * share one network-error text, and any unmapped code returns an empty string.
     */
    fun getErrorMessage(code: Int): String {
        var errorMessage = ""
        when (code) {
            -1 -> errorMessage = "未知错误"

            30001 -> errorMessage = "业务逻辑出现问题"

            0 -> errorMessage = "操作成功"

            20001 -> errorMessage = "用户未登录"

            20002 -> errorMessage = "密码错误"

            20003 -> errorMessage = "账号已被禁用"

            20004 -> errorMessage = "用户不存在"

            20005 -> errorMessage = "该账号已注册"

            20006 -> errorMessage = "用户未被邀请"

            20007 -> errorMessage = "邀请码错误"

            40001 -> errorMessage = "系统繁忙，请稍后重试"

            20008 -> errorMessage = "验证码错误"


            30003 -> errorMessage = "您空间不存在此文件板"

            30004 -> errorMessage = "该文件板已被删除"

            30005 -> errorMessage = "该文件已被删除"

            30006 -> errorMessage = "您可创建、加入团队的个数达到上限"

            30009 -> errorMessage = "文件发生错误！"

            70006 -> errorMessage = "没有修改权限"

            31000 -> errorMessage = "您的存储空间达到上限，无法存入"

            50001 -> errorMessage = "没有相关找到内容"

            50002 -> errorMessage = "查询到的内容有误"

            50003 -> errorMessage = "设置成功"

            30011 -> errorMessage = "当日下载已达上限，请24小时后再尝试"
            30012 -> errorMessage = "图形验证码错误"

            60001, 60002, 60003, 60004, 60005, 60006 -> errorMessage =
                "网络请求出现错误"

            70001, 70002 -> errorMessage =
                "用户身份验证过期，请重新登录"

            else -> errorMessage = ""
        }
        return errorMessage
    }
}
