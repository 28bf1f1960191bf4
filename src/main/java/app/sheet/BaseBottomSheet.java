/*
 * Base for bottom-sheet dialog fragments. A subclass supplies a layout id, which onCreateView
 * inflates. Once the view exists, onViewCreated runs setupViews and then setupListeners, both
 * empty unless overridden. The view cache is emptied when the view is destroyed.
 */
package app.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBottomSheet extends BottomSheetDialogFragment {
    /**
     * Insertion-ordered map that nothing here fills; clearViewCache empties it each time the view
     * is torn down.
     */
    public Map viewCache = new LinkedHashMap();

    public void clearViewCache() {
        this.viewCache.clear();
    }

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(getLayoutResId(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupListeners();
    }

    public void setupViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void setupListeners() {
    }
}
