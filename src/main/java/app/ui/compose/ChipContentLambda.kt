/*
 * Packs two chip compositions into one Sc.c_2 implementation, and the variant field set by each
 * constructor picks which one b runs. The text constructor sets variant 0, which draws ChipLabel
 * followed by either QuantityBadge or SecondaryLabel. The tag-and-colors constructor sets variant
 * 1, which builds a clickable icon bound to a focus requester and then registers a
 * FocusRequestLambda. Both constructors fill the same untyped first to fourth slots and state, so
 * each branch of b must cast every slot back to the type its own constructor stored there.
 */
package app.ui.compose

import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import effects.FocusRequestLambda
import modifiers.themedClickable
import app.theme.Spacing
import app.theme.AppColors as ThemeColors

class ChipContentLambda : Sc.c_2 {
    /**
     * Chooses the branch in b: 0 comes from the text constructor and 1 from the icon constructor,
     * and any value other than 0 reaches the icon branch.
     */
    val variant: Int
    /**
     * Slot contents differ by variant: for 0, first to fourth hold the quantity string, subtitle,
     * secondary label and badge; for 1, they hold the test tag, colors, click callback and focus
     * requester.
     */
    val first: Any?
    val second: Any?
    val enabled: Boolean
    val third: Any?
    val fourth: Any?
    val active: Boolean
    /**
     * Declared as L0.k1_2, but the icon constructor stores an L0.e0_2 here, and the icon branch
     * casts it back to L0.e0_2.
     */
    val state: L0.k1_2

    constructor(
        tag: TestTag,
        colors: ThemeColors,
        enabled: Boolean,
        onClick: Function0<*>,
        focusRequester: e1.w,
        active: Boolean,
        focusState: L0.e0_2,
    ) {
        variant = 1
        first = tag
        second = colors
        this.enabled = enabled
        third = onClick
        fourth = focusRequester
        this.active = active
        state = focusState
    }

    constructor(
        displayQty: String,
        enabled: Boolean,
        badge: Int?,
        subtitle: String,
        active: Boolean,
        secondary: String?,
        state: L0.k1_2,
    ) {
        variant = 0
        first = displayQty
        this.enabled = enabled
        fourth = badge
        second = subtitle
        this.active = active
        third = secondary
        this.state = state
    }

    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val displayQty = first as String
                val badge = fourth as Int?
                val subtitle = second as String
                val secondary = third as String?
                val composer = o1 as L0.u_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Reads state.value as a g1.u_2 on every run and passes its a field to
                    // ChipLabel as the label color.
                    val color = (state.value as g1.u_2).a
                    ChipLabel(displayQty, enabled, color, null, composer, 0)
                    // A non-null badge takes precedence: QuantityBadge is shown and secondary is
                    // ignored even when it is set, and secondary is only used when badge is null.
                    if (badge != null) {
                        // Each of the three outcomes opens composer.b0 with its own integer key,
                        // and each is closed by exactly one composer.r(false), so the calls stay
                        // paired whichever branch runs.
                        composer.b0(1635815932)
                        QuantityBadge(app.util.P2_2.b(subtitle), badge, active, null, composer, 0)
                        composer.r(false)
                    } else {
                        if (secondary != null) {
                            composer.b0(1636006303)
                            SecondaryLabel(secondary, null, false, composer, 0, 6)
                        } else {
                            composer.b0(1629306056)
                        }
                        composer.r(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                val tag = first as TestTag
                val colors = second as ThemeColors
                val onClick = third as Function0<*>
                val focusRequester = fourth as e1.w
                val focusState = state as L0.e0_2
                // Unlike variant 0, this branch reads no changed bits from o2 and always emits its
                // content. The composer is cast to L0.p_2 here and to L0.u_2 further down for the
                // focus effect.
                val composer = o1 as L0.p_2
                val icon = app.util.I_2.a(2131165428, 0, composer)
                val description = app.util.J_2.h(composer, 2131755659)
                // The test tag sits on the innermost modifier, and the rest is wrapped around it
                // in this order: y_2.f with iconBackground and shape, y_2.g with border, c_2.y
                // with contentPadding, d1.i.b with shape, themedClickable with onClick and
                // enabled, and e1.d_2.k with focusRequester. The same shape value is used in every
                // step that takes one.
                val paddedModifier = androidx.compose.foundation.layout.c_2.C(
                    Z0.q_2.a.testTag(tag),
                    Spacing.leadingPadding,
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                )
                val background = colors.iconBackground
                val shape = q0.e_2.a
                H0.I_2.a(
                    icon,
                    description,
                    e1.d_2.k(
                        themedClickable(
                            6,
                            composer,
                            d1.i.b(
                                androidx.compose.foundation.layout.c_2.y(
                                    androidx.compose.foundation.y_2.g(
                                        androidx.compose.foundation.y_2.f(paddedModifier, background, shape),
                                        1,
                                        colors.border,
                                        shape,
                                    ),
                                    Spacing.contentPadding,
                                ),
                                shape,
                            ),
                            onClick,
                            enabled,
                        ),
                        focusRequester,
                    ),
                    colors.textPrimary,
                    composer,
                    8,
                    0,
                )
                val impl = composer as L0.u_2
                val requestFocus = active
                // A new FocusRequestLambda carrying focusRequester, focusState and active is built
                // and stored through impl.m0 when impl.h(requestFocus) returns true or when
                // impl.N() yields L0.o_2.a. Otherwise the earlier value from impl.N() is passed to
                // L0.j_2.h unchanged.
                val invalid = impl.h(requestFocus)
                var effect = impl.N()
                if (invalid || effect === L0.o_2.a) {
                    effect = FocusRequestLambda(4, focusRequester, focusState, requestFocus)
                    impl.m0(effect)
                }
                L0.j_2.h(effect as Function0<*>, impl)
                return Unit
            }
        }
    }
}
