/*
 * Fetches one dependency from the global Koin container each time it is invoked, with kind
 * choosing the type. Each branch gets the current container from GlobalContext and asks it for the
 * type's Kotlin class, with no qualifier and no parameters. The constructor's KoinComponent
 * argument is not stored. If Koin has not been started, or no definition exists for the type, the
 * lookup throws when invoke runs, not at construction.
 */
package app.scan;

import account.user.AuthenticationSource;
import app.dispatch4.CpuIntensiveDispatcher;
import app.dispatch4.IoDispatcher;
import app.navigation.Marker;
import app.navigation.OverlayNavigator;
import app.navigation.ScreenNavigator;
import app.navigation.SecondaryMarker;
import auth.signout.SignOutNotifier;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.functions.Function0;

// Lazily resolves a dependency from the global Koin scope; the kind selects which one.
public final class ServiceResolver implements Function0 {

    public final int kind;

    public ServiceResolver(KoinComponent component, int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so each call repeats the lookup. Kinds 0 and 3 both ask for
        // Marker, and any kind other than 0 to 7 asks for SecondaryMarker.
        switch (this.kind) {
            case 0:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Marker.class), null, null);
            case 1:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SignOutNotifier.class), null, null);
            case 2:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AuthenticationSource.class), null, null);
            case 3:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Marker.class), null, null);
            case 4:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(CpuIntensiveDispatcher.class), null, null);
            case 5:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(IoDispatcher.class), null, null);
            case 6:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ScreenNavigator.class), null, null);
            case 7:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(OverlayNavigator.class), null, null);
            default:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SecondaryMarker.class), null, null);
        }
    }
}
