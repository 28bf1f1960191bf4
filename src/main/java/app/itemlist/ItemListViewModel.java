/*
 * Holds the RequestData filter for the item-type list and turns the repository's popular request
 * types into the rows the screen shows. The repository comes from Koin, and its observePopular
 * LiveData is mapped through CategoryFilter. That mapping reads the current filter on each
 * emission and stores the chosen category in a notNull delegate. selectItem writes the picked
 * subtype into the filter and passes an OpenCounterEditorEvent to the tracker's backTo. With no
 * filter the mapped list is empty, so setFilter has to be called before data arrives for rows to
 * show.
 */
package app.itemlist;

import android.content.ComponentCallbacks;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.LiveData;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.account.RequestData;
import app.account.RequestTypeData;
import app.api.CatalogRepository;
import app.payment.ItemTypeRequest;
import app.sheet.ScopedComponent;
import app.sheet.ViewModelFactories;
import checkout.OpenCounterEditorEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;


public final class ItemListViewModel extends ScopedComponent {
    /**
     * Metadata for currentCategory, passed to the delegate on every read and write.
     */
    static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ItemListViewModel.class, "currentCategory", "getCurrentCategory()I", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Factory shared through Companion.getFactory and handed to ViewModelProvider by the fragment.
     */
    private static final Function0 factory = ViewModelFactories.noArgsFactory(ViewModelConstructor.INSTANCE);
    /**
     * Resolved from Koin on first getValue; the constructor already calls getRepository, so the
     * lookup happens during construction.
     */
    private final Lazy repository;
    private final LiveData sourceData;
    private final LiveData filteredItems;
    /**
     * notNull delegate for the current category; reading it before any write throws
     * IllegalStateException.
     */
    private final ReadWriteProperty preferences;

    /**
     * Null until setFilter; the mapping and selectItem both treat null as no filter.
     */
    private RequestData currentFilter;

    public ItemListViewModel() {
        repository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorInit(this, null, null));

        // Must stay after the repository is assigned, since getRepository reads that field.
        sourceData = getRepository().observePopular();

        // Assigned before filteredItems is built, because the mapping writes and reads the
        // category through it.
        preferences = Delegates.INSTANCE.notNull();

        // Marks the filter's subtype, picks the category from the filter's type and
        // keeps the subtypes of that category that match the filter's subject.
        final class CategoryFilter extends Lambda implements Function1 {

            CategoryFilter() {
                super(1);
            }

            /**
             * The LinkedHashSet keeps first-seen order and drops an entry equal to one already
             * added; with a null filter the result is an empty list.
             */
            public final List apply(List list) {
                Intrinsics.checkNotNullParameter(list, "list");
                AbstractCollection result = new LinkedHashSet();
                if (ItemListViewModel.this.getFilter() != null) {
                    Iterable items = list;
                    ItemListViewModel owner = ItemListViewModel.this;
                    boolean categoryFound = false;
                    // First pass: marks rows matching the filter's subtype and records the
                    // category of any row whose type id equals the filter's; when several rows
                    // match, the last one's category wins, e.g. rows of type 5 in categories 2
                    // then 3 leave category 3.
                    for (Object element : items) {
                        RequestTypeData item = (RequestTypeData) element;
                        if (owner.getFilter() != null) {
                            int subTypeId = item.getSubTypeId();
                            RequestData filter = owner.getFilter();
                            Intrinsics.checkNotNull(filter);
                            Integer num = filter.getSubTypeId();
                            // Both subtype id and subtype name must match; a null filter subtype
                            // id never matches.
                            if (num != null && subTypeId == num.intValue()) {
                                String subTypeName = item.getSubTypeName();
                                RequestData nameFilter = owner.getFilter();
                                Intrinsics.checkNotNull(nameFilter);
                                if (Intrinsics.areEqual(subTypeName, nameFilter.getSubTypeName())) {
                                    // Sets the flag on the source object itself, not on a copy.
                                    item.setSelect(true);
                                }
                            }
                            RequestData typeFilter = owner.getFilter();
                            if (typeFilter != null) {
                                Integer typeId = typeFilter.getTypeId();
                                if (typeId != null && typeId.intValue() == item.getTypeId()) {
                                    ItemListViewModel.access$setCategory$p(owner, item.getCategoryId());
                                    categoryFound = true;
                                }
                            }
                        }
                    }
                    ItemListViewModel categoryOwner = ItemListViewModel.this;
                    ArrayList inCategory = new ArrayList();
                    // If no row matched the filter type, categoryFound stays false and nothing is
                    // kept; the short-circuit also keeps the unset category delegate from being
                    // read and throwing.
                    for (Object element : items) {
                        RequestTypeData item = (RequestTypeData) element;
                        if (categoryFound && item.getCategoryId() == ItemListViewModel.access$getCategory$p(categoryOwner)) {
                            inCategory.add(element);
                        }
                    }
                    ItemListViewModel subjectOwner = ItemListViewModel.this;
                    for (Object element : inCategory) {
                        RequestTypeData item = (RequestTypeData) element;
                        // Rows with subtype id 0 are skipped.
                        if (item.getSubTypeId() != 0) {
                            RequestData subjectFilter = subjectOwner.getFilter();
                            if (subjectFilter != null) {
                                int subjectId = item.getSubjectId();
                                Integer filterSubjectId = subjectFilter.getSubjectId();
                                // A null subject id in the filter keeps nothing.
                                if (filterSubjectId != null && subjectId == filterSubjectId.intValue()) {
                                    result.add(new ItemTypeRequest(item.getSubTypeId(), item.getSubTypeName(), item.isSelect()));
                                }
                            }
                        }
                    }
                }
                // Example: filter type 5 and subject 7; row A (type 5, category 2, subject 7,
                // subtype 11) and row B (type 9, category 2, subject 7, subtype 12) share category
                // 2, so both give items, 11 and 12.
                return CollectionsKt.toList(result);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((List) obj);
            }
        }

