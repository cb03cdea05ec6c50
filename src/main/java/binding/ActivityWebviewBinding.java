/*
 * Inflates the web-view screen layout and binds its back button and WebView, throwing with the
 * resource name of the first one absent. inflate looks up iv_back, then wv, updating id before
 * each lookup so the error names the missing view. getRoot hands back the ConstraintLayout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.mintex.module_kyc.R;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final WebView wv;

    public ActivityWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull WebView wv) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.wv = wv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_webview, null, false);
        // If iv_back is missing, wv is never looked up and id still names iv_back in the
        // exception.
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            id = R.id.wv;
            WebView wv = (WebView) ViewBindings.findChildViewById(rootView, R.id.wv);
            if (wv != null) {
                return new ActivityWebviewBinding((ConstraintLayout) rootView, ivBack, wv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
