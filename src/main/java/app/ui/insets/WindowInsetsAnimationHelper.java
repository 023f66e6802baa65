/*
 * Static helpers that walk a view tree depth-first, find the state attached to each view under the
 * insets animation controller tag, update it and decide whether to go on into that view's
 * children. A view with no such state always passes the walk on. In the other three walks, a view
 * whose state has j equal to 0 ends the walk below it, while applyInsetsToViewTree always visits
 * every descendant. dispatchWindowInsets routes insets to a view's own onApplyWindowInsets unless
 * the view has the dispatch-as-callback tag.
 */
package app.ui.insets;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import sk.telmevex.deliverytracker.R;

public final class WindowInsetsAnimationHelper extends AnimationBase {
    /**
     * The control point y of 1.1 lets the output pass 1 slightly before it ends at 1.
     */
    public static final PathInterpolator overshootInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);

    public static final m1.a_2 sharedSpec = new m1.a_2(m1.a_2.c);

    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Every listener met gets windowInsets in i, but l and m are set only while stopDispatch is
     * false, and a listener with j 0 turns it true for everything below. For example, a root
     * listener with j 0 gets l and m, while listeners beneath it get only i.
     */
    public static final void applyInsetsToViewTree(View view, WindowInsets windowInsets, boolean stopDispatch) {
        t.C_2 animationListener = getAnimationListener(view);
        if (animationListener != null) {
            animationListener.i = windowInsets;
            if (!stopDispatch) {
                stopDispatch = true;
                animationListener.l = true;
                animationListener.m = true;
                // A listener with a non-zero dispatch mode lets its children be prepared as well.
                if (animationListener.j != 0) {
                    stopDispatch = false;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;
            // getChildCount is re-read on each pass, so the bound reflects changes made to the
            // children during recursion.
            while (i < viewGroup.getChildCount()) {
                int next = i + 1;
                applyInsetsToViewTree(viewGroup.getChildAt(i), windowInsets, stopDispatch);
                i = next;
            }
        }
    }

    public static final void clearAnimationState(View view) {
        t.C_2 animationListener = getAnimationListener(view);
        if (animationListener != null) {
            animationListener.l = false;
            // The walk stops here only when a listener exists and has j 0. A view without one
            // always passes the clear down.
            if (animationListener.j == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                int next = i + 1;
                clearAnimationState(viewGroup.getChildAt(i));
                i = next;
            }
        }
    }

    public static final void dispatchAnimationValue(View view, InsetsType insetsType) {
        t.C_2 animationListener = getAnimationListener(view);
        if (animationListener != null) {
            t.f0_2 value = animationListener.k;
            t.f0_2.a(value, insetsType);
            // Once r is set after the call, descendants receive InsetsType.NONE instead of the
            // incoming type.
            if (value.r) {
                insetsType = InsetsType.NONE;
            }
            if (animationListener.j == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                int next = i + 1;
                dispatchAnimationValue(viewGroup.getChildAt(i), insetsType);
                i = next;
            }
        }
    }

    public static final void dispatchToViewTree(InsetsAnimationCallback insetsAnimationCallback, View view) {
        t.C_2 animationListener = getAnimationListener(view);
        if (animationListener != null) {
            // The callback reaches listeners top-down, parents before their children.
            animationListener.b(insetsAnimationCallback);
            if (animationListener.j == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                int next = i + 1;
                dispatchToViewTree(insetsAnimationCallback, viewGroup.getChildAt(i));
                i = next;
            }
        }
    }

    public static final t.C_2 getAnimationListener(View view) {
        Object tag = view.getTag(R.id.compose_insets_animation_controller_tag);
        // Returns null when the tag is absent or holds another type, and every walk then treats
        // the view as a plain view.
        if (tag instanceof AnimationTagHolder) {
            return ((AnimationTagHolder) tag).state;
        }
        return null;
    }

    public static final WindowInsets dispatchWindowInsets(View view, WindowInsets windowInsets) {
        // Without the tag, the view's own handler runs and its result is returned. With the tag,
        // the insets come back unchanged.
        if (view.getTag(R.id.compose_insets_dispatch_as_callback_tag) == null) {
            return view.onApplyWindowInsets(windowInsets);
        }
        return windowInsets;
    }

    public WindowInsetsAnimationHelper(Interpolator interpolator, long duration) {
        super(interpolator, duration);
    }
}
