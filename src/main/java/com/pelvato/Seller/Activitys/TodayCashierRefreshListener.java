package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.views.PullToFresh.OnRefreshListener;
import com.pelvato.CustomUtil.views.PullToFresh.PullToRefreshBase;

/**
 * Pull-to-refresh starts sync(1) only once the service is bound. Before that, only the label
 * changes.
 */
final class TodayCashierRefreshListener implements OnRefreshListener {
    final ActivityTodayCashier activity;

    TodayCashierRefreshListener(ActivityTodayCashier activityTodayCashier) {
        this.activity = activityTodayCashier;
    }

    @Override // com.pelvato.CustomUtil.views.PullToFresh.OnRefreshListener
    public final void onRefresh(PullToRefreshBase refreshView) {
        refreshView.getLoadingLayout().setRefreshingLabel("正在同步");
        if (this.activity.syncService != null) {
            this.activity.syncService.syncGoods(1);
        }
    }
}
