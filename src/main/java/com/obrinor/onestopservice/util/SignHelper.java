/*
 * Signs an object by collecting every non-empty, non-static, non-final String field of its class
 * and superclasses, keeping only the values, ordering them, turning the list into a JSON array
 * with Gson and DES-encrypting that with signKey into uppercase hex. Field names never enter the
 * signature, so objects with the same set of values sign alike.
 */
package com.obrinor.onestopservice.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *
 * 加密签名规则：
 *  1：所有字段作为一个数组，字段放在中括号[]里边；
 *  2：对非中文字段按字母a-z顺序排序,对中文字段按a-z顺序排序。
 *  3：排序完成之后，将所有字段依次放入一个字符串数组中，其中非中文字段放在排序数组的前面，中文字段放在后面；
 *  4：将数组依次使用各字段值转化为json字符串；
 *  5：再对上一步转化的json字符串按照DES加密规则，使用固定的秘钥（KEY）进行加密生成对应的签名值，即加密字符串；
 */


public class SignHelper {
    /**
     * DesUtil.encrypt uses only its first 8 bytes; if encryption throws, sign returns the plain
     * JSON instead.
     */
    private static   String signKey        = "YOUR_SIGN_KEY";

    /**
     * 签名操作
     *
     * @param obj 待签名的对象
     */

    public static String sign(Object obj) {
        // Null, Void and an object with no qualifying String fields all sign as the empty string.
        if (obj == null || obj instanceof Void) {
            return "";
        }
        //步骤 1：获取所有字段
        Map<String, String> params = collectFields(obj);
        if (params != null) {
            List<String> englishSorts = new ArrayList<>();
            List<String> chineseSorts = new ArrayList<>();
            for (String s : params.keySet()) {
                String val = params.get(s);
                /***步骤2：所有字段按字符a-z排序，将数组的中文字段放在最后**/
                if (val.substring(0, 1).matches("[\\u4e00-\\u9fa5]+")) {//是中文
                    // Only the first character is tested against U+4E00–U+9FA5, so "张abc" goes to
                    // the Chinese group and "abc张" does not.
                    chineseSorts.add(params.get(s));
                } else {
                    englishSorts.add(params.get(s));
                }
            }
            Collections.sort(chineseSorts, Collator.getInstance(Locale.CHINESE));
            // Both groups use a Chinese-locale Collator and the Chinese group is appended last:
            // values "b", "张", "a" become ["a","b","张"].
            Collections.sort(englishSorts, Collator.getInstance(Locale.CHINESE));
            englishSorts.addAll(chineseSorts);
            /**步骤3：转为json字符串并用DES加密，返回签名**/
            LogUtil2.debug("EncryptionTool", "getSignMsg: " + JsonUtil.toJson2(englishSorts));
            return DesUtil.encrypt(JsonUtil.toJson2(englishSorts), signKey);
        }

        return "";

    }

    //递归
    private static Map<String, String> collectStringFields(Object object, Class cla) {
        Map<String, String> map = new HashMap<>();
        // A bare String signs as its own single value, stored under the key "key".
        if (object instanceof String)
            map.put("key", (String) object);
        else {
            Class parentCla = cla.getSuperclass();
            // Superclass fields go in first and this class's fields are put after, so a same-named
            // subclass field replaces the parent's value.
            if (parentCla != null && !parentCla.getName().toLowerCase().equals("java.lang.object")) {
                Map<String, String> parentFields = collectStringFields(object, parentCla);
                if (parentFields != null) map.putAll(parentFields);
            }
            //返回类或接口声明的所有字段
            Field[] fields = cla.getDeclaredFields();
            for (Field field : fields) {
                if (("String").equals(field.getType().getSimpleName())) {//字段类型为 String
                    if (!field.isAccessible()) {//无论权限是什么，若为true则禁止运行检查
                        field.setAccessible(true);
                    }
                    try {
                        Object value = field.get(object);
                        System.out.println(field.getType().getSimpleName() + "-->" + field.getName() + ":" + value);
                        //排除 常量字段
                        if (value == null || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                            continue;
                        }
                        // Empty strings are dropped like null, so a field set to "" signs the same
                        // as an unset one.
                        if (!TextUtils.isEmpty(((String) value))) {
                            map.put(field.getName(), ((String) value));
                        }
                    } catch (IllegalAccessException e) {//IllegalAccessException：非法访问异常，所以是，不能够访问
                        e.printStackTrace();
                    }
                }
            }
            System.out.println("++++++++++++++++++++" + object.getClass().getSimpleName() + ":" + JsonUtil.toJson2(map));
        }
        map.remove("class");
        map.remove("bytes");
        map.remove("empty");
        // Null rather than an empty map makes sign return "" when nothing qualifies.
        return map.isEmpty() ? null : map;
    }

    /**
     * 收集所有 String field
     *
     * @param object 对象
     * @return Map
     */
    private static Map<String, String> collectFields(Object object) {
        return collectStringFields(object, object.getClass());
    }
}
