/*
 * Holds a sheet view's expanded flag and an expanded component id, and saves them to and restores
 * them from a Bundle. After restoring an expanded state, it tells the parent CoordinatorLayout so
 * that dependent views can react.
 */
package app.sheet2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class SheetStateHelper {
    private final View view;
    private boolean expanded = false;
    private int expandedComponentId = 0;

    public int getExpandedComponentId() {
        return expandedComponentId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys fall back to collapsed and id 0, the same values a new helper starts with.
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentId = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            dispatchToCoordinator();
        }
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentId);
        return bundle;
    }

    public void setExpandedComponentId(int expandedComponentId) {
        this.expandedComponentId = expandedComponentId;
    }

    private void dispatchToCoordinator() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    public SheetStateHelper(ExpandableWidget sheetView) {
        // A widget that is not a View fails here with ClassCastException.
        view = (View) sheetView;
    }
}
