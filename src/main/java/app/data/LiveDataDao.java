package app.data;

import androidx.lifecycle.LiveData;

import c3.d_2;

/**
 * Reads return LiveData directly; the three writes take a continuation and return an untyped
 * Object.
 */
public interface LiveDataDao {
    LiveData getAll();

    LiveData getCount();

    LiveData getByName(String name);

    LiveData getOne(String name);

    LiveData getLive(String name);

    LiveData getFiltered(String name);

    LiveData getTotal(String name);

    LiveData getLatest();

    LiveData getAllLive();

    LiveData getSummary(String name);

    LiveData getRecent();

    LiveData getStatus(String name);

    Object insertByName(String example, d_2 continuation);

    Object updateByName(String example, d_2 continuation);

    Object deleteByName(String example, d_2 continuation);
}
