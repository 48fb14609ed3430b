package com.pelvato.CustomUtil.model;

import java.io.Serializable;

/**
 * 升级文件（UPDATE_URL的XML）中一个应用的条目，字段名与XML的元素名相同
 */
public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 应用名，与配置UPDATE_NAME比较 */
    public String name;

    public String key;

    /** 最新版本号，与安装包的versionCode比较 */
    public int versionCode;

    public String versionName;

    /** "0"：可选升级；其他：必须升级 */
    public String updateType;

    public String downloadUrl;

    /** 推广页面的地址 */
    public String shareAddress;
}
