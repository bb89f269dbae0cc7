package com.obraren.vipgift.push.activity;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.push.PushManager;
import com.obraren.vipgift.push.R;
import com.obraren.vipgift.push.data.MessageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import unnamed.PushEvent;

/**
 * 消息中心：推送存下的消息（标题、内容、时间），点开一条打开它的 msgCenterUrl；一条可删除，右上角清空全部
 */
@Route(path = "/push/activity/MessageCenterActivity")
public class MessageCenterActivity extends BaseTitleBarActivity {

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private CommonLoadingLayout mLoadingLayout;
    private MessageCenterAdapter mAdapter;
    private PushManager mPushManager;

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.newTitleBar("消息中心");
    }

    @Override
    protected int layoutResID() {
        return R.layout.push_activity_message_center;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rv_message);
        mEmptyView = findViewById(R.id.ll_message_empty);
        mLoadingLayout = findViewById(R.id.common_loading_view);
        mPushManager = PushManager.getInstance(this);
        mAdapter = new MessageCenterAdapter(mPushManager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        titleBar.setRightText("清空");
        titleBar.getRightTextLayout().setOnClickListener(v -> {
            // 全部清空只发 8，没有 9：列表直接清空
            if (mAdapter.getItemCount() > 0) {
                mPushManager.deleteMessageInfos(new ArrayList<>(mAdapter.getList()), true);
                showList(null);
            }
        });
        EventBus.getDefault().register(this);
        mPushManager.loadAllMessageInfo();
    }

    /**
     * 5 加载中，6 消息列表，7 没有消息，9 删除一条成功后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onPushEvent(PushEvent event) {
        switch (event.getWhat()) {
            case 5:
                mLoadingLayout.show();
                break;
            case 6:
                showList((ArrayList<MessageInfo>) event.getData());
                break;
            case 7:
                showList(null);
                break;
            case 9:
                mPushManager.loadAllMessageInfo();
                break;
            default:
                break;
        }
    }

    private void showList(ArrayList<MessageInfo> list) {
        mLoadingLayout.hide();
        mAdapter.setList(list);
        boolean empty = mAdapter.getItemCount() == 0;
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
