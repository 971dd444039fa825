/*
 * Static string helpers: padding, null-tolerant joining and splitting, link setup for a TextView,
 * and two converters from whole numbers to Chinese numerals, one in plain digits and one in the
 * uppercase money form with 元, 角 and 分. Both converters walk the number from its lowest digit
 * upward, prepending each digit and its unit. They share the rules that collapse runs of zeros
 * into one 零 or 〇 and re-insert 万 or 亿 when a whole group is zero. Calls share no mutable state.
 */
package com.evnero.geomfrog.common.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtil {
    private static final String[] CN_UPPER_NUMBER = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] CN_UPPER_MONEY_UNIT = {"分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};
    // 负
    private static final String CN_NEGATIVE = "负";
    // 精确
    private static final int MONEY_PRECISION = 2;
    // 零元整
    private static final String CN_ZEOR_FULL = "零元整";

    // 整
    private static final String CN_FULL = "整";

    public static String full(int temp, int length){
        // Pads on the left with zeros to at least length digits, e.g. full(7, 3) gives 007; a
        // wider number is kept whole.
        return String.format(Locale.CHINA, "%0"+length+"d", temp);
    }

    public static String full(String temp, int length){
        if(temp == null) return "";
        // Prepends ideographic spaces (U+3000) until the length is reached, e.g. "ab" with 4 gets
        // two of them in front.
        while (temp.length() < length){
            temp = String.format("\u3000%s", temp);
        }
        return temp;
    }

    public static String fullTeal(long temp, int length){
        // Left-justifies and then turns the padding spaces into zeros, so zeros go on the right:
        // fullTeal(12, 4) gives 1200.
        return String.format(Locale.CHINA, "%-"+length+"d", temp).replace(" ", "0");
    }

    public static boolean isNullOrWhitespace(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 多个字符串连接
     * @param delimiter 分隔符
     * @param elements 字符串集合
     * @return 连接字符串
     */
    public static String join(String delimiter, List<?> elements) {

        StringBuilder builder = new StringBuilder();
        if (elements != null) {
            int size = elements.size();
            for (int i = 0; i < size; ++i) {
                Object element = elements.get(i);
                builder.append(element);

                // The delimiter goes only between elements, so [a, b, c] with "," gives a,b,c; a
                // null element is appended as null, and a null list gives an empty string.
                if (i != size - 1) {
                    builder.append(delimiter);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 将字符串集合控件内拼接
     * @param strs 字符串集合
     * @return 空间拼接串
     */
    public static String stringListToString(List<?> strs) {
        // Quotes every element, e.g. [a, b] gives 'a','b'; an empty or null list gives ''.
        return "'" + join("','", strs) + "'";
    }

    public static <E extends Number> ArrayList<E> split(
                String separator, String str, Class<E> classCast) {
        ArrayList<E> results = new ArrayList<>();
        if (str != null) {
            try {
                // Calls the type's static valueOf(String) by reflection, e.g. Integer.class with
                // "1,2" and "," gives [1, 2]; TextUtils.split treats the separator as a regular
                // expression.
                Method method = classCast.getMethod("valueOf", String.class);
                String[] values = TextUtils.split(str, separator);
                for (String value : values) {
                    results.add(classCast.cast(method.invoke("", value)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    /**
     * 设置TextView自动连接属性
     * @param textView TextView 输入框
     * @param color int 颜色
     * @param text CharSequence 文本
     */
    public static void setAutoLink(TextView textView, int color, CharSequence
            text) {
        textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        textView.setLinkTextColor(color);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String textStr = text.toString();
        int index = textStr.indexOf("http://");
        if (index == -1) {
            index = textStr.indexOf("https://");
        }

        if (index > 0) {
            String prevChar = textStr.substring(index - 1, index);
            if (!" ".equals(prevChar) && !"\n".equals(prevChar)) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(text);
                sb.insert(index, " ");
                textView.setText(sb);
            } else {
                textView.setText(text);
            }
        } else {
            textView.setText(text);
        }
    }

    /***
     * 阿拉伯数字转为中文,如果是数字是12，先转为1,2 ，再转为一，二
     *
     * @param num 参数一：阿拉伯数字
     * @return
     */
    public static String getChineseNumber(long num) {
        final String[] CN_NUMBER = {"〇", "一", "二", "三", "四", "五", "六", "七", "八"
                , "九", "十"};
        final String[] CN_MONEY_UNIT = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "兆", "十", "百", "千"};
        if (num == 0) {
            return CN_NUMBER[0];
        }

        String chineseNum = "";
        // Starting with lastIsZero set when the units digit is 0 keeps trailing zeros silent: 10
        // gives 一十, not 一十〇.
        boolean lastIsZero = (num % 10) == 0;
        int needZero = 0;
        int unitPos = 0;
        // A negative num skips the loop and returns an empty string.
        while (num > 0) {
            int v = (int) (num % 10);
            if (v > 0) {
                // Inserts 万 when the 万, 十万 and 百万 digits are all zero (the zero branch wrote no
                // 万 then): 10000000 gives "一千万", 10001000 gives "一千万〇一千".
                if (unitPos == MONEY_PRECISION + 5 && needZero >= 3) {
                    chineseNum = CN_MONEY_UNIT[MONEY_PRECISION + 2] + chineseNum;
                }
                if (unitPos == MONEY_PRECISION + 9 && needZero >= 3) {
                    chineseNum = CN_MONEY_UNIT[MONEY_PRECISION + 6] + chineseNum;
                }

                chineseNum = CN_MONEY_UNIT[unitPos] + chineseNum;//插入单位
                chineseNum = CN_NUMBER[v] + chineseNum;//判断转换为汉字
                needZero = 0;
                lastIsZero = false;
            } else {
                needZero++;
                // A run of zeros gives a single 〇: 1001 gives 一千〇一.
                if (!lastIsZero) {
                    chineseNum = CN_NUMBER[v] + chineseNum;
                }
                // 万、亿、兆位即使为零也要补上单位
                if (unitPos % 4 == 0) {
                    if (num % 1000 > 0) {
                        chineseNum = CN_MONEY_UNIT[unitPos] + chineseNum;
                    }
                }
                lastIsZero = true;
            }
            num /= 10;//去掉个位
            unitPos++;
        }
        return chineseNum;
    }

    /***
     * 阿拉伯数字转为人民币 ，如果是数字是12，直接转为壹拾贰元整
     *
     * @param money 参数一：阿拉伯数字
     * @return
     */
    public static String number2CNMoneyUnit(double money) {
        BigDecimal bd = new BigDecimal(money);
        StringBuilder moneyChinese = new StringBuilder();
        //判断大小，如果等于0
        int signum = bd.signum();
        if (signum == 0) {
            return CN_ZEOR_FULL;
        }
        //扩大100倍
        long number = bd.movePointRight(MONEY_PRECISION)
                .setScale(0, BigDecimal.ROUND_HALF_UP).abs().longValue();
        long scale = number % 100;
        int len = 0;
        boolean lastIsZero = (scale == 0);
        // With no 角 or 分, both decimal digits are dropped and the walk starts at 元 (index 2), e.g.
        // 12 gives 1200, then 12, then 壹拾贰元整.
        if ((scale <= 0)) {
            len = MONEY_PRECISION;
            lastIsZero = true;
            number /= 100;// 除一百，去掉两位小数
        }
        // With 分 zero but 角 set, one digit is dropped and the walk starts at 角, e.g. 12.5 gives
        // 1250, then 125, then 壹拾贰元伍角.
        if (scale > 0 && scale % 10 <= 0) {
            len = 1;
            lastIsZero = true;
            number /= 10;// 取得小数一位
        }
        int needZero = 0;
        while (number > 0) {
            int v = (int) (number % 10);
            if (v > 0) {
                // This is the gap rule of getChineseNumber, shifted by two places for 角 and 分: at
                // 千万 (len 9), after three zeros, 万 is inserted, so 10000000 gives 壹仟万元整.
                if (len == MONEY_PRECISION + 7 && needZero >= 3) {
                    //补上万字
                    moneyChinese.insert(0, CN_UPPER_MONEY_UNIT[MONEY_PRECISION + 4]);
                }
                if (len == MONEY_PRECISION + 11 && needZero >= 3) {
                    moneyChinese.insert(0, CN_UPPER_MONEY_UNIT[MONEY_PRECISION + 8]);
                }
                moneyChinese.insert(0, CN_UPPER_MONEY_UNIT[len]);
                moneyChinese.insert(0, CN_UPPER_NUMBER[v]);
                needZero = 0;
                lastIsZero = false;
            } else {
                needZero++;
                if (!lastIsZero) {
                    moneyChinese.insert(0, CN_UPPER_NUMBER[v]);
                }//插入零
                // 元 is written even when its digit is zero, e.g. 10.05 gives 壹拾元零伍分.
                if (len == MONEY_PRECISION) {
                    moneyChinese.insert(0, CN_UPPER_MONEY_UNIT[len]);
                } else if ((len - MONEY_PRECISION) % 4 == 0) {
                    if (number % 1000 > 0) {
                        moneyChinese.insert(0, CN_UPPER_MONEY_UNIT[len]);
                    }
                }
                lastIsZero = true;
            }
            number /= 10;
            len++;
        }
        if (signum == -1) {
            moneyChinese.insert(0, CN_NEGATIVE);
        }
        // 整 is added only for amounts with no 角 or 分.
        if (scale <= 0) {
            moneyChinese.append(CN_FULL);
        }

        return moneyChinese.toString();

    }
}
