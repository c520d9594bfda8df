/*
 * Undoes one earlier registration, or hands off one held value, when dispose() runs. The kind
 * chooses the case, and target and argument are the objects it acts on. Each case casts both
 * fields, so the kind must match their runtime types or a ClassCastException follows. Kinds 0 to
 * 11 have their own cases, and any other kind removes an ErrorState listener.
 */
package app.navigation.ui;

import app.runtime.MutableState;
import app.runtime.ResultItem;

import app.transition.HolderState;
import app.transition.SurfaceObserver;
import app.transition.SurfaceState;
import app.transition.Transition;
import app.transition.TransitionAnimation;
import app.transition.TransitionHolder;

import app.events.Event;
import app.events.EventDispatcher;

import app.cache.CacheEntry;

import androidx.compose.foundation.layout.K0_2;
import androidx.compose.ui.platform.J_2;
import androidx.compose.ui.platform.K_2;

import app.observe.ObserverRegistry;

import app.fetch.FetchCallback;
import app.fetch.FetchSnapshot;
import app.fetch.FetchState;

import app.error.ErrorState;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import view.compat.ImportViewModel;
import view.compat.ViewCompat;

public final class DisposeTask implements ResultItem {
   public final int kind;
   public final Object target;
   public final Object argument;

   public DisposeTask(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void dispose() {
      MutableState state;
      switch(this.kind) {
         case 0:
            // Moves a non-null map from the target state into the argument state, then clears the
            // target either way. For example, a target holding {a=1} leaves the argument with
            // {a=1} and the target null, while a null target leaves the argument unchanged.
            state = (MutableState)this.target;
            Map map = (Map)state.getValue();
            if (map != null) {
               ((MutableState)this.argument).setValue(map);
            }

            state.setValue(null);
            break;
         case 1:
            ((SurfaceState)this.target).observers.removeObserver((SurfaceObserver)this.argument);
            break;
         case 2:
            ((Transition)this.target).transitions.remove((Transition)this.argument);
            break;
         case 3:
            // The holder is read at dispose time, so whatever animation it holds then is the one
            // removed; a null holder removes nothing.
            TransitionHolder holder = (TransitionHolder)((HolderState)this.argument).state.getValue();
            if (holder != null) {
               ((Transition)this.target).animations.remove(holder.animation);
            }
            break;
         case 4:
            ((Transition)this.target).animations.remove((TransitionAnimation)this.argument);
            break;
         case 5:
            ((HashSet)this.target).remove(((CacheEntry)this.argument).key);
            break;
         case 6:
            ((EventDispatcher)this.target).listeners.dispatch((Event)this.argument);
            break;
         case 7:
            K0_2 counter = (K0_2)this.target;
            View view = (View)this.argument;
            // Only the disposal that brings the shared count to zero tears the view down. For
            // example, with u at 2 the first dispose just leaves 1, and the second reaches 0 and
            // clears the overlay parent, the insets animation callback and listener v.
            int remaining = counter.u - 1;
            counter.u = remaining;
            if (remaining == 0) {
               Field overlayField = ViewCompat.overlayParentField;
               ImportViewModel.setOverlayParent(view, null);
               ViewCompat.setWindowInsetsAnimationCallbackCompat(view, null);
               view.removeOnAttachStateChangeListener(counter.v);
            }
            break;
         case 8:
            ((Context)this.target).getApplicationContext().unregisterComponentCallbacks((J_2)this.argument);
            break;
         case 9:
            ((Context)this.target).getApplicationContext().unregisterComponentCallbacks((K_2)this.argument);
            break;
         case 10:
            ((ObserverRegistry)this.target).observers.remove(this.argument);
            break;
         case 11:
            state = (MutableState)this.target;
            FetchState fetchState = (FetchState)state.getValue();
            if (fetchState != null) {
               // The snapshot goes to the callback before the state is cleared, so the callback
               // sees the last value. With a null callback the state is still cleared, and an
               // empty state changes nothing.
               FetchSnapshot snapshot = new FetchSnapshot(fetchState);
               FetchCallback callback = (FetchCallback)this.argument;
               if (callback != null) {
                  callback.onSnapshot(snapshot);
               }

               state.setValue(null);
            }
            break;
         default:
            ((ErrorState)this.target).listeners.remove((Function1)this.argument);
      }

   }
}
