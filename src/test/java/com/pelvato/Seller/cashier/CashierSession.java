/*
 * Holds the seed member's phone and a shortcut to the services the ServiceFactory singleton
 * returns, shared by the cashier tests.
 */
package com.pelvato.Seller.cashier;

import com.x.mymall.andrclient.ServiceFactory;

/** The seed member and the replacement server's services, for the cashier tests (testutil.Host signs the seller in). */
final class CashierSession {
    /** The seed member: 100.00 on the store's card and one 2.00 gift token. */
    static final String MEMBER = "13900000000";

    private CashierSession() {
    }

    static <T> T service(Class<T> api) {
        return ServiceFactory.getInstance().getService(api);
    }
}
