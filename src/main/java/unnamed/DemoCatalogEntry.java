/*
 * Immutable record of a catalog entry's page key, int title and icon, with equality, hashing and
 * toString over all three fields. ComposableContent resolves title through ReadingFilter.B and
 * matches page against the selected page.
 */
package unnamed;

public final class DemoCatalogEntry {
    public final String page;
    public final int title;
    public final ScopedSuspendFunction icon;

    public DemoCatalogEntry(String page, int title, ScopedSuspendFunction icon) {
        this.page = page;
        this.title = title;
        this.icon = icon;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DemoCatalogEntry) {
                DemoCatalogEntry demoCatalogEntry = (DemoCatalogEntry) obj;
                // page and icon are compared with equals and title by value, so two entries built
                // from equal parts are equal.
                if (page.equals(demoCatalogEntry.page) && title == demoCatalogEntry.title && icon.equals(demoCatalogEntry.icon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.icon.hashCode() + HashUtils.combine(this.title, page.hashCode() * 31, 31);
    }

    public final String toString() {
        return "DemoCatalogEntry(page=" + page + ", title=" + title + ", icon=" + icon + ")";
    }
}
