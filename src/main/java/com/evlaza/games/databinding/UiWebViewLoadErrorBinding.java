/*
 * Abstract data-binding class for the web view's load-error layout. It holds the animation, error
 * text and reload views in final fields that the constructor fills. A generated Impl subclass,
 * built in UiWebViewLoadErrorBindingImplTest, finds these views in the inflated layout and passes
 * them in.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class UiWebViewLoadErrorBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView mTvError;

    @NonNull
    public final LinearLayout reload;

    protected UiWebViewLoadErrorBinding(@Nullable DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                        LottieAnimationView animationView, TextView mTvError, LinearLayout reload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.mTvError = mTvError;
        this.reload = reload;
    }

}
