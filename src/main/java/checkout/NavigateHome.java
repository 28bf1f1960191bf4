package checkout;

/** The home screen, after the main account was changed. */
public final class NavigateHome extends HomeScreen {
}
