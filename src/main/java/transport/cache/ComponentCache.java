/*
 * Maps a component class to its ZoomFactory through one registry, built when this class is first
 * loaded and shared by all callers.
 */
package transport.cache;

import app.camera2.CameraZoomState;
import camera2.ZoomFactory;

public abstract class ComponentCache {
  private static final CameraZoomState factories = new CameraZoomState(FactoryRegistry.createRegistry());

  public static ZoomFactory forClass(Class componentClass) {
    return factories.get(componentClass);
  }
}
