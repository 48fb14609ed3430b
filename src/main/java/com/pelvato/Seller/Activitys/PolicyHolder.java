package com.pelvato.Seller.Activitys;

import android.content.Context;

/**
 * Holds the policy screen and a Context, both given at construction.
 */
public final class PolicyHolder {
    final ActivityClauseOrPolicy policy;
    private Context context;

    public PolicyHolder(ActivityClauseOrPolicy policy, Context context) {
        this.policy = policy;
        this.context = context;
    }
}
