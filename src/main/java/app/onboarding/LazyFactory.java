/*
 * Builds one of two settings flows for a SettingsComponent on demand. Id 0 wraps the scan settings
 * repository's settings, and any other id combines an EmitStateLambda with a FlowTransformer over
 * the price store's data. Each invoke creates new objects.
 */
package app.onboarding;

import app.collection.select.FlowTransformer;
import app.settings2.PriceStore;
import app.settings2.ScanSettingsRepository;
import kotlin.jvm.functions.Function0;
import md.m_2;

public final class LazyFactory implements Function0 {
    public final int id;
    public final SettingsComponent settingsComponent;

    public LazyFactory(SettingsComponent settingsComponent, int id) {
        this.id = id;
        this.settingsComponent = settingsComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        SettingsComponent settingsComponent = this.settingsComponent;
        switch (i) {
            case 0:
                // The cast requires scanSettingsRepository to be a ScanSettingsRepository;
                // otherwise invoke throws ClassCastException.
                return new FlowTransformer(((ScanSettingsRepository) settingsComponent.scanSettingsRepository).settings, 11);
            default:
                // The default branch also serves negative ids and any id above 0, and it needs
                // priceStore to be a PriceStore.
                return m_2.w(new EmitStateLambda(2, null), new FlowTransformer(((PriceStore) settingsComponent.priceStore).dataStore.getData(), 14));
        }
    }
}
