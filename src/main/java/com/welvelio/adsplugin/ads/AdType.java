package com.welvelio.adsplugin.ads;

/**
 * Which ad networks may be shown.
 */
public enum  AdType {
    /** 展示所有类型. */
    All,
    //展示Facebook广告
    Facebook,
    //展示Admob广告
    Admob,

}
