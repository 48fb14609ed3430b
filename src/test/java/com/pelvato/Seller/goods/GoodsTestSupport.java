package com.pelvato.Seller.goods;

import com.pelvato.CustomUtil.util.db.DatabaseManager;

import java.lang.reflect.Field;

/** The host's part for the goods tests: each test is a new process with its own database. */
public final class GoodsTestSupport {
    private GoodsTestSupport() {
    }

    /** Drops the process-wide database handle of the previous test, as a new process would. */
    public static void newProcess() {
        try {
            Field instance = DatabaseManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
