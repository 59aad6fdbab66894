/*
 * Binds the views of the activity_valve_control layout to typed fields. The inflate methods
 * inflate that layout and pass its root to bind. bind looks up each of the twelve required
 * children by id in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws and names the first id that was not found. The root must be a ScrollView,
 * since bind casts it. Instances come only from inflate or bind, because the constructor is
 * private.
 */
package com.lorrerix.escsol30.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrerix.escsol30.R;

public final class ActivityValveControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This and the other view fields are never null on a built instance, because bind returns only
   * after every lookup has succeeded.
   */
  @NonNull
  public final Button btnResetTotal;

  @NonNull
  public final Button btnStartTimer;

  @NonNull
  public final Button btnTurnOffWater;

  @NonNull
  public final Button btnTurnOnWater;

  @NonNull
  public final EditText etTimerMinutes;

  @NonNull
  public final ImageView ivConnectionIcon;

  @NonNull
  public final ImageView ivWaterStatus;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCurrentUsage;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTotalUsage;

  @NonNull
  public final TextView tvWaterStatus;

  /**
   * Stores the references without checking them; its only caller is bind, which has already
   * checked each one for null.
   */
  private ActivityValveControlBinding(@NonNull ScrollView rootView, @NonNull Button btnResetTotal,
      @NonNull Button btnStartTimer, @NonNull Button btnTurnOffWater, @NonNull Button btnTurnOnWater,
      @NonNull EditText etTimerMinutes, @NonNull ImageView ivConnectionIcon,
      @NonNull ImageView ivWaterStatus, @NonNull TextView tvCountdown,
      @NonNull TextView tvCurrentUsage, @NonNull TextView tvLabel, @NonNull TextView tvTotalUsage,
      @NonNull TextView tvWaterStatus) {
    this.rootView = rootView;
    this.btnResetTotal = btnResetTotal;
    this.btnStartTimer = btnStartTimer;
    this.btnTurnOffWater = btnTurnOffWater;
    this.btnTurnOnWater = btnTurnOnWater;
    this.etTimerMinutes = etTimerMinutes;
    this.ivConnectionIcon = ivConnectionIcon;
    this.ivWaterStatus = ivWaterStatus;
    this.tvCountdown = tvCountdown;
    this.tvCurrentUsage = tvCurrentUsage;
    this.tvLabel = tvLabel;
    this.tvTotalUsage = tvTotalUsage;
    this.tvWaterStatus = tvWaterStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValveControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards if asked, so the
    // value passed to bind is the layout's own root and not the parent. A true flag needs a
    // non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_valve_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValveControlBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before it searches. For example, if btnResetTotal is found but
    // btnStartTimer is not, the block exits with id equal to R.id.btnStartTimer and no later views
    // are searched.
    missingId: {
      id = R.id.btnResetTotal;
      Button btnResetTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTotal == null) {
        break missingId;
      }

      id = R.id.btnStartTimer;
      Button btnStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTimer == null) {
        break missingId;
      }

      id = R.id.btnTurnOffWater;
      Button btnTurnOffWater = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOffWater == null) {
        break missingId;
      }

      id = R.id.btnTurnOnWater;
      Button btnTurnOnWater = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnWater == null) {
        break missingId;
      }

      id = R.id.etTimerMinutes;
      EditText etTimerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etTimerMinutes == null) {
        break missingId;
      }

      id = R.id.ivConnectionIcon;
      ImageView ivConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionIcon == null) {
        break missingId;
      }

      id = R.id.ivWaterStatus;
      ImageView ivWaterStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterStatus == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCurrentUsage;
      TextView tvCurrentUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUsage == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalUsage;
      TextView tvTotalUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsage == null) {
        break missingId;
      }

      id = R.id.tvWaterStatus;
      TextView tvWaterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterStatus == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new ActivityValveControlBinding((ScrollView) rootView, btnResetTotal, btnStartTimer,
          btnTurnOffWater, btnTurnOnWater, etTimerMinutes, ivConnectionIcon, ivWaterStatus,
          tvCountdown, tvCurrentUsage, tvLabel, tvTotalUsage, tvWaterStatus);
    }
    // Runs only after a break, and turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
