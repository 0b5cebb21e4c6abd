// Stand-in for Room (RoomSQLiteQuery): a pooled holder of one query's SQL, taken with acquire() and given back with release().
package androidx.room;

import java.util.ArrayDeque;

public final class RoomSQLiteQuery {
    private static final int POOL_LIMIT = 15;
    private static final ArrayDeque<RoomSQLiteQuery> POOL = new ArrayDeque<>();

    public String sql;
    /** Number of ? placeholders in sql; no query in this app binds any. */
    public int argCount;

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        RoomSQLiteQuery query;
        synchronized (POOL) {
            query = POOL.poll();
        }
        if (query == null) {
            query = new RoomSQLiteQuery();
        }
        query.sql = sql;
        query.argCount = argCount;
        return query;
    }

    public void release() {
        sql = null;
        synchronized (POOL) {
            if (POOL.size() < POOL_LIMIT) {
                POOL.push(this);
            }
        }
    }
}
