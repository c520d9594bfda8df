package app.scan;

import account.user.AuthenticationSource;
import app.dispatch4.DefaultDispatcher;
import app.dispatch4.IoDispatcher;
import app.navigation.Marker;
import app.navigation.OverlayNavigator;
import app.navigation.ScreenNavigator;
import app.navigation.SecondaryMarker;
import auth.signout.SignOutNotifier;
import app.core.L5_2;

import kotlin.jvm.functions.Function0;

// Lazily resolves a dependency from the global Koin scope; the kind selects which one.
public final class ServiceResolver implements Function0 {

    public final int kind;

    /**
     * component is not kept; only kind affects the result.
     */
    public ServiceResolver(de.a_2 component, int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each kind resolves by class with no qualifier, so it returns whatever the scope binds
        // for that type. Any kind outside 0–7, including negative ones, resolves SecondaryMarker.
        switch (this.kind) {
            case 0:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(Marker.class), null);
            case 1:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(SignOutNotifier.class), null);
            case 2:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(AuthenticationSource.class), null);
            case 3:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(Marker.class), null);
            case 4:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(DefaultDispatcher.class), null);
            case 5:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(IoDispatcher.class), null);
            case 6:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(ScreenNavigator.class), null);
            case 7:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(OverlayNavigator.class), null);
            default:
                return ((ne.a_2) L5_2.a().b).b.a(Tc.I_2.a(SecondaryMarker.class), null);
        }
    }
}
