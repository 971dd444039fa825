package com.evnero.geomfrog.common.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 汉字转拼音（通讯录按首字母分组用）
 */
object Cn2Spell {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /**
     * Each Chinese character becomes its (first) pinyin, in lower case without tones; every other
     * character is kept as it is. For example "张三a" gives "zhangsana".
     */
    fun getPinYin(chinese: String): String {
        val sb = StringBuilder()
        for (c in chinese) {
            val spells = PinyinHelper.toHanyuPinyinStringArray(c, format)
            if (spells.isNullOrEmpty()) sb.append(c) else sb.append(spells[0])
        }
        return sb.toString()
    }
}
