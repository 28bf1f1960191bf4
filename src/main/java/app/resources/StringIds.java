package app.resources;

public abstract class StringIds {
    /**
     * Not final, so any code may reassign this id for all later readers.
     */
    public static int stringId = 2131952762;
}
