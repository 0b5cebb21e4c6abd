// Stand-in for Room (RoomSQLiteQuery): a pooled holder of one query's SQL, taken with c() and given back with g().
package e1;

import java.util.ArrayDeque;

public final class k_2 {
    private static final int POOL_LIMIT = 15;
    private static final ArrayDeque<k_2> POOL = new ArrayDeque<>();

    public String sql;
    /** Number of ? placeholders in sql; no query in this app binds any. */
    public int argCount;

    public static k_2 c(String sql, int argCount) {
        k_2 query;
        synchronized (POOL) {
            query = POOL.poll();
        }
        if (query == null) {
            query = new k_2();
        }
        query.sql = sql;
        query.argCount = argCount;
        return query;
    }

    public void g() {
        sql = null;
        synchronized (POOL) {
            if (POOL.size() < POOL_LIMIT) {
                POOL.push(this);
            }
        }
    }
}
