/*
 * Choices for where data comes from: cache only, server only, either one first, or the default.
 */
package com.taltemex.freecam.constant;

public enum AchieveType {
    /** 只从缓存中获取数据 */
    CACHE_ONLY,
    /** 只从网络获取数据 */
    SERVER_ONLY,
    /** 优先从缓存获取，如果缓存没有拉取服务器*/
    CACHE_FIRST,
    /** 优先从服务器获取，如果服务器没有获取缓存*/
    SERVER_FIRST,
    /** 采用默认方式获取*/
    DEFAULT;
}
