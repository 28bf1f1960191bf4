package checkout;

/** The home screen once the PIN is changed. */
public final class PinCreatedEvent extends HomeScreen {
}
