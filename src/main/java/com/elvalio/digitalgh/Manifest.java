/*
 * Holds the push service permission name as a constant, so code refers to the field instead of
 * retyping the string.
 */
package com.elvalio.digitalgh;

/**
 * 快速获取<permission/>标签的android:name属性值的工具类, 防止方法名称拼写出错, 帮助理解方法命名
 */
public final class Manifest {

    public static final class permission {

        public static final String digitalgh = "getui.permission.GetuiService.com.elvalio.digitalgh";
    }
}
