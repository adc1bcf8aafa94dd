/*
 * Connects ChatActivity's bound fields to its layout. The constructor looks up each required view
 * by id and writes it into the activity, and it routes clicks on title_back through a debouncing
 * listener to onViewClicked. unbind reverses this once, clearing the fields and the listener; a
 * second call throws.
 */
package com.galravik.xfuli.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravik.xfuli.R;
import com.galravik.xfuli.view.ChatListView;

/**
 * Binds the chat screen. title_back goes to onViewClicked.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View titleBackView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With only the activity given, its window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", ChatListView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails the check above.
    this.target = null;

    target.titleName = null;
    target.lvChat = null;
    target.tvRecord = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
