/*
 * Implements a two-argument function whose behaviour is chosen by the integer switchId fixed at
 * construction, so one class serves several unrelated callbacks. Both arguments arrive untyped,
 * and each branch casts them, and this.receiver where it uses it, to the types that branch
 * expects; a mismatch throws ClassCastException. Depending on the id, a call starts work on the
 * receiver, builds a navigation child for a destination and context, stores a value into receiver
 * state, or reacts to a difference between two focus-state values. Ids 0 to 7 have explicit
 * branches and every other id takes the preference-update branch.
 */
package app.scan

import app.about.AboutComponent
import app.account.AccountComponent
import app.browser.BrowserAddress
import app.browser.BrowserComponent
import app.camera.CameraComponent
import app.catalog.CatalogComponent
import game.category.GameCategory
import app.collection.CollectionComponent
import app.debug.DebugComponent
import app.edit.EditComponent
import app.export.ExportComponent
import app.feedback.FeedbackComponent
import app.fields.OptionField
import app.fields.PreferenceField
import app.history.HistoryComponent
import app.historydetail.HistoryDetailComponent
import app.ids.RecordId
import app.licenses.LicensesComponent
import app.mode.AlternateMode
import app.mode.DefaultMode
import app.modedetail.ModeDetailComponent
import app.modelist.ModeListComponent
import app.navigation.AboutChild
import app.navigation.AboutDestination
import app.navigation.AccountChild
import app.navigation.AccountDestination
import app.navigation.AlternateModeListDestination
import app.navigation.BrowserChild
import app.navigation.BrowserDestination
import app.navigation.BrowserModal
import app.navigation.BrowserModalChild
import app.navigation.CameraChild
import app.navigation.CameraDestination
import app.navigation.CatalogChild
import app.navigation.CatalogDestination
import app.navigation.CollectionChild
import app.navigation.CollectionDestination
import app.navigation.DebugChild
import app.navigation.DebugDestination
import app.navigation.EditChild
import app.navigation.EditDestination
import app.navigation.ExportChild
import app.navigation.ExportDestination
import app.navigation.FeedbackChild
import app.navigation.FeedbackDestination
import app.navigation.HistoryChild
import app.navigation.HistoryDestination
import app.navigation.HistoryDetailChild
import app.navigation.HistoryDetailDestination
import app.navigation.LicensesChild
import app.navigation.LicensesDestination
import app.navigation.ModalDestination
import app.navigation.ModeDetailChild
import app.navigation.ModeDetailDestination
import app.navigation.ModeListChild
import app.navigation.ModeListDestination
import app.navigation.NavigationDestination
import app.navigation.NoticeChild
import app.navigation.NoticeDestination
import app.navigation.OnboardingChild
import app.navigation.OnboardingDestination
import app.navigation.OptionsChild
import app.navigation.OptionsDestination
import app.navigation.OverviewChild
import app.navigation.OverviewDestination
import app.navigation.PermissionChild
import app.navigation.PermissionDestination
import app.navigation.PickerChild
import app.navigation.PickerDestination
import app.navigation.PreferencesChild
import app.navigation.PreferencesDestination
import app.navigation.ProductChild
import app.navigation.ProductDestination
import app.navigation.RecordModal
import app.navigation.RecordModalChild
import app.navigation.ScanChild
import app.navigation.ScanDestination
import app.navigation.SearchChild
import app.navigation.SearchDestination
import app.navigation.ShareChild
import app.navigation.ShareDestination
import app.navigation.StartChild
import app.navigation.StartDestination
import app.notice.NoticeComponent
import app.onboarding.OnboardingComponent
import app.options.DefaultOptionsComponent
import app.options.OptionFieldUpdate
import app.options.OptionsComponent
import app.overview.OverviewComponent
import app.permission.PermissionComponent
import app.picker.PickerComponent
import app.preferences.DefaultPreferencesComponent
import app.preferences.PreferenceFieldUpdate
import app.preferences.PreferencesComponent
import app.collection3.PreferredVariant
import app.collection3.ProductKey
import app.productdetail.ProductComponent
import app.productdetails2.ProductViewModel
import app.productdetails2.SwapKey
import app.record.RecordComponent
import app.results.ScanResultsComponent
import app.scanentry.CategorySelection
import app.search.filter.ScanEntryComponent
import app.search.SearchComponent
import app.share.ShareComponent
import app.start.StartComponent
import app.core.L5_2
import app.core.i7_2
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The constructor parameters are handed to Tc.n_2 in a different order (arity, flags, owner,
 * receiver, name, signature), and only switchId is kept as a property of this class. Branches 0
 * and 3 through the final else branch read this.receiver; branches 1 and 2 never touch it.
 */
class DispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int,
) : Tc.n_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
    /**
     * Side-effect branches return Unit, branches 1 and 2 return a child object built for the
     * destination, and branch 3 returns a Boolean, so callers must know which id they hold to use
     * the result.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        // Each switchId stands for one bound function reference
        when (switchId) {
            0 -> {
                val gameCategory = a as GameCategory
                val preferredProductVariant = b as PreferredVariant
                val receiver = this.receiver as ScanEntryComponent
                // CategorySelection receives the receiver itself, the cast category and variant,
                // and null as its last argument; whatever launch returns is dropped and Unit is
                // returned as soon as launch returns.
                receiver.launch(CategorySelection(receiver, gameCategory, preferredProductVariant, null))
                return Unit
            }
            1 -> {
                val p0 = a as NavigationDestination
                val context = b as T3.d_2
                // The when is used as an expression, so every destination must yield a child.
                // Branches without is match singleton destinations, while is branches read fields
                // such as args, source, selection, target, address or product. Each branch repeats
                // one pattern: take L5_2.a().b, cast it to ne.a_2 and read its b, call c with the
                // Z.a_2.i value for the component class and an i7_2.a bundle of the context plus
                // any destination data, then cast the result to the component type and wrap it in
                // the matching child.
                return when (p0) {
                    StartDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(StartComponent::class.java, scope, "clazz"), i7_2.a(context)) as StartComponent
                        StartChild(component)
                    }
                    OnboardingDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(OnboardingComponent::class.java, scope, "clazz"), i7_2.a(context)) as OnboardingComponent
                        OnboardingChild(component)
                    }
                    is OverviewDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        // Unlike Start and Onboarding, which pass the context alone, this bundle
                        // is the context followed by p0.args; Collection, Catalog, Search,
                        // HistoryDetail, Export, Share and Edit follow the same shape.
                        val component = scope.c(Z.a_2.i(OverviewComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as OverviewComponent
                        OverviewChild(component)
                    }
                    is CollectionDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(CollectionComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as CollectionComponent
                        CollectionChild(component)
                    }
                    is CatalogDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(CatalogComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as CatalogComponent
                        CatalogChild(component)
                    }
                    ModeListDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        // ModeListDestination and AlternateModeListDestination both produce a
                        // ModeListChild around a ModeListComponent; the only difference is the
                        // second bundle value, DefaultMode here and AlternateMode in the alternate
                        // branch. ModeDetail passes DefaultMode and takes no destination data.
                        val component = scope.c(Z.a_2.i(ModeListComponent::class.java, scope, "clazz"), i7_2.a(context, DefaultMode)) as ModeListComponent
                        ModeListChild(component)
                    }
                    ModeDetailDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(ModeDetailComponent::class.java, scope, "clazz"), i7_2.a(context, DefaultMode)) as ModeDetailComponent
                        ModeDetailChild(component)
                    }
                    is SearchDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(SearchComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as SearchComponent
                        SearchChild(component)
                    }
                    AlternateModeListDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(ModeListComponent::class.java, scope, "clazz"), i7_2.a(context, AlternateMode)) as ModeListComponent
                        ModeListChild(component)
                    }
                    HistoryDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(HistoryComponent::class.java, scope, "clazz"), i7_2.a(context)) as HistoryComponent
                        HistoryChild(component)
                    }
                    is HistoryDetailDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(HistoryDetailComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as HistoryDetailComponent
                        HistoryDetailChild(component)
                    }
                    is ExportDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(ExportComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as ExportComponent
                        ExportChild(component)
                    }
                    is PickerDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        // The picker is the only destination whose bundle carries two destination
                        // fields, source and then selection, after the context.
                        val component = scope.c(Z.a_2.i(PickerComponent::class.java, scope, "clazz"), i7_2.a(context, p0.source, p0.selection)) as PickerComponent
                        PickerChild(component)
                    }
                    is ScanDestination -> {
                        // Four objects are built in order. The session must come first because
                        // results and scan are each built from that session value together with
                        // the same target, so both receive the one session returned here; the
                        // camera needs only the context. The scope value is read afresh for each
                        // of the four lookups.
                        val sessionScope = (L5_2.a().b as ne.a_2).b
                        val target = p0.target
                        val session = sessionScope.c(Z.a_2.i(ScanSession::class.java, sessionScope, "clazz"), i7_2.a(context, target)) as ScanSession
                        val resultsScope = (L5_2.a().b as ne.a_2).b
                        val results = resultsScope.c(Z.a_2.i(ScanResultsComponent::class.java, resultsScope, "clazz"), i7_2.a(session, target)) as ScanResultsComponent
                        val scanScope = (L5_2.a().b as ne.a_2).b
                        val scan = scanScope.c(Z.a_2.i(ScanComponent::class.java, scanScope, "clazz"), i7_2.a(session, target)) as ScanComponent
                        val cameraScope = (L5_2.a().b as ne.a_2).b
                        val camera = cameraScope.c(Z.a_2.i(CameraComponent::class.java, cameraScope, "clazz"), i7_2.a(context)) as CameraComponent
                        // ScanChild takes its parts as scan, session, results, camera, which
                        // differs from the order in which they were built.
                        ScanChild(scan, session, results, camera)
                    }
                    is BrowserDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        // The address is passed on exactly as the destination holds it; the
                        // BrowserModal branch instead wraps a raw address in BrowserAddress.
                        val component = scope.c(Z.a_2.i(BrowserComponent::class.java, scope, "clazz"), i7_2.a(context, p0.address)) as BrowserComponent
                        BrowserChild(component)
                    }
                    AboutDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(AboutComponent::class.java, scope, "clazz"), i7_2.a(context)) as AboutComponent
                        AboutChild(component)
                    }
                    PermissionDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(PermissionComponent::class.java, scope, "clazz"), i7_2.a(context)) as PermissionComponent
                        PermissionChild(component)
                    }
                    PreferencesDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(PreferencesComponent::class.java, scope, "clazz"), i7_2.a(context)) as PreferencesComponent
                        PreferencesChild(component)
                    }
                    OptionsDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(OptionsComponent::class.java, scope, "clazz"), i7_2.a(context)) as OptionsComponent
                        OptionsChild(component)
                    }
                    FeedbackDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(FeedbackComponent::class.java, scope, "clazz"), i7_2.a(context)) as FeedbackComponent
                        FeedbackChild(component)
                    }
                    is NoticeDestination -> {
                        // Although matched with is, only the context goes into the bundle, so no
                        // field of the notice destination reaches the component.
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(NoticeComponent::class.java, scope, "clazz"), i7_2.a(context)) as NoticeComponent
                        NoticeChild(component)
                    }
                    CameraDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        // The same CameraComponent lookup used by the scan branch, here wrapped
                        // alone in CameraChild.
                        val component = scope.c(Z.a_2.i(CameraComponent::class.java, scope, "clazz"), i7_2.a(context)) as CameraComponent
                        CameraChild(component)
                    }
                    is ProductDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        // The bundle is the context followed by p0.product.
                        val component = scope.c(Z.a_2.i(ProductComponent::class.java, scope, "clazz"), i7_2.a(context, p0.product)) as ProductComponent
                        ProductChild(component)
                    }
                    AccountDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(AccountComponent::class.java, scope, "clazz"), i7_2.a(context)) as AccountComponent
                        AccountChild(component)
                    }
                    DebugDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(DebugComponent::class.java, scope, "clazz"), i7_2.a(context)) as DebugComponent
                        DebugChild(component)
                    }
                    LicensesDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(LicensesComponent::class.java, scope, "clazz"), i7_2.a(context)) as LicensesComponent
                        LicensesChild(component)
                    }
                    is ShareDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(ShareComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as ShareComponent
                        ShareChild(component)
                    }
                    is EditDestination -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(Z.a_2.i(EditComponent::class.java, scope, "clazz"), i7_2.a(context, p0.args)) as EditComponent
                        EditChild(component)
                    }
                }
            }
            2 -> {
                // Same lookup pattern as branch 1, but for modal destinations, of which two kinds
                // are handled here.
                val destination = a as ModalDestination
                val context = b as T3.d_2
                return when (destination) {
                    is BrowserModal -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        val component = scope.c(
                            Z.a_2.i(BrowserComponent::class.java, scope, "clazz"),
                            i7_2.a(context, BrowserAddress(destination.address)),
                        ) as BrowserComponent
                        // The title is not part of the component bundle; it goes only into
                        // BrowserModalChild next to the component.
                        BrowserModalChild(component, destination.title)
                    }
                    is RecordModal -> {
                        val scope = (L5_2.a().b as ne.a_2).b
                        // The raw recordId is wrapped in RecordId, and the bundle order is
                        // context, id, then source.
                        val component = scope.c(
                            Z.a_2.i(RecordComponent::class.java, scope, "clazz"),
                            i7_2.a(context, RecordId(destination.recordId), destination.source),
                        ) as RecordComponent
                        RecordModalChild(component)
                    }
                }
            }
            3 -> {
                val descriptor: SerialDescriptor = a as SerialDescriptor
                // Any Number is accepted and narrowed with toInt, so a Long beyond the Int range
                // would be truncated rather than rejected.
                val index: Int = (b as Number).toInt()
                val receiver = this.receiver as Ld.s_2
                // The result is true only when the element at index is not optional and c() on
                // that element's descriptor returns true. Because && short-circuits, an optional
                // element yields false without getElementDescriptor or c() being called.
                val unmarked = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).c()
                // The same Boolean is written to receiver.b and returned, so the receiver keeps
                // the value from the latest call.
                receiver.b = unmarked
                return unmarked
            }
            4 -> {
                val productKey = a as ProductKey
                // The interaction id comes in as any Number and is narrowed with toInt, as in
                // branch 3.
                val interactionId: Int = (b as Number).toInt()
                val receiver: ProductViewModel = this.receiver as ProductViewModel
                val state = receiver.state
                var current: Any?
                do {
                    // Each pass re-reads state.value and offers it to state.k together with a new
                    // SwapKey; the loop repeats until k returns true. The new value never depends
                    // on the old one: for key P and id 7 the candidate is always SwapKey(P, 7),
                    // and the read value serves only as k's first argument.
                    current = state.value
                } while (!state.k(current, SwapKey(productKey, interactionId)))
                return Unit
            }
            5 -> {
                val _focusState = a as e1.A_2
                val focusState = b as e1.A_2
                val receiver = this.receiver as Y1.y_2
                // Nothing happens when the receiver is not attached or when b() gives the same
                // answer for both values, so a repeated call with unchanged focus leaves
                // receiver.d alone.
                if (receiver.isAttached) {
                    val focusStateFocused = (focusState as e1.B_2).b()
                    if (focusStateFocused != (_focusState as e1.B_2).b()) {
                        var pinnedHandle: m0.Y_2? = null
                        // On gaining focus a fresh Tc.H_2(0) holder is passed inside A1.K_2(node,
                        // receiver, 8) to A1.m_2.p, and node.a is read back as a nullable m0.Y_2
                        // afterwards.
                        if (focusStateFocused) {
                            val node = Tc.H_2(0)
                            A1.m_2.p(receiver, A1.K_2(node, receiver, 8))
                            val focusTargetNode = node.a as m0.Y_2?
                            if (focusTargetNode != null) {
                                focusTargetNode.a()
                                pinnedHandle = focusTargetNode
                            }
                            // receiver.d is set even when nothing was found, in which case it
                            // becomes null; a() has been called only on a non-null handle, so a
                            // stored handle always had a() called before it was kept.
                            receiver.d = pinnedHandle
                        } else {
                            // On losing focus the stored handle, if any, gets b() and is then
                            // cleared, so each handle that received a() receives exactly one b()
                            // once focus goes away.
                            receiver.d?.b()
                            receiver.d = null
                        }
                    }
                }
                return Unit
            }
            6 -> {
                // Same attached and changed-focus guard as branch 5, followed by more steps that
                // run in a fixed order.
                val _focusState = a as e1.A_2
                val focusState = b as e1.A_2
                val receiver: androidx.compose.foundation.c0_2 = this.receiver as androidx.compose.foundation.c0_2
                if (receiver.isAttached) {
                    val focusStateFocused = (focusState as e1.B_2).b()
                    if (focusStateFocused != (_focusState as e1.B_2).b()) {
                        // The optional callback in receiver.d is told the new focus Boolean before
                        // any other step in this branch runs.
                        receiver.d?.invoke(focusStateFocused)
                        if (focusStateFocused) {
                            jd.G_2.w(
                                receiver.coroutineScope,
                                null,
                                androidx.compose.foundation.b0_2(receiver, null),
                                3,
                            )
                            // Same holder lookup as branch 5, but with W4.e_2(node, receiver); the
                            // result is stored in receiver.f even when null, and a() is called
                            // only when it is non-null.
                            val node = Tc.H_2(0)
                            A1.m_2.p(receiver, W4.e_2(node, receiver))
                            val focusTargetNode = node.a as m0.Y_2?
                            focusTargetNode?.a()
                            receiver.f = focusTargetNode

                            // On gaining focus N0 runs only when receiver.g is set and its l()
                            // returns true; on losing focus N0 always runs, after f has been
                            // released and cleared.
                            val keyInput2 = receiver.g
                            if (keyInput2 != null && keyInput2.l()) {
                                receiver.N0()
                            }
                        } else {
                            receiver.f?.b()
                            receiver.f = null
                            receiver.N0()
                        }
                        // This runs for both gaining and losing focus, after the f handling and
                        // before the interaction-source steps.
                        A1.m_2.t(receiver).G()
                        val interactionSource = receiver.c
                        // With no interaction source in receiver.c the remaining steps are skipped
                        // and receiver.e is left unchanged.
                        if (interactionSource != null) {
                            if (focusStateFocused) {
                                // Any stored value is first sent through M0 wrapped in h0.e_2 and
                                // cleared; only then is a new h0.d_2 sent and stored. So e holds
                                // at most one value, and an earlier one is always closed before a
                                // new one goes out: gaining focus with e null sends d1 and stores
                                // it, and a later loss sends h0.e_2(d1).
                                val previousFocus = receiver.e
                                if (previousFocus != null) {
                                    receiver.M0(interactionSource, h0.e_2(previousFocus))
                                    receiver.e = null
                                }
                                val focus = h0.d_2()
                                receiver.M0(interactionSource, focus)
                                receiver.e = focus
                            } else {
                                // On losing focus the h0.e_2 wrapper is sent only when a value is
                                // stored, and e is then cleared, so a second loss sends nothing.
                                val _focusEventModifierLocal1 = receiver.e
                                if (_focusEventModifierLocal1 != null) {
                                    receiver.M0(
                                        interactionSource,
                                        h0.e_2(_focusEventModifierLocal1),
                                    )
                                    receiver.e = null
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val key = a as OptionField
                // A null or non-Boolean second argument makes this cast throw before anything is
                // launched.
                val refresh: Boolean = b as Boolean
                val receiver = this.receiver as DefaultOptionsComponent
                // OptionFieldUpdate takes refresh before key, the reverse of the order in which
                // invoke receives them, with the receiver first and null last.
                receiver.launch(OptionFieldUpdate(receiver, refresh, key, null))
                return Unit
            }
            else -> {
                // Reached for id 8 and for any other id outside 0 to 7, so an unexpected id with
                // arguments of other types fails on these casts. Otherwise it mirrors branch 7
                // with PreferenceField, DefaultPreferencesComponent and PreferenceFieldUpdate,
                // again passing refresh before key.
                val key = a as PreferenceField
                val refresh: Boolean = b as Boolean
                val receiver = this.receiver as DefaultPreferencesComponent
                receiver.launch(PreferenceFieldUpdate(receiver, refresh, key, null))
                return Unit
            }
        }
    }
}
