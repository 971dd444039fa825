/*
 * Binds the activity_video_player layout, whose ConstraintLayout root holds a TextView and a
 * StandardGSYVideoPlayer. inflate passes the inflated root to bind, which checks both children in
 * turn and throws with the resource name of the first one missing.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOriginVideoUpload;

  /**
   * Looked up with R.id.video_player, not a camel-case id, so a search for videoPlayer in the
   * layout resources will not find it.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOriginVideoUpload, @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.tvOriginVideoUpload = tvOriginVideoUpload;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent only supplies layout params. Attaching is done afterwards by addView, which needs
   * a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvOriginVideoUpload;
      TextView tvOriginVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginVideoUpload == null) {
        break missingId;
      }

      // If this lookup fails, id already holds R.id.video_player, and that is the name the throw
      // below reports.
      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Both views were found; the cast fails if the layout root is not a ConstraintLayout.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, tvOriginVideoUpload,
          videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
