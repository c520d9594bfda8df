package app.theme;

/**
 * Seven tones of one colour, as packed Compose colour longs, from the lightest alpha (tone0) to the
 * strongest (tone6).
 */
public abstract class Palette {
    public final long tone0;
    public final long tone1;
    public final long tone2;
    public final long tone3;
    public final long tone4;
    public final long tone5;
    public final long tone6;

    public Palette(long tone0, long tone1, long tone2, long tone3, long tone4, long tone5, long tone6) {
        this.tone0 = tone0;
        this.tone1 = tone1;
        this.tone2 = tone2;
        this.tone3 = tone3;
        this.tone4 = tone4;
        this.tone5 = tone5;
        this.tone6 = tone6;
    }
}
