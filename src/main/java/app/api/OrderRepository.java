package app.api;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

public interface OrderRepository {
    /**
     * observeOrders, observeDrafts and observeCart return LiveData directly. Every other method
     * takes a Continuation last and returns Object. syncOrders takes two flags whose order
     * matters.
     */
    LiveData observeOrders();

    Object fetchOrders(String value, boolean flag, Continuation continuation);

    LiveData observeDrafts();

    Object deleteOrder(String value, Continuation continuation);

    Object createOrder(String value, boolean flag, Continuation continuation);

    LiveData observeCart();

    Object syncOrders(boolean firstFlag, boolean secondFlag, Continuation continuation);

    Object clearCart(Continuation continuation);

    Object fetchOrder(String value, Continuation continuation);

    Object fetchHistory(Continuation continuation);

    Object cancelOrder(String value, Continuation continuation);
}
