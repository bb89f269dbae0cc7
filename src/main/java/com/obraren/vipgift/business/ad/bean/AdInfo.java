package com.obraren.vipgift.business.ad.bean;

/**
 * 插在商品流里的广告：所属模块与插入位置
 */
public class AdInfo {

    private int moduleId;
    private int position;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
