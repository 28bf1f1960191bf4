package checkout;

/** The home screen once a PIN is set up. */
public final class PinSetupCompleteEvent extends HomeScreen {
}
