/*
 * A Kotlin classifier that can also test whether a given object matches.
 */
package lookup;

public interface ObjectFilter extends kotlin.reflect.KClassifier {

    boolean matches(Object object);

}
