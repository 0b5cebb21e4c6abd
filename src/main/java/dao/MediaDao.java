package dao;

import data.HistoryItem;

/**
 * Writes to conversion_details; reads are run by HistoryFragment itself.
 */
public interface MediaDao {
    void insert(HistoryItem item);

    void delete(HistoryItem item);
}
