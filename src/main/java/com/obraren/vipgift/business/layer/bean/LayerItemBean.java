package com.obraren.vipgift.business.layer.bean;

/**
 * 弹窗层、图标位的一项运营配置
 */
public class LayerItemBean {

    private int id;
    private String title;
    private String description;
    private String img;
    private String jsonImg;
    private String action;
    /** 3 为广告 */
    private Integer type;
    private int mModuleId;
    private String activityId;
    /** 0 左侧图标，1 右侧图标 */
    private Integer iconType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJsonImg() {
        return jsonImg;
    }

    public void setJsonImg(String jsonImg) {
        this.jsonImg = jsonImg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getmModuleId() {
        return mModuleId;
    }

    public void setmModuleId(int mModuleId) {
        this.mModuleId = mModuleId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Integer getIconType() {
        return iconType;
    }

    public void setIconType(Integer iconType) {
        this.iconType = iconType;
    }
}
