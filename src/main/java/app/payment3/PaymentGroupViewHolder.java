/*
 * Binds one PaymentGroupDto to a list row. The group name goes into a text view, and an icon
 * chosen from the icon name sits to its left with an arrow to its right. A click on the row hands
 * the item and the row's position to the adapter's callback.
 */
package app.payment3;

import android.view.View;
import android.widget.TextView;

import app.res.Drawables;
import app.res.ViewIds;
import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.pelveza.data.entities.remote.PaymentGroupDto;

public final class  PaymentGroupViewHolder extends ItemHolder {

  public PaymentGroupViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
  }

  @Override
  public void bind(Object data, Function2 onClick) {
    PaymentGroupDto data2 = (PaymentGroupDto) data;
    render(data2, onClick);
  }

  private static final void dispatchClick(Function2 $onClick, PaymentGroupDto $data, PaymentGroupViewHolder this$0, View it) {
    Intrinsics.checkNotNullParameter($data, "$data");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // The callback may be null, and then clicks do nothing. The position is read when the click
    // happens, not when the row was bound.
    if ($onClick != null) {
      $onClick.invoke($data, this$0.getPosition());
    }
  }

  public void render(PaymentGroupDto data, Function2 onClick) {
    Intrinsics.checkNotNullParameter(data, "data");
    View $this$with = this.itemView;
    ((TextView) $this$with.findViewById(ViewIds.groupName)).setText(data.getGroupName());
    String iconName = data.getIconName();
    int iconId = Drawables.iconDefault;
    // getIconName must not return null here. Each case value is followed by an equals check on the
    // literal, so any unlisted name, or one whose hash collides with a listed name, keeps
    // iconDefault.
    switch (iconName.hashCode()) {
      case -17124067:
        if (iconName.equals("electric")) {
          iconId = Drawables.iconElectric;
          break;
        }
        break;
      case 102105:
        if (iconName.equals("gas")) {
          iconId = Drawables.iconGas;
          break;
        }
        break;
      case 3496761:
        if (iconName.equals("rent")) {
          iconId = Drawables.iconRent;
          break;
        }
        break;
    }

    TextView textView = (TextView) $this$with.findViewById(ViewIds.groupName);
    // The icon goes on the left and the arrow on the right; 0 leaves the top and bottom empty.
    textView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, Drawables.arrow, 0);
    $this$with.setOnClickListener((v) -> {
      dispatchClick(onClick, data, this, v);
    });
  }
}
