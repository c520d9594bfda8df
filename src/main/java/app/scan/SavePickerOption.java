/*
 * A SaveOption whose identity is just the isEnabled flag: equality and hash depend only on it, and
 * toString renders it through ComposerHelper.concatWithBoolean. Two SavePickerOption(true) values
 * are equal, but one never equals a SaveToCollectionOption(true) because of the instanceof test.
 */
package app.scan;

import collection.service.ComposerHelper;

public final class SavePickerOption implements SaveOption {
    public final boolean isEnabled;

    public SavePickerOption(boolean bl) {
        this.isEnabled = bl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SavePickerOption)) {
            return false;
        }
        object = (SavePickerOption)object;
        return this.isEnabled == ((SavePickerOption)object).isEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithBoolean("SavePicker(isEnabled=", ")", this.isEnabled);
    }
}
