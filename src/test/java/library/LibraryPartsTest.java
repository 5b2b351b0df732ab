/*
 * Exercises library widgets and helpers inside a live AboutActivity. It covers the theme-coloured
 * tint of MaterialCheckBox and how MaterialRadioButton passes button, background and compound
 * tints to its drawables. It also covers SwipeDismissCallback's capture, clamp, fade and settle
 * rules and the behaviour of each MultiAnimatorListener mode. The last tests check
 * AppInitializer's caching and cycle check for WorkManager and the size bound of the
 * SharedInstances caches. setUp builds the activity fresh for each test, and views are added to
 * its content frame when they must be attached.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.work.WorkManagerInitializer;

import app.animation.MultiAnimatorListener;
import app.animation.SwipeDismissCallback;
import app.constants.SharedInstances;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.SwipeDismissBehavior;

import control.LockableView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import material.MaterialCheckBox;

import mz.co.dlg.thingsforkids.AboutActivity;
import mz.co.dlg.thingsforkids.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import progress.ColorCycler;

import startup.InitializationException;

import toggle.ToggleAnimation;

import widget.MaterialRadioButton;

import work.AppInitializer;

import workimpl.WorkManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Android state attributes, used to ask a ColorStateList for the colour of one state
     * combination.
     */
    private static final int ENABLED = android.R.attr.state_enabled;
    private static final int CHECKED = android.R.attr.state_checked;

    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // A resumed activity supplies the themed context and a window whose content frame can take
        // views.
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * A ColorDrawable that records the last tint list and mode given to it and applies neither, so
     * a test can see exactly what a widget forwarded.
     */
    static final class TintProbe extends ColorDrawable {
        ColorStateList tint;
        PorterDuff.Mode mode;

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
        }

        @Override
        public void setTintMode(PorterDuff.Mode mode) {
            this.mode = mode;
        }
    }

    @Test
    public void checkBoxTintsFromThemeColours() {
        MaterialCheckBox box = new MaterialCheckBox(activity, null, android.R.attr.checkboxStyle);
        // The theme tint is built from the primary colour and from the accent blended with the
        // surface.
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = box.getButtonTintList();
        // primary #3F51B5 opaque; accent #FF9800 at 54% / 38% over the white surface
        assertEquals(0xFF3F51B5, tint.getColorForState(new int[]{ENABLED, CHECKED}, 0));
        // Enabled but unchecked uses the 54% blend: green 0x98 is 152×0.54 + 255×0.46 ≈ 199 =
        // 0xC7, and blue 0 is 255×0.46 ≈ 117 = 0x75.
        assertEquals(0xFFFFC775, tint.getColorForState(new int[]{ENABLED}, 0));
        // Without state_enabled, checked or not, the 38% blend applies: green 152×0.38 + 255×0.62
        // ≈ 216 = 0xD8, and blue 255×0.62 ≈ 158 = 0x9E.
        assertEquals(0xFFFFD89E, tint.getColorForState(new int[]{CHECKED}, 0));
        assertEquals(0xFFFFD89E, tint.getColorForState(new int[0], 0));

        box.setUseMaterialThemeColors(false);
        // Turning theme colours off clears the tint, and attaching the box doesn't bring it back.
        assertNull(box.getButtonTintList());
        content.addView(box);
        assertNull(box.getButtonTintList());

        // attach reapplies the theme tint only while no other tint was set
        content.removeView(box);
        // The field is set directly, so no tint is applied until the next attach.
        box.useMaterialThemeColors = true;
        content.addView(box);
        // assertSame shows the earlier list object is reused rather than rebuilt.
        assertSame(tint, box.getButtonTintList());
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        // A tint set by hand takes precedence, and it survives detaching and reattaching.
        box.setButtonTintList(red);
        content.removeView(box);
        content.addView(box);
        assertSame(red, box.getButtonTintList());
    }

    @Test
    public void radioButtonTintsButtonAndBackground() {
        // The XML attributes buttonTint and backgroundTint become the support tint lists.
        MaterialRadioButton fromAttrs = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.buttonTint, "#ff00ff00")
                .addAttribute(android.R.attr.backgroundTint, "#ff0000ff").build());
        assertEquals(0xff00ff00, fromAttrs.getSupportButtonTintList().getDefaultColor());
        assertEquals(0xff0000ff, fromAttrs.getSupportBackgroundTintList().getDefaultColor());

        MaterialRadioButton button = new MaterialRadioButton(activity, null);
        TintProbe probe = new TintProbe();
        // With the probe as the button drawable, the test can see exactly what the setters
        // forward.
        button.setButtonDrawable(probe);
        ColorStateList tint = new ColorStateList(new int[][]{{CHECKED}, {}}, new int[]{Color.RED, Color.GRAY});
        button.setSupportButtonTintList(tint);
        assertSame(tint, probe.tint);
        button.setSupportButtonTintMode(PorterDuff.Mode.SRC_IN);
        assertEquals(PorterDuff.Mode.SRC_IN, probe.mode);
        // The getters return the values just set, and the button keeps the probe itself rather
        // than a wrapper.
        assertTrue(button.getSupportButtonTintList() == tint
                && button.getSupportButtonTintMode() == PorterDuff.Mode.SRC_IN);
        assertSame(probe, button.getButtonDrawable());
        assertFalse(button.buttonHelper.ignoreNextDrawable);
        // a drawable set by id is tinted too (a stateful tint makes it stateful)
        button.setButtonDrawable(R.drawable.about_mail);
        assertTrue(button.getButtonDrawable().isStateful());

        TintProbe background = new TintProbe();
        button.setBackground(background);
        button.setSupportBackgroundTintList(tint);
        assertSame(tint, background.tint);
        button.setSupportBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
        assertEquals(PorterDuff.Mode.MULTIPLY, background.mode);
        assertTrue(button.getSupportBackgroundTintList() == tint
                && button.getSupportBackgroundTintMode() == PorterDuff.Mode.MULTIPLY);
        TintProbe next = new TintProbe();
        // A background set later picks up the tint list and mode already stored.
        button.setBackground(next);
        assertTrue(next.tint == tint && next.mode == PorterDuff.Mode.MULTIPLY);
        // the tints go to the button's own copies: another about_rate drawable stays untinted
        button.setBackgroundResource(R.drawable.about_rate);
        // drawableTint is set on the text helper directly, so the compound drawable below gets
        // tinted when the drawable state refreshes.
        button.textHelper.drawableTint = tint;
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.about_rate, 0, 0, 0);
        button.refreshDrawableState();
        assertFalse(activity.getDrawable(R.drawable.about_rate).isStateful());

        // Building the button on a context from createConfigurationContext throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new MaterialRadioButton(
                activity.createConfigurationContext(activity.getResources().getConfiguration()), null));
    }

    /**
     * Read by the test view's getLayoutDirection, so one test can switch that view between LTR and
     * RTL.
     */
    private static int rtl;

    private void release(SwipeDismissCallback callback, View view, int left, float xVelocity) {
        // Moves the view's left edge to left (from 0 to -30 is an offset of -30), releases it with
        // the given velocity, and idles one second so any settle finishes.
        view.offsetLeftAndRight(left - view.getLeft());
        callback.onViewReleased(view, xVelocity, 0f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void swipeDismissCallbackClampsFadesAndSettles() {
        View view = new View(activity) {
            @Override
            public int getLayoutDirection() {
                return rtl;
            }
        };
        // 100 px wide; every clamp, fade and dismiss distance below is measured against this
        // width.
        content.addView(view, new ViewGroup.LayoutParams(100, 50));
        ShadowLooper.idleMainLooper();
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        List<View> dismissed = new ArrayList<>();
        behavior.listener = dismissed::add;
        SwipeDismissCallback callback = (SwipeDismissCallback) behavior.viewDragHelper.callback;

        view.setVisibility(View.INVISIBLE);
        // An invisible view can't be captured.
        assertFalse(callback.tryCaptureView(view, 3));
        view.setVisibility(View.VISIBLE);
        // While pointer 3 holds the view, pointer 4 can't take it, but pointer 3 can capture it
        // again.
        behavior.viewDragHelper.captureChildView(view, 3);
        assertFalse(callback.tryCaptureView(view, 4));
        assertTrue(callback.tryCaptureView(view, 3));

        // In LTR, swipeDirection 0 allows only rightward moves up to the width: -50 clamps to 0
        // and 150 to 100.
        behavior.swipeDirection = 0;
        assertEquals(0, callback.clampViewPositionHorizontal(view, -50));
        assertEquals(100, callback.clampViewPositionHorizontal(view, 150));
        // Direction 1 allows only leftward moves: -150 clamps to -100 and 50 to 0. Direction 2
        // allows both, bounded by the width.
        behavior.swipeDirection = 1;
        assertEquals(-100, callback.clampViewPositionHorizontal(view, -150));
        assertEquals(0, callback.clampViewPositionHorizontal(view, 50));
        behavior.swipeDirection = 2;
        assertEquals(100, callback.clampViewPositionHorizontal(view, 150));
        // Under RTL, direction 0 flips to leftward only.
        rtl = View.LAYOUT_DIRECTION_RTL;
        behavior.swipeDirection = 0;
        assertEquals(-100, callback.clampViewPositionHorizontal(view, -150));
        assertEquals(0, callback.clampViewPositionHorizontal(view, 50));

        // Alpha fades between 0.2 and 0.6 of the 100 px width, so 20 px to 60 px. At 10 px it is
        // full, at the midpoint of 40 px it is 0.5, and at 70 px it is zero.
        behavior.alphaStartSwipeDistance = 0.2f;
        behavior.alphaEndSwipeDistance = 0.6f;
        callback.onViewPositionChanged(view, 10, 0);
        assertEquals(1f, view.getAlpha(), 0f);
        callback.onViewPositionChanged(view, 40, 0);
        assertEquals(0.5f, view.getAlpha(), 1e-6f);
        callback.onViewPositionChanged(view, 70, 0);
        assertEquals(0f, view.getAlpha(), 0f);

        // RTL, start to end: a fling to the left dismisses, one to the right settles back
        release(callback, view, -30, 500f);
        assertEquals(0, view.getLeft());
        // A fling toward the dismissing side settles one width out at -100, and the listener
        // receives the view once.
        release(callback, view, -30, -500f);
        assertEquals(-100, view.getLeft());
        assertEquals(List.of(view), dismissed);

        // without a fling, the distance decides against the threshold
        rtl = View.LAYOUT_DIRECTION_LTR;
        // With no fling, 40 px of 100 settles back to 0 while 50 px goes out to 100, so the
        // threshold lies above 40 px and at most at 50 px.
        behavior.swipeDirection = 2;
        dismissed.clear();
        release(callback, view, 40, 0f);
        assertEquals(0, view.getLeft());
        release(callback, view, 50, 0f);
        assertEquals(100, view.getLeft());
        // A dismissed view ends fully transparent.
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(List.of(view), dismissed);
    }

    @Test
    public void animatorListenerModesUpdateTheirTargets() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        View linked = new View(activity);
        LockableView lockable = new LockableView(activity, linked);
        // Mode 3 disables the LockableView and its linked view on start, and re-enables both on
        // cancel or on end.
        MultiAnimatorListener lock = new MultiAnimatorListener(lockable, 3);
        lock.onAnimationStart(animator);
        assertFalse(lockable.isEnabled() || linked.isEnabled());
        lock.onAnimationCancel(animator);
        assertTrue(lockable.isEnabled() && linked.isEnabled());
        lock.onAnimationStart(animator);
        lock.onAnimationEnd(animator);
        assertTrue(lockable.isEnabled() && linked.isEnabled());

        ActionBarOverlayLayout overlay = new ActionBarOverlayLayout();
        overlay.currentActionBarTopAnimator = linked.animate();
        overlay.animatingForFling = true;
        // Mode 1 cancel clears the overlay's top animator and its fling flag.
        new MultiAnimatorListener(overlay, 1).onAnimationCancel(animator);
        assertTrue(overlay.currentActionBarTopAnimator == null && !overlay.animatingForFling);

        HideBottomViewOnScrollBehavior hide = new HideBottomViewOnScrollBehavior();
        hide.currentAnimator = linked.animate();
        MultiAnimatorListener hideListener = new MultiAnimatorListener(hide, 0);
        // Mode 0 ignores cancel and clears currentAnimator only on end; animate() returns the
        // view's one ViewPropertyAnimator, so assertSame shows the field is untouched.
        hideListener.onAnimationCancel(animator);
        assertSame(linked.animate(), hide.currentAnimator);
        hideListener.onAnimationEnd(animator);
        assertNull(hide.currentAnimator);

        int[] finished = {0};
        // Mode 2 calls the controller once when the animator ends and removes itself, leaving the
        // animator with no listeners, hence null.
        MultiAnimatorListener finish = new MultiAnimatorListener((anim.AnimatedController) () -> finished[0]++, 2);
        animator.addListener(finish);
        animator.start();
        animator.end();
        assertEquals(1, finished[0]);
        assertNull(animator.getListeners());

        // Mode 4 advances the colour index on each repeat and wraps, so with three colours it goes
        // 1 → 2 → 0, and it flags the change.
        ColorCycler cycler = new ColorCycler(new int[]{Color.RED, Color.GREEN, Color.BLUE});
        cycler.colorIndex = 1;
        MultiAnimatorListener cycle = new MultiAnimatorListener(cycler, 4);
        cycle.onAnimationRepeat(animator);
        assertEquals(2, cycler.colorIndex);
        assertTrue(cycler.colorChanged);
        cycle.onAnimationRepeat(animator);
        assertEquals(0, cycler.colorIndex);

        CheckBox box = new CheckBox(activity);
        ValueAnimator next = ValueAnimator.ofFloat(0f, 1f);
        // Mode 5 end checks the box and starts the next animator, which is then cancelled to stop
        // it.
        new MultiAnimatorListener(new ToggleAnimation(box, true, next), 5).onAnimationEnd(animator);
        assertTrue(box.isChecked() && next.isStarted());
        next.cancel();
    }

    @Test
    public void appInitializerStartsWorkManagerOnce() {
        // initialize caches each finished component in initialized and uses inProgress to detect
        // cycles; after a normal run the set is empty again.
        AppInitializer initializer = new AppInitializer(activity);
        HashSet inProgress = new HashSet();
        initializer.initialize(WorkManagerInitializer.class, inProgress);
        assertTrue(inProgress.isEmpty());
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(activity);
        // The cached result is the WorkManager singleton itself.
        assertSame(workManager, initializer.initialized.get(WorkManagerInitializer.class));
        // cached: a second start of WorkManager would fail
        initializer.initialize(WorkManagerInitializer.class, inProgress);


        // A class already in the in-progress set counts as a cycle and throws
        // IllegalStateException directly.
        inProgress.add(WorkManagerInitializer.class);
        assertThrows(IllegalStateException.class,
                () -> new AppInitializer(activity).initialize(WorkManagerInitializer.class, inProgress));
        // A new initializer has an empty cache, so it starts WorkManager a second time; that
        // IllegalStateException comes back wrapped in InitializationException.
        InitializationException failure = assertThrows(InitializationException.class,
                () -> new AppInitializer(activity).initialize(WorkManagerInitializer.class, new HashSet()));
        assertTrue(failure.getCause() instanceof IllegalStateException);
    }

    @Test
    public void sharedCachesHoldTwelveEntries() {
        // Thirteen puts into caches bounded at 12 entries push out the oldest key, k0, from each.
        for (int i = 0; i < 13; i++) {
            SharedInstances.primaryCache.put("k" + i, i);
            SharedInstances.secondaryCache.put("k" + i, i);
        }
        assertTrue(SharedInstances.primaryCache.size() == 12 && SharedInstances.primaryCache.get("k0") == null);
        assertTrue(SharedInstances.secondaryCache.size() == 12 && SharedInstances.secondaryCache.get("k0") == null);
    }
}
