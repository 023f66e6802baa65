/*
 * Builds seven shared Q.a_2 values at class load, each from a fixed int, a lambda from
 * ScreenContent or DeliveryFormButtons, and false.
 */
package app.deliveryform;

/** Composable lambda instances with their compose group keys. */
public abstract class StorageKeys {

    /**
     * The field names do not describe the wrapped lambda: open holds DELIVERED_EQUIPMENT_LABEL and
     * reset holds SAVE_EQUIPMENT_BUTTON. Go by the second argument.
     */
    public static final Q.a_2 open = new Q.a_2(-2015908658, ScreenContent.DELIVERED_EQUIPMENT_LABEL, false);
    public static final Q.a_2 close = new Q.a_2(1485211504, ScreenContent.BACK_BUTTON_3, false);
    public static final Q.a_2 lock = new Q.a_2(145285518, ScreenContent.NAME_LABEL_2, false);
    public static final Q.a_2 unlock = new Q.a_2(-757127867, ScreenContent.CATEGORY_LABEL, false);
    public static final Q.a_2 reset = new Q.a_2(1059193898, DeliveryFormButtons.SAVE_EQUIPMENT_BUTTON, false);
    public static final Q.a_2 sync = new Q.a_2(-284162181, ScreenContent.FIELD_BOX, false);
    public static final Q.a_2 export = new Q.a_2(-196476444, ScreenContent.MEDIA_COLUMN, false);
}
