package com.obraren.vipgift.push.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.R;
import com.obraren.vipgift.push.data.MessageInfo;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消息中心的列表：一条消息的标题、内容、时间；点开打开它的 msgCenterUrl，删除按 id 删掉这一条
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MessageHolder> {

    private final PushManager pushManager;
    private final ArrayList<MessageInfo> list = new ArrayList<>();

    public MessageCenterAdapter(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    public void setList(ArrayList<MessageInfo> messages) {
        list.clear();
        if (messages != null) {
            list.addAll(messages);
        }
        notifyDataSetChanged();
    }

    public ArrayList<MessageInfo> getList() {
        return list;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.push_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        final MessageInfo info = list.get(position);
        holder.title.setText(info.getTitle());
        holder.content.setText(info.getContent());
        holder.time.setText(DateUtils.timeToStr(info.getTime()));
        holder.itemView.setOnClickListener(v -> {
            String url = msgCenterUrl(info);
            if (!TextUtils.isEmpty(url)) {
                NavigationUtils.navigation(url, v.getContext());
            }
        });
        holder.delete.setOnClickListener(v -> pushManager.deleteMessageById(info.getId()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static String msgCenterUrl(MessageInfo info) {
        try {
            return new JSONObject(info.getResponseParams()).optString("msgCenterUrl");
        } catch (Exception e) {
            return "";
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView content;
        final TextView time;
        final View delete;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_message_title);
            content = itemView.findViewById(R.id.tv_message_content);
            time = itemView.findViewById(R.id.tv_message_time);
            delete = itemView.findViewById(R.id.tv_message_delete);
        }
    }
}
