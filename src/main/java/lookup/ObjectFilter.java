package lookup;

/**
 * A Classifier that tests objects one at a time through matches.
 */
public interface ObjectFilter extends Classifier {

    boolean matches(Object object);

}
