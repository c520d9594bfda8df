/*
 * Vibrates the device once through the component's haptic handle when the ringer mode is 2 or 1,
 * and does nothing otherwise. invoke builds a new job for the ProductKey it receives, without
 * reading that key, and runs invokeSuspend straight away. invokeSuspend never suspends and always
 * returns Unit.INSTANCE.
 */
package app.scan;

import android.os.Build;
import android.os.Vibrator;

import app.collection3.ProductKey;
import app.compat.VibrationEffects;
import app.haptics.RingerHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Vibrates once unless the ringer is silent.
public final class RingerVibrateJob extends Jc.j_2 implements Function2 {

    public final ScanComponent component;

    public RingerVibrateJob(ScanComponent scanComponent, Hc.a_2 continuation) {
        super(2, continuation);
        this.component = scanComponent;
    }

    @Override
    public final Hc.a_2 create(Object obj, Hc.a_2 continuation) {
        return new RingerVibrateJob(this.component, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RingerVibrateJob) create((ProductKey) obj, (Hc.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
        Dc.s_2.b(obj);
        // The cast fails if the component's haptic feedback is not a RingerHandle.
        RingerHandle ringerHandle = (RingerHandle) this.component.hapticFeedback;
        Vibrator vibrator = ringerHandle.vibrator;
        int ringerMode = ringerHandle.audioManager.getRingerMode();
        // 2 = normal, 1 = vibrate
        if (ringerMode == 2 || ringerMode == 1) {
            // API 29 and newer vibrate with the effect from VibrationEffects.createDefault; older
            // versions use the fixed 300 ms call with no audio attributes.
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffects.createDefault());
            } else {
                vibrator.vibrate(300L, null);
            }
        }
        return Unit.INSTANCE;
    }
}
