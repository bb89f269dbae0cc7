/*
 * Builds one slow-response log entry for upload, all within the constructor, whose only output is
 * the public clientSlowLogDto field. The request details go into a sorted map and are signed with
 * the lowercase MD5 of the key=value pairs joined by &, with the key constant appended. The JSON,
 * with the sign added, is then deflated and Base64 encoded. If any step throws, the exception is
 * printed and clientSlowLogDto stays null.
 */
package com.obraren.vipgift.business.account.model;

import android.util.Base64;

import com.obraren.vipgift.base.utils.DeflateUtils;
import com.obraren.vipgift.base.utils.Md5Utils;
import com.obraren.vipgift.business.utils.AppContextHolder;

import java.util.Set;
import java.util.TreeMap;
import java.util.zip.Deflater;

import org.json.JSONObject;

import unnamed.NetworkUtils;

/**
 * app慢响应日志统计
 *
 */
public class ClientSlowLoggingRequest {

    public static final String REQUEST_URL_VALUE = "requestUrl";
    public static final String REQUEST_DATA_VALUE = "requestData";
    public static final String HANDLE_CODE_VALUE = "handleCode";
    public static final String HANDLE_MSG_VALUE = "handleMsg";
    public static final String COST_TIME_VALUE = "costTime";
    public static final String USER_ID_VALUE = "userId";
    public static final String CREATE_TIME_VALUE = "createTime";
    public static final String NET_NAME_VALUE = "netName";
    public static final String CLIENT_SLOW_LOG_DTO = "clientSlowLogDto";
    public static final String SIGN_VALUE = "sign";

    private static final String UPLOAD_PUBLIC_KEY = "YOUR_UPLOAD_SIGN_KEY";

    public String clientSlowLogDto;

    public ClientSlowLoggingRequest(String requestUrl, String requestData, int handleCode, String
            handleMsg, int costTime, int userId, String createTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            // TreeMap keeps its keys in alphabetical order, so the signed string always runs
            // costTime, createTime, handleCode, handleMsg, netName, requestData, requestUrl,
            // userId, e.g. costTime=1200&createTime=...&userId=7.
            TreeMap<String ,Object> params = new TreeMap<>();
            params.put(REQUEST_URL_VALUE, requestUrl);
            params.put(REQUEST_DATA_VALUE, requestData);
            params.put(HANDLE_CODE_VALUE, handleCode);
            params.put(HANDLE_MSG_VALUE, handleMsg);
            params.put(COST_TIME_VALUE, costTime);
            params.put(USER_ID_VALUE, userId);
            params.put(CREATE_TIME_VALUE, createTime);
            String netName = NetworkUtils.buildNetworkState(AppContextHolder.getApplicationContext());
            // A "net" string inside the request body's "data" object replaces the device network
            // state; if requestData is not a JSON object or has no such field, the NetworkUtils
            // value is kept and the parse error is only printed.
            try {
                JSONObject requestJson = new JSONObject(requestData);
                JSONObject data = requestJson.optJSONObject("data");
                if (data != null) {
                    netName = data.optString("net", netName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put(NET_NAME_VALUE, netName);
            StringBuilder sb = new StringBuilder();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
                jsonObject.put(key, value);
            }
            // The map always holds eight entries, so sb is never empty and dropping its last
            // character removes only the trailing &; a null value appears in the signed text as
            // null.
            String str = sb.substring(0, sb.length() - 1) + UPLOAD_PUBLIC_KEY;
            String sign = Md5Utils.MD5Encode(str).toLowerCase();
            jsonObject.put(SIGN_VALUE, sign);

            String log = jsonObject.toString();
            byte[] deflateCompressed = DeflateUtils.compressByDeflate(log, Deflater.BEST_COMPRESSION, true);
            String base64Result = new String(Base64.encode(deflateCompressed, Base64.NO_WRAP), "UTF-8");
            clientSlowLogDto = base64Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
