package com.ali.auth.third.core.model;

import java.util.Map;

/**
 * Stand-in for the Taobao member (sign-in) SDK, a sign-in service that no registry serves: what a
 * login hands back.
 */
public class LoginReturnData {

    public String token;
    public String scene;
    public Long hid;
    public Long alipayHid;
    public String taobaoNick;
    public String mobile;
    public String email;
    public String data;
    public String h5Url;
    public String checkCodeId;
    public String checkCodeUrl;
    public Map<String, Object> extMap;
    public String showLoginId;
    public DeviceTokenRO deviceToken;
    public String loginType;
    public String ssoToken;
}
