package dispatch;

import com.braze.models.Banner;

import kotlin.jvm.functions.Function0;

// Runs one of two manager calls on the captured banner, chosen by index.
public final class BannerThunk implements Function0 {
    public final int index;
    public final Banner banner;

    public BannerThunk(Banner banner2, int idx) {
        this.index = idx;
        this.banner = banner2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 calls c. Every other index, negatives included, calls d with the same banner.
        switch (this.index) {
            case 0:
                return com.braze.managers.h_2.c(this.banner);
            default:
                return com.braze.managers.h_2.d(this.banner);
        }
    }
}
