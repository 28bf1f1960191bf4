package res;

import ru.pelveza.R;

/** Animation resource ids under the names that the project's code reads. */
public final class AnimIds {
    public static final int fragment_enter = R.anim.fragment_enter;
    public static final int fragment_exit = R.anim.fragment_exit;
    public static final int fragment_pop_enter = R.anim.fragment_pop_enter;
    public static final int fragment_pop_exit = R.anim.fragment_pop_exit;

    private AnimIds() {
    }
}
