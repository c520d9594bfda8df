/*
 * Fills in defaults for a vertical lazy list and forwards to ContentLayout.Content. Container
 * records a change group for each argument. On the defaults path it substitutes a remembered list
 * state, a default arrangement and alignment, a fling handler built from a remembered decay spec,
 * and a perfMetricClient from a helper. It then remembers a ContentHolder wrapping the factory and
 * the alignment, repacks the flag masks into Content's parameter order, and gives the restart
 * scope the resolved values.
 */
package app.core;

import animation.DecaySpec;
import app.runtime.ComposeEmptyMarker;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.runtime.RecomposeScope;
import bridge.LayoutCallback;
import common.DecaySupport;
import app.home.tabs.ComposeContentLambda;
import gestures.DefaultFlingHandler;
import gestures.FlingHandler;
import kotlin.jvm.functions.Function1;
import lazy.ContentHolder;
import lazy.ListContent;
import lazy.ListState;
import lazy.ListStates;
import ui.Modifier;

public abstract class LayoutContainer {
    public static final void Container(ListContent beyondBoundsLayoutFactory, Modifier modifier, ListState state,
            androidx.compose.foundation.layout.o0_2 pinBounds, androidx.compose.foundation.layout.g verticalArrangement,
            androidx.compose.foundation.layout.e_2 horizontalAlignment, FlingHandler calculateCentroidSize,
            boolean useDependentCentroid, androidx.compose.foundation.t_2 perfMetricClient, Function1 snapIndex,
            Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2072102870);
        ListState state2 = state;
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(beyondBoundsLayoutFactory) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            // A defaulted state (bit 0x4 of defaultFlags) is recorded as 128 without comparing,
            // because the value passed in will not be used.
            dirty |= (defaultFlags & 4) != 0 ? 128 : composerImpl.changed(state2) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composerImpl.changed(pinBounds) ? 2048 : 1024;
        }
        // The group at 0x6000 is set to 6 unconditionally instead of being compared.
        dirty |= 0x6000;
        androidx.compose.foundation.layout.g verticalArrangement2 = verticalArrangement;
        if ((changedFlags & 0x30000) == 0) {
            dirty |= (defaultFlags & 0x20) != 0 ? 65536 : composerImpl.changed(verticalArrangement2) ? 131072 : 65536;
        }
        int alignmentDefault = defaultFlags & 0x40;
        androidx.compose.foundation.layout.e_2 horizontalAlignment2 = horizontalAlignment;
        if (alignmentDefault != 0) {
            dirty |= 0x180000;
        } else if ((changedFlags & 0x180000) == 0) {
            dirty |= composerImpl.changed(horizontalAlignment2) ? 1048576 : 524288;
        }
        // The groups at 0xc00000 and 0x6000000 get fixed values. When the caller left the
        // 0x30000000 group empty, bit 0x10000000 is added as well.
        if ((changedFlags & 0xc00000) == 0) {
            dirty |= 0x400000;
        }
        int dirty2 = 0x6000000 | dirty;
        if ((changedFlags & 0x30000000) == 0) {
            dirty2 = 0x16000000 | dirty;
        }
        // snapIndex has no caller flag, so it is always compared by instance into its own mask.
        int dirty1 = composerImpl.changedInstance(snapIndex) ? 4 : 2;
        // This starts as true and takes the argument only when the defaults group or the whole
        // body is skipped.
        boolean useDependentCentroid2 = true;
        FlingHandler calculateCentroidSize2;
        androidx.compose.foundation.t_2 perfMetricClient2;
        if (composerImpl.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            composerImpl.startDefaults();
            ComposeEmptyMarker empty = ComposerEmpty.EMPTY;
            int flags;
            int unchanged;
            // With bit 0 set while not skipping, the defaults group is skipped and the passed
            // values are kept, but the groups of defaulted arguments are still cleared.
            if ((changedFlags & 1) != 0 && !composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty2 &= ~0x380;
                }
                // In both branches the mask 0x8e3fffff clears bits 22-24 and 28-30.
                flags = ((defaultFlags & 0x20) != 0 ? dirty2 & ~0x70000 : dirty2) & 0x8e3fffff;
                calculateCentroidSize2 = calculateCentroidSize;
                unchanged = 0;
                useDependentCentroid2 = useDependentCentroid;
                perfMetricClient2 = perfMetricClient;
            } else {
                if ((defaultFlags & 4) != 0) {
                    // The state group is cleared, so after repacking Content sees 0 for state and
                    // compares it itself.
                    state2 = ListStates.remember(composerImpl);
                    dirty2 &= ~0x380;
                }
                if ((defaultFlags & 0x20) != 0) {
                    verticalArrangement2 = androidx.compose.foundation.layout.h_2.c;
                    dirty2 &= ~0x70000;
                }
                if (alignmentDefault != 0) {
                    horizontalAlignment2 = androidx.compose.foundation.layout.h_2.a;
                }
                DecaySpec decaySpec = DecaySupport.rememberDecay(composerImpl);
                boolean decayChanged = composerImpl.changed(decaySpec);
                Object rememberedValue = composerImpl.rememberedValue();
                // The handler is rebuilt only when the decay spec changes, so otherwise Content
                // keeps receiving the same instance.
                if (decayChanged || rememberedValue == empty) {
                    rememberedValue = new DefaultFlingHandler(decaySpec);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                DefaultFlingHandler flingHandler = (DefaultFlingHandler) rememberedValue;
                perfMetricClient2 = androidx.compose.foundation.H0_2.a(composerImpl);
                unchanged = 0;
                calculateCentroidSize2 = flingHandler;
                flags = dirty2 & 0x8e3fffff;
            }
            composerImpl.endDefaults();
            // beyondBoundsLayoutFactory stays at bits 1-3 and horizontalAlignment moves from bits
            // 19-21 to 4-6. The holder is rebuilt when either one is changed.
            int keyFlags = flags & 0xe | flags >> 15 & 0x70;
            int invalid = ((keyFlags & 0xe ^ 6) > 4 && composerImpl.changed(beyondBoundsLayoutFactory) || (keyFlags & 6) == 4 ? 1 : 0)
                    | ((keyFlags & 0x70 ^ 0x30) > 32 && composerImpl.changed(horizontalAlignment2) || (keyFlags & 0x30) == 32 ? 1 : unchanged);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (invalid != 0 || rememberedValue2 == empty) {
                rememberedValue2 = new ContentHolder(new ComposeContentLambda(19, beyondBoundsLayoutFactory, horizontalAlignment2));
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            ContentHolder contentHolder = (ContentHolder) rememberedValue2;
            int shifted = flags >> 3;
            // Modifier and state drop by 3 bits, pinBounds keeps bits 10-12, verticalArrangement
            // moves from 16-18 to 28-30, and the true-literal group is fixed at 0x30000. The
            // content group is left at 0, so Content compares it itself. The second mask carries
            // horizontalAlignment and snapIndex.
            ContentLayout.Content(modifier, state2, contentHolder, pinBounds, calculateCentroidSize2, useDependentCentroid2,
                    perfMetricClient2, verticalArrangement2, horizontalAlignment2, snapIndex, composerImpl,
                    shifted & 0x1c00000 | (shifted & 0xe | 0x30000 | shifted & 0x70 | flags & 0x1c00 | 0xe000 & flags)
                    | flags << 12 & 0x70000000, flags >> 18 & 0xe | dirty1 << 3 & 0x70);
        } else {
            composerImpl.skipToGroupEnd();
            // Skipped bodies keep the passed values, so the restart block captures what the caller
            // gave.
            calculateCentroidSize2 = calculateCentroidSize;
            perfMetricClient2 = perfMetricClient;
            useDependentCentroid2 = useDependentCentroid;
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The block captures the resolved state, arrangement, alignment, fling handler and
            // perfMetricClient along with the caller's flags and defaultFlags.
            endRestartGroup.updateBlock = new LayoutCallback(beyondBoundsLayoutFactory, modifier, state2, pinBounds,
                    verticalArrangement2, horizontalAlignment2, calculateCentroidSize2, useDependentCentroid2,
                    perfMetricClient2, snapIndex, changedFlags, defaultFlags);
        }
    }
}
