package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Базовый класс для удаленного интерфейса
 * 
 * Этот класс предоставляет общую функциональность для
 * всех удаленных интерфейсов
 */
public abstract class BaseRemoteInterface implements IInterface {
    
    private final IBinder binder;
    private final String interfaceDescriptor;
    
    /**
     * Keeps the binder exactly as given. asBinder returns this same object, not a new proxy.
     */
    protected BaseRemoteInterface(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }
    
    @Override
    public IBinder asBinder() {
        return binder;
    }
}