        // Transformations.map reruns CategoryFilter on the main thread for each emission of
        // sourceData, and only while filteredItems has an active observer.
        filteredItems = Transformations.map(sourceData, new CategoryFilter()::invoke);
    }

    /**
     * Lets CategoryFilter read the private category delegate.
     */
    public static final /* synthetic */ int access$getCategory$p(ItemListViewModel itemListViewModel) {
        return itemListViewModel.readCategory();
    }

    public static final /* synthetic */ Function0 access$getFactory$cp() {
        return factory;
    }

    /**
     * Lets CategoryFilter write the private category delegate.
     */
    public static final /* synthetic */ void access$setCategory$p(ItemListViewModel itemListViewModel, int i) {
        itemListViewModel.writeCategory(i);
    }

    private final int readCategory() {
        return ((Number) preferences.getValue(this, delegatedProperties[0])).intValue();
    }

    private final CatalogRepository getRepository() {
        return (CatalogRepository) repository.getValue();
    }

    private final void writeCategory(int value) {
        preferences.setValue(this, delegatedProperties[0], Integer.valueOf(value));
    }

    public final RequestData getFilter() {
        return currentFilter;
    }

    public final LiveData getItems() {
        return filteredItems;
    }

    /**
     * Copies the id and name into the current filter, then hands backTo an event holding that same
     * filter object; with no filter nothing happens.
     */
    public final void selectItem(ItemTypeRequest itemTypeRequest) {
        Intrinsics.checkNotNullParameter(itemTypeRequest, "itemTypeRequest");
        RequestData requestData = currentFilter;
        if (requestData != null) {
            requestData.setSubTypeId(itemTypeRequest.getId());
        }
        RequestData requestData2 = currentFilter;
        if (requestData2 != null) {
            requestData2.setSubTypeName(itemTypeRequest.getName());
        }
        RequestData requestData3 = currentFilter;
        if (requestData3 != null) {
            this.getTracker().backTo(new OpenCounterEditorEvent(requestData3));
        }
    }

    /**
     * Keeps the reference, so selectItem later changes the caller's object.
     */
    public final void setFilter(RequestData requestData) {
        this.currentFilter = requestData;
    }

    /**
     * Exposes the shared factory that ItemListFragment passes to ViewModelProvider.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Function0 getFactory() {
            return access$getFactory$cp();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Looks up CatalogRepository in the Koin instance reached through owner, with the given
     * qualifier and parameters; both are null here.
     */
    public static final class ServiceLocatorInit extends Lambda implements Function0 {
        final ComponentCallbacks owner;
        final Qualifier qualifier;
        final Function0 parameters;

        public ServiceLocatorInit(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = componentCallbacks;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            ComponentCallbacks callbacks = owner;
            Qualifier repositoryQualifier = qualifier;
            Function0 repositoryParameters = parameters;
            return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(CatalogRepository.class), repositoryQualifier, repositoryParameters);
        }
    }

    /**
     * Calls the no-argument constructor; wrapped by noArgsFactory to make the shared factory.
     */
    static final class ViewModelConstructor extends FunctionReferenceImpl implements Function0 {
        public static final ViewModelConstructor INSTANCE = new ViewModelConstructor();

        ViewModelConstructor() {
            super(0, ItemListViewModel.class, "<init>", "<init>()V", 0);
        }

        @Override
        public final ItemListViewModel invoke() {
            return new ItemListViewModel();
        }
    }
}
