package checkout;

/** Leaving the invoice preview (the router goes back to it, else to the root). */
public final class BackCommand extends HomeScreen {
}
