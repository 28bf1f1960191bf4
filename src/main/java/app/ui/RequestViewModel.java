package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.account.RequestData;
import app.account.RequestTypeData;
import app.api.CatalogRepository;
import app.sheet.ScopedComponent;
import app.sheet.ViewModelFactories;
import checkout.OpenCounterEditorEvent;

/**
 * Scoped ViewModel providing request types from CatalogRepository
 * and applying the chosen type to the selected request.
 */
public final class RequestViewModel extends ScopedComponent {
    public static final Companion companion = new Companion(null);
    private RequestData selectedItem;

    public static final Function0 getFactory() {
        return factory;
    }

    /**
     * The repository is looked up through Koin on first getValue. SYNCHRONIZED lets only one
     * thread run that lookup.
     */
    private final Lazy repository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(CatalogRepository.class),
            null,
            null));

    /**
     * Fields start in declaration order, so this triggers the repository lookup during
     * construction.
     */
    private final LiveData resultsLive = getRepository().observePopular();

    // Factory for creating RequestViewModel instances with no arguments
    private static final Function0 factory = ViewModelFactories.noArgsFactory(() -> new RequestViewModel());

    private CatalogRepository getRepository() {
        return (CatalogRepository) this.repository.getValue();
    }



    public final LiveData getResults() {
        return this.resultsLive;
    }

    // Takes an item of category 1, then 2, 3 and 4, each only right after the previous one
    public final ArrayList filterTypes(List list) {
        ArrayList result = new ArrayList();
        for (Object item : list) {
            // Example: category ids 1,3,2,4,2 give [1,2]. Ids outside 1 to 4 are never kept, and
            // at most four items are returned.
            if ((((RequestTypeData) item).getCategoryId() != 1 || !result.isEmpty())
                                && (((RequestTypeData) item).getCategoryId() != 2 || result.size() != 1)
                                && (((RequestTypeData) item).getCategoryId() != 3 || result.size() != 2)
                                && (((RequestTypeData) item).getCategoryId() != 4 || result.size() != 3)) continue;
            result.add(item);
        }
        return result;
    }

    public final void submitSelection(RequestTypeData typeData) {
        // With no selected item nothing changes and no event is tracked.
        if (this.selectedItem != null) {
            RequestData requestData = this.selectedItem;
            requestData.setTypeId(typeData.getTypeId());
            requestData.setTypeName(typeData.getTypeName());
            requestData.setCategoryId(typeData.getCategoryId());
            // Subject and subtype are reset each time a new type is applied.
            requestData.setSubjectName("");
            requestData.setSubTypeName("");
            requestData.setSubjectId(null);
            requestData.setSubTypeId(null);
            // The event gets the same object, already updated.
            getTracker().track(new OpenCounterEditorEvent(requestData));
        }
    }

    public final void setSelectedItem(RequestData requestData) {
        this.selectedItem = requestData;
    }

    /**
     * Companion object holding the Factory.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Function0 getFactory() {
            return RequestViewModel.getFactory();
        }

        /**
         * The marker argument is ignored; this only calls the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
