package checkout;

/** The home screen (drawer item menuHome; RootActivity.openHome guards on MainScreenFragment). */
public final class Dismiss extends HomeScreen {
}
