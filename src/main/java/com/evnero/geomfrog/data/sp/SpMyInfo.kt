/*
 * Keeps the signed-in user's profile and a few app settings in one SharedPreferences file through
 * SPUtils, except the uid, which lives only in GlobalData. saveMyInfo copies profile fields from a
 * MyInfoBean into the file. Each getter reopens the named instance and reads a single key, falling
 * back to a default when the key is absent. clean wipes the file and resets the uid. The
 * properties at the end re-expose some getters and setters under JVM names that do not clash with
 * the functions.
 */
package com.evnero.geomfrog.data.sp

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.blankj.utilcode.util.SPUtils

class SpMyInfo {
    companion object {
        /**
         * Every accessor opens the file by this name, so renaming it leaves previously stored
         * values unreachable.
         */
        const val SHAREDPERENCES_NAME = "bigmaster_myinfo"//SharedPerences文件名称

        /**
         * Overwrites only the profile keys listed here; folderSort, attend_data, search_type,
         * tpns_token and set_user_info are left as they were.
         */
        fun saveMyInfo(bean: MyInfoBean) {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            sp.put("mobilePhoneNumber", bean.mobilePhoneNumber)
            // The uid goes to GlobalData, not to the file, so it does not outlive GlobalData's own
            // storage the way the other fields do.
            GlobalData.uid = bean.uid
            sp.put("status", bean.status)
            sp.put("identity", bean.identity)
            sp.put("username", bean.username)
            sp.put("photo", bean.photo)
            sp.put("signature", bean.signature)
            sp.put("vip", bean.vip)
            sp.put("vip_endtime", bean.vip_endtime)
            sp.put("vip_levelname", bean.vip_levelname)

            sp.put("sex", bean.sex)
            sp.put("address", bean.address)
            sp.put("region", bean.region)
            sp.put("birthday", bean.birthday)
        }

        /**
         * String getters pass no default, so a missing key returns whatever SPUtils uses as its
         * default string.
         */
        fun getMobilePhoneNumber(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("mobilePhoneNumber")
        }

        /**
         * Returns 0 when no uid has been stored, for example before saveMyInfo or after clean().
         * The uid is the program's GlobalData.uid, so one session serves both generations.
         */
        fun getUid(): Int {
            return GlobalData.uid
        }

        fun getState(): Int {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            // Returns 0 both when the status was never saved and when 0 was saved; callers cannot
            // tell these cases apart.
            return sp.getInt("status", 0)
        }

        fun getIdentity(): Int {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getInt("identity", 0)
        }

        fun getUsername(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("username")
        }

        fun getPhoto(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("photo")
        }

        fun getSignature(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("signature")
        }

        fun getVip(): Int {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getInt("vip", 0)
        }

        fun getVipEndTime(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("vip_endtime")
        }

        fun getVipLevelName(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("vip_levelname")
        }

        fun getSex(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("sex")
        }

        fun getBirthday(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("birthday")
        }

        fun getRegion(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("region")
        }

        fun getAddress(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("address")
        }

        /**
         * The keys from here on are written only by their own setters and are removed only by
         * clean.
         */
        fun getFolderSort(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getString("folderSort")
        }

        fun setFolderSort(sort: String) {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            sp.put("folderSort", sort)
        }

        fun getAttendData(): Boolean {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getBoolean("attend_data", false)
        }

        fun setAttendData(flag: Boolean) {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            sp.put("attend_data", flag)
        }

        fun getSearchType(): Int {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            // Unlike the other int reads, the fallback here is 1, so a fresh install reports
            // search type 1.
            return sp.getInt("search_type", 1)
        }

        fun setSearchType(flag: Int) {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            sp.put("search_type", flag)
        }

        fun getTPNSToken(): String {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            // The token stays stored until setTPNSToken replaces it or clean removes it.
            return sp.getString("tpns_token")
        }

        fun setTPNSToken(flag: String) {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            sp.put("tpns_token", flag)
        }

        fun getSetUserInfo(): Boolean {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            return sp.getBoolean("set_user_info", false)
        }

        fun setSetUserInfo(flag: Boolean) {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            sp.put("set_user_info", flag)
        }

        /**
         * Removes every key in the file, including folderSort, attend_data, search_type,
         * tpns_token and set_user_info, not only the ones written by saveMyInfo, and the uid.
         */
        fun clean() {
            val sp = SPUtils.getInstance(SHAREDPERENCES_NAME)
            sp.clear()
            GlobalData.uid = 0
        }

        // the same values as properties, as most callers read them
        @get:JvmName("uid") val uid get() = getUid()
        @get:JvmName("username") val username get() = getUsername()
        @get:JvmName("photo") val photo get() = getPhoto()
        @get:JvmName("TPNSToken") val TPNSToken get() = getTPNSToken()
        @get:JvmName("setUserInfo") val setUserInfo get() = getSetUserInfo()
        /**
         * The setter needs a JvmName too, because setAttendData(Boolean) already exists. Each
         * access goes straight to the preferences file, with no value cached.
         */
        @get:JvmName("attendData") @set:JvmName("attendData") var attendData
            get() = getAttendData()
            set(v) = setAttendData(v)
        /**
         * Same pattern as attendData; reading this property before any write gives 1.
         */
        @get:JvmName("searchType") @set:JvmName("searchType") var searchType
            get() = getSearchType()
            set(v) = setSearchType(v)
    }
}
