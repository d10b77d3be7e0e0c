/*
 * Abstract data-binding base for a screen with an OlderVersionsWebView, a Toolbar and a title
 * TextView, which subclasses pass in after mapping the layout and which stay fixed afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.OlderVersionsWebView;

public abstract class OlderVersionsBase extends ViewDataBinding {
  @NonNull
  public final OlderVersionsWebView webView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  public OlderVersionsBase(Object _bindingComponent, View _root,
      OlderVersionsWebView webView, Toolbar toolbar, TextView title) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
    this.toolbar = toolbar;
    this.title = title;
  }
}
