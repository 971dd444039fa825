/*
 * Holds direct references to the views of the fragment_phone_album layout: a RecyclerView, a
 * SmartRefreshLayout and a TextView under a LinearLayout root. inflate inflates the layout and
 * passes the root to bind, and bind also accepts a view that already exists. bind finds the three
 * children by id in order and throws a NullPointerException naming the first missing one, so a
 * returned binding always has all three fields set.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 相册
 */
public final class FragmentPhoneAlbumBinding implements ViewBinding {

  /**
   * The view that bind received, cast to LinearLayout and returned unchanged by getRoot; the three
   * public fields were all found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 刷新控件
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Found by R.id.tvNotice, and looked up last in bind, so it is checked only after the list and
   * refresh views were found.
   */
  @NonNull
  public final TextView tvNotice;

  private FragmentPhoneAlbumBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attachToRoot is forced false; the addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks to the throw with id still holding the failed id; for example, if
    // swipeRefreshLayout is missing, id is R.id.swipeRefreshLayout and tvNotice is never looked
    // up.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentPhoneAlbumBinding((LinearLayout) rootView, rvList, swipeRefreshLayout,
          tvNotice);
    }
    // The numeric id becomes its package:id/name form so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
