/*
 * Immutable value holding five byte counts from one storage measurement, as built by
 * CollectUsageJob. equals, hashCode and toString all use those five fields.
 */
package app.sync;

public final class UsageSnapshot {

    /**
     * Free space on the files directory's volume, as read through StatFs.
     */
    public final long freeBytes;

    /**
     * Total size of files under files/media.
     */
    public final long savedMediaBytes;

    /**
     * Total size of files under cache/media-previews.
     */
    public final long previewCacheBytes;

    /**
     * Total size of files under files/upload-copies.
     */
    public final long uploadCopyBytes;

    /**
     * Total size of files under files/downloaded-media.
     */
    public final long requestedDownloadBytes;

    public UsageSnapshot(long freeBytes, long savedMediaBytes, long previewCacheBytes, long uploadCopyBytes, long requestedDownloadBytes) {
        this.freeBytes = freeBytes;
        this.savedMediaBytes = savedMediaBytes;
        this.previewCacheBytes = previewCacheBytes;
        this.uploadCopyBytes = uploadCopyBytes;
        this.requestedDownloadBytes = requestedDownloadBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageSnapshot)) {
            return false;
        }
        UsageSnapshot usageSnapshot = (UsageSnapshot) obj;
        return this.freeBytes == usageSnapshot.freeBytes && this.savedMediaBytes == usageSnapshot.savedMediaBytes && this.previewCacheBytes == usageSnapshot.previewCacheBytes && this.uploadCopyBytes == usageSnapshot.uploadCopyBytes && this.requestedDownloadBytes == usageSnapshot.requestedDownloadBytes;
    }

    public final int hashCode() {
        // Uses only the five fields compared in equals, so equal snapshots hash alike.
        return Long.hashCode(this.requestedDownloadBytes) + n.c_2.b(n.c_2.b(n.c_2.b(Long.hashCode(this.freeBytes) * 31, 31, this.savedMediaBytes), 31, this.previewCacheBytes), 31, this.uploadCopyBytes);
    }

    public final String toString() {
        return "Usage(available=" + this.freeBytes + ", originals=" + this.savedMediaBytes + ", previews=" + this.previewCacheBytes + ", copies=" + this.uploadCopyBytes + ", downloads=" + this.requestedDownloadBytes + ")";
    }
}
