/*
 * Supplies a value on demand, chosen by the kind fixed at construction. invoke switches on kind
 * and returns a message string, a shared instance, the result of a static factory on the imported
 * model classes, a freshly built client or null. One kind throws instead of returning.
 */
package app.navigation;

import android.os.Build;

import com.braze.models.Banner;
import com.braze.models.FeatureFlag;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.InAppMessageBase;

import java.lang.annotation.Annotation;

import app.classifier.ClassifierState;
import app.domain.DefaultsHolder;
import app.http.HttpClientWrapper;
import app.network.body.BodyConverter;
import app.scan.OcrVariant;
import app.dordalio.TextClassifierHolder;
import app.dordalio.TextClassifierProvider;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind is final, so each instance always takes the same branch of this switch.
        switch (this.kind) {
            case 0:
                // Cases 0 and 2 each pass every constant of an enum, together with a fully
                // qualified name, to Jd.c0_2.
                DefaultsHolder[] whatsitsArray0 = DefaultsHolder.values();
                return Jd.c0_2.e("com.lannotec.lannotec.domain.TCGImageSize", whatsitsArray0);
            case 1:
                return "Active child is not Main after ReplaceAll";
            case 2:
                OcrVariant[] ocrVariantArray = OcrVariant.values();
                return Jd.c0_2.d("com.lannotec.lannotec.scan.bow.PokemonBowOcrVariantValue", ocrVariantArray, new String[]{"control", "treatment"}, new Annotation[][]{null, null});
            case 3:
                return BodyConverter.instance;
            case 4:
                return Banner.b();
            case 5:
                return FeatureFlag.b();
            case 6:
                return com.braze.models.a_2.a();
            case 7:
                return com.braze.models.a_2.b();
            case 8:
                return com.braze.models.n_2.b();
            case 9:
                // Joins a fixed prefix, the device model, /Android/ and the SDK level. For model
                // X1 on SDK 34 the result is the prefix followed by X1/Android/34.
                StringBuilder stringBuilder = new StringBuilder("SampleShop/embedded-mobile-app/5.0.18_707/");
                String model = Build.MODEL;
                stringBuilder.append(model);
                stringBuilder.append("/Android/");
                stringBuilder.append(Build.VERSION.SDK_INT);
                return stringBuilder.toString();
            case 10:
                return "Camera toggle torch failed";
            case 11:
                return Card.j();
            case 12:
                return Card.k();
            case 13:
                return Card.b();
            case 14:
                return Card.g();
            case 15:
                return "Failed to get decks count";
            case 16:
                qd.e_2 scheduler = jd.U_2.a;
                return qd.d_2.b;
            case 17:
                // This case returns null, so callers must accept a null result.
                ClassifierState classifierState = TextClassifierHolder.instance;
                return null;
            case 18:
                return TextClassifierProvider.instance;
            case 19:
                // A new OkHttpClient, and with it a new wrapper, is created on each call for this
                // kind.
                return new HttpClientWrapper(new OkHttpClient());
            case 20:
                return "Failed to get collections count";
            case 21:
                // Invoking kind 21 never returns a value; it throws IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 22:
                return InAppMessageBase.g();
            case 23:
                return InAppMessageBase.j();
            case 24:
                return InAppMessageBase.i();
            case 25:
                return InAppMessageBase.e();
            case 26:
                return InAppMessageBase.h();
            case 27:
                return InAppMessageBase.b();
            case 28:
                return InAppMessageBase.f();
            // Every kind outside 0 through 28, negative ones included, lands here.
            default:
                return InAppMessageBase.c();
        }
    }
}
