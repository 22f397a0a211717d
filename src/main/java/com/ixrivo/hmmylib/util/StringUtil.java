/*
 * Static string helpers used across the app's UI and protocol code. They format durations, prices,
 * units, stock, distances and phone numbers for display, and join purchase, bid and seed parameter
 * beans into one-line summaries. They also compare numeric strings and dotted version strings, and
 * convert between bytes, hex, Base64 and MD5 digests. The class keeps no instance state. Most
 * methods rely on isEmpty, isNotEmpty and nullToString, so those three decide what counts as a
 * missing value almost everywhere. judgeAttention is the one method that reads shared state: the
 * static list held in ConfigConstant.
 */
package com.ixrivo.hmmylib.util;

import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.bidding.BidDetailParamBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseParamBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.constant.ConfigConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String 字符串工具类
 */
public class StringUtil {

    private static final String TAG = "StringUtil";
    /**
     * Millisecond units: ONE_SECOND is 1000 ms, so ONE_MIN is 60000 and ONE_HOUR is 3600000.
     */
    private static final int ONE_SECOND = 1000;
    private static final int ONE_MIN = ONE_SECOND * 60;
    private static final int ONE_HOUR = ONE_MIN * 60;

    /**
     * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches an hour, dropping
     * any sub-second remainder. Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving
     * 01:02:05. 125000 ms gives 02:05. Hours are not wrapped, so 100 hours prints as 100:00:00.
     */
    public static String generateTimeFromSymbol(long time) {
        int totalSeconds = (int) (time / ONE_SECOND);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Linear scan of the shared ConfigConstant.seedCircleAttenList for id. It stops at the first
     * match and returns true; an empty list gives false.
     */
    public static boolean judgeAttention(int id) {
        boolean isChoice = false;
        for (int i = 0; i < ConfigConstant.seedCircleAttenList.size(); i++) {
            if (ConfigConstant.seedCircleAttenList.get(i) == id) {
                isChoice = true;
                break;
            }
        }
        return isChoice;
    }

    /**
     * True only when the view exists and its text is non-empty after trimming, so whitespace-only
     * text counts as no value.
     */
    public static boolean TextViewHasValue(TextView textView) {
        if (textView == null) {
            return false;
        }
        String content = textView.getText().toString().trim();
        if (isNotEmpty(content)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 发布采购——>转换为品种字符串展示
     */
    public static String getProjectBreedStringParamBean(List<PurchaseDetailBean> projectParamBeanList) {
        // The flag marks the first item so that commas go only between names: names A, B, C give
        // A,B,C. A null or empty list gives an empty string.
        boolean projectBreedTmp = true;
        StringBuilder projectBreedBuilder = new StringBuilder();
        if (null != projectParamBeanList && projectParamBeanList.size() > 0) {
            PurchaseDetailBean projectParamBean;
            for (int i = 0; i < projectParamBeanList.size(); i++) {
                projectParamBean = projectParamBeanList.get(i);
                if (projectBreedTmp) {
                    projectBreedBuilder.append(projectParamBean.getBreedName());
                    projectBreedTmp = false;
                } else {
                    projectBreedBuilder.append(",");
                    projectBreedBuilder.append(projectParamBean.getBreedName());
                }
            }
        }
        return projectBreedBuilder.toString();
    }

    /**
     * 发布采购——>转换为参数字符串展示
     */
    public static String getProjectParamStringParamBean(List<PurchaseParamBean> projectParamBeanList) {
        // Each parameter becomes name:value plus unit and a space, and parameters with neither
        // range value are skipped entirely. For example, height with bounds 1 and 2 and unit cm
        // gives height:1-2cm followed by a space. Every entry ends with a space, so a non-empty
        // result has a trailing space.
        StringBuilder projectParamBuilder = new StringBuilder();
        if (null != projectParamBeanList && projectParamBeanList.size() > 0) {
            PurchaseParamBean projectParamBean;
            for (int i = 0; i < projectParamBeanList.size(); i++) {
                projectParamBean = projectParamBeanList.get(i);

                boolean preOrNextValueExists = false;
                boolean intervalValueExists = false;
                // At least one bound being present decides whether the parameter is shown at all.
                if (isNotEmpty(projectParamBean.getValueRange2()) || isNotEmpty(projectParamBean.getValueRange1())) {
                    preOrNextValueExists = true;
                }

                // Both bounds being present selects the min-max form with a dash between them.
                if (isNotEmpty(projectParamBean.getValueRange2()) && isNotEmpty(projectParamBean.getValueRange1())) {
                    intervalValueExists = true;
                }
                if (preOrNextValueExists) {
                    if (intervalValueExists) {
                        projectParamBuilder.append(projectParamBean.getParameterTypeName());
                        projectParamBuilder.append(":");
                        projectParamBuilder.append(projectParamBean.getValueRange1());
                        projectParamBuilder.append("-");
                        projectParamBuilder.append(projectParamBean.getValueRange2());
                        projectParamBuilder.append(nullToString(projectParamBean.getValueUnit()));
                        projectParamBuilder.append(" ");
                    } else {
                        projectParamBuilder.append(projectParamBean.getParameterTypeName());
                        projectParamBuilder.append(":");
                        // Only one of these two is non-blank here. The other is null or blank;
                        // nullToString turns null into an empty string, so only the present bound
                        // shows.
                        projectParamBuilder.append(nullToString(projectParamBean.getValueRange1()));
                        projectParamBuilder.append(nullToString(projectParamBean.getValueRange2()));
                        projectParamBuilder.append(nullToString(projectParamBean.getValueUnit()));
                        projectParamBuilder.append(" ");
                    }
                }

            }
        }
        return projectParamBuilder.toString();
    }

    /**
     * 竞价详情——>转换为参数字符串展示
     */
    public static String getBidParamStringParamBean(List<BidDetailParamBean> bidDetailParamBeanList) {
        // Same layout and rules as the purchase parameter summary, applied to bid detail
        // parameters. Entries with no bound are dropped, two bounds print as min-max, and one
        // bound prints alone. Each entry is followed by its unit and a space.
        StringBuilder projectParamBuilder = new StringBuilder();
        if (null != bidDetailParamBeanList && bidDetailParamBeanList.size() > 0) {
            BidDetailParamBean projectParamBean;
            for (int i = 0; i < bidDetailParamBeanList.size(); i++) {
                projectParamBean = bidDetailParamBeanList.get(i);

                boolean preOrNextValueExists = false;
                boolean intervalValueExists = false;
                if (isNotEmpty(projectParamBean.getValueRange2()) || isNotEmpty(projectParamBean.getValueRange1())) {
                    preOrNextValueExists = true;
                }

                if (isNotEmpty(projectParamBean.getValueRange2()) && isNotEmpty(projectParamBean.getValueRange1())) {
                    intervalValueExists = true;
                }
                if (preOrNextValueExists) {
                    if (intervalValueExists) {
                        projectParamBuilder.append(projectParamBean.getParameterTypeName());
                        projectParamBuilder.append(":");
                        projectParamBuilder.append(projectParamBean.getValueRange1());
                        projectParamBuilder.append("-");
                        projectParamBuilder.append(projectParamBean.getValueRange2());
                        projectParamBuilder.append(nullToString(projectParamBean.getValueUnit()));
                        projectParamBuilder.append(" ");
                    } else {
                        projectParamBuilder.append(projectParamBean.getParameterTypeName());
                        projectParamBuilder.append(":");
                        projectParamBuilder.append(nullToString(projectParamBean.getValueRange1()));
                        projectParamBuilder.append(nullToString(projectParamBean.getValueRange2()));
                        projectParamBuilder.append(nullToString(projectParamBean.getValueUnit()));
                        projectParamBuilder.append(" ");
                    }
                }

            }
        }
        return projectParamBuilder.toString();
    }

    /**
     * 种子列表——>转换为参数字符串展示
     */
    public static String getParamStringParamBean(List<SeedParameterBean> seedParameterBeanList) {
        // Same rules again for seed parameters, with getInputValue as the first value and
        // getInputValue1 as the second. The unit comes from getParameterValueUnit.
        StringBuilder projectParamBuilder = new StringBuilder();
        if (null != seedParameterBeanList && seedParameterBeanList.size() > 0) {
            SeedParameterBean projectParamBean;
            for (int i = 0; i < seedParameterBeanList.size(); i++) {
                projectParamBean = seedParameterBeanList.get(i);

                boolean preOrNextValueExists = false;
                boolean intervalValueExists = false;
                if (isNotEmpty(projectParamBean.getInputValue()) || isNotEmpty(projectParamBean.getInputValue1())) {
                    preOrNextValueExists = true;
                }

                if (isNotEmpty(projectParamBean.getInputValue()) && isNotEmpty(projectParamBean.getInputValue1())) {
                    intervalValueExists = true;
                }
                if (preOrNextValueExists) {
                    if (intervalValueExists) {
                        projectParamBuilder.append(projectParamBean.getParameterTypeName());
                        projectParamBuilder.append(":");
                        projectParamBuilder.append(projectParamBean.getInputValue());
                        projectParamBuilder.append("-");
                        projectParamBuilder.append(projectParamBean.getInputValue1());
                        projectParamBuilder.append(nullToString(projectParamBean.getParameterValueUnit()));
                        projectParamBuilder.append(" ");
                    } else {
                        projectParamBuilder.append(projectParamBean.getParameterTypeName());
                        projectParamBuilder.append(":");
                        projectParamBuilder.append(nullToString(projectParamBean.getInputValue()));
                        projectParamBuilder.append(nullToString(projectParamBean.getInputValue1()));
                        projectParamBuilder.append(nullToString(projectParamBean.getParameterValueUnit()));
                        projectParamBuilder.append(" ");
                    }
                }

            }
        }
        return projectParamBuilder.toString();
    }

    /**
     * 用于展示参数 给参数加样式
     */
    public static String getParamByParamMap(LinkedHashMap<String, String> paramMaps) {
        // Builds an HTML fragment from the map's entries in insertion order. Each key is wrapped
        // in a font tag and followed by a colon, a space and the value. Entries are separated by a
        // space and a comma, and the last one ends with two spaces instead. For example, entries
        // A=1 and B=2 give the tagged A, ": 1 ,", the tagged B, then ": 2" and two spaces. A null
        // or empty map gives an empty string.
        StringBuilder response = new StringBuilder();
        if (null != paramMaps) {
            Iterator paramMapIter = paramMaps.entrySet().iterator();
            while (paramMapIter.hasNext()) {
                Map.Entry entry = (Map.Entry) paramMapIter.next();
                String key = "<font color='#333'>" + (String) entry.getKey() + "</font>";
                // Calling hasNext after next tells whether this entry is the last one, and that
                // picks the trailing separator.
                if (paramMapIter.hasNext()) {
                    response.append(key);
                    response.append(": ");
                    response.append((String) entry.getValue());
                    response.append(" ,");
                } else {
                    response.append(key);
                    response.append(": ");
                    response.append((String) entry.getValue());
                    response.append("  ");
                }
            }
        }
        return response.toString();
    }

    /**
     * @brief 此函数用于处理小数的运算截取到2位小数 ，然后以字符串的形式返回，主要用于计算
     * @pamam inDigit 输入的double数值
     */
    public static String big2(double inDigit) {
        // 构造方法的字符格式这里如果小数不足2位,会以0补足.
        BigDecimal in = new BigDecimal(Double.toString(inDigit));
        // Dividing by one at scale 2 with HALF_UP is purely a rounding step: 2.345 becomes 2.35,
        // 3.0 becomes 3.00 and -1.005 becomes -1.01. Going through Double.toString keeps the short
        // decimal form, such as 0.1, instead of the exact binary value. NaN or infinity makes the
        // BigDecimal constructor throw NumberFormatException.
        BigDecimal mInInt = new BigDecimal(Integer.toString(1));

        return in.divide(mInInt, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 根据后台得到的unit单位构建最终返回的单价格式
     *
     * @param unit_project 来自后台得到的单位名称
     * @return 拼接“元”字的正确格式
     */
    public static String getFormatPriceUnit(String unit_project) {
        // A unit that already contains 元 is returned as it is. Any other unit gets the 元/ prefix,
        // so 株 becomes 元/株, and null or blank input falls back to 元 alone.
        if (isNotEmpty(unit_project)) {
            if (unit_project.contains("元")) {
                return unit_project;
            } else {
                return "元/" + unit_project;
            }
        } else {
            return "元";
        }
    }

    /**
     * int类型的值对比
     *
     * @return old_price大于current_exit_price或解析失败时为true
     */
    public static boolean intValueCompare(String current_exit_price, String old_price) {

        // result starts as true, so a parse failure (null, blank, a decimal, or a value outside
        // int range) returns true. current_value is parsed from old_price and exit_value from
        // current_exit_price. Examples: arguments ("5","8") give true, ("8","5") give false, and
        // equal values give false.
        boolean result = true;
        try {
            int current_value = Integer.valueOf(old_price);
            int exit_value = Integer.valueOf(current_exit_price);

            if (current_value > exit_value) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * double类型的价格对比
     *
     * @return old_price大于current_exit_price或解析失败时为true
     */
    public static boolean cashValueCompare(String current_exit_price, String old_price) {

        // Same scheme with doubles: arguments ("10","10.5") give true, ("10.5","10.50") are equal
        // and give false, and ("1","abc") fails to parse and so gives true.
        boolean result = true;
        try {
            double current_value = Double.valueOf(old_price);
            double exit_value = Double.valueOf(current_exit_price);

            if (current_value > exit_value) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 出入数据的单位，用于展示报价的单位
     *
     * @param quote_cost_unit 报价单位
     * @return 单位不为空时原样返回，否则返回“株”
     */
    public static String getQuoteUnitName(String quote_cost_unit) {
        // Whitespace-only input counts as empty here, so it also gets 株.
        if (isNotEmpty(quote_cost_unit)) {
            return quote_cost_unit;
        } else {
            return "株";
        }
    }

    /**
     * 根据后台返回的单位数据格式化单位名称
     *
     * @param unit_project 来自后台的单位
     * @return 单位为空时返回“株”，否则原样返回
     */
    public static String getPurchaseFormatUnit(String unit_project) {
        // Gives the same result as getQuoteUnitName and getFormatUnitName for every input; it is
        // just written with isEmpty instead of isNotEmpty.
        if (isEmpty(unit_project)) {
            return "株";
        } else {
            return unit_project;
        }
    }


    /**
     * 返回格式化价格展示字符串
     *
     * @param price 来源价格
     * @return 返回  面议  或 保留2位小数的价格字符串
     */
    public static String getFormatPrice(double price) {
        // Exactly zero is shown as 面议. Any other value, negatives included, goes through big2 and
        // so always has two decimals: 12.5 gives 12.50.
        if (price == 0) {
            return "面议";
        } else {
            return big2(price);
        }
    }


    /**
     * 展示库存情况
     *
     * @param stock 库存量
     * @param unit  库存显示量的单位
     * @return 库存为 0 “若干” ：  库存：xxx
     */
    public static String getFormatStock(int stock, String unit) {
        // Zero stock prints 若干 instead of a number. Otherwise the count is followed by the unit,
        // with a null unit dropped: 50 and 株 give 库存:50株. Negative counts are printed as they are.
        if (stock == 0) {
            return "库存:若干";
        } else {
            return "库存:" + stock + nullToString(unit);
        }
    }

    /**
     * 用于展示可供量单位
     *
     * @param unit 来自后台的单位
     * @return 单位不为空时原样返回，否则返回“株”
     */
    public static String getFormatUnitName(String unit) {
        if (isNotEmpty(unit)) {
            return unit;
        } else {
            return "株";
        }
    }

    /**
     * Any start_sale that fails to parse leaves the count at 0, and 0 is shown as 1. So null, abc
     * and 0 all give 起售量:1 plus the unit, while "20" with 株 gives 起售量:20株.
     */
    public static String getFormatStartSale(String start_sale, String unit) {
        int start_sale_count = 0;
        try {
            start_sale_count = Integer.valueOf(start_sale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (start_sale_count == 0) {
            return "起售量:1" + nullToString(unit);
        } else {
            return "起售量:" + start_sale_count + nullToString(unit);
        }
    }

    /**
     * 根据距离判断格式String String类型
     */
    public static String getFormatDistance(String distanceStr) {
        // Blank input is returned as is: null becomes an empty string, and whitespace-only text
        // comes back unchanged.
        if (isEmpty(distanceStr)) {
            return nullToString(distanceStr);
        }
        // The input is in metres. Non-numeric text makes Double.valueOf throw
        // NumberFormatException, which is not caught here.
        Double distance = Double.valueOf(distanceStr);
        // Above 1000 m the value is rounded up to whole kilometres, so 1001 gives 2km and 2500
        // gives 3km. 1000 itself stays in metres and prints as 1000.0m, because a Double is
        // concatenated.
        if (distance > 1000) {
            return "距离您" + (int) Math.ceil(distance / 1000) + "km";
        } else {
            return "距离您" + distance + "m";
        }
    }

    /**
     * 将电话号码切割展示
     *
     * @param contactTel 来源电话号码
     * @return xxx****xxxx
     */
    public static String getFormatPhoneNumber(String contactTel) {
        // Masks characters 3 to 6, so 12345678901 becomes 123****8901. Input shorter than 11
        // characters gives an empty string. Longer input keeps everything from index 7 onward, so
        // extra trailing characters stay visible.
        if (isEmpty(contactTel)) {
            return "";
        }
        if (contactTel.length() < 11) {
            return "";
        }
        return contactTel.substring(0, 3) + "****" + contactTel.substring(7, contactTel.length());
    }

    /**
     * 判空处理，返回为空则返回“”
     */
    public static String nullToString(Object object) {
        // Returns the object's toString, so numbers and other non-String values are converted too.
        // Only null maps to an empty string; a blank string comes back unchanged.
        return (object == null) ? "" : object.toString();
    }

    /**
     * 判空，StringTool类
     */
    public static boolean isEmpty(String value) {
        // The length is taken after trim, so whitespace-only strings count as empty. trim strips
        // only characters up to U+0020, so a full-width space still counts as content.
        return value == null || value.trim().length() < 1;
    }

    /**
     * 判空，StringTool类
     */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }


    /**
     * 获取String字符串去除两边空格
     */
    public static String getFormatString(String str) {
        // Never returns null: null or blank input gives an empty string, anything else gives the
        // trimmed text.
        if (isNotEmpty(str)) {
            return str.trim();
        }
        return "";
    }

    /**
     * Unlike getFormatString, this returns null rather than an empty string when the input is null
     * or trims to nothing.
     */
    public static String getTrimedString(String string) {
        if (string != null && !"".equals(string.trim())) {
            return string.trim();
        }
        return null;
    }


    /**
     * 判断是否有数字
     */
    public static boolean HasDigit(String content) {
        boolean flag = false;
        // matches needs the whole string to fit the pattern, and . does not cross line breaks, so
        // a digit that appears only after a newline is not found. content must not be null, or
        // matcher throws.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 获取规定字符个数
     */
    public static int getWordCount(String s) {
        // Counts each char whose code point is 0 to 255 as one unit and every other char as two,
        // so "ab中" gives 4.
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            int ascii = Character.codePointAt(s, i);
            if (ascii >= 0 && ascii <= 255)
                length++;
            else
                length += 2;
        }
        return length;
    }

    /**
     * 注册时间
     */
    public static String formatRegisterTime(String registerTime) {
        // Keeps at most the first 11 characters of a longer string. Null or blank input gives an
        // empty string, and shorter text is returned untrimmed.
        if (isNotEmpty(registerTime)) {
            if (registerTime.length() > 11) {
                registerTime = registerTime.substring(0, 11);
            }
        } else {
            registerTime = "";
        }
        return registerTime;
    }

    /**
     * 电话格式
     */
    public static String formatTel(String tel) {
        // Splits a number of 11 or more characters into groups of 3, 4 and the rest, so
        // 12345678901 becomes 123 4567 8901. Shorter, blank or null input is returned unchanged.
        if (isNotEmpty(tel) && tel.length() >= 11) {
            tel = tel.substring(0, 3) + " " + tel.substring(3, 7) + " " + tel.substring(7, tel.length());
        }
        return tel;
    }

    /**
     * @return 获取唯一标识
     */
    public static String getUUID() {
        // A random version-4 UUID with its four hyphens removed, which leaves 32 hex characters.
        String uniqueTimeString = UUID.randomUUID().toString();
        return uniqueTimeString.replaceAll("-", "");
    }

    /**
     * 版本号比较
     *
     * @param newVersion 服务端版本
     * @param currentVersion 本地版本
     * @return true newVersion高于或等于currentVersion；false newVersion低于currentVersion
     */
    public static boolean versionCompare(String newVersion, String currentVersion) {
        // Compares dotted numeric versions after removing spaces. A null or blank newVersion gives
        // false. Then a null or blank currentVersion gives true, and identical strings give true.
        if(null == newVersion){
            return false;
        }
        try {
            newVersion = newVersion.replace(" ", "");
            if ("".equals(newVersion)) {
                return false;
            }

            if(null == currentVersion){
                return true;
            }

            currentVersion = currentVersion.replace(" ", "");
            if ("".equals(currentVersion)) {
                return true;
            }

            if (newVersion.equals(currentVersion)) {
                return true;
            }
            // version1Array holds the local version and version2Array the server version. Parts
            // are compared by index as integers.
            String[] version1Array = currentVersion.split("\\.");
            String[] version2Array = newVersion.split("\\.");
            int index = 0;
            // 获取最小长度值,防止数组越界
            int minLen = version1Array.length < version2Array.length ? version1Array.length : version2Array.length;
            int diff = 0;
            // 循环判断每位的大小
            while (index < minLen
                    && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
                index++;
            }
            if (diff > 0) {
                return false;
            } else if (diff < 0) {
                return true;
            } else {
                // When all shared parts are equal, the longer version wins. Server 1.2.1 against
                // local 1.2 gives true, and server 1.2 against local 1.2.0 gives false.
                // Non-numeric parts make parseInt throw, and the catch turns that into false.
                if (version2Array.length > version1Array.length) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 输入int也可以转换为byte
     */
    public static byte intToByte(int num) {
        // Keeps the low 8 bits, so 255 becomes -1 and 256 becomes 0.
        return Integer.valueOf(num).byteValue();
    }

    /**
     * 把字节转换成16进制
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF turns negative bytes into 0..255 before formatting, and single
            // digits get a leading zero, so {-1, 10} gives ff0a. Output is lowercase. An empty
            // array gives an empty string; a null array throws.
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 字节数组转hex字符串,主要用于发送指令时解析byte[]
     */
    public static String bytesToHexString(byte[] bytes) {
        // Same lowercase, two-digits-per-byte output as bytesToHex, except that null or empty
        // input returns null.
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte aByte : bytes) {
            stmp = Integer.toHexString(aByte & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString();
    }

    /**
     * Hex表示的字符串转换为byte[]数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Reads two characters per byte, and integer halving drops an odd trailing character, so
        // ABC gives the single byte 0xAB. Uppercasing lets charToByte accept lowercase digits.
        // Unlike hexStringToByteArray, spaces are not stripped, so the input must contain hex
        // digits only.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high nibble from the first character is shifted left four bits and OR-ed with
            // the low nibble: 7F gives 7<<4 | 15 = 127.
            b[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return b;
    }

    /**
     * The character's position in the uppercase digit string is its nibble value, so C gives 12. A
     * character not in that string gives -1.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    // get time string
    public static String formatTime(final long duration) {
        // Builds mm:ss, or hh:mm:ss when the hour part is non-zero, from milliseconds, padding
        // each part to two digits. 3725000 ms gives h=1, m=2, s=5 and so 01:02:05, while 65000 ms
        // gives 01:05. Hours of 10 or more print in full without padding.
        StringBuilder sb = new StringBuilder();


        // Each unit is taken from the remainder of the larger one, so minutes and seconds stay
        // below 60.
        int h = (int) ((duration / (1000 * 60 * 60)));
        int m = (int) ((duration % (1000 * 60 * 60)) / (1000 * 60));
        int s = (int) (duration % (1000 * 60)) / 1000;

        if (h != 0) {
            if (h < 10) {
                sb.append("0");
                sb.append(h);
                sb.append(":");
            } else {
                sb.append(h);
                sb.append(":");
            }
        }
        if (m == 0) {
            sb.append("00:");
        } else if (m < 10) {
            sb.append("0");
            sb.append(m);
            sb.append(":");
        } else {
            sb.append(m);
            sb.append(":");
        }

        if (s == 0) {
            sb.append("00");
        } else if (s < 10) {
            sb.append("0");
            sb.append(s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 输入的每个字符之后增加一个空格
     */

    public static String intervalStringBySpace(String string) {
        // Appends a space after every char, the last one included, so abc gives "a b c " with a
        // trailing space. A null string throws.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            sb.append(string.charAt(i) + " ");
        }
        return sb.toString();
    }

    /**
     * @brief 将字符串转成Base64 格式
     */
    public static String stringToBase64(String paramStr) {

        // Null or blank input is returned unchanged rather than encoded.
        if (isEmpty(paramStr)) {
            return paramStr;
        }

        byte[] bytesSecret = null;
        try {
            bytesSecret = paramStr.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("login", "failed to trans password string to bytes");
            return null;
        }

        if (bytesSecret == null || bytesSecret.length < 1)
            return null;

        // Base64.DEFAULT wraps long output with line breaks and ends the text with a newline, so
        // the encoded string carries them.
        return Base64.encodeToString(bytesSecret, Base64.DEFAULT);

    }

    /**
     * @brief Base64 解密成String 字符串
     */
    public static String base64ToString(String paramStr) {

        // Null or blank input is returned as it is. Invalid Base64 makes decode throw
        // IllegalArgumentException, which is caught, so the method then returns null. The decoded
        // bytes are read with the platform default charset, which is UTF-8 on Android.
        if (isEmpty(paramStr)) {
            return paramStr;
        }

        String result = null;

        try {
            byte[] bytArrayOutputStream = Base64.decode(paramStr, Base64.DEFAULT);
            result = new String(bytArrayOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取文件MD5，失败时返回null
     */
    public static String getMD5ByFile(String path) {
        // Maps the whole file read-only into memory and feeds that mapping to an MD5 digest in one
        // update call. BigInteger with signum 1 reads the 16 digest bytes as a positive number, so
        // a leading high bit never produces a minus sign.
        String value = null;
        File file;
        FileInputStream in = null;
        try {
            file = new File(path);
            in = new FileInputStream(path);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            // The hex string is zero-padded so it is always 32 characters. Any failure, including
            // a missing file, leaves value null.
            value = String.format(Locale.US, "%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether hashing succeeded or failed.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /*
     * 仅获取汉字
     */
    public static String getChinese(String content) {
        // Keeps only chars from U+4E00 to U+9FA5, the range this class treats as Chinese
        // characters. Everything else is dropped, Chinese punctuation included.
        char[] charAll = content.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (char str : charAll) {
            if (str >= 0x4e00 && str <= 0x9fa5) {
                sb.append(str);
            }
        }
        return sb.toString();
    }

    /*
     * 获取汉字及符号
     */
    public static String getChineseWithSymbol(String content) {
        // Uses the same range as getChinese, plus commas, full stops and question marks in both
        // full-width and ASCII form, plus the marks 《 and 》. Order is kept and every other
        // character is dropped.
        char[] charAll = content.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (char str : charAll) {
            if (str == '，' || str == ',') {
                sb.append(str);
            }
            if (str == '。' || str == '.') {
                sb.append(str);
            }
            if (str == '《' || str == '》') {
                sb.append(str);
            }
            if (str == '？' || str == '?') {
                sb.append(str);
            }
            if (str >= 0x4e00 && str <= 0x9fa5) {
                sb.append(str);
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符串是不是全部是数字
     */
    public static boolean isNumbers(String arr) {
        {
            // Needs one or more ASCII digits across the whole string. An empty string, a sign or a
            // decimal point gives false, and null throws.
            String regex = "[0-9]+";
            return arr.matches(regex);
        }
    }

    /**
     * 提取字符串中的数字
     */
    public static int getNumber(String content) {
        // Deletes every non-digit and parses what remains as one number, so separate digit runs
        // join: a1b2 gives 12. No digits leaves an empty string, and a value above 2147483647
        // exceeds int. Either case makes Integer.valueOf throw NumberFormatException.
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        String str = m.replaceAll("").trim();
        return Integer.valueOf(str);
    }

    /**
     * 判断是否为子字符串
     */
    public static boolean isContainSonStr(String fatherStr, String sonStr) {
        // A plain substring test. An empty sonStr is always contained, and either argument being
        // null throws.
        return fatherStr.indexOf(sonStr) != -1;
    }

    /**
     * 判断字符串内有没有中文，或是否全部是数字
     */
    public static boolean isContainChinese(String str) {
        // find looks for a char in U+4E00..U+9FA5 anywhere in the string. Failing that, the whole
        // string must be ASCII digits. So 123 and a中 give true, while abc and 12a give false.
        Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher mat = pat.matcher(str);
        if (mat.find()) {
            return true;
        }
        if (str.matches("[0-9]+")) {
            return true;
        }
        return false;
    }

    public static int byteToInt(byte b) {
        // The mask removes sign extension, so byte -1 becomes 255.
        return b & 0xff;
    }

    /**
     * 16进制表示的字符串转换为字节数组data = 576206313B302031
     */
    public static byte[] hexStringToByteArray(String content) {
        // Removes spaces, then parses each pair of characters as base 16, so "57 62" gives {0x57,
        // 0x62}, and an odd trailing character is ignored. A pair that fails to parse is caught;
        // its slot stays 0 and the remaining pairs are still read.
        if (content == null || content.equals("")) {
            return null;
        }
        String data = content.replace(" ", "");
        int l = data.length() / 2;
        byte[] d = new byte[l];
        for (int i = 0; i < l; i++) {
            try {
                d[i] = (byte) (Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16) & 0xff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    /**
     * 16进制表示的字符串转换为UTF-8字符串
     */
    public static String hexStringToString(String content) {
        // Decodes hex pairs the same way as hexStringToByteArray, then reads the bytes as UTF-8,
        // so 41 42 gives AB. Null or empty input gives null.
        if (content == null || content.equals("")) {
            return null;
        }
        String data = content.replace(" ", "");
        int l = data.length() / 2;
        byte[] d = new byte[l];
        for (int i = 0; i < l; i++) {
            try {
                d[i] = (byte) (Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16) & 0xff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            data = new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 去除字符串首尾的双引号
     */
    public static String formatQuotationString(String content) {
        // Strips one quote from each end only when the text starts and ends with a double quote
        // and is longer than two characters. So "ab" in quotes becomes ab, but a bare pair of
        // quotes is returned unchanged. Null content throws.
        if (content.indexOf("\"") == 0
                && content.lastIndexOf("\"") == (content.length() - 1)
                && content.length() > 2) {
            return content.substring(1, content.length() - 1);
        }
        return content;
    }


    /**
     * 格式化日期为星期称
     */
    public static String dayForWeek(String data) {
        // Parses yyyy-MM-dd, then returns the date rewritten in the year/month/day form with 年, 月
        // and 日, followed by ,星期 and the weekday numeral. Any parse failure gives the text error.
        String Week = "";

        // SimpleDateFormat is lenient by default, so out-of-range parts such as month 13 roll over
        // instead of failing.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(data));
            SimpleDateFormat format1 = new SimpleDateFormat(
                    "yyyy年MM月dd日");
            String dd = format1.format(c.getTime());
            // Field 7 is Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7. Subtracting
            // one makes Monday 1, and the next check maps Sunday to 7, so the week runs from
            // Monday 1 to Sunday 7.
            int i = c.get(7) - 1;// 注意：这里-1

            if (c.get(7) == 1) {
                i = 7;
            }
            switch (i) {
                case 1:
                    Week = "一";
                    break;
                case 2:
                    Week = "二";
                    break;
                case 3:
                    Week = "三";
                    break;
                case 4:
                    Week = "四";
                    break;
                case 5:
                    Week = "五";
                    break;
                case 6:
                    Week = "六";
                    break;
                case 7:
                    Week = "七";
                    break;
            }
            Week = dd + ",星期" + Week;
        } catch (Exception e) {
            e.printStackTrace();
            Week = "error";
        }

        return Week;
    }

    /**
     * 把int转成二进制形式的字符串，不足4位时前面补0（如2的字符串为0010）
     */
    public static String getBinaryStr(int type) {
        // Pads to four digits only. Values of 8 and above keep their natural length, so 10 gives
        // 1010 and 20 gives 10100. A negative int gives its 32-bit two's-complement form.
        String str = Integer.toBinaryString(type);
        if (str.length() == 1) {
            str = "000" + str;
        } else if (str.length() == 2) {
            str = "00" + str;
        } else if (str.length() == 3) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * 获取字符串中的英文字符
     */
    public static String getEnglishStr(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char character = str.charAt(i);
            // Keeps only ASCII letters. && binds tighter than ||, so the test reads as lowercase
            // range or uppercase range.
            if (character <= 'z' && character >= 'a' || character <= 'Z' && character >= 'A') {
                stringBuffer.append(character);
            }
        }
        return stringBuffer.toString();
    }

    public static String getAddressTitle(int addressType) {
        // Type 2 gives 采苗地; every other value, unknown ones included, gives 用苗地.
        if (addressType == 2) {
            return "采苗地";
        }
        return "用苗地";


    }


    public static String getPriceTypeDesc(int priceType) {
        // 1 maps to 到货价, 2 to 上车价 and 3 to 入库价. Any other value falls back to 上车价, the same text
        // as type 2.
        if (priceType == 2) {
            return "上车价";
        } else if (priceType == 1) {
            return "到货价";
        } else if (priceType == 3) {
            return "入库价";
        }
        return "上车价";
    }

    public static char getSerialNumPrefix(int position) {
        // 65 is the code of 'A', so position 0 gives A, 1 gives B and 25 gives Z. Larger positions
        // continue past Z into other characters, and 26 gives '['.
        return (char) (65 + position);
    }

    public static boolean paramIsRange(int parameterRequire) {
        // Only the value 2 counts as a range; every other value, 0 included, gives false.
        return parameterRequire == 2;
    }

}
