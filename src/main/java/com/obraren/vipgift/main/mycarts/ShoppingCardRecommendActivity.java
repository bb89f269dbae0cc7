/*
 * Lists recommended items for one source under the title 找相似. initView builds the presenter from
 * sourceId and hands the adapter and refresh list to the RecommendView the presenter was given. It
 * then shows the loading state and requests the first list. onDestroy releases the presenter and
 * cancels the adapter's timers.
 */
package com.obraren.vipgift.main.mycarts;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.adapter.ShoppingCardRecommendAdapter;




@Route(path = "/mycarts/ShoppingCardRecommendActivity")
public class ShoppingCardRecommendActivity extends BaseTitleBarActivity {

  @Autowired
  String sourceId;

  ShoppingCardRecommendPresenter presenter;

  private RecommendView iView = new RecommendView();

  private VipgiftRefreshRecyclerView refreshRecyclerView;

  private ShoppingCardRecommendAdapter cardRecommendAdapter;

  private class RecommendView extends ShoppingCardRecommendView {
  }

  /**
   * The id goes into the route's query string under the key sourceId, the same key the injector
   * reads into the field. String.format writes "null" for a null id.
   */
  public static void start(Context context, String sourceId) {
    NavigationUtils.navigation(String.format("/mycarts/ShoppingCardRecommendActivity?sourceId=%s", sourceId), context);
  }

  @Nullable
  @Override
  protected TitleBarOptions titleBarOptions() {
    return TitleBarOptions.newTitleBar("找相似");
  }

  @Override
  protected int layoutResID() {
    return R.layout.acvitity_shopping_card_recommend;
  }

  @Override
  protected void initView() {
    refreshRecyclerView = findViewById(R.id.refresh_recycler_view);
    presenter = new ShoppingCardRecommendPresenter(iView, sourceId);
    cardRecommendAdapter = new ShoppingCardRecommendAdapter();
    // The adapter and list are wired to the view, and the load-more listener set, before
    // showLoading and refreshList run, so the first load has everything it updates in place.
    iView.setAdapter(cardRecommendAdapter);
    iView.setRefreshRecyclerView(refreshRecyclerView);
    refreshRecyclerView.setAdapter(cardRecommendAdapter);
    refreshRecyclerView.setOnVipgiftRefreshLoadMoreListener(new RecommendLoadMoreListener(this));
    refreshRecyclerView.showLoading();
    presenter.refreshList();
  }


  @Override
  protected void onDestroy() {
    // The presenter is destroyed first, then the timers held by the adapter are cancelled.
    super.onDestroy();
    presenter.destroy();
    cardRecommendAdapter.cancelAllTimers();
  }
}
