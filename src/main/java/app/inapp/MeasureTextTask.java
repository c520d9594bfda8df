/*
 * A Runnable that does one of two jobs when run, chosen by kind. Kind 0 builds a full-screen
 * in-app message view through DefaultInAppMessageFullViewFactory. Kind 1 measures text inside a
 * child snapshot. The five Object fields are shared slots: each constructor fills them with its
 * own argument types, and run casts them back by kind, so what a slot holds depends on which
 * constructor built the task. The measuring path opens a trace section, makes a child of the
 * current snapshot, computes a CategoryItem inside it, then applies and disposes the child.
 */
package app.inapp;

import collections.EmptyList;

import app.di2.TextStyle;
import app.di2.TextStyleResolver;

import fonts.CameraHealthLogger;

import ui.compose.CategoryItem;

import units.HapticFeedback;
import units.LayoutDirection;

import flow.chain.ChildFactory;
import flow.chain.GlobalCallbacks;
import flow.chain.SnapshotContext;

import android.content.Context;
import android.os.Trace;
import android.view.View;

import com.braze.models.inappmessage.InAppMessageFull;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageFullViewFactory;
import com.braze.ui.inappmessage.views.InAppMessageFullView;

import kotlin.Unit;

public final class MeasureTextTask implements Runnable {
    public final Object first;  // style
    public final Object text;  // layoutDirection
    public final Object style;  // text
    public final Object context; // backgroundColor
    public final Object second;  // textColor
    // 0 builds the in-app message view, 1 measures text in the background
    public final int kind;

    /**
     * Sets kind 1 and stores the arguments in first, text, style, context and second, in order;
     * the kind 1 branch of run reads them back from those slots.
     */
    public MeasureTextTask(TextStyle style, LayoutDirection layoutDirection, String text, HapticFeedback backgroundColor, CameraHealthLogger textColor){
        kind = 1;
        this.first = style;
        this.text = layoutDirection;
        this.style = text;
        this.context = backgroundColor;
        this.second = textColor;
    }

    /**
     * Sets kind 0 and fills the same slots in a different order: resources goes to style, the
     * message to context, and the last View to text.
     */
    public MeasureTextTask(View view, InAppMessageFullView resources, InAppMessageFull inAppMessage, Context v, View backgroundColor){

        kind = 0;
        this.first = view;
        this.style = resources;
        this.context = inAppMessage;
        this.second = v;
        this.text = backgroundColor;
    }

    @Override
    public void run() {
        // Only kinds 0 and 1 have branches; neither constructor sets any other value.
        switch (kind){
            case 0:{
                View view = (View) first;
                InAppMessageFullView resources = (InAppMessageFullView) style;
                InAppMessageFull inAppMessage = (InAppMessageFull) context;
                Context v = (Context) second;
                View backgroundColor = (View) text;
                // Each cast matches what the kind 0 constructor stored, so the factory gets its
                // arguments in the order that constructor took them.
                DefaultInAppMessageFullViewFactory.a(view, resources, inAppMessage, v, backgroundColor);
                break;
            }

            case 1:{
                TextStyle style = (TextStyle) this.first;
                LayoutDirection layoutDirection = (LayoutDirection) this.text;
                String text = (String) this.style;
                HapticFeedback backgroundColor = (HapticFeedback) this.context;
                CameraHealthLogger textColor = (CameraHealthLogger) this.second;
                ChildFactory snapshot;
                SnapshotContext previousParent;

                // The trace section covers the whole measurement. The outer finally ends it even
                // when snapshot creation, computing or applying throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    SnapshotContext currentSnapshot = GlobalCallbacks.currentSnapshot();
                    // Only a ChildFactory can create a child snapshot. Any other current snapshot
                    // leaves mutable null, which leads to the exception below.
                    ChildFactory mutable = (currentSnapshot instanceof ChildFactory) ? (ChildFactory) currentSnapshot : null;
                    snapshot = (mutable != null) ? mutable.createChild(null, null) : null;
                    if (snapshot == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // enter returns the previous context, which the finally below passes to
                        // restore whether or not compute succeeds.
                        previousParent = snapshot.enter();

                        try {
                            TextStyle resolved = TextStyleResolver.resolve(style, layoutDirection);
                            // The item is built from the text, the style resolved for the layout
                            // direction, two empty lists, the textColor argument and the
                            // backgroundColor argument.
                            CategoryItem item = new CategoryItem(
                                    text,
                                    resolved,
                                    EmptyList.INSTANCE,
                                    EmptyList.INSTANCE,
                                    textColor,
                                    backgroundColor
                            );
                            item.compute();
                            Unit res = Unit.INSTANCE;
                        } finally {
                            SnapshotContext.restore(previousParent);
                        }
                    } catch (Throwable t) {
                        // If entering or computing throws, the child is disposed and the error
                        // rethrown, so apply is never reached for it.
                        snapshot.dispose();
                        throw t;
                    }

                    try {
                        // apply and check run only after a successful compute, and dispose runs in
                        // this finally even if either of them throws.
                        snapshot.apply().check();
                    } finally {
                        snapshot.dispose();
                    }
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
