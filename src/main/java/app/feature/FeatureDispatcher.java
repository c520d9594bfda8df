/*
 * Turns one integer kind, fixed at construction, into one of thirty branches, so a single class
 * can serve many no-argument callbacks. Each invoke casts the inherited receiver to the component
 * type its kind expects. It then runs a method on that receiver directly, logs and starts a lambda
 * through launchAction, launchFlow or launchJob, or, for kind 3, updates focus states along a node
 * walk. Every branch returns Unit.INSTANCE. A receiver whose type does not match the kind makes
 * the cast throw ClassCastException.
 */
package app.feature;

import A1.J0_2;
import A1.L_2;
import A1.h0_2;
import A1.m_2;

import X.J_2;

import Z0.s_2;

import analytics.AnalyticsLogger;

import appinfo.AppInfoComponent;
import appinfo.InfoCopier;
import appinfo.PrimaryLinkCollector;
import appinfo.SecondaryLinkCollector;

import dialogs.ErrorDialogs;

import e1.B_2;
import e1.D_2;

import analytics.events2.CreateAccountTapped;
import analytics.events2.SignInTapped;
import analytics.events2.SkipOnboardingEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import links.BaseComponent;
import app.links.FourthLinkRequest;
import app.links.LinksComponent;
import app.links.PrimaryLinkRequest;
import app.links.SecondaryLinkRequest;
import app.links.ThirdLinkRequest;

import logging.Logger;

import presenter.ImportPresenter;

import app.onboarding.ClearActionJob;
import app.onboarding.RefreshActionJob;
import app.onboarding.ResetActionJob;
import app.onboarding.ScreenViewModel;
import app.onboarding.SyncActionJob;

import app.migration.ClearShareSettingsLambda;
import app.migration.EmailFlowLambda;
import app.migration.ExportLegacyDataLambda;
import app.migration.FolderFlowLambda;
import app.migration.GroupFlowLambda;
import settings.LegacyMigrationLambda;
import app.migration.MigrationStepLambda;
import settings.SettingsComponent;
import app.migration.SettingsFlowLambda;
import app.migration.ShareSettingsFlowLambda;
import app.migration.SignOutLambda;
import app.migration.SyncAwaitLambda;
import app.migration.TemplateFlowLambda;

import support.LogMessageFactory;

import telemetry.TelemetryCollectLambda;
import telemetry.TelemetryComponent;
import telemetry.TelemetryLogMessage;
import telemetry.TelemetryResetLambda;
import telemetry.TelemetryStartLambda;

/**
 * Bound function references that forward UI actions to their components, selected by {@code kind}.
 */
public final class FeatureDispatcher extends Tc.n_2 implements Function0 {
    /**
     * Kinds 0 to 28 have their own cases; every other value, including 29 and negatives, takes the
     * default ScreenViewModel branch.
     */
    public final int kind;

