package app.account.dao;

import androidx.lifecycle.LiveData;

import app.account.AccountData;
import core.Unit;
import coroutines.Continuation;

import java.util.List;

public interface AccountDao {

    Object insertAll(List<AccountData> data, Continuation<? super Unit> $completion);

    /**
     * The list re-emits whenever the accounts table changes.
     */
    LiveData<List<AccountData>> getAccountsByUser(String userId);

    Object deleteAll(Continuation<? super Unit> $completion);
}
