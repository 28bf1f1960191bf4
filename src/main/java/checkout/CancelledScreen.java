package checkout;

/** The home screen once the PIN is accepted. */
public final class CancelledScreen extends HomeScreen {
}
