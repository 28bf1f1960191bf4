/*
 * Holds the state for picking an item type: the selected request, the current category, and a list
 * derived from the repository's popular data. Each emission of that data runs through
 * SelectionMapper. The mapper marks the entry matching the selected subject, sets the current
 * category from the entries matching the selected type, and then keeps the current category's
 * entries as ItemTypeRequest values. setSelectedItem must be called before data arrives, or the
 * mapper returns an empty list. submitItemTypeRequest writes the picked subject into the selected
 * request and passes an OpenCounterEditorEvent to the tracker.
 */
package app.appeal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.account.RequestData;
import app.account.RequestTypeData;
import app.api.CatalogRepository;
import app.payment.ItemTypeRequest;
import app.sheet.ScopedComponent;
import app.sheet.ViewModelFactories;
import app.value.ValueHolder;

import checkout.OpenCounterEditorEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadWriteProperty;
import kotlin.properties.Delegates;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

public final class AppealViewModel extends ScopedComponent {
   /**
    * Built on first use, which happens in the constructor; SYNCHRONIZED makes the initializer run
    * once even if several threads ask at the same time.
    */
   private final Lazy repository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RepositoryInjector(this, (ValueHolder) null, (Function0) null));
   private final LiveData categoryLiveData;
   /**
    * Backed by a notNull delegate, which throws if it is read before its first set; categorySet
    * records whether a set has happened.
    */
   private final ReadWriteProperty currentCategoryStore;
   private final LiveData filteredItems;
   static final KProperty [] propertyRefs;
   private RequestData selectedItem;
   /**
    * Stays true once any category has been set, so later emissions with no type match reuse the
    * last category.
    */
   private boolean categorySet;
   public static final Companion Companion;
   private static final Function0 factory;

   private final CatalogRepository getRepository() {
      return (CatalogRepository) this.repository$delegate.getValue();
   }

   private final int getCurrentCategory2() {
      return ((Number) this.currentCategoryStore.getValue(this, propertyRefs[0])).intValue();
   }

   private final void setCurrentCategory(int category) {
      this.currentCategoryStore.setValue(this, propertyRefs[0], category);
      this.categorySet = true;
   }

   public final RequestData getSelectedItem() {
      return this.selectedItem;
   }

   public final LiveData getFilteredItems() {
      return this.filteredItems;
   }

   /**
    * Does nothing while no request is selected. Otherwise the subtype name and id are cleared and
    * the picked subject's id and name are copied in; the event is then created around that same
    * updated request.
    */
   public final void submitItemTypeRequest(ItemTypeRequest itemTypeRequest) {
      Intrinsics.checkNotNullParameter(itemTypeRequest, "itemTypeRequest");
      RequestData $this$apply = this.selectedItem;
      if ($this$apply != null) {
         $this$apply.setSubTypeName("");
         $this$apply.setSubTypeId((Integer) null);
         $this$apply.setSubjectId(itemTypeRequest.getId());
         $this$apply.setSubjectName(itemTypeRequest.getName());
         this.getTracker().track(new OpenCounterEditorEvent($this$apply));
      }

   }

   public final void setSelectedItem(RequestData selectedItem) {
      this.selectedItem = selectedItem;
   }

   /**
    * Static bridges that SelectionMapper uses to read and set the category.
    */
   public static final int currentCategoryOf(AppealViewModel $this) {
      return $this.getCurrentCategory2();
   }

   public static final void setCategoryOf(AppealViewModel $this, int category) {
      $this.setCurrentCategory(category);
   }

   public static final Function0 getFactory() {
      return factory;
   }

   public AppealViewModel() {
      this.categoryLiveData = this.getRepository().observePopular();
      this.currentCategoryStore = Delegates.INSTANCE.notNull();

      /*
       * Marks the item matching the selected subject, switches to the category of the
       * selected type and keeps only the items of the current category.
       */
      final class SelectionMapper extends Lambda implements Function1 {
         SelectionMapper() {
            super(1);
         }

         /**
          * With no selected request the result is empty. The set is a LinkedHashSet, so results
          * keep list order and any entry equal to an earlier one is dropped.
          */
         public final List map(List list) {
            Intrinsics.checkNotNullParameter(list, "list");
            Set set = (Set)(new LinkedHashSet());
            if (AppealViewModel.this.getSelectedItem() != null) {
               Iterable items = (Iterable)list;
               AppealViewModel $this$filterTo = AppealViewModel.this;
               for (Object item : items) {
                  RequestTypeData element = (RequestTypeData)item;
                  if ($this$filterTo.getSelectedItem() != null) {
                     int subjectId = element.getSubjectId();
                     RequestData $this$apply = $this$filterTo.getSelectedItem();
                     Intrinsics.checkNotNull($this$apply);
                     Integer selectedSubjectId = $this$apply.getSubjectId();
                     // An entry is marked only when both the subject id and the subject name
                     // match. The flag is set on the list element itself.
                     if (selectedSubjectId != null && subjectId == selectedSubjectId) {
                        String subjectName = element.getSubjectName();
                        $this$apply = $this$filterTo.getSelectedItem();
                        Intrinsics.checkNotNull($this$apply);
                        if (Intrinsics.areEqual(subjectName, $this$apply.getSubjectName())) {
                           element.setSelect(true);
                        }
                     }

                     $this$apply = $this$filterTo.getSelectedItem();
                     if ($this$apply != null) {
                        Integer selectedTypeId = $this$apply.getTypeId();
                        int typeId = element.getTypeId();
                        // Every entry whose type id equals the selected one sets the category, so
                        // the last match wins. For example, type 5 entries in category 2 and then
                        // category 3 leave category 3.
                        if (selectedTypeId == null || selectedTypeId != typeId) {
                           continue;
                        }
                        AppealViewModel.setCategoryOf($this$filterTo, element.getCategoryId());
                     }
                  }
               }

               // Must run after the loop above, because it reads the category that loop may have
               // just set. Nothing is kept while no category has been set yet.
               ArrayList inCategory = new ArrayList();
               for (Object item : items) {
                  // categorySet is tested first, so the && skips reading the notNull delegate
                  // before any set, which would throw.
                  if (AppealViewModel.this.categorySet && ((RequestTypeData)item).getCategoryId() == AppealViewModel.currentCategoryOf($this$filterTo)) {
                     inCategory.add(item);
                  }
               }

               for (Object item : inCategory) {
                  RequestTypeData element = (RequestTypeData)item;
                  set.add(new ItemTypeRequest(element.getSubjectId(), element.getSubjectName(), element.isSelect()));
               }
            }

            return CollectionsKt.toList((Iterable)set);
         }

         @Override
         public Object invoke(Object o) {
            return this.map((List)o);
         }
      }
      // filteredItems recomputes through the mapper each time categoryLiveData emits while the
      // result is observed.
      this.filteredItems = Transformations.map(this.categoryLiveData, new SelectionMapper()::map);
   }

   static {
      // The single KProperty for currentCategory, passed as the key to the delegate's getValue and
      // setValue.
      KProperty[] refs = (new KProperty[]{(KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppealViewModel.class, "currentCategory", "getCurrentCategory()I", 0))});
      propertyRefs = refs;
      Companion = new Companion((DefaultConstructorMarker)null);
      // Built once from the constructor reference; the fragment invokes it to obtain its
      // ViewModelProvider.Factory.
      factory = ViewModelFactories.factoryOf(ViewModelFactory.INSTANCE);
   }

   public static final class Companion {
      private Companion() {
      }

      public final Function0 getFactory() {
         return AppealViewModel.getFactory();
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
