package checkout;

/** Leaving the request form once it is sent (the router goes back to it, else to the root). */
public final class FilterResetCommand extends HomeScreen {
}
