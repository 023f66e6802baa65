/*
 * Four constants, each given a lowercase key and a display label once in the constructor; for
 * example, TRAINING has key "training" and label "Training".
 */
package app.deliveryform;

public enum PurchaseCategory {
    USAGE_INSTALLATION("usage_installation", "Installation"),
    EQUIPMENT_STORAGE("equipment_storage", "Equipment storage"),
    TRAINING("training", "Training"),
    PURCHASE_RECEIPTS("purchase_receipts", "Purchase receipts");

    public final String key;
    public final String label;

    PurchaseCategory(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
