/*
 * Plain Serializable holder for one game's data, passed between screens as an Intent extra.
 */
package com.zs.model;

import java.io.Serializable;

/**
 * 游戏信息，由游戏传来的JSON解析
 */
public class ZSGameInfo implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String h5Url;
    public String downUrl;
    public String pkgName;
    public String logId;
    // 1 竖屏，其他 横屏
    public int orientation;
}
