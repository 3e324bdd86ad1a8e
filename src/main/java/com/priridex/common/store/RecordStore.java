/*
 * Storage contract for records: insert returning a long, delete, clear, list.
 */
package com.priridex.common.store;

import java.util.List;

public interface RecordStore<T> {
    long insert(T record);
    <E> void delete(E record);
    void clear();
    List<T> getAll();
}
