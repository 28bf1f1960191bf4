package app.api;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

public interface PaymentService {
    /**
     * observeHistory is a plain LiveData observer. Every other method takes a Continuation last.
     */
    Object fetchInvoice(String value, Continuation continuation);

    Object payInvoice(String first, String second, Continuation continuation);

    LiveData observeHistory();

    Object cancelPayment(String value, Continuation continuation);

    Object fetchMethods(Continuation continuation);
}
