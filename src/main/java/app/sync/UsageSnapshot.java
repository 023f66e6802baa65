package app.sync;

/**
 * All values are in bytes: free space on the files volume plus the total size of four app
 * directories, as filled in by CollectUsageJob.
 */
public final class UsageSnapshot {

    public final long available;

    public final long originals;

    public final long previews;

    public final long copies;

    public final long downloads;

    public UsageSnapshot(long available, long originals, long previews, long copies, long downloads) {
        this.available = available;
        this.originals = originals;
        this.previews = previews;
        this.copies = copies;
        this.downloads = downloads;
    }

    /**
     * Compares all five fields. hashCode combines the same five, so equal snapshots always hash
     * alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageSnapshot)) {
            return false;
        }
        UsageSnapshot usageSnapshot = (UsageSnapshot) obj;
        return this.available == usageSnapshot.available && this.originals == usageSnapshot.originals && this.previews == usageSnapshot.previews && this.copies == usageSnapshot.copies && this.downloads == usageSnapshot.downloads;
    }

    public final int hashCode() {
        return Long.hashCode(this.downloads) + n.c_2.b(n.c_2.b(n.c_2.b(Long.hashCode(this.available) * 31, 31, this.originals), 31, this.previews), 31, this.copies);
    }

    public final String toString() {
        return "Usage(available=" + this.available + ", originals=" + this.originals + ", previews=" + this.previews + ", copies=" + this.copies + ", downloads=" + this.downloads + ")";
    }
}
