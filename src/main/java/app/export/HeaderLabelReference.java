/*
 * Exposes ExportHeader's headerLabel field through one shared INSTANCE, whose get reads that field
 * straight from the object passed in.
 */
package app.export;

import support.ImportViewModel;

public final class HeaderLabelReference extends ImportViewModel {

    public static final HeaderLabelReference INSTANCE = new HeaderLabelReference(ExportHeader.class, "headerLabel", "getHeaderLabel$app_prodRelease()Ljava/lang/String;", 0);

    @Override
    public final Object get(Object obj) {
        // Any argument that is not an ExportHeader fails this cast with a ClassCastException.
        return ((ExportHeader) obj).headerLabel;
    }

    public HeaderLabelReference(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }
}
