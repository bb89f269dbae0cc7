package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 全局事件（EventBus）：what 2 需要初始化淘宝购物车解析；分类页的 3 头部图标点选、4 排序标签点选、
 * 5 头部图标展开收起（objectValue 里 KEY_* 为点选的详情）
 */
public class GlobalEvent implements Parcelable {

    public static final int CLASSIFY_TABID_CHANGED = 3;
    public static final int CATEGORY_LIST_ITEM = 4;
    public static final int CATEGORY_EXPAND_CHAGED = 5;

    public static final String KEY_HEAD = "key_head";
    public static final String KEY_CATEGORY_ID = "key_category_id";
    public static final String KEY_PATH = "key_path";
    public static final String KEY_SOURCE_TAB_ID = "key_source_tab_id";

    private final int what;
    private final Object data;
    private Bundle objectValue;

    public GlobalEvent(int what) {
        this(what, null);
    }

    public GlobalEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    protected GlobalEvent(Parcel in) {
        what = in.readInt();
        data = in.readValue(getClass().getClassLoader());
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }

    public Bundle getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(Bundle objectValue) {
        this.objectValue = objectValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * objectValue 常含这个事件本身，不写入
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
        dest.writeValue(data);
    }

    public static final Creator<GlobalEvent> CREATOR = new Creator<GlobalEvent>() {
        @Override
        public GlobalEvent createFromParcel(Parcel in) {
            return new GlobalEvent(in);
        }

        @Override
        public GlobalEvent[] newArray(int size) {
            return new GlobalEvent[size];
        }
    };
}
