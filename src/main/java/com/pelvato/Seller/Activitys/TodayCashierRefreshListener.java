/*
 * On pull-to-refresh in today's cashier screen, labels the header as syncing and asks the sync
 * service to sync goods with argument 1.
 */
package com.pelvato.Seller.Activitys;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TodayCashierRefreshListener implements OnRefreshListener {
    final ActivityTodayCashier activity;

    TodayCashierRefreshListener(ActivityTodayCashier activityTodayCashier) {
        this.activity = activityTodayCashier;
    }

    @Override // PullToRefreshBase.OnRefreshListener
    public final void onRefresh(PullToRefreshBase refreshView) {
        refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在同步");
        // syncService stays null until the service connection runs; before then, no sync is
        // requested.
        if (this.activity.syncService != null) {
            this.activity.syncService.syncGoods(1);
        }
    }
}
