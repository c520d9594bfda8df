package app.onboarding;

import app.pricing.PriceType;
import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

/**
 * Base class for screen view models: it forwards the component context to ErrorDialogs and declares Main
 * settings' handlers.
 */
public abstract class ScreenViewModel extends ErrorDialogs {
    public ScreenViewModel(ComponentContext componentContext) {
        super(componentContext);
    }

    // Main settings' handlers (SettingsComponent).
    public abstract void onDisplayPriceSelected(PriceType price);

    public abstract void onPlaySoundsToggle(boolean playSounds);

    public abstract void onScannerVerificationLevelClick();

    public abstract void onShareViaAppSettingsClick();

    public abstract void onPlainTextSettingsClick();

    public abstract void onCSVSettingsClick();

    public abstract void onAppVersionClick();
}
