/*
 * Combines the suspend repository and both DAO interfaces into one type.
 */
package app.network3;

import app.data.ListDao;
import app.data.LiveDataDao;
import app.data.SuspendRepository;

public interface AppApi extends SuspendRepository, LiveDataDao, ListDao {
}