    public FeatureDispatcher(final int arity, final Object module, final Class<?> kotlinClass, final String methodName, final String methodSignature, final int optionalInt, final int kind) {
        // The arguments reach Tc.n_2 in a different order than they arrive: arity, optionalInt,
        // kotlinClass, module, then the names. The two ints share a type, as do the two Strings,
        // so a swap would compile and pass wrong values.
        super( arity, optionalInt,  kotlinClass, module, methodName, methodSignature);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((FeatureBase) this.receiver).execute();
                return Unit.INSTANCE;
            // Kinds 1 and 2 run identical code, so either value starts the ImportPresenter.
            case 1:
                ((ImportPresenter) this.receiver).start();
                return Unit.INSTANCE;
            case 2:
                ((ImportPresenter) this.receiver).start();
                return Unit.INSTANCE;
            case 3: {
                // Apply the pending focus state changes to the collected focus nodes.
                e1.i focusInvalidator = (e1.i) this.receiver;
                J_2 invalidated = focusInvalidator.c;
                J_2 detached = focusInvalidator.d;
                e1.n_2 focusOwner = focusInvalidator.a;
                D_2 activeNode = focusOwner.g();
                // When g() returns null there is no ancestor walk, and the sweep below sets
                // B_2.Inactive on every occupied element of detached.
                if (activeNode == null) {
                    Object[] elements = detached.b;
                    long[] metadata = detached.a;
                    // metadata is read one long per group of eight bytes. lastIndex is length
                    // minus 2, so the final long is never scanned, and an array of fewer than two
                    // longs skips the scan.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            long slots = metadata[i];
                            // Visit every occupied slot of this group.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // count is 8 for every group before lastIndex and 7 for the group
                                // at lastIndex. At i equal to lastIndex, ~0 shifted right 31 gives
                                // 1. Below it, ~ of a negative is non-negative and gives 0. With
                                // three longs, lastIndex is 1: group 0 reads elements 0 to 7,
                                // group 1 reads 8 to 14.
                                int count = 8 - (~(i - lastIndex) >>> 31);
                                for (int j = 0; j < count; j++) {
                                    // A byte below 128, with its high bit clear, marks an occupied
                                    // slot whose element sits at index i * 8 + j.
                                    if ((slots & 0xffL) < 128L) {
                                        ((e1.g) elements[(i << 3) + j]).y0(B_2.Inactive);
                                    }
                                    // The shift brings the next byte into the low eight bits for
                                    // the next j.
                                    slots >>= 8;
                                }
                                // Only the group at lastIndex has a count of 7, so this ends the
                                // scan after that group.
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                } else if (activeNode.isAttached()) {
                    // P0 runs only when invalidated.c(activeNode) is true, and it runs before O0
                    // is read, so the state used below comes after that call.
                    if (invalidated.c(activeNode)) {
                        activeNode.P0();
                    }
                    B_2 focusState = activeNode.O0();
                    if (!activeNode.getNode().isAttached()) {
                        x1.a_2.b("visitAncestors called on an unattached node");
                    }
                    s_2 node = activeNode.getNode();
                    // The walk starts at the layout node for activeNode and climbs through w().
                    // Inside each layout node it follows getParent$ui from the current node
                    // upward.
                    L_2 layoutNode = m_2.t(activeNode);
                    int focusTargetCount = 0;
                    while (layoutNode != null) {
                        // A layout node is scanned only if its aggregate child kind set shares a
                        // bit with 0x1400. Otherwise node is not advanced here and is reset below.
                        if ((((s_2) layoutNode.G.g).getAggregateChildKindSet$ui() & 0x1400) != 0) {
                            for (; node != null; node = node.getParent$ui()) {
                                // Only nodes with a 0x1400 kind bit are looked at. Those with
                                // 0x400 raise focusTargetCount before the test below, so a node
                                // carrying that bit counts itself.
                                if ((node.getKindSet$ui() & 0x1400) != 0) {
                                    if ((node.getKindSet$ui() & 0x400) != 0) {
                                        focusTargetCount++;
                                    }
                                    // Only e1.g nodes for which detached.c is true are updated,
                                    // and detached.l(node) follows each such update. The sweep
                                    // after the walk reads detached only after all these calls.
                                    if (node instanceof e1.g && detached.c(node)) {
                                        // While the count is at most 1, a node gets the active
                                        // node's own state; later nodes get ActiveParent. For
                                        // example, the active node carries 0x400, so the count is
                                        // 1 and it gets focusState. Its next 0x400 ancestor makes
                                        // the count 2 and gets ActiveParent.
                                        if (focusTargetCount <= 1) {
                                            ((e1.g) node).y0(focusState);
                                        } else {
                                            ((e1.g) node).y0(B_2.ActiveParent);
                                        }
                                        detached.l(node);
                                    }
                                }
                            }
                        }
                        // After each layout node, node restarts at f of the next layout node's
                        // chain G. With no next layout node or no chain, node becomes null and the
                        // loop ends once layoutNode is null.
                        layoutNode = layoutNode.w();
                        if (layoutNode != null) {
                            h0_2 nodeChain = layoutNode.G;
                            if (nodeChain != null) {
                                node = (J0_2) nodeChain.f;
                                continue;
                            }
                        }
                        node = null;
                    }
                    // Same group scan as above: every occupied slot of detached, read after the
                    // walk, gets B_2.Inactive.
                    Object[] elements = detached.b;
                    long[] metadata = detached.a;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            long slots = metadata[i];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(i - lastIndex) >>> 31);
                                for (int j = 0; j < count; j++) {
                                    if ((slots & 0xffL) < 128L) {
                                        ((e1.g) elements[(i << 3) + j]).y0(B_2.Inactive);
                                    }
                                    slots >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                // This check runs on every path through kind 3. g() is called again instead of
                // reusing activeNode, so the result after the updates is used, and d() runs when
                // it is null or c reports B_2.Inactive.
                if (focusOwner.g() == null || focusOwner.c.O0() == B_2.Inactive) {
                    focusOwner.d();
                }
                // These calls come only after every read of invalidated and detached in this
                // branch.
                invalidated.b();
                detached.b();
                focusInvalidator.e = false;
                return Unit.INSTANCE;
            }
            case 4: {
                // Kinds 4, 6 and 11 build their lambda from (2, null) with no component reference.
                // The other logged settings kinds pass the component in.
                ErrorDialogs settingsComponent = (SettingsComponent) this.receiver;
                // Each logged settings action writes a level-3 log with its own LogMessageFactory
                // code before launching.
                Logger.log(3, new LogMessageFactory(14));
                settingsComponent.launchAction(new MigrationStepLambda(2, null));
                return Unit.INSTANCE;
            }
            case 5: {
                SettingsComponent settingsComponent2 = (SettingsComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(8));
                // The three launches share one try block. An exception from one skips the launches
                // after it and goes to Logger.logError with code 9 and 2, and the branch still
                // returns Unit.
                try {
                    settingsComponent2.launchAction(new GroupFlowLambda(settingsComponent2, null));
                    settingsComponent2.launchFlow(new SignOutLambda(settingsComponent2, null));
                    settingsComponent2.launchFlow(new ClearShareSettingsLambda(settingsComponent2, null));
                } catch (Exception e) {
                    Logger.logError(e, new LogMessageFactory(9), 2);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ErrorDialogs settingsComponent3 = (SettingsComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(10));
                settingsComponent3.launchAction(new SettingsFlowLambda(2, null));
                return Unit.INSTANCE;
            }
            // Kinds 7, 8 and 9 use launchFlow and write no log first.
            case 7: {
                SettingsComponent settingsComponent4 = (SettingsComponent) this.receiver;
                settingsComponent4.launchFlow(new ExportLegacyDataLambda(settingsComponent4, null));
                return Unit.INSTANCE;
            }
            case 8: {
                SettingsComponent settingsComponent5 = (SettingsComponent) this.receiver;
                settingsComponent5.launchFlow(new SyncAwaitLambda(settingsComponent5, null));
                return Unit.INSTANCE;
            }
            case 9: {
                SettingsComponent settingsComponent6 = (SettingsComponent) this.receiver;
                settingsComponent6.launchFlow(new LegacyMigrationLambda(settingsComponent6, null));
                return Unit.INSTANCE;
            }
            case 10: {
                SettingsComponent settingsComponent7 = (SettingsComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(11));
                settingsComponent7.launchAction(new ShareSettingsFlowLambda(settingsComponent7, null));
                return Unit.INSTANCE;
            }
            case 11: {
                ErrorDialogs settingsComponent8 = (SettingsComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(12));
                settingsComponent8.launchAction(new TemplateFlowLambda(2, null));
                return Unit.INSTANCE;
            }
            case 12: {
                SettingsComponent settingsComponent9 = (SettingsComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(7));
                settingsComponent9.launchAction(new EmailFlowLambda(settingsComponent9, null));
                return Unit.INSTANCE;
            }
            case 13: {
                SettingsComponent settingsComponent10 = (SettingsComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(13));
                settingsComponent10.launchAction(new FolderFlowLambda(settingsComponent10, null));
                return Unit.INSTANCE;
            }
            case 14:
                ((AppInfoComponent) this.receiver).execute();
                return Unit.INSTANCE;
            case 15: {
                AppInfoComponent appInfoComponent = (AppInfoComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(19));
                appInfoComponent.launchAction(new PrimaryLinkCollector(appInfoComponent, null));
                return Unit.INSTANCE;
            }
            case 16: {
                AppInfoComponent appInfoComponent2 = (AppInfoComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(20));
                appInfoComponent2.launchAction(new SecondaryLinkCollector(appInfoComponent2, null));
                return Unit.INSTANCE;
            }
            // Unlike the two link actions above, copying uses launchFlow and logs nothing.
            case 17: {
                AppInfoComponent appInfoComponent3 = (AppInfoComponent) this.receiver;
                appInfoComponent3.launchFlow(new InfoCopier(appInfoComponent3, null));
                return Unit.INSTANCE;
            }
            // Kinds 18 to 20 log, send one analytics event along with retryCount, then launch a
            // lambda. A null retryCount is sent as 0.
            case 18: {
                TelemetryComponent telemetryComponent = (TelemetryComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(28));
                Integer num = telemetryComponent.retryCount;
                AnalyticsLogger.log(SkipOnboardingEvent.INSTANCE, num != null ? num.intValue() : 0);
                telemetryComponent.launchAction(new TelemetryResetLambda(2, null));
                return Unit.INSTANCE;
            }
            case 19: {
                TelemetryComponent telemetryComponent2 = (TelemetryComponent) this.receiver;
                // This kind builds its log message with TelemetryLogMessage rather than
                // LogMessageFactory.
                Logger.log(3, new TelemetryLogMessage(0));
                Integer num2 = telemetryComponent2.retryCount;
                AnalyticsLogger.log(SignInTapped.INSTANCE, num2 != null ? num2.intValue() : 0);
                telemetryComponent2.launchAction(new TelemetryCollectLambda(telemetryComponent2, null));
                return Unit.INSTANCE;
            }
            case 20: {
                TelemetryComponent telemetryComponent3 = (TelemetryComponent) this.receiver;
                Logger.log(3, new LogMessageFactory(29));
                Integer num3 = telemetryComponent3.retryCount;
                AnalyticsLogger.log(CreateAccountTapped.INSTANCE, num3 != null ? num3.intValue() : 0);
                telemetryComponent3.launchAction(new TelemetryStartLambda(telemetryComponent3, null));
                return Unit.INSTANCE;
            }
            case 21: {
                // Kinds 21 to 24 each log a TelemetryLogMessage code and start a request through
                // launchJob. The codes run 4, 6, 5, 3, not in kind order.
                LinksComponent linksComponent = (LinksComponent) this.receiver;
                Logger.log(3, new TelemetryLogMessage(4));
                linksComponent.launchJob(new PrimaryLinkRequest(linksComponent, null));
                return Unit.INSTANCE;
            }
            case 22: {
                LinksComponent linksComponent2 = (LinksComponent) this.receiver;
                Logger.log(3, new TelemetryLogMessage(6));
                linksComponent2.launchJob(new SecondaryLinkRequest(linksComponent2, null));
                return Unit.INSTANCE;
            }
            case 23: {
                LinksComponent linksComponent3 = (LinksComponent) this.receiver;
                Logger.log(3, new TelemetryLogMessage(5));
                linksComponent3.launchJob(new ThirdLinkRequest(linksComponent3, null));
                return Unit.INSTANCE;
            }
            case 24: {
                LinksComponent linksComponent4 = (LinksComponent) this.receiver;
                Logger.log(3, new TelemetryLogMessage(3));
                linksComponent4.launchJob(new FourthLinkRequest(linksComponent4, null));
                return Unit.INSTANCE;
            }
            case 25:
                ((BaseComponent) this.receiver).execute();
                return Unit.INSTANCE;
            // Kinds 26 to 28 and the default all launch a job built from (2, null) on a
            // ScreenViewModel receiver.
            case 26: {
                ErrorDialogs screenViewModel = (ScreenViewModel) this.receiver;
                screenViewModel.launchAction(new RefreshActionJob(2, null));
                return Unit.INSTANCE;
            }
            case 27: {
                ErrorDialogs screenViewModel2 = (ScreenViewModel) this.receiver;
                screenViewModel2.launchAction(new SyncActionJob(2, null));
                return Unit.INSTANCE;
            }
            case 28: {
                ErrorDialogs screenViewModel3 = (ScreenViewModel) this.receiver;
                screenViewModel3.launchAction(new ClearActionJob(2, null));
                return Unit.INSTANCE;
            }
            default: {
                // Kind 29 and any value outside 0 to 28 end here, so a non-ScreenViewModel
                // receiver throws ClassCastException on this cast.
                ErrorDialogs screenViewModel4 = (ScreenViewModel) this.receiver;
                screenViewModel4.launchAction(new ResetActionJob(2, null));
                return Unit.INSTANCE;
            }
        }
    }
}
