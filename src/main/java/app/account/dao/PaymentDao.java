package app.account.dao;

import androidx.lifecycle.LiveData;

import c3.Continuation;

import java.util.List;

/**
 * Payment rows grouped by account; the write methods take a Continuation.
 */
public interface PaymentDao {
    public LiveData getPayments(final String accountId);

    public Object deleteByAccount(final String accountId, final Continuation continuation);

    public Object insertPayments(final List payments, final Continuation continuation);
}
