/*
 * Wraps the home_line_date layout, whose root is itself the only view, so rootView and hDate are
 * the same TextView. bind does no child lookup; it only rejects null and casts.
 */
package com.zaldatro.m4emobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatro.m4emobile.R;

/** @noinspection SpellCheckingInspection*/
public final class HomeLineDateBinding {
  private final TextView rootView;

  public final TextView hDate;

  private HomeLineDateBinding(TextView rootView, TextView hDate) {
    this.rootView = rootView;
    this.hDate = hDate;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static HomeLineDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other bindings: the view is attached by hand, and a null parent with
   * attachToParent true throws.
   */
  public static HomeLineDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_line_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLineDateBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tv = (TextView) rootView;

    return new HomeLineDateBinding((TextView) rootView, tv);
  }
}
