package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Базовый класс для создания Binder stub
 * 
 * Этот класс предоставляет общую логику для onTransact
 */
public abstract class BinderStub extends Binder implements IInterface {
    
    protected BinderStub(String interfaceDescriptor) {
        // Registers this object under the descriptor, so a same-process queryLocalInterface
        // returns the stub itself instead of a proxy.
        this.attachInterface(this, interfaceDescriptor);
    }
    
    @Override
    public IBinder asBinder() {
        // The stub is its own binder, so it can be passed to clients directly.
        return this;
    }
    
    /**
     * Общая логика для onTransact
     * 
     * @param code код транзакции
     * @param data данные от клиента
     * @param reply ответ для клиента
     * @param flags флаги транзакции
     * @return true если транзакция обработана
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Коды выше 0x00FFFFFF обрабатывает базовый Binder
        if (code > 0x00FFFFFF) {
            // Codes above 0x00FFFFFF are system codes such as INTERFACE_TRANSACTION. If the base
            // class returns false for one, it still reaches dispatchTransact.
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Проверяем дескриптор interfaceDescriptor для AIDL-транзакций
            data.enforceInterface(getInterfaceDescriptor());
            // enforceInterface throws SecurityException on a descriptor mismatch and moves past
            // the header, so dispatchTransact reads from the first argument.
            handled = false;
        }
        
        if (handled) {
            return true;
        }
        
        return dispatchTransact(code, data, reply, flags);
    }
    
    /**
     * Метод для переопределения в дочерних классах
     */
    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);
}
