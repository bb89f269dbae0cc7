package com.obraren.vipgift.push.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The pushed messages kept on the device (the message box) and the push client id, in SQLite.
 * Each message row also keeps the {@code eventCode} of its business params, so that the earlier
 * messages of one event can be dropped.
 */
public class MessageDatabase extends SQLiteOpenHelper {

    private static final String NAME = "vipgift_push_message.db";
    private static final String MESSAGES = "message";
    private static final String CLIENT = "client";

    private static MessageDatabase instance;

    private MessageDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    public static synchronized MessageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destory() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + MESSAGES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, server_id TEXT, user_id TEXT,"
                + " title TEXT, content TEXT, title_new TEXT, content_new TEXT, response_params TEXT, event_code TEXT,"
                + " client_stat INTEGER, pass_through INTEGER, notify_type INTEGER, msg_style INTEGER, icon_url TEXT,"
                + " arrive_voice INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE " + CLIENT + " (client_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** @return the new row id, or -1 when it could not be written */
    public long insertMessage(MessageInfo info) {
        ContentValues values = values(info);
        values.put("server_id", info.getServerId());
        values.put("event_code", eventCode(info.getResponseParams()));
        return getWritableDatabase().insert(MESSAGES, null, values);
    }

    public boolean hasMessageByServerId(String serverId) {
        if (serverId == null) {
            return false;
        }
        try (Cursor cursor = getReadableDatabase().query(MESSAGES, new String[]{"_id"}, "server_id = ?",
                new String[]{serverId}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public int deleteLastAppointEventCode(String eventCode) {
        return getWritableDatabase().delete(MESSAGES, "event_code = ?", new String[]{eventCode});
    }

    /** @return the rows deleted, or -1 on a database error */
    public int deleteMessageFromDb(MessageInfo info) {
        try {
            return getWritableDatabase().delete(MESSAGES, "_id = ?", new String[]{String.valueOf(info.getId())});
        } catch (SQLException e) {
            return -1;
        }
    }

    /** @return the rows deleted, or -1 on a database error (then none is deleted) */
    public int deleteMessagesInMessages(ArrayList<MessageInfo> messages) {
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (MessageInfo info : messages) {
                count += db.delete(MESSAGES, "_id = ?", new String[]{String.valueOf(info.getId())});
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            count = -1;
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public boolean deleteAllMessage() {
        return getWritableDatabase().delete(MESSAGES, null, null) >= 0;
    }

    /** Newest first. */
    public ArrayList<MessageInfo> getAllMessageInfo() {
        ArrayList<MessageInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(MESSAGES, null, null, null, null, null, "time DESC, _id DESC")) {
            while (c.moveToNext()) {
                MessageInfo info = new MessageInfo();
                info.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                info.setServerId(c.getString(c.getColumnIndexOrThrow("server_id")));
                info.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
                info.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                info.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                info.setTitleNew(c.getString(c.getColumnIndexOrThrow("title_new")));
                info.setContentNew(c.getString(c.getColumnIndexOrThrow("content_new")));
                info.setResponseParams(c.getString(c.getColumnIndexOrThrow("response_params")));
                info.setClientStat(c.getInt(c.getColumnIndexOrThrow("client_stat")));
                info.setPassThrough(c.getInt(c.getColumnIndexOrThrow("pass_through")));
                info.setNotifyType(c.getInt(c.getColumnIndexOrThrow("notify_type")));
                info.setMsgStyle(c.getInt(c.getColumnIndexOrThrow("msg_style")));
                info.setIconUrl(c.getString(c.getColumnIndexOrThrow("icon_url")));
                info.setArriveVoice(c.getInt(c.getColumnIndexOrThrow("arrive_voice")));
                info.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                list.add(info);
            }
        }
        return list;
    }

    /** @return the rows changed */
    public int updateMessageInfo(MessageInfo info) {
        return getWritableDatabase().update(MESSAGES, values(info), "_id = ?", new String[]{String.valueOf(info.getId())});
    }

    public String getClientId(Context context) {
        try (Cursor cursor = getReadableDatabase().query(CLIENT, new String[]{"client_id"}, null, null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void insertClientId(String clientId) {
        ContentValues values = new ContentValues();
        values.put("client_id", clientId);
        getWritableDatabase().insert(CLIENT, null, values);
    }

    public void updateClientId(String clientId) {
        ContentValues values = new ContentValues();
        values.put("client_id", clientId);
        getWritableDatabase().update(CLIENT, values, null, null);
    }

    private static ContentValues values(MessageInfo info) {
        ContentValues values = new ContentValues();
        values.put("user_id", info.getUserId());
        values.put("title", info.getTitle());
        values.put("content", info.getContent());
        values.put("title_new", info.getTitleNew());
        values.put("content_new", info.getContentNew());
        values.put("response_params", info.getResponseParams());
        values.put("client_stat", info.getClientStat());
        values.put("pass_through", info.getPassThrough());
        values.put("notify_type", info.getNotifyType());
        values.put("msg_style", info.getMsgStyle());
        values.put("icon_url", info.getIconUrl());
        values.put("arrive_voice", info.getArriveVoice());
        values.put("time", info.getTime());
        return values;
    }

    /** The business params' event code, read the way the push manager reads it. */
    private static String eventCode(String responseParams) {
        try {
            String businessParams = new JSONObject(responseParams).optString("businessParams");
            return new JSONObject(businessParams).optString("eventCode");
        } catch (Exception e) {
            return null;
        }
    }
}
