/*
 * Shared app constants: the log tag, server hosts, file and database names, intent argument keys,
 * paging sizes, form item type codes, role and policy enums, and a map from industry code to icon.
 * As interface fields they are all public, static and final.
 */
package com.elvalio.digitalgh;

import java.util.HashMap;
import java.util.Map;

public interface Constants {

    // 应用TAG
    String APP_TAG = "SDGH_ARM_DIGITAL";

    // 主服务域名（系统属性 digitalgh.host 可指向别的服务器）
    String HOST = System.getProperty("digitalgh.host", "http://203.0.113.10:10000/");

    // 疫情防控服务域名 - 信息公开服务
    String EPIDEMIC_CONTROL_HOST = "http://epidemic.example";

    /**
     * Exports and downloads use the same folder name.
     */
    final static String EXPORT_FILE_FOLDER = "download";
    final static String DOWNLOAD_FILE_FOLDER = "download";

    final static String DATABASE_NAME = "elvalio_digital.db";

    final static String BROADCAST_REFRESH = "refresh";

    String SEARCH_TYPE_PROJECT = "search_project";
    String SEARCH_TYPE_COMPANY = "search_company";
    String SEARCH_TYPE_EMPLOYEE = "search_employee";

    // 扩展目录名
    String EXTRA_DIR = "elvalio";

    /**
     * Pairs each role's numeric code with its display name; equalRole(int) matches by code, and
     * the other overload matches by enum identity.
     */
    enum RoleConst{
        SUPER_ADMIN(1, "超级管理员"),
        ADMIN(81, "系统管理员"),
        HEAD_QUARTERS(82, "总部管理员"),
        COMPANY_MANAGER(83, "公司管理员"),
        DEPT_MANAGER(84, "部门管理员"),
        COMMON_STAFF(85, "普通员工");

        int code;
        String name;

        RoleConst(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public boolean equalRole(int code) {
            return this.code == code;
        }

        public boolean equalRole(RoleConst roleConst) {
            return this.equals(roleConst);
        }
    }

    /**
     * Pager indices: MAIN_PAGER is 0, then project, directories and information take 1 to 3.
     */
    int PROJECT_PAGER = 1;//项目
    int DIRECTORIES_PAGER = 2;
    int INFOMATION_PAGER = 3;
    int MAIN_PAGER = 0;

    /**
     * Paging starts at page 1 with 10 items per request, up to a maximum of 40.
     */
    int DEFAULT_FIRST_PAGE_NO = 1;
    int REQUEST_PARAMS_EVERY_PAGE_NUM = 10;
    int REQUEST_PARAMS_MAX_VERY_PAGE_NUM = 40;

    int PRODUCTION_TYPE_MONTH = 0;
    int PRODUCTION_TYPE_YEAR = 1;
    int PRODUCTION_TYPE_LAST_YEAR = 2;

    /**
     * Form item types are string codes in steps of ten, from input at "10" to location at "50".
     */
    String FORM_ITEM_INPUT = "10";
    String FORM_ITEM_SINGLE_SELECT = "20";
    String FORM_ITEM_MULTI_SELECT = "30";
    String FORM_ITEM_PICTURE = "40";
    String FORM_ITEM_LOCATION = "50";

    String MULTI_SELECT_GROUP_ID = "groupd_id";

    String UPDATE_DYNAMICFORM = "update_dynamic_form";

    String DIC_SELECT_TYPE = "dic_select_type";
    String DIC_SELECT_ALL = "dic_select_all";
    String DIC_TYPE_INDUSTRY = "industry";
    String DIC_TYPE_REGION = "region";

    String SELECT_ID = "id";
    String SELECT_VALUE = "value";


    // 项目详情
    String ARGUMENT_ID = "id_argument";
    // 界面名称
    String ARGUMENT_NAME = "name_argument";
    // 整型参数
    String ARGUMENT_INT = "int_argument";
    // 布尔型参数
    String ARGUMENT_BOOLEAN = "boolean_argument";
    // 问题类型
    String ARGUMENT_TYPE = "type_argument";
    // 应用名
    String ARGUMENT_TITLE_ACTIVITY = "title_activity";
    // 传值url
    String ARGUMENT_URL_WEBVIEW_ACTIVITY = "url_webview_activity";
    String ARGUMENT_RESULT = "result_argument";
    String ARGUMENT_OBJ = "obj_argument";

    int ATTENTION_PROJECT = 0;
    int ATTENTION_EMPLOYEE = 1;
    int ATTENTION_INFO = 2;

    String NEW_LINE_CHAR = "\n";
    String EMPTY_STRING = "";

    //最大展示标签数
    int MAX_SIEZE_OF_CHART_LABLE = 5;

    String DISTRIBUTION_AGE = "age";
    String DISTRIBUTION_EDUCATION = "education";

    int INDICATOR_INCOME = 1;
    int INDICATOR_PROFIT_TOTAL = 2;
    int INDICATOR_NET_PROFIT = 3;
    int INDICATOR_PARENT_PROFIT = 4;

    enum PolicyType {
        DJ("REPORT01"),
        ZD("REPORT02"),
        PX("REPORT03"),
        JC("REPORT04");
        String value;

        PolicyType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        /**
         * A null argument returns false, because equals is called on the stored code.
         */
        public boolean equalValue(String value) {
            return this.value.equals(value);
        }
    }

    /**
     * Filled by an instance initializer of an anonymous HashMap subclass when the interface loads.
     */
    Map<String, Integer> INDUSTRY_DRAWABLE = new HashMap<String, Integer>() {
        {
            put("INDUSTRY01", R.drawable.icon_industry_nlmy);
            put("INDUSTRY02", R.drawable.icon_industry_cky);
            put("INDUSTRY03", R.drawable.icon_industry_zzy);
            put("INDUSTRY04", R.drawable.icon_industry_drrsschgy);
            put("INDUSTRY05", R.drawable.icon_industry_jzy);
            put("INDUSTRY06", R.drawable.icon_industry_pflsy);
            put("INDUSTRY07", R.drawable.icon_industry_jtysccyzy);
            put("INDUSTRY08", R.drawable.icon_industry_zscyy);
            put("INDUSTRY09", R.drawable.icon_industry_xxjsrjfwy);
            put("INDUSTRY10", R.drawable.icon_industry_jry);
            put("INDUSTRY11", R.drawable.icon_industry_fdcy);
            put("INDUSTRY12", R.drawable.icon_industry_zlswfwy);
            put("INDUSTRY13", R.drawable.icon_industry_kxyjjsfwy);
            put("INDUSTRY14", R.drawable.icon_industry_nlmy);
            put("INDUSTRY15", R.drawable.icon_industry_jmfwy);
            put("INDUSTRY16", R.drawable.icon_industry_jyy);
            put("INDUSTRY17", R.drawable.icon_industry_wsshgz);
            put("INDUSTRY18", R.drawable.icon_industry_whtyyly);
            put("INDUSTRY19", R.drawable.icon_industry_ggglshbzzz);
            put("INDUSTRY20", R.drawable.icon_industry_shzz);
            // HashMap accepts a null key, so a lookup with a null industry code returns the
            // company icon, while any other unknown code returns null.
            put(null, R.drawable.icon_company);
        }
    };
}
