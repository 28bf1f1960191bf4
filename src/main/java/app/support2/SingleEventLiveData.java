package app.support2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

// The first value delivered to each newly added observer is skipped.
public class SingleEventLiveData<T> extends MutableLiveData<T> {
    private final HashMap observerMap = new HashMap();
    private final ArrayList pendingObservers = new ArrayList();

    public SingleEventLiveData() {
        // Starting with a value means every new observer gets an initial delivery, and that is the
        // delivery skipped. Without it, an observer added before any value would lose its first
        // real event.
        setValue(null);
    }

    private static final void notifyOnce(SingleEventLiveData this$0, Observer observer, Object obj) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // remove drops one entry per delivery. Registering the same observer twice skips its first
        // two deliveries.
        if (this$0.pendingObservers.remove(observer)) {
            return;
        }
        observer.onChanged(obj);
    }

    private static final void notifyOnceForever(SingleEventLiveData this$0, Observer observer, Object obj) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        if (this$0.pendingObservers.remove(observer)) {
            return;
        }
        observer.onChanged(obj);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Added before super.observe, because super may deliver the current value during that
        // call.
        this.pendingObservers.add(observer);
        Observer<T> wrapper = (T obj) -> notifyOnce(this, observer, obj);
        this.observerMap.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.pendingObservers.add(observer);
        Observer<T> wrapper = obj -> notifyOnceForever(this, observer, obj);
        // Wrappers are kept here, so removeObserver can find the wrapper registered
        // for the caller's observer.
        this.observerMap.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // An observer with no recorded wrapper is passed to super unchanged. That is also how
        // LiveData removes a wrapper when its owner is destroyed, so its entry goes too.
        Observer<T> wrapper = (Observer<T>) this.observerMap.get(observer);
        if (wrapper == null) {
            super.removeObserver(observer);
            this.observerMap.values().remove(observer);
        } else {
            this.observerMap.remove(observer);
            super.removeObserver(wrapper);
        }
    }
}
