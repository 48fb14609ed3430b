/*
 * Login session of the replacement mymall server (see MymallServer): the operator and the current store,
 * found by the JSESSIONID cookie of the call being served.
 */
package mymall.server;

import com.x.mymall.account.contract.dto.StoreDTO;
import com.x.mymall.core.contract.ServiceException;

import java.util.UUID;

final class Session {
    static final String COOKIE = "JSESSIONID";

    /** The HTTP call being served: the session id it came with and the one a login opened. */
    static final class Call {
        String sessionId;
        String newSessionId;
    }

    private static final ThreadLocal<Call> CALL = new ThreadLocal<Call>();

    final String id;
    final long accountId;
    long storeId;

    private Session(String id, long accountId, long storeId) {
        this.id = id;
        this.accountId = accountId;
        this.storeId = storeId;
    }

    static Call begin(String cookieHeader) {
        Call call = new Call();
        if (cookieHeader != null) {
            for (String part : cookieHeader.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE)) {
                    call.sessionId = pair[1];
                }
            }
        }
        CALL.set(call);
        return call;
    }

    static void end() {
        CALL.remove();
    }

    /** The session of this call; without one the call fails with 20007. */
    static Session current() {
        Call call = CALL.get();
        Session s = call == null || call.sessionId == null ? null : Data.db.sessions.get(call.sessionId);
        if (s == null) {
            throw new ServiceException(20007, "登录已失效，请重新登录");
        }
        return s;
    }

    /** The session of this call, whose operator must have a current store. */
    static Session inStore() {
        Session s = current();
        if (s.store() == null) {
            throw new ServiceException(20012, "请先开店");
        }
        return s;
    }

    /** Opens a session for the account; the reply sets its cookie. */
    static Session open(long accountId, long storeId) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), accountId, storeId);
        Data.db.sessions.put(s.id, s);
        CALL.get().sessionId = s.id;
        CALL.get().newSessionId = s.id;
        return s;
    }

    static void close() {
        Data.db.sessions.remove(current().id);
    }

    Data.Account account() {
        return Data.db.accounts.get(accountId);
    }

    StoreDTO store() {
        return Data.db.stores.get(storeId);
    }

    long sellerId() {
        return store().getSellerId();
    }

    String operatorName() {
        Data.Account a = account();
        return a.profile.getRealName() != null ? a.profile.getRealName() : a.profile.getDisplayName();
    }
}
