/*
 * Wraps a java.util.Locale so that equality, hashing and text all follow its BCP 47 language tag,
 * which lets it serve as a map key by tag.
 */
package unnamed;

import java.util.Locale;

/**
 * {@link Locale} 的包装，判等、hash 与字符串形式都基于 {@link Locale#toLanguageTag()}。
 */
public final class LanguageTagLocale {
    public final Locale platformLocale;

    public LanguageTagLocale(Locale locale) {
        this.platformLocale = locale;
    }

    /** 按 languageTag 比较，不同实例只要标签相同即相等。 */
    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (!(other instanceof LanguageTagLocale)) return false;
        // Locales built differently but sharing a language tag compare equal and hash alike.
        if (this == other) return true;
        LanguageTagLocale that = (LanguageTagLocale) other;
        // Both tags are computed fresh on every call and handed to zs0.c.
        return zs0.c(this.platformLocale.toLanguageTag(), that.platformLocale.toLanguageTag());
    }

    /** 仅用 {@code platformLocale.toLanguageTag().hashCode()} 作 hash，与 equals 一致。 */
    @Override
    public final int hashCode() {
        return platformLocale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        // For example a Locale built from "en" and "US" prints en-US, and Locale.ROOT prints und.
        return platformLocale.toLanguageTag();
    }
}
