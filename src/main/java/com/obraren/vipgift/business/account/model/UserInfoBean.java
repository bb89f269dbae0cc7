package com.obraren.vipgift.business.account.model;

import android.text.TextUtils;

/**
 * 用户信息，服务器返回并保存在账号文件里
 */
public class UserInfoBean {

    private Integer id;
    private String nickName;
    private String headImgUrl;
    /** 1 男，2 女 */
    private Integer sex;
    private String phone;
    private String unionId;
    private String unionAuth;
    private String specialId;
    private int inviteLevel;
    private String invitedByFirst;
    private String invitedByLast;
    private Double balance;
    private Double tobalance;
    private String createTime;
    private String accessToken;
    private boolean newUser;

    public boolean hasBindPhone() {
        return !TextUtils.isEmpty(phone);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionAuth() {
        return unionAuth;
    }

    public void setUnionAuth(String unionAuth) {
        this.unionAuth = unionAuth;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public int getInviteLevel() {
        return inviteLevel;
    }

    public void setInviteLevel(int inviteLevel) {
        this.inviteLevel = inviteLevel;
    }

    public String getInvitedByFirst() {
        return invitedByFirst;
    }

    public void setInvitedByFirst(String invitedByFirst) {
        this.invitedByFirst = invitedByFirst;
    }

    public String getInvitedByLast() {
        return invitedByLast;
    }

    public void setInvitedByLast(String invitedByLast) {
        this.invitedByLast = invitedByLast;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getTobalance() {
        return tobalance;
    }

    public void setTobalance(Double tobalance) {
        this.tobalance = tobalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** 刚注册的新用户 */
    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
