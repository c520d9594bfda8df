/*
 * Offers View helpers that choose a platform call by API level and fall back to view tags,
 * reflection or remapped values on older levels. State in the object's fields is shared by every
 * view. One visibility listener instance serves all pane-title views, a flag stops reflection
 * after its first failure, and a field holds the reflected member once it has been looked up.
 * setAccessibilityDelegateCompat calls getAccessibilityDelegate to decide what a null delegate
 * request does.
 */
package view.compat

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.j_2
import java.lang.reflect.Field

object ViewCompat {
  @JvmField
  val visibilityListener = SlotTableChecks()
  @JvmField
  var reflectionFailed = false
  @JvmField
  var overlayParentField: Field? = null

  fun moveToOverlay(view: View, overlay: ViewGroup) {
    overlay.overlay.add(view)
    // The parent is read after the add, so the tag goes on whatever parent the view has then; a
    // null parent makes the cast throw.
    val parent = view.parent as View
    parent.setTag(R.id.mtrl_overlay, overlay)
  }

  fun applyWindowInsets(state: ImportScreenState, view: View) {
    val apiVersion = Build.VERSION.SDK_INT
    // Without stored insets the method returns before either path touches the view.
    val initialInsets = state.windowInsets ?: return
    val finalInsets = if (apiVersion >= 30) {
      WindowInsetsApi30.applyInsets(view, initialInsets)
    } else {
      WindowInsetsLegacy.applyInsets(view, initialInsets)
    }
    // Insets are written back only when the chosen path returned a value that is not equal to the
    // input.
    if (finalInsets != initialInsets) {
      ImportScreenState.setWindowInsets(view, finalInsets)
    }
  }

  // Below API 29 the delegate is only reachable through reflection.
  fun getAccessibilityDelegate(view: View): View.AccessibilityDelegate? {
    if (Build.VERSION.SDK_INT >= 29) {
      return AccessibilityApi29.getAccessibilityDelegate(view)
    }
    if (!reflectionFailed) {
      try {
        // The first successful lookup stores the field so later calls skip getDeclaredField; any
        // throw in this block sets reflectionFailed instead.
        var field = overlayParentField
        if (field == null) {
          field = View::class.java.getDeclaredField("mAccessibilityDelegate")
          overlayParentField = field
          field.isAccessible = true
        }
        val value = field.get(view)
        return if (value is View.AccessibilityDelegate) value else null
      } catch (e: Throwable) {
        reflectionFailed = true
      }
    }
    return null
  }

  fun performHapticFeedbackCompat(view: View, feedbackConstant: Int) {
    var mappedConstant = feedbackConstant
    // Example on API 28: 21 becomes 6 in the first table and passes the second unchanged, while 12
    // passes the first and becomes 1. On API 31 only the first table applies, so 25 becomes 0.
    // From API 34 the value is used as given.
    if (feedbackConstant != -1) {
      val version = Build.VERSION.SDK_INT
      // Older API levels lack the newer constants, so they are mapped to supported ones
      if (version < 34) {
        mappedConstant = when (feedbackConstant) {
          21, 23, 26 -> 6
          22, 24, 27 -> 4
          25 -> 0
          else -> feedbackConstant
        }
      }
      mappedConstant = if (version < 30) {
        when (mappedConstant) {
          12 -> 1
          13 -> 6
          16 -> 1
          17 -> 0
          else -> mappedConstant
        }
      } else {
        mappedConstant
      }
    } else {
      mappedConstant = -1
    }
    // A value of -1 performs no feedback.
    if (mappedConstant == -1) {
      return
    }
    view.performHapticFeedback(mappedConstant)
  }

  fun saveStyleableAttributes(
    view: View,
    context: Context,
    attrs: IntArray,
    set: AttributeSet,
    typedArray: TypedArray,
    defstyle: Int,
  ) {
    // Below API 29 this method does nothing.
    if (Build.VERSION.SDK_INT >= 29) {
      AccessibilityApi29.saveStyleableAttributes(
        view,
        context,
        attrs,
        set,
        typedArray,
        defstyle,
        0
      )
    }
  }

  fun setAccessibilityDelegateCompat(view: View, delegate: ChildFactory?) {
    var delegate = delegate
    // A null request replaces an existing CompatAccessibilityDelegate with one taken from a fresh
    // ChildFactory; any other null request clears the view's delegate.
    if (delegate == null && getAccessibilityDelegate(view) is CompatAccessibilityDelegate) {
      delegate = ChildFactory()
    }
    // This runs even when the delegate is being cleared, so an AUTO view always ends up as YES.
    if (view.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
      view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
    view.accessibilityDelegate = delegate?.delegate
  }

  fun setPaneTitle(view: View, title: CharSequence?) {
    PaneTitleCompat.setPaneTitle(view, title)
    val visibilityListener = visibilityListener
    if (title != null) {
      // The current visibility is stored as the starting value, and the layout listener is added
      // now only if the view is already attached.
      visibilityListener.visibilities[view] = view.isShown && view.windowVisibility == View.VISIBLE
      view.addOnAttachStateChangeListener(visibilityListener)
      if (view.isAttachedToWindow) {
        view.viewTreeObserver.addOnGlobalLayoutListener(visibilityListener)
      }
    } else {
      // A null title removes the view's entry and both listeners from the shared listener.
      visibilityListener.visibilities -= view
      view.removeOnAttachStateChangeListener(visibilityListener)
      view.viewTreeObserver.removeOnGlobalLayoutListener(visibilityListener)
    }
  }

  fun setWindowInsetsAnimationCallbackCompat(view: View, callback: j_2?) {
    if (Build.VERSION.SDK_INT >= 30) {
      view.setWindowInsetsAnimationCallback(
        if (callback != null) {
          ImportScreenCallbacks(callback)
        } else {
          null
        }
      )
    } else {
      view.setTag(
        R.id.tag_window_insets_animation_callback,
        if (callback != null) {
          PageIndex(view, callback)
        } else {
          null
        }
      )
      // If another apply-insets or receive-content listener is tagged, the callback is kept only
      // in its tag and the view's listener is left as it was.
      if (view.getTag(R.id.tag_on_apply_window_listener) != null ||
        view.getTag(R.id.tag_on_receive_content_listener) != null) {
        return
      }
      // With a null callback the tag holds null, the safe cast gives null, and the view's listener
      // is cleared.
      view.setOnApplyWindowInsetsListener(
        view.getTag(R.id.tag_window_insets_animation_callback) as? PageIndex
      )
    }
  }
}
