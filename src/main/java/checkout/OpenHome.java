package checkout;

/** The home screen. */
public final class OpenHome extends HomeScreen {
}
