package checkout;

/** The home screen, from the login screen without logging in. */
public final class NavToMain extends HomeScreen {
}
