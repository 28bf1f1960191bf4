package checkout;

/** Leaving a payment result (the router goes back to it, else to the root). */
public final class PaymentExitRoute extends HomeScreen {
}
